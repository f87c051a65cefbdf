/*
 * Shows one member's follow-up detail and saves a new follow-up record for that member. The access
 * token is read from AppPrefs in the constructor and passed, together with the member id, to
 * fechFollowDetail. Results arrive as FollowUpDetailEvent and MemberFollowUpEvent.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.user.UserTokenResponse;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.FollowDetailView;
import com.tubb.common.ToastUtil;

public class FollowDetailPresenterImpl extends MvpCommonPresenter<FollowDetailView> implements FollowDetailPresenter {

    HomeModel homeModel;
    UserTokenResponse userToken;

    public FollowDetailPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(context);
        // Assigned only here, so a token saved after this presenter is built is never seen by it.
        userToken = AppPrefs.getUserToken(mCtx);
    }


    @Override
    public void fetchFollwoDetail(String memberId) {
        // With no stored token the detail request is skipped, and the view gets no result at all.
        if (userToken != null) {
            homeModel.fechFollowDetail(userToken.getAccess_token(), memberId);
        }
    }

    @Override
    public void memberFollowUp(String nextContactTime, String saleStatus, String contactRecord, String memberId, String loseReason,
                               String loseDesc, String tag) {
        homeModel.memberFollowUp(nextContactTime, saleStatus, contactRecord, memberId, loseReason, loseDesc, tag);
    }


    public void onEvent(HomeModelImpl.FollowUpDetailEvent event) {
        if (event.getStatus() == 0) {
            getView().setData(event.getFollowUp());
        } else if (event.getStatus() == 401) {
            ToastUtil.showToast(mCtx, event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
        } else {
            ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.MemberFollowUpEvent event) {
        if (event.getStatus() == 0) {
            getView().memberFollowSucc();
        }
    }

}
