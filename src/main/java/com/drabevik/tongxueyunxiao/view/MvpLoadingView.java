/*
 * Three callbacks: two take display text, and dismissLoadingDialog takes no argument;
 * AddNoticeView builds on these.
 */
package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MvpLoadingView extends MvpView{

    void showLoadingDialog(String text);

    void dismissLoadingDialog();

    void showMsg(String text);
}
