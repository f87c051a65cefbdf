package com.drabevik.tongxueyunxiao.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.MeView;

public class MePresenterImpl extends MvpCommonPresenter<MeView>
        implements MePresenter {
    public MePresenterImpl(Context context) {
        super(context);
    }

    public void onEvent(HomeModelImpl.ChangeIdentityEvent changeIdentityEvent) {
        // Only a successful identity change updates the view, and a view is assumed to be attached.
        if (changeIdentityEvent.getStatus() == 0) {
            getView().changeData(changeIdentityEvent.getUserInfoResponse());
        }
    }
}
