/*
 * Shows a pull-to-refresh, load-more list of Syllabus items from the presenter's fetchUndoSingIn.
 * A row tap opens CourseSinginActivity for that course and marks the list as stale. The next
 * onResume reloads the list as a refresh and clears the mark. The empty view has its own title, no
 * icon and no click action, and the error view is hidden.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.home.QuickSingInPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.QuickSingInPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.QuickSingInAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.view.home.QuickSingInView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 去签到
 */
public class QuickSingInFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Syllabus>,
        QuickSingInView, QuickSingInPresenter,
        QuickSingInAdapter, QuickSingInAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, QuickSingInView {

    /**
     * This flag is set only by a row tap and cleared by the next onResume. It asks for a reload
     * after returning from the sign-in screen.
     */
    private boolean isRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is reset on creation, so the first resume triggers no extra fetch from this
        // class.
        isRefresh = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTitle("暂无补签到");
        // The fragment is its own refresh listener, so a swipe goes through the base class's
        // refresh path, which calls loadData.
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public QuickSingInPresenter createPresenter() {
        return new QuickSingInPresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchUndoSingIn(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_quicksignin;
    }

    @Override
    protected QuickSingInAdapter createLoadMoreAdapter() {
        return new QuickSingInAdapter(new ArrayList<Syllabus>());
    }

    @Override
    protected void onItemClick(View v) {
        super.onItemClick(v);
        // The flag is set before the sign-in screen starts, so this fragment's next onResume sees
        // it.
        isRefresh = true;
        Intent intent = new Intent(getActivity(), CourseSinginActivity.class);
        // The tapped view's child position indexes the adapter's data list, so the list order must
        // match the displayed rows.
        intent.putExtra("course", adapter.getDataList().get(recyclerView.getChildPosition(v)));
        ActivityUtil.startActivity(getActivity(), intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This branch runs only after a row tap. It fetches with true, so the list refreshes in
        // place, and then the flag is cleared so later resumes do not fetch again.
        if (isRefresh) {
            presenter.fetchUndoSingIn(true);
            isRefresh = false;
        }
    }
}
