package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 *  班主任工作目标
 */
public interface WorkTargetView extends MvpView {
}
