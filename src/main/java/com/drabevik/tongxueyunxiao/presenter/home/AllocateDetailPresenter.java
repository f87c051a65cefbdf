package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.AllocateDetailView;

public interface AllocateDetailPresenter extends MvpPresenter<AllocateDetailView> {

    public void fetchAdviser();

    /**
     * Sends the adviser, the member and a free-text remark in one allocation request.
     */
    public void allocateMember(String adviserId, String memberId, String remark);
}
