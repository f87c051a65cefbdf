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
        // The view is updated on every identity-change event whatever its status, and a view is
        // assumed to be attached.
        getView().changeData(changeIdentityEvent.getUserInfoResponse());
    }
}
