package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.FollowDetailView;

public interface FollowDetailPresenter extends MvpPresenter<FollowDetailView> {

    public void fetchFollwoDetail(String memberId);

    /**
     * Every follow-up field is sent as a string, including the next contact time and sale status.
     */
    public void memberFollowUp(String nextContactTime,
    String saleStatus,
    String contactRecord,
    String memberId,
    String loseReason,
    String loseDesc,
    String tag
    );
}
