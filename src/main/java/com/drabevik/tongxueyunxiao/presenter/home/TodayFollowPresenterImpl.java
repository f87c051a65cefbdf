/*
 * Loads the follow-up list whose event key is todayToBeContacted and passes its total count to the
 * view. fetchFollows starts a first load or refresh at page 0 through loadFollows, which sets
 * mLoadStatus before asking HomeModel; the key is passed down but not stored. FollowUpListEvent
 * success with another key is ignored, since another list presenter receives the same event type.
 * A successful MemberFollowUpEvent makes the view load its data again.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;

import java.util.ArrayList;
import java.util.List;

public class TodayFollowPresenterImpl extends MvpLoadMoreCommonPresenter<TodayFollowView, List<FollowUp>> implements TodayFollowPresenter {
    /**
     * The field initializer runs after the super constructor, so mCtx holds the value the base
     * class left in it.
     */
    HomeModel model = new HomeModelImpl(mCtx);


    public TodayFollowPresenterImpl(Context context) {
        super(context, new ArrayList<FollowUp>(), 0, 1);
    }

    @Override
    public void onLoadMore(int page) {
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
    }

    @Override
    public void fetchFollows(String key, boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadFollows(key, 0, 0);
        } else {
            loadFollows(key, 1, 0);
        }
    }

    // loadMode: 0 = first load with loading view, 1 = refresh
    private void loadFollows(String key, int loadMode, int page) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.fechFollows(page, key);
    }

    public void onEvent(HomeModelImpl.FollowUpListEvent event) {
        if (event.getStatus() == 0) {
            // Only this tab's key is handled as data, and the key must be non-null because equals
            // is called on it.
            if (event.getKey().equals("todayToBeContacted")) {
                viewSwitch(event.getFollowUpResponse().getContent(), event.getStatus(), event.getMsg());
                getView().getCount(event.getFollowUpResponse().getTotalElements());
            }
        } else if (event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            // A 401 clears stored user info, and the error view still follows below for this tab's
            // key.
            AppPrefs.clearUserInfo(mCtx);
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
        // A failure of this tab's own request also goes to viewSwitch, so its loading view or
        // footer gives way to the error view.
        if (event.getStatus() != 0 && event.getKey().equals("todayToBeContacted")) {
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }

    public void onEvent(HomeModelImpl.MemberFollowUpEvent event) {
        if (event.getStatus() == 0) {
            // The whole list is reloaded rather than one entry removed, with true passed as is to
            // loadData.
            getView().loadData(true);
        }
    }
}
