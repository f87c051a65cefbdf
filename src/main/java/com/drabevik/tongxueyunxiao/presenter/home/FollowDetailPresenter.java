package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.home.FollowDetailView;

public interface FollowDetailPresenter extends MvpPresenter<FollowDetailView> {

    public void fetchFollwoDetail(String memberId);

    /**
     * Every follow-up field is sent as a string, including time, type and status.
     */
    public void memberFollowUp(String memberId,
    String id,
    String followContent,
    String followStatus,
    String followTime,
    String followType,
    String remark
    );
}
