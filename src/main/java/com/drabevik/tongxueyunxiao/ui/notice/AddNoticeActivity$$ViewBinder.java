/*
 * Wires the compose screen's views to AddNoticeActivity. bind looks up each required view in
 * source, casts it into the matching field of target, and attaches debounced click listeners that
 * call the four click handlers. unbind nulls only the seven view fields; the listeners stay on the
 * views.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class AddNoticeActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.notice.AddNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rv_member, "field 'rv_member'");
    target.rv_member = finder.castView(view, R.id.rv_member, "field 'rv_member'");
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.fl_front, "field 'fl_front'");
    target.fl_front = finder.castView(view, R.id.fl_front, "field 'fl_front'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.edt_Comment, "field 'edt_Comment'");
    target.edt_Comment = finder.castView(view, R.id.edt_Comment, "field 'edt_Comment'");
    view = finder.findRequiredView(source, R.id.pb_release, "field 'pb_release'");
    target.pb_release = finder.castView(view, R.id.pb_release, "field 'pb_release'");
    // The switch with id readFeedback fills the field aSwitch, so the id and the field name differ
    // here.
    view = finder.findRequiredView(source, R.id.readFeedback, "field 'aSwitch'");
    target.aSwitch = finder.castView(view, R.id.readFeedback, "field 'aSwitch'");
    view = finder.findRequiredView(source, R.id.ibNewsBack, "method 'clickBack'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls clickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_allselect, "method 'tv_allselect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_allselect();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_growthalbum_camera, "method 'rl_growthalbum_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_growthalbum_camera();
      }
    });
    // Release is guarded by this debounce and also by the activity's own isUploading flag.
    view = finder.findRequiredView(source, R.id.Release, "method 'Release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Release();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_member = null;
    target.noScrollgridview = null;
    target.fl_front = null;
    target.et_title = null;
    target.edt_Comment = null;
    target.pb_release = null;
    target.aSwitch = null;
  }
}
