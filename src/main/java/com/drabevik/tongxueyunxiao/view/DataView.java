package com.drabevik.tongxueyunxiao.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.drabevik.tongxueyunxiao.model.data.StoreJobDataResponse;

/**
 * desc 数据中心view
 */
public interface DataView extends MvpView {

    /**
     * 拉取数据成功
     * @param data
     */
    void fetchDataSucc(StoreJobDataResponse data);

    /**
     * 拉取数据失败
     * @param msg
     */
    void faildGetData(String msg);

}
