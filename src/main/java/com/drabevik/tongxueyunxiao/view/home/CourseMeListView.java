package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.home.CourseListResponse;

public interface CourseMeListView extends MvpLceView<CourseListResponse> {

    /**
     * Takes the shown week's start and end dates as strings.
     */
    void setDataText(String startDate, String endDate);
}
