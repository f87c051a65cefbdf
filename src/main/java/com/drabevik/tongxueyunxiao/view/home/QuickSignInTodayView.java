/*
 * Has the same setEmpty(String) shape as QuickCommentTodayView over the same List<Syllabus> data
 * type.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

/**
 * desc 教务点名 今日
 */
public interface QuickSignInTodayView extends MvpLceView<List<Syllabus>> {

    void setEmpty(String msg);

}
