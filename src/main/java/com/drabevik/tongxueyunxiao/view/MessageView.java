/*
 * Two callbacks: one passes an int count, the other a boolean show flag.
 */
package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MessageView extends MvpView {
    void fetchNoReader(int unReader);
    void showEditBt(boolean show);
}
