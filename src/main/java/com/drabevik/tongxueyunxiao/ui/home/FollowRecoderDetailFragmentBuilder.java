/*
 * Creates a FollowRecoderDetailFragment that carries a "mid" string in its argument Bundle, and
 * later copies that value back into the fragment's mid field. The constructor fills the Bundle,
 * build() attaches it to a new fragment, and injectArguments reads it back.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;

public final class FollowRecoderDetailFragmentBuilder {
  private final Bundle mArguments;

  public FollowRecoderDetailFragmentBuilder(String mid) {
    mArguments = new Bundle();
    mArguments.putString("mid", mid);
  }

  /**
   * Throws IllegalStateException if the fragment has no arguments or has no "mid" key. A key
   * stored with a null value still passes the check.
   */
  public static final void injectArguments(FollowRecoderDetailFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set");
    }
    if (!args.containsKey("mid")) {
      throw new IllegalStateException("required argument mid is not set");
    }
    target.mid = args.getString("mid");
  }

  public FollowRecoderDetailFragment build() {
    FollowRecoderDetailFragment fragment = new FollowRecoderDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }
}
