package com.drabevik.tongxueyunxiao.view.home;

import com.drabevik.tongxueyunxiao.model.entity.Employee;
import com.drabevik.tongxueyunxiao.view.MvpLoadingView;

import java.util.List;

/**
 * desc  增加新通知
 */
public interface AddNoticeView extends MvpLoadingView {

    /**
     * 拉取员工成功
     * @param employees
     */
    void getEmployeeSucc(List<Employee> employees);

    /**
     * 发送通知成功
     */
    void commitSucc();

    /**
     * 发送通知失败
     */
    void commitFail();


}
