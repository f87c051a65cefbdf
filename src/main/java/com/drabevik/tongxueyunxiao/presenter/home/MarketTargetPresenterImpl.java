package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.MarketTargetView;

import java.util.List;

/**
 * fetchMarketTarget records the date range that both add methods reuse. Until it has run, they
 * send null dates.
 */
public class MarketTargetPresenterImpl extends MvpCommonPresenter<MarketTargetView> implements MarketTargetPresenter {
    HomeModel homeModel;
    private String startTime;
    private String endTime;
    public MarketTargetPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(context);
    }


    @Override
    public void fetchMarketTarget(String uid, String startDate, String endDate, Boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        startTime = startDate;
        endTime = endDate;
        homeModel.getMarketerJobTarget(uid, startDate, endDate);
    }

    @Override
    public void addForEmployee(String uid, String targetId, String target, String station_target) {
        homeModel.addForEmployee(uid, startTime, endTime, targetId, target, station_target);
    }

    @Override
    public void addForEmployeeList(String uid, List<SaveTarget> targets, String desc) {
        // The argument order differs from addForEmployee: dates come before uid here.
        homeModel.addForEmployeeList(startTime, endTime, uid, targets, desc);
    }

    public void onEvent(HomeModelImpl.GetMarketTargetEvent event) {
        // Events that arrive after the view is detached are ignored.
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getMarketerJobTargetResponse());
            } else {
                getView().showError(new Exception(event.getMsg()), true);
            }
        }
    }

    public void onEvent(HomeModelImpl.AddTargetForEmployeeEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().addEmployeeSucc(event.getEmployeeTargetId(), event.getUid(), event.getPlanCollect());
            }
        }
    }

    public void onEvent(HomeModelImpl.SaveTargetListEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                // After a list save the data is reloaded instead of patched in place. Failures
                // give no feedback.
                getView().loadData(false);
            }
        }
    }

}
