package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.home.TodayJobResponse;

/**
 * desc  首页view
 */
public interface HomeView extends MvpView{

    /**
     * 获取教师、销售课程总节次成功
     * @param todayJobResponse
     */
    void getJobToday(TodayJobResponse todayJobResponse);

    /**
     * 获取教师、销售课程总节次失败
     * @param msg
     */
    void getJobFail(String msg);

    /**
     * 登录失效，重新登录
     */
    void toLogin();

    /**
     * 获取顾问人数
     * @param adviserCount
     */
    void getAdviserCount(int adviserCount);

}
