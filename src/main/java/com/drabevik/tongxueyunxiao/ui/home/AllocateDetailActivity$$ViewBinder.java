/*
 * Connects AllocateDetailActivity to its layout. Seven TextView fields are looked up by id and
 * assigned, and two views get click listeners that call the activity's ll_select_consultant and
 * btSave methods. Each lookup fails with the quoted field or method description if the id is
 * missing from the layout. unbind clears only the TextView fields, because the clickable views are
 * not stored on the activity and so leave nothing of theirs to clear.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class AllocateDetailActivity$$ViewBinder<T extends AllocateDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so that the anonymous listeners below can capture it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_relationship, "field 'tv_relationship'");
    target.tv_relationship = finder.castView(view, R.id.tv_relationship, "field 'tv_relationship'");
    view = finder.findRequiredView(source, R.id.tv_contact_name, "field 'tv_contact_name'");
    target.tv_contact_name = finder.castView(view, R.id.tv_contact_name, "field 'tv_contact_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    target.tv_contact_phone = finder.castView(view, R.id.tv_contact_phone, "field 'tv_contact_phone'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_consulat, "field 'tv_consulat'");
    target.tv_consulat = finder.castView(view, R.id.tv_consulat, "field 'tv_consulat'");
    view = finder.findRequiredView(source, R.id.ll_select_consultant, "method 'll_select_consultant'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_select_consultant();
      }
    });
    view = finder.findRequiredView(source, R.id.btSave, "method 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btSave();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_relationship = null;
    target.tv_contact_name = null;
    target.tv_sex = null;
    target.tv_birthday = null;
    target.tv_contact_phone = null;
    target.tv_name = null;
    target.tv_consulat = null;
  }
}
