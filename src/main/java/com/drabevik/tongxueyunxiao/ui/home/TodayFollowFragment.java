/*
 * Shows a paged, pull-to-refresh list of follow-ups due to be contacted today, on top of a
 * load-more LCE base fragment. loadData asks the presenter for the "todayToBeContacted" category,
 * and the presenter reports back through the TodayFollowView callbacks. Tapping an item opens
 * FollowDetailActivity with that follow-up. The count callbacks forward numbers to the host, which
 * must be a FollowActivity.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.presenter.home.TodayFollowPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.TodayFollowPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.FollowAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class TodayFollowFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<FollowUp>, TodayFollowView, TodayFollowPresenter, FollowAdapter, FollowAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, TodayFollowView {
    /**
     * Holds the follow-up and adapter position of the last tapped item. Both are set in
     * onItemClick.
     */
    private FollowUp followUp;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTitle("今日无待联系");
        contentView.setOnRefreshListener(this);
        // Removes the empty view's icon and makes it non-clickable, so an empty list cannot
        // trigger a reload from a tap. The error view is hidden altogether.
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected FollowAdapter createLoadMoreAdapter() {
        return new FollowAdapter(new ArrayList<>(), getActivity());
    }

    @Override
    public void setData(List<FollowUp> data) {
        super.setData(data);
    }


    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is passed straight through, so the presenter can tell a swipe
        // refresh from a first load.
        presenter.fetchFollows("todayToBeContacted", pullToRefresh);

    }

    @Override
    protected void onNextPage(int totalItemsCount) {
        super.onNextPage(totalItemsCount);
    }

    @NonNull
    @Override
    public TodayFollowPresenter createPresenter() {
        return new TodayFollowPresenterImpl(getActivity());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_today_follow;
    }

    @Override
    protected void onItemClick(View itemView) {
        super.onItemClick(itemView);
        // Maps the tapped view to its adapter index, then uses that index to select the matching
        // FollowUp from the adapter's list.
        position = recyclerView.getChildPosition(itemView);
        followUp= adapter.getDataList().get(recyclerView.getChildPosition(itemView));
        Intent intent = new Intent(getActivity(), FollowDetailActivity.class);
        // Sends the selected item under the "neverFollowup" key, with Tag "TodayFollowup", so the
        // detail screen knows which list opened it.
        intent.putExtra("neverFollowup",adapter.getDataList().get(recyclerView.getChildPosition(itemView)));
        intent.putExtra("Tag","TodayFollowup");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    /**
     * Casts the host to FollowActivity to update today's count. Any other host throws
     * ClassCastException, and so does getAllCount below.
     */
    @Override
    public void getCount(int count) {

        ((FollowActivity) getActivity()).setTodayFollowCount(count);
    }

    //删除一条跟进成功
    @Override
    public void deleteFollow(String type) {
        // Called when a follow-up has been deleted. It refreshes so the removed entry drops out of
        // the list.
        onRefresh();
    }
    @Override
    public void getAllCount(int count) {
        ((FollowActivity) getActivity()).setAllFollowCount(count);
    }
}
