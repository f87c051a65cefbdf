/*
 * Declares a presenter for the market data view that adds no methods beyond MvpPresenter.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.data.MarketDataView;

public interface MarketDataPresenter  extends MvpPresenter<MarketDataView> {

}
