/*
 * Shows a pull-to-refresh, load-more list of Syllabus items that the presenter's fetchUndoComment
 * supplies. Each row has three actions. The ignore action asks the presenter to drop that
 * schedule, and ignoreSucc then reloads the list as a refresh. The comment action opens
 * AddNewsActivity with the schedule id. A row tap opens CourseCommentListActivity for that course.
 * The empty view gets its own title, no icon and no click action, and the error view is hidden.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.home.QuickCommentPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.QuickCommentPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.QuickCommentAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.ui.news.AddNewsActivity;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 去评论
 */
public class QuickCommentFragment extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Syllabus>,
        QuickCommentView, QuickCommentPresenter,
        QuickCommentAdapter, QuickCommentAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, QuickCommentView {

    /**
     * This field is assigned only in createLoadMoreAdapter, so that method must have run before
     * onViewCreated uses it.
     */
    QuickCommentAdapter quickCommentAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyTitle("暂无更多课评");
        // The fragment is its own refresh listener, so a swipe goes through the base class's
        // refresh path, which in turn calls loadData.
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        // The error view stays hidden, so a failed load shows no error panel here.
        errorView.setVisibility(View.GONE);
        quickCommentAdapter.setOnIgnoreClickLitener(new QuickCommentAdapter.OnIgnoreClickLitener() {
            @Override
            public void onIgnoreClick(Syllabus item) {
                // A successful ignore comes back through ignoreSucc, which reloads the list.
                presenter.ignoreComment(item.getScheduleId());
            }
        });
        adapter.setOnCommentClickListener(new QuickCommentAdapter.OnCommentClickListener() {
            @Override
            public void onCommentClickListener(Syllabus item) {

                // The comment action is blocked only when both counts are zero. For example, taste
                // 0 and students 3 still opens the editor.
                if (item.getTasteNumber() == 0 && item.getStudentNumber() == 0) {

                    ToastUtil.showToast(getActivity(), "本课暂无学员");

                } else {
                    Intent intent = new Intent(getActivity(), AddNewsActivity.class);
                    // The editor receives the schedule id under the key "courseId", not the whole
                    // Syllabus object.
                    intent.putExtra("courseId", item.getScheduleId());
                    ActivityUtil.startActivity(getActivity(), intent);
                }
            }
        });

    }

    @Override
    protected QuickCommentAdapter createLoadMoreAdapter() {
        // The new adapter starts empty, and the presenter's results fill it later.
        quickCommentAdapter = new QuickCommentAdapter(new ArrayList<Syllabus>());
        return quickCommentAdapter;
    }

    @NonNull
    @Override
    public QuickCommentPresenter createPresenter() {
        return new QuickCommentPresenterImpl(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pullToRefresh flag is passed through unchanged, so the presenter decides between a
        // loading view and a refresh.
        presenter.fetchUndoComment(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_today_follow;
    }

    @Override
    protected void onItemClick(View v) {
        super.onItemClick(v);
        Intent intent = new Intent(getActivity(), CourseCommentListActivity.class);
        // The tapped view's child position indexes the adapter's data list, so the list and the
        // displayed rows must stay in the same order. The whole Syllabus object is passed under
        // the key "course".
        intent.putExtra("course", adapter.getDataList().get(recyclerView.getChildPosition(v)));
        ActivityUtil.startActivity(getActivity(), intent);
    }

    /**
     * After an ignore, the list is fetched again with pullToRefresh set to true, so the ignored
     * row disappears.
     */
    @Override
    public void ignoreSucc() {
        // 刷新视图
        presenter.fetchUndoComment(true);
    }

}
