package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;

/**
 * Builder class for {@link com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment} fragment.
 *
 */
public final class MarketMemberFragmentBuilder {

  /**
   * Holds month and year under the keys that injectArguments reads. The key strings must match on
   * both sides.
   */
  private final Bundle args = new Bundle();

  /**
   * Builder for creating a new {@link com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment}
   * instance.
   *
   */
  public MarketMemberFragmentBuilder(int month, int year) {
    // Parameter order is month, then year. Both are int, so swapped arguments still compile.
    args.putInt("month", month);
    args.putInt("year", year);
  }

  /**
   * Injects the arguments to the given 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment} fragment.
   *
   * @param f The fragment 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment} where the args should be
   *   injected in
   */
  public static final void injectArguments(MarketMemberFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // containsKey is checked because getInt returns 0 for a missing key, which would otherwise
    // pass silently as month 0.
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
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment}
   *   instance and populates it with the necessary arguments.
   *
   * @return The new created
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketMemberFragment} instance
   */
  public MarketMemberFragment build() {
    // Each call makes a new fragment, which needs these arguments before its onCreate injects
    // them.
    MarketMemberFragment fragment = new MarketMemberFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
