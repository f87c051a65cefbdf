/*
 * Holds no logic of its own: the constructor only passes the context to MvpCommonPresenter, which
 * supplies all behavior for WorkTargetView.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.view.home.WorkTargetView;

public class WorkTargetPresenterImpl extends MvpCommonPresenter<WorkTargetView> implements WorkTargetPresenter {
    public WorkTargetPresenterImpl(Context ctx) {
        super(ctx);
    }
}
