/*
 * Lists reminders in a paged list with pull-to-refresh and routes a tapped reminder by its type
 * string. Setup matches the notice list: the empty state is trimmed, the error view is hidden, and
 * refresh goes to the remind presenter. A "memberAllocate" tap opens the follow screen.
 * "memberLeave", "courseBegin" and "notSignIn" taps open course detail keyed by the reminder's
 * entity id. Any other type, including "storeExpiration" and "contractSign", does nothing.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Remind;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.notice.RemindListPresenter;
import com.drabevik.tongxueyunxiao.presenter.notice.RemindPresenter;
import com.drabevik.tongxueyunxiao.ui.adapter.RemindAdapter;
import com.drabevik.tongxueyunxiao.ui.base.MvpLceLoadMoreFragment;
import com.drabevik.tongxueyunxiao.ui.home.CourseDetailActivity;
import com.drabevik.tongxueyunxiao.ui.home.FollowActivity;
import com.drabevik.tongxueyunxiao.view.notice.RemindListView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒Fragment
 */
public class RemindListFragment
        extends MvpLceLoadMoreFragment<SwipeRefreshLayout, List<Remind>, RemindListView, RemindListPresenter, RemindAdapter, RemindAdapter.MyViewHolder>
        implements SwipeRefreshLayout.OnRefreshListener, RemindListView {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavTitle("提醒");
        setEmptyTitle("暂无提醒");
        // This class declares no onRefresh, so swipes reach the onRefresh inherited from the base
        // class.
        contentView.setOnRefreshListener(this);
        tvEmptyTitle.setCompoundDrawables(null, null, null, null);
        emptyView.setClickable(false);
        errorView.setVisibility(View.GONE);
    }

    @Override
    protected RemindAdapter createLoadMoreAdapter() {
        return new RemindAdapter(new ArrayList<Remind>());
    }

    @NonNull
    @Override
    public RemindListPresenter createPresenter() {
        return new RemindPresenter(getActivity());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The pull-to-refresh flag is the only argument passed to fetchRemind.
        presenter.fetchRemind(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_notice;
    }


    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        // The position of the tapped child indexes the adapter's list, so the adapter data must
        // match the rows on screen.
        Remind remind = adapter.getDataList().get(recyclerView.getChildPosition(view));
        // The type checks run in order and the first match wins. equals is called on getType(), so
        // a reminder with a null type throws a NullPointerException here.
        if (remind.getType().equals("memberAllocate")) {//会员被转移
            Intent intent = new Intent(getActivity(), FollowActivity.class);
            // Passes the integer 2 under the key "TABPAGE" to FollowActivity.
            intent.putExtra("TABPAGE", 2);
            ActivityUtil.startActivity(getActivity(), intent);
        } else if (remind.getType().equals("memberLeave")) {//课程请假
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            // Only the schedule id, taken from the reminder's entity id, is set on this Syllabus
            // before it is sent as "course".
            Syllabus syllabus = new Syllabus();
            syllabus.setScheduleId(remind.getEntityId());
            intent.putExtra("course", syllabus);
            ActivityUtil.startActivity(getActivity(), intent);
        } else if (remind.getType().equals("storeExpiration")) {

        } else if (remind.getType().equals("courseBegin")) {//开课提醒
            // Same routing as the leave branch: a Syllabus carrying only the schedule id goes to
            // CourseDetailActivity.
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            Syllabus syllabus = new Syllabus();
            syllabus.setScheduleId(remind.getEntityId());
            intent.putExtra("course", syllabus);
            ActivityUtil.startActivity(getActivity(), intent);
        } else if (remind.getType().equals("notSignIn")) {
            // Built the same way again, so these three types lead to the same detail screen.
            Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
            Syllabus syllabus = new Syllabus();
            syllabus.setScheduleId(remind.getEntityId());
            intent.putExtra("course", syllabus);
            ActivityUtil.startActivity(getActivity(), intent);
        } else if (remind.getType().equals("contractSign")) {//合同签订提醒

        }
    }

}
