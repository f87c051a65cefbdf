/*
 * Holds no logic of its own: it only passes the context to MvpCommonPresenter, so NewTargetView
 * gets all presenter behavior from that base class.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.view.home.NewTargetView;

public class NewTargetPresenterImpl extends MvpCommonPresenter<NewTargetView> implements NewTargetPresenter{
    public NewTargetPresenterImpl(Context ctx) {
        super(ctx);
    }
}
