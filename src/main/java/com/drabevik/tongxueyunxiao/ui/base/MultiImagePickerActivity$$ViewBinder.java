/*
 * ButterKnife binder that routes clicks on the ibRightOpt view to completeClick on a
 * MultiImagePickerActivity.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class MultiImagePickerActivity$$ViewBinder<T extends MultiImagePickerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks ibRightOpt; the string names this
    // binding in that failure.
    view = finder.findRequiredView(source, R.id.ibRightOpt, "method 'completeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeClick();
      }
    });
  }

  /**
   * Nothing to clear, since bind assigns no view fields.
   */
  @Override
  public void unbind(T target) {
  }
}
