/*
 * One tab of FollowActivity that lists follow-ups of type "neverFollowup" and reports its count
 * back to that activity. Loads and page requests go through NeverFollowPresenterImpl, and setData
 * replaces the adapter's list whenever a non-empty result arrives. Tapping a row records its
 * position and FollowUp, then opens FollowDetailActivity tagged "neverFollowup". A later
 * deleteFollow with that same tag removes the recorded item, lowers the stored count by one and
 * pushes the new count to the activity. getCount must run before deleteFollow, because it is where
 * the host activity reference is set.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.model.home.ConfigResponse;
import com.drabevik.tongxueyunxiao.presenter.home.NeverFollowPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.NeverFollowPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.FollowAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NeverFollowFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<FollowUp>, TodayFollowView,
        NeverFollowPresenter, FollowAdapter, FollowAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, TodayFollowView {
    /**
     * The last tapped FollowUp, removed by deleteFollow.
     */
    private FollowUp followUp;
    private ConfigResponse configResponse;
    /**
     * Adapter position of the last tapped row, used for the removal animation.
     */
    private int position;
    /**
     * The count last reported by the presenter, lowered once per matching deletion.
     */
    private int count;
    /**
     * Set only in getCount; deleteFollow uses it to push the updated count.
     */
    FollowActivity followActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTitle("暂无从未跟进");
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected FollowAdapter createLoadMoreAdapter() {
        return new FollowAdapter(new ArrayList<FollowUp>(), getActivity());
    }

    @Override
    public void setData(List<FollowUp> data) {
        // The base class handles the data first, then this tab updates its own adapter.
        super.setData(data);
        // A non-empty result replaces the whole adapter list instead of appending to it.
        if (data != null && data.size() > 0) {
            adapter.setDataList(data);
            adapter.notifyDataSetChanged();
        } else {
            // A null or empty result leaves the list untouched. It sets the scroll listener's
            // reach-end flag to false and shows the adapter footer.
            mEndlessRecyclerOnScrollListener.setReachEnd(false);
            adapter.showFooter();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The type string chooses which follow-up list the presenter fetches; deleteFollow and the
        // detail tag use the same value.
        presenter.fetchFollows("neverFollowup", pullToRefresh);
        LogUtil.logError("gtt", "pullToRefresh" + pullToRefresh);
    }

    @Override
    protected void onNextPage(int page) {
        // The page number comes from the base class's scroll listener and is passed on unchanged.
        presenter.onLoadMore(page);
    }

    @NonNull
    @Override
    public NeverFollowPresenter createPresenter() {
        return new NeverFollowPresenterImpl(getActivity());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_today_follow;
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        // Position and FollowUp are captured before opening the detail so deleteFollow can act on
        // them later.
        position = recyclerView.getChildPosition(view);
        followUp = adapter.getDataList().get(recyclerView.getChildPosition(view));
        Intent intent = new Intent(getActivity(), FollowDetailActivity.class);
        intent.putExtra("neverFollowup", adapter.getDataList().get(recyclerView.getChildPosition(view)));
        // "Tag" tells the detail screen which tab the item came from; deleteFollow only acts when
        // the same string comes back.
        intent.putExtra("Tag", "neverFollowup");
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @Override
    public void getCount(int count) {
        this.count = count;
        // The cast throws ClassCastException if this fragment is hosted by any activity other than
        // FollowActivity.
        followActivity = (FollowActivity) getActivity();
        followActivity.setNeverFollowCount(count);
    }

    @Override
    public void getAllCount(int count) {

    }

    @Override
    public void deleteFollow(String type) {
        // Deletions for other types are ignored. type must be non-null, since equals is called on
        // it. For example, a count of 5 becomes 4 after one removal, and the activity is told 4.
        if (type.equals("neverFollowup")) {
            adapter.getDataList().remove(followUp);
            adapter.notifyItemRemoved(position);
            count--;
            followActivity.setNeverFollowCount(count);
        }
    }


}
