package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;

/**
 * Builder class for {@link com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment} fragment.
 *
 */
public final class MarketSourceFragmentBuilder {

  /**
   * Stores month and year under the keys checked by injectArguments. Renaming one side alone
   * breaks injection.
   */
  private final Bundle args = new Bundle();

  /**
   * Builder for creating a new {@link com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment}
   * instance.
   *
   */
  public MarketSourceFragmentBuilder(int month, int year) {
    // Month comes before year. Since both are int, a swapped call compiles without complaint.
    args.putInt("month", month);
    args.putInt("year", year);
  }

  /**
   * Injects the arguments to the given 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment} fragment.
   *
   * @param f The fragment 
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment} where the args should be
   *   injected in
   */
  public static final void injectArguments(MarketSourceFragment f) {
    Bundle args = f.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    // getInt would return 0 for an absent key, so presence is tested first and a missing value
    // throws.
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
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment}
   *   instance and populates it with the necessary arguments.
   *
   * @return The new created
   *   {@link com.drabevik.tongxueyunxiao.ui.data.MarketSourceFragment} instance
   */
  public MarketSourceFragment build() {
    // A fresh fragment per call. Its arguments must be set here, before it is attached and
    // onCreate reads them.
    MarketSourceFragment fragment = new MarketSourceFragment();
    fragment.setArguments(args);
    return fragment;
  }
}
