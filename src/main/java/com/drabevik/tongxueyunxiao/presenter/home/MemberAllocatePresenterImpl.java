/*
 * Loads a paged list of Student records for allocating members. fetchAllocate and both load-more
 * callbacks all go through loadAllocate, which records the load mode in the inherited mLoadStatus,
 * shows the full loading view only for a first load, and asks HomeModel for the page. The reply
 * arrives as a MemberAllocateEvent and is passed to viewSwitch, with the list on success and null
 * otherwise. A successful AllocateMemberEvent tells the view to remove an allocated entry.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.model.student.StudentModelImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.view.home.MemberAllocateView;

import java.util.ArrayList;
import java.util.List;

public class MemberAllocatePresenterImpl extends MvpLoadMoreCommonPresenter<MemberAllocateView, List<Student>> implements MemberAllocatePresenter {
    /**
     * Field initializers run after the super constructor returns, so mCtx here already holds
     * whatever value the base constructor left in it.
     */
    HomeModel model = new HomeModelImpl(mCtx);

    public MemberAllocatePresenterImpl(Context ctx) {
        super(ctx, new ArrayList<Student>(), 0, 1);
    }

    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        // Load more passes the view's page number; first load and refresh pass 0.
        loadAllocate(2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadAllocate(2, page);
    }

    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadAllocate(int loadMode, int page) {
        mLoadStatus = loadMode;
        // Only mode 0 shows the full loading view, because load more has already shown its footer
        // in the caller.
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.memberAllocate(page);

    }

    /**
     * Failures report the message and go to viewSwitch as its failure status; 401 also clears
     * stored user info.
     */
    public void onEvent(HomeModelImpl.MemberAllocateEvent event) {
        if (event.getStatus() == 0) {
            // Success passes the event's own status 0 and the response's ret list, so
            // getStudentResponse must not be null when the status is 0.
            viewSwitch(event.getStudentResponse().getRet(), event.getStatus(), event.getMsg());
        } else if (event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            AppPrefs.clearUserInfo(mCtx);
            viewSwitch(null, mFailStatus, event.getMsg());
        } else {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
            viewSwitch(null, mFailStatus, event.getMsg());
        }
    }

    @Override
    public void fetchAllocate(boolean pullToRefresh) {
        if (!pullToRefresh) {
            loadAllocate(0, 0);
        } else {
            loadAllocate(1, 0);
        }
    }

    public void onEvent(StudentModelImpl.AllocateMemberEvent event) {
        if (event.getStatus() == 0) {
            getView().deleteAllocate();
        }
    }
}
