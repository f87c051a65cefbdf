/*
 * Shows notices through EmployeeNoticePresenter with pull-to-refresh and paging;
 * NoticeEmployeeActivity places it under its first tab. Every fetch passes false as the first
 * argument. Scrolling to the end calls onNextPage, which asks the presenter for the next page.
 * readerSucc reloads the whole list as a refresh. As in the main list, a tapped row opens the
 * detail screen with its Notice.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.presenter.notice.EmployeeNoticePresenter;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeReaderEmployeePresenter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

import java.util.ArrayList;
import java.util.List;

public class NoticeNoReaderFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout,List<Notice> , NoticeListView, NoticeReaderEmployeePresenter, NoticeListAdapter, NoticeListAdapter.MyViewHodler> implements SwipeRefreshLayout.OnRefreshListener, NoticeListView {

    @NonNull
    @Override
    public NoticeReaderEmployeePresenter createPresenter() {
        return new EmployeeNoticePresenter(getActivity());
    }

    @Override
    protected NoticeListAdapter createLoadMoreAdapter() {
        return new NoticeListAdapter(new ArrayList<Notice>());
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_today_follow;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTitle("暂无公告");
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        // The error view is hidden from the start, the same setup as NoticeListFragment.
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected void onNextPage(int currentPage) {
        // currentPage comes from the base class's scroll listener and is passed to the presenter
        // unchanged.
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The first argument is always false here, and only pullToRefresh varies between calls.
        presenter.fetchNotice(false, pullToRefresh);
    }

    @Override
    public void setData(List<Notice> data) {
        super.setData(data);
        // An empty or null page leaves the shown rows untouched and calls setReachEnd(false).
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
        // The row position indexes the adapter's list, and the Notice is sent under the "Notice"
        // key.
        intent.putExtra("Notice", adapter.getDataList().get(recyclerView.getChildPosition(view)));
        startActivity(intent);

    }

    @Override
    public void readerSucc() {
        // Reloads with pullToRefresh true, so the list is fetched again from the start after a
        // notice is read.
        presenter.fetchNotice(false,true);
    }
}
