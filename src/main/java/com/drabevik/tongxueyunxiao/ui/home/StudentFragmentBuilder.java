/*
 * Creates a StudentFragment whose argument Bundle holds an "isAll" flag, and restores that flag
 * into the fragment's isAll field through injectArguments.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;

public final class StudentFragmentBuilder {
  private final Bundle mArguments;

  /**
   * putBoolean takes a primitive, so a null isAll is auto-unboxed and throws a
   * NullPointerException here.
   */
  public StudentFragmentBuilder(Boolean isAll) {
    mArguments = new Bundle();
    mArguments.putBoolean("isAll", isAll);
  }

  public static final void injectArguments(StudentFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("isAll")) {
      throw new IllegalStateException("required argument isAll is not set");
    }
    target.isAll = args.getBoolean("isAll");
  }

  public StudentFragment build() {
    StudentFragment fragment = new StudentFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
