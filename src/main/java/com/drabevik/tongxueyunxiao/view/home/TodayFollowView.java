package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;

import java.util.List;

/**
 * desc  今日回访
 */
public interface TodayFollowView extends MvpLoadMoreView<List<FollowUp>> {

    /**
     * Two separate counts arrive as ints; deleteFollow passes the tag of the list the item was in.
     */
    void getCount(int count);

    void getAllCount(int count);

    void deleteFollow(String type);
}
