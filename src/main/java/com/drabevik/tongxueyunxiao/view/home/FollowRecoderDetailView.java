package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoder;

import java.util.List;

/**
 * desc 跟进详情
 */
public interface FollowRecoderDetailView extends MvpLoadMoreView<List<FollowRecoder>> {
}
