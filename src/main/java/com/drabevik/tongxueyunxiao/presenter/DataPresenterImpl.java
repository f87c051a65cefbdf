package com.drabevik.tongxueyunxiao.presenter;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.data.DataModel;
import com.drabevik.tongxueyunxiao.model.data.DataModellmpl;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.DataView;

public class DataPresenterImpl extends MvpCommonPresenter<DataView> implements DataPresenter {
    DataModel dataModel = new DataModellmpl(mCtx);
    private String year, month;
    public DataPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void fetchStoreJobData(String year, String month) {
        // The year and month are kept so a successful identity change can repeat the same fetch.
        this.year = year;
        this.month = month;
        dataModel.fetchStoreJobData(year, month);
    }

    public void onEvent(DataModellmpl.GetStoreJobDataEvent getStoreJobDataEvent) {
        if(getStoreJobDataEvent.getStatus() == 0) {
            getView().fetchDataSucc(getStoreJobDataEvent.getStoreJobDataResponse());
        } else if (getStoreJobDataEvent.getStatus() == 401) {
            dataModel.refreshReq();
        } else {
            getView().faildGetData(getStoreJobDataEvent.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.ChangeIdentityEvent changeIdentityEvent) {
        if(changeIdentityEvent.getStatus() == 0) {
            // This reuses the last year and month. If no fetch has been made yet, both are still null.
            dataModel.fetchStoreJobData(year, month);
        }
    }
}
