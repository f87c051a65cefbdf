package com.drabevik.tongxueyunxiao.presenter.data;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.data.MarketSourceView;

public interface MarketSourcePresenter extends MvpPresenter<MarketSourceView> {
    /**
     * pullToRefresh is forwarded to showLoading before the market source request starts.
     */
    public void fetchMarketSource(String startTime, String endTime, Boolean pullToRefresh);
}
