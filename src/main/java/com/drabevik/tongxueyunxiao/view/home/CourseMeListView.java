package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.home.CourseListResponse;

public interface CourseMeListView extends MvpLceView<CourseListResponse> {

    /**
     * Takes period and count as strings rather than as numbers.
     */
    void setDataText(String period, String count);
}
