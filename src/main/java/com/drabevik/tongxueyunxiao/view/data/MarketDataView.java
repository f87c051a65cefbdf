package com.drabevik.tongxueyunxiao.view.data;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * desc 市场数据页 view
 */
public interface MarketDataView extends MvpView {
}
