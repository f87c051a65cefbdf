package com.drabevik.tongxueyunxiao.view.data;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.data.MarketSourceResponse;

/**
 * desc   获取 市场专员 跟进 的班级
 */
public interface MarketSourceView extends MvpLceView<MarketSourceResponse>{

}
