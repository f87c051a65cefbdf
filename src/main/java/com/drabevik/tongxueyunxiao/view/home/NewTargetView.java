package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * desc 班主任设置目标
 */
public interface NewTargetView extends MvpView {
}
