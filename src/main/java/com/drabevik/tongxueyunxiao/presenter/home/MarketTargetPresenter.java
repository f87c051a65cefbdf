/*
 * Declares a presenter that fetches targets for a type, year and month, and saves targets either
 * for one employee or as a list with a total.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;
import com.drabevik.tongxueyunxiao.view.home.MarketTargetView;

import java.util.List;

public interface MarketTargetPresenter extends MvpPresenter<MarketTargetView> {
    public void fetchMarketTarget(String type, String year, String month, Boolean pullToRefresh);

    public void addForEmployee(String type, String target, String uid, String employeeId);

    /**
     * The list variant takes SaveTarget entries together with a total passed as a string.
     */
    public void addForEmployeeList(String type, List<SaveTarget> targets,String total);
}
