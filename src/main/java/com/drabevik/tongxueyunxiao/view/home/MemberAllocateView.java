package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.Student;

import java.util.List;

/**
 * desc   学员分配
 */
public interface MemberAllocateView extends MvpLoadMoreView<List<Student>> {
    /**
     * Carries nothing, unlike TodayFollowView.deleteFollow, which passes a list tag.
     */
    void deleteAllocate();
}
