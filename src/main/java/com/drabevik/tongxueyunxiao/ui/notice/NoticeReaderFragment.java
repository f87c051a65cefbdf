/*
 * Shows notices in a paged list with pull-to-refresh, built on a shared load-more list fragment,
 * and gets the data through an employee notice presenter. onViewCreated adjusts the empty state
 * and hides the error view. loadData and onNextPage pass refresh and paging requests to the
 * presenter, which hands results back through setData. Tapping a row opens a detail screen that
 * carries the tapped notice, and readerSucc forces a full reload.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeEmployeePresenter;
import com.drabevik.tongxueyunxiao.presenter.notice.NoticeEmployeePresenterImpl;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.notice.NoticeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表Fragment
 */
public class NoticeReaderFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Notice>, NoticeListView, NoticeEmployeePresenter, NoticeListAdapter, NoticeListAdapter.MyViewHodler>
        implements SwipeRefreshLayout.OnRefreshListener, NoticeListView {

    @NonNull
    @Override
    public NoticeEmployeePresenter createPresenter() {
        return new NoticeEmployeePresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("公告");
        setEmptyTitle("暂无公告");
        // The fragment itself is the swipe listener. It declares no onRefresh, and the class is
        // not abstract, so onRefresh must come from the base class.
        contentView.setOnRefreshListener(this);
        // Removing all four compound drawables leaves the empty-state title as bare text. Making
        // the empty view non-clickable means taps on it are not handled.
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        // The error view starts hidden here in setup.
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected NoticeListAdapter createLoadMoreAdapter() {
        return new NoticeListAdapter(new ArrayList<Notice>());
    }

    @Override
    protected void onNextPage(int currentPage) {
        // The page index comes from the base class's scroll handling and goes to the presenter
        // unchanged.
        presenter.onLoadMore(currentPage);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The first argument is always true from this screen. Only the pull-to-refresh flag
        // varies.
        presenter.fetchNotice(true, pullToRefresh);
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
        // The child position of the tapped view indexes the adapter's data list, so that list must
        // match what is on screen. The notice travels under the key "Notice" and must be
        // Parcelable or Serializable for putExtra to accept it.
        intent.putExtra("Notice", adapter.getDataList().get(recyclerView.getChildPosition(view)));
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_today_follow;
    }


    @Override
    public void setData(List<Notice> data) {
        super.setData(data);
        // With null or empty data, the adapter keeps its old rows and the reach-end flag is set to
        // false. Otherwise the whole list is replaced and fully redrawn. For example, a load that
        // returns 0 notices leaves the previous notices showing.
        if (data == null || data.size() <= 0) {
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
        } else {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void readerSucc() {
        // Reloads with both flags true, the same call that loadData(true) makes.
        presenter.fetchNotice(true, true);
    }
}
