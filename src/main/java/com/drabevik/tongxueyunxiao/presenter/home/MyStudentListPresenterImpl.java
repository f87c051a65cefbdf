/*
 * Loads a paged list of CourseStudent records filtered by a keyword. fetchMyStudent stores the
 * keyword and starts at page 0, while load more reuses the stored keyword with the view's page.
 * All three go through loadStudents, which sets mLoadStatus before calling HomeModel. A
 * MyStudentEvent with status 0 goes to viewSwitch, and any other status only shows a toast.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.MyStudentListView;

import java.util.ArrayList;
import java.util.List;

public class MyStudentListPresenterImpl extends MvpLoadMoreCommonPresenter<MyStudentListView, List<CourseStudent>> implements MyStudentLisPresenter {
    HomeModel model = new HomeModelImpl(mCtx);
    /**
     * Null until fetchMyStudent runs; load more sends whatever is stored here.
     */
    String keyword;

    public MyStudentListPresenterImpl(Context context) {
        super(context, new ArrayList<CourseStudent>(), 0, 1);
    }


    @Override
    public void fetchMyStudent(boolean pullToRefresh, String keyword) {
        this.keyword = keyword;
        if (!pullToRefresh) {
            loadStudents(0, 0, keyword);
        } else {
            loadStudents(1, 0, keyword);
        }
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        loadStudents(2, page, keyword);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadStudents(2, page, keyword);
    }

    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadStudents(int loadMode, int page, String keyword) {
        mLoadStatus = loadMode;
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        // The page is sent as text, so page 2 is sent as the string 2.
        model.fetchMyStudent(page + "", keyword);

    }

    public void onEvent(HomeModelImpl.MyStudentEvent event) {
        if (event.getStatus() == 0) {
            viewSwitch(event.getCourseStudentList(), event.getStatus(), event.getMsg());
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
    }

}
