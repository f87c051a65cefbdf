/*
 * Loads the course list for a start and end time. fetchCollectCourses sends the request, shows the
 * chosen range and shows the full loading view. The GetCourseListEvent handler then fills in the
 * data or shows the error.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpCommonPresenter;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.CourseMeListView;

public class CourseMeListPresenterImpl extends MvpCommonPresenter<CourseMeListView> implements CourseMeListPresenter {
    HomeModel homeModel;

    public CourseMeListPresenterImpl(Context context) {
        super(context);
        homeModel = new HomeModelImpl(mCtx);
    }

    @Override
    public void fetchCollectCourses(String startTime, String endTime) {
        homeModel.fetchCourseList(startTime, endTime);
        // The range text and the loading view are set only after the model call has returned.
        getView().setDataText(startTime, endTime);
        getView().showLoading(false);
    }

    public void onEvent(HomeModelImpl.GetCourseListEvent event) {
        // Only status 0 calls showContent. A failure shows the error view.
        if (event.getStatus() == 0) {
            getView().setData(event.getCourseListResponse());
            getView().showContent();
        } else {
            getView().showError(new Exception(event.getMsg()), false);
        }
    }

}
