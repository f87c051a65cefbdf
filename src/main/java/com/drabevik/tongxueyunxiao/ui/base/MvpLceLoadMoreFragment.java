/*
 * Base fragment for a loading, content and error screen around a RecyclerView list that pages in
 * more items as the user scrolls. onViewCreated wires up the adapter, the layout manager and an
 * EndlessRecyclerOnScrollListener, then either shows retained data or calls loadData. The
 * presenter delivers lists through setData, which gives the whole collection to the adapter and
 * decides from its size whether more pages may exist. Scrolling to the bottom calls onNextPage,
 * which forwards the page number to presenter.onLoadMore. Every path that ends a load stops the
 * SwipeRefreshLayout spinner when the content view is one.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMorePresenter;
import com.hannesdorfmann.mosby.mvp.custom.MvpLoadMoreView;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.LogUtil;

import java.util.Collection;

/**
 * Subclasses supply the adapter through createLoadMoreAdapter and may override the item hooks. M
 * is passed whole to the adapter on each setData call, both for first loads and for load-more
 * through setLoadMoreData.
 */
public abstract class MvpLceLoadMoreFragment<CV extends ViewGroup, M extends Collection, V extends MvpLoadMoreView<M>,
        P extends MvpLoadMorePresenter<V>, A extends LoadMoreAdapter, VH extends BaseViewHolder>
        extends MvpLceFragment<CV, M, V, P> {

    protected A adapter;
    public LinearLayoutManager linearLayoutManager;

    @Bind(R.id.emptyView)
    protected View emptyView;

    @Bind(R.id.tvEmptyTitle)
    public TextView tvEmptyTitle;

    @Bind(R.id.recyclerView)
    protected RecyclerView recyclerView;

    protected EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    /**
     * Last collection given to setData. It stays on the fragment, so a recreated view can show it
     * again without reloading, and reachEnd checks it.
     */
    protected M mDataList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecyclerView();
        // When non-empty data is kept from before, it is shown directly. Otherwise a normal, non
        // pull-to-refresh load starts.
        if (null != mDataList && mDataList.size() > 0) {
            showContent();
            setData(mDataList);
        } else {
            this.loadData(false);
        }

        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setColorSchemeResources(R.color.title_main);
        }
    }

    /**
     * This must run before any setData or reachEnd call, because both use adapter and
     * mEndlessRecyclerOnScrollListener. The adapter is attached to the RecyclerView last, after
     * its footer, empty view and listeners are set.
     */
    private void setUpRecyclerView() {
        adapter = createLoadMoreAdapter();
        linearLayoutManager = createRecyclerViewLayoutManager();
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                onNextPage(page);
            }

            @Override
            public void onNotFillWindow() {
                LogUtil.logError("onNotFillWindow...");
                adapter.hideFooter();
            }

            @Override
            public void onFillWindow() {
                LogUtil.logError("onFillWindow...");
                adapter.showFooter();
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnScrollListener(mEndlessRecyclerOnScrollListener);
        adapter.setEmptyView(emptyView);
        adapter.setFooterMoreErrorViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a footer error: the footer goes back to its loading view, and the
                // presenter is asked to reload the listener's current page.
                adapter.showFooterLoadingView();
                presenter.onLoadMoreErrorBtnClick(mEndlessRecyclerOnScrollListener.getCurrentPage());
            }
        });
        adapter.addFooter(new FooterViewHolder(createFooterView()));
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });

        adapter.setOnBindViewHolder(new BaseAdapter.OnBindViewHolder() {
            @Override
            public void onBindViewHolder(Object vh) {
                // This cast is unchecked, so holders must be of the subclass's VH type.
                bindItemView((VH) vh);
            }

            public void bindItemView(VH vh) {
                onBindItemView(vh);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    protected abstract A createLoadMoreAdapter();

    @OnClick(R.id.emptyView)
    public void emptyViewBtnClick(View view) {
        // Tapping the empty placeholder hides it and retries with a non pull-to-refresh load.
        view.setVisibility(View.INVISIBLE);
        loadData(false);
    }

    protected void onBindItemView(VH vh) {
    }

    protected void onItemClick(View v) {
    }

    protected void onNextPage(int page) {
        // Default paging passes the listener's page number straight to the presenter. Subclasses
        // may override this to add arguments.
        presenter.onLoadMore(page);
    }

    protected LinearLayoutManager createRecyclerViewLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected View createFooterView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_load_more_item, (ViewGroup) contentView, false);
    }

    protected void setEmptyTitle(String title) {
        tvEmptyTitle.setText(title);
    }

    protected void setEmptyDrawableTop(String str) {
        tvEmptyTitle.setText(str);
    }

    public void showFooterErrorView() {
        adapter.showFooterErrorView();
    }

    public void setLoadMoreData(M data) {
        setData(data);
    }

    public void showFooterLoadingView() {
        adapter.showFooterLoadingView();
    }

    public void resetLoadMorePage() {
        mEndlessRecyclerOnScrollListener.resetStatus();
    }

    @Override
    public void setData(M data) {
        adapter.setDataList(data);
        adapter.notifyDataSetChanged();
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }

        mDataList = data;
        // A size that is not a multiple of the page size means the last page was partial. For
        // example, with a page size of 10, 25 items gives a remainder of 5, so the end is reached
        // and the footer is hidden. 20 items gives a remainder of 0, so the footer stays with its
        // loading view hidden. A page size of zero would make this throw ArithmeticException.
        if (mDataList.size() % mEndlessRecyclerOnScrollListener.getOneScreenCount() != 0) {
            mEndlessRecyclerOnScrollListener.setReachEnd(true);
            adapter.hideFooter();
        } else {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
            adapter.hideFooterLoadingView();
        }
    }

    /**
     * Marks the end even when setData's modulo test cannot, such as 20 items with a page size of
     * 10. It does nothing before the first setData.
     */
    public void reachEnd() {
        if (mDataList != null) {
            mEndlessRecyclerOnScrollListener.setReachEnd(true);
            adapter.hideFooter();
        }
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // A null exception, or one with an empty message, falls back to a fixed generic error
        // text.
        if (e == null || TextUtils.isEmpty(e.getMessage())) {
            return "出错啦...";
        }
        return e.getMessage();
    }

    public void onRefresh() {
        loadData(true);
    }

    public void refreshSucc() {
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }
        // Resets the scroll listener's paging state, so load-more counts again from the refreshed
        // list.
        resetLoadMorePage();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        if (contentView instanceof SwipeRefreshLayout) {
            ((SwipeRefreshLayout) contentView).setRefreshing(false);
        }
    }

    /**
     * Sets the page size that setData's modulo test uses. It must be nonzero.
     */
    protected void setOneScreenCount(int count) {
        mEndlessRecyclerOnScrollListener.setOneScreenCount(count);
    }
}
