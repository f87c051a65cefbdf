/*
 * One callback that delivers a single Feed, while StudentGrowthView receives Feed entries as
 * lists.
 */
package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.entity.Feed;

/**
 * desc 评论详情view
 */
public interface CommentDetailView extends MvpView {
    void getFeedSucc(Feed feed);
}
