package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;

/**
 * Builder class for {@link com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment} fragment.
 *
 */
public final class StudentAttendanceFragmentBuilder {

  /**
   * Keeps month and year under the keys injectArguments looks up. Both sides must use the same
   * strings.
   */
  private final Bundle args = new Bundle();

  /**
   * Builder for creating a new {@link com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment}
   * instance.
   *
   */
  public StudentAttendanceFragmentBuilder(int month, int year) {
    // Order is month, then year. Both are int, so TeacherMemberActivity has to pass them in this
    // order.
    args.putInt("month", month);
    args.putInt("year", year);
  }

  /**
   * Injects the arguments to the given 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment} fragment.
   *
   * @param f The fragment 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment} where the args should be
   *   injected in
   */
  public static final void injectArguments(StudentAttendanceFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // Presence is checked because getInt yields 0 for a missing key, which would silently become
    // month 0.
    if (!args.containsKey("month")) {
      throw new IllegalStateException("required argument month is not set");
    }
    f.month = args.getInt("month");
    if (!args.containsKey("year")) {
      throw new IllegalStateException("required argument year is not set");
    }
    f.year = args.getInt("year");
  }

  /**
   * Create the
   *   {@link com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment}
   *   instance and populates it with the necessary arguments.
   *
   * @return The new created
   *   {@link com.drabevik.tongxueyunxiao.ui.data.StudentAttendanceFragment} instance
   */
  public StudentAttendanceFragment build() {
    // Builds a new fragment with these arguments. They are read later, when onCreate calls
    // FragmentArgs.inject.
    StudentAttendanceFragment fragment = new StudentAttendanceFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
