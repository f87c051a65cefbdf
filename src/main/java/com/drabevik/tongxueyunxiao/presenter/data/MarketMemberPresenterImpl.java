/*
 * Fetches marketer or teacher member data for a time range. Each fetch puts the view into its
 * loading state with the caller's pullToRefresh flag and calls the matching data model method. The
 * two result event types are handled by the onEvent overloads below.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.data.DataModel;
import com.drabevik.tongxueyunxiao.model.data.DataModellmpl;
import com.drabevik.tongxueyunxiao.view.data.MarketMemberView;

public class MarketMemberPresenterImpl extends MvpCommonPresenter<MarketMemberView> implements MarketMemberPresenter {

    /**
     * This field initializer runs after super(context) returns, so it sees mCtx as the superclass
     * constructor left it.
     */
    DataModel dataModel  = new DataModellmpl(mCtx);

    public MarketMemberPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchMarketerMember(String startTime, String endTime, Boolean pullToRefresh) {
        // Loading is shown before the request starts, so the view is already in its loading state
        // when the result event arrives.
        getView().showLoading(pullToRefresh);
        dataModel.fetchMarketMember(startTime,endTime);
    }

    @Override
    public void fetchTeacherMember(String startTime, String endTime, Boolean pullToRefresh) {
        // Same order as the marketer fetch, but the request goes to fetchTeacherMember.
        getView().showLoading(pullToRefresh);
        dataModel.fetchTeacherMember(startTime,endTime);
    }

    /**
     * Marketer results and teacher results below both feed the same setData. Only status 0
     * reaches the view.
     */
    public void onEvent(DataModellmpl.GetMarketerMemberEvent event) {
        if (event.getStatus() == 0) {
            getView().showContent();
            getView().setData(event.getStoreJobDataResponse());
        }
    }
    public void onEvent(DataModellmpl.GetTeacherMemberEvent event) {
        if (event.getStatus() == 0) {
            getView().showContent();
            getView().setData(event.getStoreJobDataResponse());
        }
    }
}
