/*
 * Binds WorkTargetActivity's views using ButterKnife. It looks up tv_Date, stores it on the
 * activity and wires its click to tv_Date(), then wires the add view's click to add().
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class WorkTargetActivity$$ViewBinder<T extends WorkTargetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id. That view is both stored and
    // given a click listener.
    view = finder.findRequiredView(source, R.id.tv_Date, "field 'tv_Date' and method 'tv_Date'");
    target.tv_Date = finder.castView(view, R.id.tv_Date, "field 'tv_Date'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_Date();
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.add();
      }
    });
  }

  /**
   * Only tv_Date is cleared. The add view was never stored on the target.
   */
  @Override public void unbind(T target) {
    target.tv_Date = null;
  }
}
