/*
 * Message view presenter contract: fetch the unread notice count.
 */
package com.drabevik.tongxueyunxiao.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.MessageView;

public interface MessagePresenter extends MvpPresenter<MessageView> {
    void fetchNoRead();
}
