/*
 * Declares the one request that a consultant member presenter offers: fetching data for a start
 * and end time, with a pull-to-refresh flag.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.data.ConsultantMemberView;

public interface ConsultantMemberPresenter extends MvpPresenter<ConsultantMemberView> {
    public void fetchConsultantMember(String startTime, String endTime, Boolean pullToRefresh);
}
