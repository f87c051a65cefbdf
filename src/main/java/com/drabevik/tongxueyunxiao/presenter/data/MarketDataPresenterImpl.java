/*
 * Implements the market data presenter with only a constructor, which passes the context to
 * MvpCommonPresenter; it makes no requests of its own.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.view.data.MarketDataView;

public class MarketDataPresenterImpl extends MvpCommonPresenter<MarketDataView> implements MarketDataPresenter {

    public MarketDataPresenterImpl(Context context) {
        super(context);
    }

}
