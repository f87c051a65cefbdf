/*
 * Home view presenter contract: today's jobs and today's adviser contact count.
 */
package com.drabevik.tongxueyunxiao.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.HomeView;

public interface HomePresenter extends MvpPresenter<HomeView> {
    void getJobToday();
    void adviserTodayContact();
}
