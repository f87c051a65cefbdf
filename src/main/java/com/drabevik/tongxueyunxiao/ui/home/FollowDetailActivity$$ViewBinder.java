/*
 * Connects the views of a FollowDetailActivity to its fields and click methods. bind looks up each
 * id inside source, casts the view to the field's type and stores it. For six views it also
 * installs a debounced click listener that calls the matching method on the target. unbind nulls
 * the sixteen stored fields, but the listeners stay attached to their views.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class FollowDetailActivity$$ViewBinder<T extends FollowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so every view
    // listed here must exist in the layout that source holds.
    view = finder.findRequiredView(source, R.id.tv_Date, "field 'tv_Date'");
    target.tv_Date = finder.castView(view, R.id.tv_Date, "field 'tv_Date'");
    view = finder.findRequiredView(source, R.id.tv_market_progress, "field 'tv_market_progress'");
    target.tv_market_progress = finder.castView(view, R.id.tv_market_progress, "field 'tv_market_progress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_nike_name, "field 'tv_nike_name'");
    target.tv_nike_name = finder.castView(view, R.id.tv_nike_name, "field 'tv_nike_name'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tv_contact_name'");
    target.tv_contact_name = finder.castView(view, R.id.tv_contact_name, "field 'tv_contact_name'");
    view = finder.findRequiredView(source, R.id.iv_progress, "field 'iv_progress'");
    target.iv_progress = finder.castView(view, R.id.iv_progress, "field 'iv_progress'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    target.tv_contact_phone = finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_Restart, "field 'tv_Restart' and method 'tv_Restart'");
    target.tv_Restart = finder.castView(view, R.id.tv_Restart, "field 'tv_Restart'");
    // DebouncingOnClickListener drops further clicks until the main thread has posted back after
    // the first one, so a fast double tap opens only one restart dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_Restart();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_Comment, "field 'edt_Comment'");
    target.edt_Comment = finder.castView(view, R.id.edt_Comment, "field 'edt_Comment'");
    view = finder.findRequiredView(source, R.id.btSave, "field 'btSave' and method 'btSave'");
    target.btSave = finder.castView(view, R.id.btSave, "field 'btSave'");
    // A quick second tap on save is dropped the same way, so btSave is not called twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btSave();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_follow, "field 'iv_follow'");
    target.iv_follow = finder.castView(view, R.id.iv_follow, "field 'iv_follow'");
    // This row is both stored in a field and clickable; its click calls rl_market_progression(),
    // which either blocks the change or opens the stage picker.
    view = finder.findRequiredView(source, R.id.rl_market_progression, "field 'rl_market_progression' and method 'rl_market_progression'");
    target.rl_market_progression = finder.castView(view, R.id.rl_market_progression, "field 'rl_market_progression'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_market_progression();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lost_reason, "field 'll_lost_reason'");
    target.ll_lost_reason = finder.castView(view, R.id.ll_lost_reason, "field 'll_lost_reason'");
    view = finder.findRequiredView(source, R.id.tv_lost_reason, "field 'tv_lost_reason'");
    target.tv_lost_reason = finder.castView(view, R.id.tv_lost_reason, "field 'tv_lost_reason'");
    // From here on the views are only wired to methods and are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_contact_time, "method 'rl_contact_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The target skips the date picker while tv_Restart is showing.
        target.rl_contact_time();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_phone, "method 'll_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_phone();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_more, "method 'tv_detail_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Opens the detail screen of the follow records for this record.
        target.tv_detail_more();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, any code in the target that touches these fields, such as setViewData, would
    // meet null, so it must not run once unbinding has happened.
    target.tv_Date = null;
    target.tv_market_progress = null;
    target.tv_name = null;
    target.tv_nike_name = null;
    target.tv_birthday = null;
    target.tv_contact_name = null;
    target.iv_progress = null;
    target.tv_contact_phone = null;
    target.tv_level = null;
    target.tv_Restart = null;
    target.edt_Comment = null;
    target.btSave = null;
    target.iv_follow = null;
    target.rl_market_progression = null;
    target.ll_lost_reason = null;
    target.tv_lost_reason = null;
  }
}
