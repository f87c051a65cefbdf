/*
 * Forwards home-screen requests to a HomeModel and turns the events it posts into view calls.
 * Status 0 means success. A 401 on the adviser count asks the model to refresh, and a successful
 * identity change reloads today's jobs.
 */
package com.drabevik.tongxueyunxiao.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.HomeView;

public class HomePresenterImpl extends MvpCommonPresenter<HomeView> implements HomePresenter{
    /**
     * Field initializers run after the superclass constructor, so this sees whatever mCtx that
     * constructor set.
     */
    HomeModel homeModel = new HomeModelImpl(mCtx);

    public HomePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getJobToday() {
        homeModel.getJobToday();
    }

    @Override
    public void adviserTodayContact() {
        homeModel.adviserTodayContact();
    }

    public void onEvent(HomeModelImpl.GetJobTodayEvent jobTodayEvent) {
        if(jobTodayEvent.getStatus() == 0) {
            getView().getJobToday(jobTodayEvent.getTodayJobResponse());
        } else {
            getView().getJobFail(jobTodayEvent.getMsg());
        }
    }

    /**
     * Statuses other than 0 and 401 are dropped, so the view is never told about those failures.
     */
    public void onEvent(HomeModelImpl.AdviserTodayContactEvent adviserTodayContactEvent) {
        if(adviserTodayContactEvent.getStatus() == 0) {
            getView().getAdviserCount(adviserTodayContactEvent.getAdviserCount());
        } else if(adviserTodayContactEvent.getStatus() == 401) {
            homeModel.refreshReq();
        }
    }

    public void onEvent(HomeModelImpl.ChangeIdentityEvent changeIdentityEvent) {
        if(changeIdentityEvent.getStatus() == 0) {
            homeModel.getJobToday();
        }
    }
}
