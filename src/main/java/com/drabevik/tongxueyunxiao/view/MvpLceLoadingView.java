/*
 * Adds no members to Mosby's MvpLceView, so implementers still supply setData(M) and its state
 * callbacks.
 */
package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MvpLceLoadingView<M> extends MvpLceView<M> {
}
