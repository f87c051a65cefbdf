/*
 * Data view presenter contract: fetch store job data for a given year and month.
 */
package com.drabevik.tongxueyunxiao.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.drabevik.tongxueyunxiao.view.DataView;

public interface DataPresenter extends MvpPresenter<DataView> {
    void fetchStoreJobData(String year, String month);
}
