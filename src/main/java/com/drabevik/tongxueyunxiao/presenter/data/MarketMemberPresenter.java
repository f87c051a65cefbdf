/*
 * Declares a presenter that fetches member data for a start and end time, with one request for
 * marketers and one for teachers.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.data.MarketMemberView;

public interface MarketMemberPresenter extends MvpPresenter<MarketMemberView> {
    public void fetchMarketerMember(String startTime, String endTime, Boolean pullToRefresh);
    public void fetchTeacherMember(String startTime, String endTime, Boolean pullToRefresh);
}
