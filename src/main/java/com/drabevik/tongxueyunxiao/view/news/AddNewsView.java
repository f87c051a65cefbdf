package com.drabevik.tongxueyunxiao.view.news;

import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.view.MvpLoadingView;

import java.util.List;

/**
 * desc  发布课程评论
 */
public interface AddNewsView extends MvpLoadingView {

    /**
     * 提交成功
     */
    void commitSucc();

    /**
     * 提交失败
     */
    void commitFail();

    /**
     * 拉取上课学员成功
     */
    void getCourseMember(List<CourseStudent> courseStudentList);
}
