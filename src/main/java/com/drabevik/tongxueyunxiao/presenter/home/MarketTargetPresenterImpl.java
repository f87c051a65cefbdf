/*
 * Loads a marketing job target for a type, year and month, and saves targets for one employee or
 * for a list of employees. fetchMarketTarget shows loading, remembers the period and requests the
 * targets. The add results come back as AddTargetForEmployeeEvent and SaveTargetListEvent. All
 * three handlers ignore results while no view is attached.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.MarketTargetView;

import java.util.List;

/**
 * fetchMarketTarget records the year and month that both add methods reuse. Until it has run,
 * they send null ones.
 */
public class MarketTargetPresenterImpl extends MvpCommonPresenter<MarketTargetView> implements MarketTargetPresenter {
    HomeModel homeModel;
    private String year;
    private String month;
    public MarketTargetPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(context);
    }


    @Override
    public void fetchMarketTarget(String type, String year, String month, Boolean pullToRefresh) {
        // The caller's pullToRefresh flag reaches showLoading unchanged.
        getView().showLoading(pullToRefresh);
        this.year = year;
        this.month = month;
        homeModel.getMarketerJobTarget(type, year, month);
    }

    @Override
    public void addForEmployee(String type, String target, String uid, String employeeId) {
        homeModel.addForEmployee(type, year, month, target, uid, employeeId);
    }

    @Override
    public void addForEmployeeList(String type, List<SaveTarget> targets, String total) {
        // The argument order differs from addForEmployee: year and month come before type here.
        homeModel.addForEmployeeList(year, month, type, targets, total);
    }

    public void onEvent(HomeModelImpl.GetMarketTargetEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                getView().showContent();
                getView().setData(event.getMarketerJobTargetResponse());
            } else {
                // The error is always shown as a pull-to-refresh error, whatever flag started the
                // fetch.
                getView().showError(new Exception(event.getMsg()), true);
            }
        }
    }

    public void onEvent(HomeModelImpl.AddTargetForEmployeeEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                // The view gets the new target id, uid and planCollect from the event, not the
                // arguments that were sent to addForEmployee.
                getView().addEmployeeSucc(event.getEmployeeTargetId(), event.getUid(), event.getPlanCollect());
            }
        }
    }

    public void onEvent(HomeModelImpl.SaveTargetListEvent event) {
        if (getView() != null) {
            if (event.getStatus() == 0) {
                // No data is read from this event on success. The view's loadData(false) is called
                // instead.
                getView().loadData(false);
            }
        }
    }

}
