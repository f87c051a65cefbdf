// Replacement for com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreCommonPresenter of the modified Mosby the app was built on (not served; see README, stubs/)
package com.hannesdorfmann.mosby.mvp.custom;

import android.content.Context;

import java.util.Collection;

/**
 * Presenter of a paged list. Before each request the subclass sets mLoadStatus (0 first load,
 * 1 refresh, 2 load more); viewSwitch then hands the result to the view for that kind of load.
 * The list given to the constructor keeps every page loaded so far and is what the view is given.
 */
public abstract class MvpLoadMoreCommonPresenter<V extends MvpLoadMoreView<M>, M extends Collection>
        extends MvpCommonPresenter<V> implements MvpLoadMorePresenter<V> {

    private static final int LOAD_FIRST = 0;
    private static final int LOAD_REFRESH = 1;
    private static final int LOAD_MORE = 2;

    protected int mLoadStatus = LOAD_FIRST;

    /**
     * Every item loaded so far, from the first page on.
     */
    protected M mData;

    /**
     * The status values that mean success and failure in the results passed to viewSwitch.
     */
    protected int mSuccessStatus;
    protected int mFailStatus;

    public MvpLoadMoreCommonPresenter(Context context, M data, int successStatus, int failStatus) {
        super(context);
        mData = data;
        mSuccessStatus = successStatus;
        mFailStatus = failStatus;
    }

    /**
     * Shows one page of results according to mLoadStatus. A first load or a refresh replaces the
     * list and starts paging over; a further page is appended, and an empty one ends paging. A
     * failure shows the error view (first load), a message (refresh) or the footer's error view
     * (load more).
     */
    @SuppressWarnings("unchecked")
    protected void viewSwitch(M data, int status, String msg) {
        if (status == mSuccessStatus) {
            switch (mLoadStatus) {
                case LOAD_FIRST:
                    mData.clear();
                    mData.addAll(data);
                    getView().setData(mData);
                    getView().showContent();
                    getView().resetLoadMorePage();
                    break;
                case LOAD_REFRESH:
                    mData.clear();
                    mData.addAll(data);
                    getView().setData(mData);
                    getView().showContent();
                    getView().refreshSucc();
                    break;
                case LOAD_MORE:
                    if (data.isEmpty()) {
                        getView().reachEnd();
                    } else {
                        mData.addAll(data);
                        getView().setLoadMoreData(mData);
                    }
                    break;
            }
        } else if (status == mFailStatus) {
            switch (mLoadStatus) {
                case LOAD_FIRST:
                    getView().showError(new Exception(msg), false);
                    break;
                case LOAD_REFRESH:
                    getView().showError(new Exception(msg), true);
                    break;
                case LOAD_MORE:
                    getView().showFooterErrorView();
                    break;
            }
        }
    }
}
