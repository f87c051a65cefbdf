/*
 * Shows a refreshable, paged list of follow-ups and lets the user filter it by a keyword typed
 * into a search box. Loading goes through loadData. It asks the presenter for the keyword-filtered
 * list when the box holds text and for the unfiltered list when it does not, so a pull-to-refresh
 * after a search keeps the filter. The presenter answers through the TodayFollowView callbacks,
 * which pass counts up to the hosting FollowActivity and reload the list after a deletion. Tapping
 * a row opens FollowDetailActivity with that row's FollowUp.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowUp;
import com.drabevik.tongxueyunxiao.presenter.home.AllFollowPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.AllFollowPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.FollowAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.TodayFollowView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllFollowFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<FollowUp>, TodayFollowView, AllFollowPresenter, FollowAdapter, FollowAdapter.MyViewHolder> implements SwipeRefreshLayout.OnRefreshListener, TodayFollowView {
    @Bind(R.id.edtKeyword)
    EditText edtKeyword;

    /**
     * Adapter index and item of the last tapped row, both recorded in onItemClick.
     */
    private int position;
    private FollowUp followUp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public AllFollowPresenter createPresenter() {
        // The presenter is built with the hosting activity as its context.
        return new AllFollowPresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setEmptyTitle("今日无待联系");
        // The fragment itself handles pull-to-refresh from the SwipeRefreshLayout content view.
        contentView.setOnRefreshListener(this);

        // The empty state is shown as plain text: the title loses its drawables, tapping the empty
        // view does nothing, and the error view stays hidden.
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);

        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView ed, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and a blank box shows a toast
                // instead of loading. A keyword made only of spaces is not empty, so it is
                // searched as typed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                        AppUtil.hideKeyboard(getActivity());
                        search();
                    } else {
                        ToastUtil.showToast(getActivity(), "搜索关键字不能为空哦~");
                    }
                }

                // Returning false leaves the action unconsumed, so the TextView's own handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected FollowAdapter createLoadMoreAdapter() {
        // The adapter starts with an empty, mutable ArrayList, which search later clears in place.
        return new FollowAdapter(new ArrayList<FollowUp>(), getActivity());
    }

    @Override
    public void setData(List<FollowUp> data) {
        super.setData(data);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Example: with "math" in the box, a refresh calls fetchFollow("math", true); with the box
        // empty, it calls fetchFollow(true).
        String keyword = edtKeyword.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            presenter.fetchFollow(keyword, pullToRefresh);
        } else {
            presenter.fetchFollow(pullToRefresh);
        }
    }

    @Override
    protected void onNextPage(int page) {
        super.onNextPage(page);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_all_follow;
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        position = recyclerView.getChildPosition(view);
        // The row's adapter position indexes straight into the adapter's data list, so the list
        // and the displayed rows must stay in step.
        followUp = adapter.getDataList().get(recyclerView.getChildPosition(view));
        Intent intent = new Intent(getActivity(), FollowDetailActivity.class);
        // The detail screen receives the FollowUp under "neverFollowup" and the source tag
        // "TodayFollowup".
        intent.putExtra("neverFollowup", adapter.getDataList().get(recyclerView.getChildPosition(view)));
        intent.putExtra("Tag", "TodayFollowup");
        ActivityUtil.startActivity(getActivity(),intent);
    }

    /**
     * The cast requires the host activity to be a FollowActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void getCount(int sum) {
        ((FollowActivity) getActivity()).setTodayFollowCount(sum);
    }

    @Override
    public void deleteFollow(String type) {
        // The type is not used. Any deletion reloads the whole list.
        onRefresh();
    }

    /**
     * Same cast rule as getCount, but this updates the total count instead of today's count.
     */
    @Override
    public void getAllCount(int sum) {
        ((FollowActivity) getActivity()).setAllFollowCount(sum);
    }

    private void search() {
        // Moves the cursor to the end of the keyword.
        edtKeyword.setSelection(edtKeyword.length());
        // Old results are cleared and the list is scrolled to the top before loading, so rows from
        // the previous query do not stay on screen while the new one loads.
        adapter.getDataList().clear();
        adapter.notifyDataSetChanged();
        linearLayoutManager.scrollToPosition(0);

        // This is a normal, non-pull-to-refresh load; loadData takes the keyword path because the
        // caller has already checked that the box is not empty.
        loadData(false);
    }
}
