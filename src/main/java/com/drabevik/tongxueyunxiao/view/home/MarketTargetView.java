package com.drabevik.tongxueyunxiao.view.home;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.drabevik.tongxueyunxiao.model.home.MarketerJobTargetResponse;

public interface MarketTargetView extends MvpLceView<MarketerJobTargetResponse> {
    /**
     * Called after an employee's target is saved, with the new employeeTargetId (set only when a
     * target was created), the employee's uid and the saved target.
     */
    void addEmployeeSucc(String employeeTargetId,String uid,String target);
}
