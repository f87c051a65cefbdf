/*
 * MvpLceView over Syllabus, plus a no-argument ignoreSucc and a callback taking a
 * CourseDetailResponse outside the setData path.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.home.CourseDetailResponse;

public interface CourseDetailView extends MvpLceView<Syllabus> {
    void ignoreSucc();
    void fentchDetailSucc(CourseDetailResponse response);
}
