/*
 * Lists notices with pull-to-refresh on top of the shared load-more fragment. loadData asks the
 * presenter for notices, and the results come back through setData, which replaces the adapter's
 * list. Tapping a row opens NoticeDetailActivity with that row's Notice as the parcel extra.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeListPresenter;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeListPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeListFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout,List<Notice> , NoticeListView, NoticeListPresenter, NoticeListAdapter, NoticeListAdapter.MyViewHodler> implements SwipeRefreshLayout.OnRefreshListener, NoticeListView {

    @NonNull
    @Override
    public NoticeListPresenter createPresenter() {
        return new NoticeListPresenterImpl(getActivity());
    }

    @Override
    protected NoticeListAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list; setData swaps in the fetched one.
        return new NoticeListAdapter(new ArrayList<Notice>());
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("公告");
        setEmptyTitle("暂无公告");
        // Pull gestures on the content layout are routed to this fragment's refresh handling.
        contentView.setOnRefreshListener(this);
        // Removes any icon from the empty-state text and keeps the empty view from reacting to
        // taps.
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        // The error view is hidden as soon as the view is created.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchNotice( pullToRefresh);
    }

    @Override
    public void setData(List<Notice> data) {
        super.setData(data);
        // A null or empty result leaves the adapter's current rows in place and only calls
        // setReachEnd(false) on the scroll listener.
        if (data!=null && data.size()>0){
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }else{
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
        }
    }

    @Override protected void onItemClick(View view) {
        super.onItemClick(view);
        Intent intent = new Intent(getActivity(),NoticeDetailActivity.class);
        // getChildPosition gives the tapped row's adapter position, which indexes getDataList. The
        // Notice goes under "Notice", the key NoticeDetailActivity reads.
        intent.putExtra("Notice", adapter.getDataList().get(recyclerView.getChildPosition(view)));
        startActivity(intent);

    }

    /**
     * No action here after a notice is marked read.
     */
    @Override
    public void readerSucc() {

    }
}
