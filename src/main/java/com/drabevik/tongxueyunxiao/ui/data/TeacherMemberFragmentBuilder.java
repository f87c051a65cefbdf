package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;

/**
 * Builder class for {@link com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment} fragment.
 *
 */
public final class TeacherMemberFragmentBuilder {

  /**
   * Month and year are kept under the same keys that injectArguments reads. The strings must stay
   * in sync.
   */
  private final Bundle args = new Bundle();

  /**
   * Builder for creating a new {@link com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment}
   * instance.
   *
   */
  public TeacherMemberFragmentBuilder(int month, int year) {
    // Takes month before year. Since both are int, a swap would still compile.
    args.putInt("month", month);
    args.putInt("year", year);
  }

  /**
   * Injects the arguments to the given 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment} fragment.
   *
   * @param f The fragment 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment} where the args should be
   *   injected in
   */
  public static final void injectArguments(TeacherMemberFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // Checked with containsKey since getInt returns 0 for a missing key. Without the check, an
    // absent month would read as 0.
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
   *   {@link com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment}
   *   instance and populates it with the necessary arguments.
   *
   * @return The new created
   *   {@link com.drabevik.tongxueyunxiao.ui.data.TeacherMemberFragment} instance
   */
  public TeacherMemberFragment build() {
    // Returns a new fragment each call. Its arguments must be attached before its onCreate injects
    // them.
    TeacherMemberFragment fragment = new TeacherMemberFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
