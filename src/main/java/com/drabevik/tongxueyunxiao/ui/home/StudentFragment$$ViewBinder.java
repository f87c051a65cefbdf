/*
 * Binds StudentFragment's views after the base-class binding runs first. edtKeyword is looked up
 * and cast, and the add button gets a debounced click that calls add(). unbind clears the base
 * fields first and then edtKeyword, so the fragment no longer holds that view.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class StudentFragment$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.StudentFragment> extends com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.edtKeyword, "field 'edtKeyword'");
    target.edtKeyword = finder.castView(view, R.id.edtKeyword, "field 'edtKeyword'");
    view = (View) finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.add(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.edtKeyword = null;
  }
}
