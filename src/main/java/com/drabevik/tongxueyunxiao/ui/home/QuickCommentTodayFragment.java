/*
 * Shows today's Syllabus items in a plain RecyclerView inside a swipe-to-refresh container. Data
 * comes from the presenter's fetchCommentToday and arrives in setData. A row tap opens
 * CourseCommentListActivity with that course. The comment action opens AddNewsActivity, unless the
 * course has no taste or regular students. The list is fetched on every resume: the first resume
 * uses a normal load, and later resumes use a refresh so returning from an opened screen updates
 * the list.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.presenter.home.QuickCommentTodayPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.QuickCommentTodayPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.TodayCommentdapter;
import com.drabevik.tongxueyunxiao.ui.news.AddNewsActivity;
import com.drabevik.tongxueyunxiao.view.home.QuickCommentTodayView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日评论
 */
public class QuickCommentTodayFragment extends MvpLceFragment<ViewGroup, List<Syllabus>, QuickCommentTodayView,
        QuickCommentTodayPresenter>
        implements QuickCommentTodayView {

    @Bind(R.id.contentView)
    RecyclerView rv_content;

    @Bind(R.id.sv_content)
    SwipeRefreshLayout contentView;


    TodayCommentdapter todayCommentdapter;

    /**
     * This flag is true only between onCreate and the first onResume. It picks the kind of load
     * that onResume requests.
     */
    private boolean isFirst = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirst = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is rebuilt empty with each new view, and setData replaces its list
        // afterwards.
        todayCommentdapter = new TodayCommentdapter(new ArrayList<Syllabus>());
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_content.setAdapter(todayCommentdapter);
        todayCommentdapter.setOnItemClickLitener(new TodayCommentdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Syllabus item) {
                Intent intent = new Intent(getActivity(), CourseCommentListActivity.class);
                // The whole Syllabus object travels under the key "course", while the comment
                // action sends only the schedule id.
                intent.putExtra("course", item);
                ActivityUtil.startActivity(getActivity(), intent);
            }
        });

        todayCommentdapter.setOnCommentClickListener(new TodayCommentdapter.OnCommentClickListener() {
            @Override
            public void onCommentClickListener(Syllabus item) {
                // A toast appears only when both counts are zero. For example, taste 2 and
                // students 0 opens the editor.
                if (item.getTasteNumber() == 0 && item.getStudentNumber() == 0) {
                    ToastUtil.showToast(getActivity(), "本课暂无学员" );

                } else {
                    Intent intent = new Intent(getActivity(), AddNewsActivity.class);
                    intent.putExtra("courseId", item.getScheduleId());
                    ActivityUtil.startActivity(getActivity(), intent);
                }
            }
        });

        // These two colors are used for the swipe spinner.
        contentView.setColorSchemeColors(getResources().getColor(R.color.title_main_light),
                getResources().getColor(R.color.title_main_heavy));
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe always fetches with pullToRefresh set to true.
                presenter.fetchCommentToday(true);
            }
        });

    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @NonNull
    @Override
    public QuickCommentTodayPresenter createPresenter() {
        return new QuickCommentTodayPresenterImpl(getActivity());
    }

    @Override
    public void setData(List<Syllabus> data) {
        // The spinner is stopped before the list is swapped, so a swipe refresh ends once data
        // arrives.
        contentView.setRefreshing(false);
        todayCommentdapter.setDataList(data);
        // notifyDataSetChanged redraws every row, because setDataList replaces the whole list.
        todayCommentdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchCommentToday(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_q_signin_today;
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: isFirst is true, so the fetch uses false for a normal load and the flag is
        // cleared. Every later resume, for example after returning from CourseCommentListActivity,
        // fetches with true.
        if (isFirst) {
            presenter.fetchCommentToday(false);
            isFirst = false;
        } else {
            presenter.fetchCommentToday(true);
        }

    }

    /**
     * The message is written into loadingView, which is cast to TextView, so the layout's loading
     * view must be a TextView.
     */
    @Override
    public void setEmpty(String msg) {
        ((TextView)loadingView).setText(msg);
    }
}
