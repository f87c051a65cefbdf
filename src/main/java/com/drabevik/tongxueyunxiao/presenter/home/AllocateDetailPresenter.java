package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.AllocateDetailView;

public interface AllocateDetailPresenter extends MvpPresenter<AllocateDetailView> {

    public void fetchAdviser();

    /**
     * Sends the adviser's id and name and the member's id in one allocation request.
     */
    public void allocateMember(String adviserId, String adviserName, String memberId);
}
