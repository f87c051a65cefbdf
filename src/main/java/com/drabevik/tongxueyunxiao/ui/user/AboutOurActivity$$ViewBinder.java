/*
 * Wires the two tappable rows of the about screen to the activity's handlers. bind looks each row
 * up by id, failing with the quoted description if it is absent, and attaches a debouncing click
 * listener that calls rlContact or gradeClick. unbind has nothing to clear because no view is kept
 * in a field.
 */
package com.drabevik.tongxueyunxiao.ui.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.tongxueyunxiao.R;

public class AboutOurActivity$$ViewBinder<T extends AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlContact, "method 'rlContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.rlContact();
      }
    });
    view = finder.findRequiredView(source, R.id.rlGrade, "method 'gradeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.gradeClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
