/*
 * Loads one schedule's course detail and can mark its comment as ignored, both through HomeModel.
 * The results arrive as GetCourseDetailEvent and IgnoreCommentEvent.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.CourseDetailView;
import com.tubb.common.ToastUtil;

public class CourseDetailPresenterImpl extends MvpCommonPresenter<CourseDetailView> implements CourseDetailPresenter {
    HomeModel homeModel;
    /**
     * True until the first fetch, so only that fetch shows the loading view. Later fetches keep
     * the current content on screen while the request runs.
     */
    private boolean firstLoad = true;

    public CourseDetailPresenterImpl(Context context) {
        super(context);

        homeModel = new HomeModelImpl(mCtx);
    }

    @Override
    public void fetchCourseDetail(String scheduleId) {
        if(firstLoad) {
            getView().showLoading(false);
            firstLoad = false;
        }
        homeModel.fetchCourseDetail(scheduleId);
    }

    @Override
    public void ignoreComment(String scheduleId) {
        homeModel.ignoreComment(scheduleId);
    }

    public void onEvent(HomeModelImpl.IgnoreCommentEvent event) {
        // A failed ignore request is not reported to the view.
        if (event.getStatus() == 0) {
            getView().ignoreSucc();
        }
    }

    public void onEvent(HomeModelImpl.GetCourseDetailEvent event) {

        if (event.getStatus() == 0) {
            getView().showContent();
            getView().fentchDetailSucc(event.getCourseDetailResponse());
        } else {
            // A failure both switches the view to its error state and toasts the same message.
            getView().showError(new Exception(event.getMsg()), false);
            ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

}
