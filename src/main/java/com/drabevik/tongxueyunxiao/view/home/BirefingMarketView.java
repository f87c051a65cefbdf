/*
 * Extends Mosby's MvpLceView typed to List<TodayCollect>, so its setData already takes the collect
 * list and todayCollectSucc repeats that type. The other three callbacks each take their own
 * entity list: TodaySale, TodayClassHour and TodayFollowUp.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.entity.TodayClassHour;
import com.drabevik.tongxueyunxiao.model.entity.TodayCollect;
import com.drabevik.tongxueyunxiao.model.entity.TodayFollowUp;
import com.drabevik.tongxueyunxiao.model.entity.TodaySale;

import java.util.List;

/**
 * desc 看看自己和顾问的简报
 */
public interface BirefingMarketView extends MvpLceView<List<TodayCollect>> {

    /**
     * 今日收集学员成功
     * @param todayCollectList
     */
    void todayCollectSucc(List<TodayCollect> todayCollectList);


    /**
     * 今日招生成功
     * @param todaySaleList
     */
    void todaySaleSucc(List<TodaySale> todaySaleList);

    /**
     * 今日课时成功
     * @param todayClassHourList
     */
    void todayTeacherSucc(List<TodayClassHour> todayClassHourList);

    /**
     * 今日就留跟进
     * @param todayFollowUpList
     */
    void todayConsultantSucc(List<TodayFollowUp> todayFollowUpList);

    /**
     * Takes only a message, apart from Mosby's showError(Throwable, boolean), which the parent
     * also declares.
     */
    void setEmpty(String msg);

}
