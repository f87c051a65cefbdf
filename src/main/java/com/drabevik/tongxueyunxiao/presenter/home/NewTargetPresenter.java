/*
 * Declares a presenter for the new target view that adds no methods of its own.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.NewTargetView;

public interface NewTargetPresenter extends MvpPresenter<NewTargetView> {
}
