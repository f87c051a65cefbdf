/*
 * Loads the member list of one schedule for a class-member view. getFeedMember passes the schedule
 * id to HomeModel.fetchFeedMember, and the GetFeedMemberEvent handler hands the attend-member list
 * to the view.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.ClassMemberView;

public class ClassMemberPresenterImpl extends MvpCommonPresenter<ClassMemberView> implements ClassMemberPresenter {
    private HomeModel homeModel;

    public ClassMemberPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(mCtx);
    }

    @Override
    public void getFeedMember(String scheduleId) {
        homeModel.fetchFeedMember(scheduleId);
    }

    public void onEvent(HomeModelImpl.GetFeedMemberEvent event) {
        // Only status 0 reaches the view. Any other status is dropped with no message or error
        // state.
        if (event.getStatus() == 0) {
            getView().fetchAttentMemberSucc(event.getAttentMemberList());
        }
    }

}
