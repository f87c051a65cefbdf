/*
 * Binds the six text views of the course info screen to the activity's fields. Each one is looked
 * up with findRequiredView, which fails if the layout lacks the id, and then cast with castView to
 * the field's type. There are no click handlers. unbind nulls all six fields so the activity no
 * longer holds its views.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;

public class CourseDetailInfoActivity$$ViewBinder<T extends com.drabevik.tongxueyunxiao.ui.home.CourseDetailInfoActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted descriptions appear only in the error raised when a lookup fails.
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_series, "field 'tv_course_series'");
    target.tv_course_series = finder.castView(view, R.id.tv_course_series, "field 'tv_course_series'");
    view = finder.findRequiredView(source, R.id.tv_course_date, "field 'tv_course_date'");
    target.tv_course_date = finder.castView(view, R.id.tv_course_date, "field 'tv_course_date'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_course_room, "field 'tv_course_room'");
    target.tv_course_room = finder.castView(view, R.id.tv_course_room, "field 'tv_course_room'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
  }

  /**
   * Only fields are cleared, since bind attaches no listeners.
   */
  @Override
  public void unbind(T target) {
    target.tv_course_name = null;
    target.tv_course_series = null;
    target.tv_course_date = null;
    target.tv_course_time = null;
    target.tv_course_room = null;
    target.tv_teacher_name = null;
  }
}
