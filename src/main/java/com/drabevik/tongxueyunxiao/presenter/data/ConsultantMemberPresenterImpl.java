/*
 * Fetches consultant member data for a time range. fetchConsultantMember puts the view into its
 * loading state and asks the data model for the data. The result comes back as a
 * GetConsultantMemberEvent, and onEvent shows the content and passes the response to the view only
 * when the status is 0.
 */
package com.drabevik.tongxueyunxiao.presenter.data;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.data.DataModel;
import com.drabevik.tongxueyunxiao.model.data.DataModellmpl;
import com.drabevik.tongxueyunxiao.view.data.ConsultantMemberView;

public class ConsultantMemberPresenterImpl extends
        MvpCommonPresenter<ConsultantMemberView> implements ConsultantMemberPresenter {

    DataModel dataModel;


    public ConsultantMemberPresenterImpl(Context context) {
        super(context);
        // Built from the constructor's context after super(context), so the model uses the same
        // context as the presenter.
        dataModel = new DataModellmpl(context);
    }

    @Override
    public void fetchConsultantMember(String startTime, String endTime, Boolean pullToRefresh) {
        getView().showLoading(pullToRefresh);
        dataModel.fetchConsultantMember(startTime, endTime);
    }

    public void onEvent(DataModellmpl.GetConsultantMemberEvent event) {
        // A non-zero status is not handled here, so this method leaves the view as it was.
        if (event.getStatus() == 0) {
            getView().showContent();
            getView().setData(event.getStoreJobDataResponse());
        }
    }

}
