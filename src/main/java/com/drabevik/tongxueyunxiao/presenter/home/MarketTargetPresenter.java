package com.drabevik.tongxueyunxiao.presenter.home;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.model.entity.SaveTarget;
import com.drabevik.tongxueyunxiao.view.home.MarketTargetView;

import java.util.List;

public interface MarketTargetPresenter extends MvpPresenter<MarketTargetView> {
    public void fetchMarketTarget(String adviserId, String targetType, String targetMonth, Boolean pullToRefresh);

    /**
     * addForEmployee saves a single target amount, and addForEmployeeList saves several SaveTarget
     * entries for one month.
     */
    public void addForEmployee(String adviserId, String targetType, String targetMoney, String targetMonth);

    public void addForEmployeeList(String adviserId, List<SaveTarget> adviserTarget,String month);
}
