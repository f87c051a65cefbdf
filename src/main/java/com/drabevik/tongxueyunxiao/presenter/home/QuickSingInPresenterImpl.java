/*
 * Loads a paged list of Syllabus items for sign-in. fetchUndoSingIn starts a first load or a
 * refresh at page 0, and the load-more callbacks pass the view's page. All of them go through
 * loadSignIns, which sets mLoadStatus before asking HomeModel. A MoreSignInEvent with status 0
 * goes to viewSwitch; a 401 only shows a toast, and other statuses are dropped.
 */
package com.drabevik.tongxueyunxiao.presenter.home;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.model.home.HomeModel;
import com.drabevik.tongxueyunxiao.model.home.HomeModelImpl;
import com.drabevik.tongxueyunxiao.view.home.QuickSingInView;

import java.util.ArrayList;
import java.util.List;

public class QuickSingInPresenterImpl extends MvpLoadMoreCommonPresenter<QuickSingInView, List<Syllabus>> implements QuickSingInPresenter {
    HomeModel model;
    public QuickSingInPresenterImpl(Context ctx) {
        super(ctx, new ArrayList<Syllabus>(), 0, 1);
        // The model is created in the constructor from ctx, so it exists before any fetch.
        model = new HomeModelImpl(ctx);
    }


    @Override
    public void onLoadMore(int page) {
        getView().showFooterLoadingView();
        // The view's page number is sent to the model as is.
        loadSignIns(2, page);
    }

    @Override
    public void onLoadMoreErrorBtnClick(int page) {
        getView().showFooterLoadingView();
        loadSignIns(2, page);
    }

    @Override
    public void fetchUndoSingIn(boolean pullToRefresh) {
        if(!pullToRefresh) {
            loadSignIns(0, 0);
        } else {
            loadSignIns(1, 0);
        }
    }

    // loadMode: 0 = first load with loading view, 1 = refresh, 2 = load more
    private void loadSignIns(int loadMode, int page) {
        mLoadStatus = loadMode;
        // Only a first load shows the full loading view, because load more has already shown its
        // footer.
        if (mLoadStatus == 0) {
            getView().showLoading(true);
        }
        model.fetchSignIn(page);

    }

    public void onEvent(HomeModelImpl.MoreSignInEvent event) {
        if(event.getStatus() == 0) {
            viewSwitch(event.getSyllabusList(), event.getStatus(), event.getMsg());
        } else if(event.getStatus() == 401) {
            com.tubb.common.ToastUtil.showToast(mCtx, event.getMsg());
        }
    }
}
