/*
 * Shows the follow records for one id as a pull-to-refresh, load-more list. The id arrives as a
 * fragment argument, is injected into mid in onCreate, and is sent to the presenter with the
 * refresh flag on every loadData call. MvpLceLoadMoreFragment supplies the list, adapter and
 * empty/error views; this class only configures them and chooses the presenter, adapter and
 * layout.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoder;
import com.drabevik.tongxueyunxiao.presenter.home.FollowRecoderDetailPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.FollowRecoderDetailPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.FollowRecoderDetailAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.FollowRecoderDetailView;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
public class FollowRecoderDetailFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<FollowRecoder>, FollowRecoderDetailView,
        FollowRecoderDetailPresenter, FollowRecoderDetailAdapter, FollowRecoderDetailAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, FollowRecoderDetailView  {
    @Arg
    String mid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the argument set by FollowRecoderDetailFragmentBuilder into mid. Without this
        // call, mid stays null and each fetch would request records for a null id.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("跟进记录");
        setEmptyTitle("暂无跟进记录");
        // The fragment implements OnRefreshListener itself, so swipe gestures on contentView reach
        // it.
        contentView.setOnRefreshListener(this);
        // The empty state keeps only its text. The icon is stripped and the view ignores taps. The
        // error view is hidden as the screen opens.
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected FollowRecoderDetailAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty list; fetched records fill it later.
        return new FollowRecoderDetailAdapter(new ArrayList<FollowRecoder>());
    }

    @NonNull
    @Override
    public FollowRecoderDetailPresenter createPresenter() {
        return new FollowRecoderDetailPresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // mid must already be injected here, because it picks which follow records are fetched.
        presenter.fetchFollowRecoder(mid,pullToRefresh);
    }


    @Override
    public int getLayoutRes() {
        // This layout is shared with MemberAllocateFragment.
        return R.layout.frament_allocate;
    }
}
