package com.drabevik.tongxueyunxiao.view.data;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.data.StoreJobDataResponse;

/**
 *  市场专员数据页面
 */
public interface MarketMemberView extends MvpLceView<StoreJobDataResponse> {
}
