/*
 * Shows today's Syllabus items for sign-in in a RecyclerView inside a swipe-to-refresh container.
 * Data comes from the presenter's fetchSignInToday and arrives in setData. A row tap opens
 * CourseSinginActivity with that course. As in the today-comment list, the first resume does a
 * normal load and each later resume does a refresh, so coming back from a sign-in screen reloads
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
import com.drabevik.tongxueyunxiao.presenter.home.QuickSignInTodayPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.QuickSignInTodayPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.adapter.TodaySigninAdapter;
import com.drabevik.tongxueyunxiao.view.home.QuickSignInTodayView;
import com.tubb.common.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日签到
 */
public class QuickSignInTodayFragment extends MvpLceFragment<ViewGroup, List<Syllabus>, QuickSignInTodayView, QuickSignInTodayPresenter>
        implements QuickSignInTodayView {

    @Bind(R.id.contentView)
    RecyclerView rv_content;

    @Bind(R.id.sv_content)
    SwipeRefreshLayout contentView;

    TodaySigninAdapter todaySigninAdapter;

    /**
     * This flag is true only from onCreate until the first onResume. It picks a normal load over a
     * refresh.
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
        // The adapter is created empty with each new view, and setData fills it.
        todaySigninAdapter = new TodaySigninAdapter(new ArrayList<Syllabus>());
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_content.setAdapter(todaySigninAdapter);
        todaySigninAdapter.setOnItemClickLitener(new TodaySigninAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(Syllabus item) {
                Intent intent = new Intent(getActivity(), CourseSinginActivity.class);
                // The whole Syllabus object is passed under the key "course".
                intent.putExtra("course", item);
                ActivityUtil.startActivity(getActivity(), intent);
            }
        });

        contentView.setColorSchemeColors(getResources().getColor(R.color.title_main_light),
                getResources().getColor(R.color.title_main_heavy));
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe always fetches with pullToRefresh set to true.
                presenter.fetchSignInToday(true);
            }
        });

    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @NonNull
    @Override
    public QuickSignInTodayPresenter createPresenter() {
        return new QuickSignInTodayPresenterImpl(getActivity());
    }

    @Override
    public void setData(List<Syllabus> data) {
        // The spinner is stopped before the list is replaced, which ends a swipe refresh.
        contentView.setRefreshing(false);
        todaySigninAdapter.setDataList(data);
        todaySigninAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchSignInToday(pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_q_signin_today;
    }

    @Override
    public void onResume() {
        super.onResume();
        // First resume: the fetch uses false for a normal load and the flag is cleared. Later
        // resumes fetch with true.
        if (isFirst) {
            presenter.fetchSignInToday(false);
            isFirst = false;
        } else {
            presenter.fetchSignInToday(true);
        }

    }

    /**
     * Writes the message into loadingView through a TextView cast, so that view must be a TextView
     * in this layout.
     */
    @Override
    public void setEmpty(String msg) {
        ((TextView)loadingView).setText(msg);
    }
}
