/*
 * Callbacks of the add-student screen: the fetched advisers, the add's success, and fetchDetail.
 */
package com.drabevik.tongxueyunxiao.view.student;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.entity.Adviser;

import java.util.List;

/**
 * desc  新增学员
 */
public interface AddStudentView extends MvpView {

    /**
     * 拉取顾问成功
     */
    void getAdviser(List<Adviser> adviserList);

    /**
     * 新增学员成功
     */
    void addSuccess();

    /**
     * Takes and returns nothing; the implementer decides what it fetches.
     */
    void fetchDetail();
}
