/*
 * Adds a no-argument ignoreSucc to the load-more view over Syllabus lists; CourseDetailView
 * declares the same method.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

/**
 * desc  快速评论
 */
public interface QuickCommentView extends MvpLoadMoreView<List<Syllabus>> {

    void ignoreSucc();

}
