/*
 * Me view presenter contract, adding no methods.
 */
package com.drabevik.tongxueyunxiao.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.MeView;

public interface MePresenter extends MvpPresenter<MeView> {
}
