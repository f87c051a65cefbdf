/*
 * Creates a StudentGrowthFragment that carries a "mid" string in its arguments, and copies the
 * value back into its mid field. The Bundle is filled by the constructor and attached to the
 * fragment in build().
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;

public final class StudentGrowthFragmentBuilder {
  private final Bundle mArguments;

  public StudentGrowthFragmentBuilder(String mid) {
    mArguments = new Bundle();
    mArguments.putString("mid", mid);
  }

  /**
   * Must be called after the framework has restored the arguments. It fails with
   * IllegalStateException when the arguments or the "mid" key are absent.
   */
  public static final void injectArguments(StudentGrowthFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("mid")) {
      throw new IllegalStateException("required argument mid is not set");
    }
    target.mid = args.getString("mid");
  }

  public StudentGrowthFragment build() {
    StudentGrowthFragment fragment = new StudentGrowthFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
