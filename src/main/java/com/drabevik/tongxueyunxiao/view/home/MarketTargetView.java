package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.home.MarketerJobTargetResponse;

public interface MarketTargetView extends MvpLceView<MarketerJobTargetResponse> {
    /**
     * Called after an employee is added, with storeId, majorPart and minorPart.
     */
    void addEmployeeSucc(String storeId,String majorPart,String minorPart);
}
