/*
 * Declares a presenter for the work target view that adds nothing beyond MvpPresenter.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.WorkTargetView;

public interface WorkTargetPresenter extends MvpPresenter<WorkTargetView> {
}
