/*
 * Fetches one feed entry by id through HomeModel.getMembeFeed. When the GetMemberFeedEvent result
 * arrives, the feed goes to the view on status 0; otherwise the event's message is toasted.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.CommentDetailView;
import com.tubb.common.ToastUtil;

public class CommentDetailPresenterImpl extends MvpCommonPresenter<CommentDetailView> implements CommentDetailPresenter {
    HomeModel homeModel;

    public CommentDetailPresenterImpl(Context context) {
        super(context);

        homeModel = new HomeModelImpl(mCtx);
    }

    @Override
    public void getMemberFeed(String feedId) {
        homeModel.getMembeFeed(feedId);
    }

    public void onEvent(HomeModelImpl.GetMemberFeedEvent event) {

        if (event.getStatus() == 0) {
            getView().getFeedSucc(event.getFeed());
        }else if(event.getStatus() != 401){
            ToastUtil.showToast(mCtx,event.getMsg());
        }
    }
}
