/*
 * Fetches market source data for a time range. fetchMarketSource puts the view into its loading
 * state and asks the data model for the data. The GetMarkerSourceEvent result is handled by
 * onEvent, which shows either the data or an error.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.data.DataModel;
import com.drabevik.tongxueyunxiao.model.data.DataModellmpl;
import com.drabevik.tongxueyunxiao.view.data.MarketSourceView;

public class MarketSourcePresenterImpl extends MvpCommonPresenter<MarketSourceView> implements MarketSourcePresenter {

    DataModel dataModel;

    public MarketSourcePresenterImpl(Context context) {
        super(context);
        // The model is built from the constructor's context once super(context) has run.
        dataModel = new DataModellmpl(context);
    }

    @Override
    public void fetchMarketSource(String startTime, String endTime, Boolean pullToRefresh) {
        // The caller's pullToRefresh flag goes straight to showLoading before the request.
        getView().showLoading(pullToRefresh);
        dataModel.fetchMarketSource(startTime, endTime);
    }


    /**
     * Status 0 shows the data; any other status shows the error view.
     */
    public void onEvent(DataModellmpl.GetMarkerSourceEvent event) {
        if (event.getStatus() == 0) {
            getView().showContent();
            getView().setData(event.getMarketSourceResponse());
        } else {
            // The event's message is wrapped in a new Exception so that the view receives it as a
            // Throwable.
            getView().showError(new Exception(event.getMsg()), false);
        }
    }
}
