/*
 * Shows each staff member's follow-up figures for today in a list. It asks the presenter for
 * today's follow-up data. Of the four result callbacks in the shared BirefingMarketView, only
 * todayConsultantSucc acts: it reveals the list and hands the rows to BirefingConsultantAdapter.
 * setEmpty shows the presenter's message in the loading TextView.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.TodayClassHour;
import com.drabevik.tongxueyunxiao.model.entity.TodayCollect;
import com.drabevik.tongxueyunxiao.model.entity.TodayFollowUp;
import com.drabevik.tongxueyunxiao.model.entity.TodaySale;
import com.drabevik.tongxueyunxiao.presenter.home.BirefingMarketPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.BirefingMarketPresenterImpl;
import com.drabevik.tongxueyunxiao.view.home.BirefingMarketView;

import java.util.List;

/**
 * 顾问简报
 */
public class BirefingConsultantActivity extends MvpLceActivity<ViewGroup,List<TodayCollect>,BirefingMarketView,BirefingMarketPresenter> implements BirefingMarketView {

    @Bind(R.id.contentView)
    RecyclerView rv_content;
    @Bind(R.id.loadingView)
    TextView loadingView;

    /**
     * The adapter holds no rows until todayConsultantSucc supplies them, and its item count is 0
     * while its list is null.
     */
    BirefingConsultantAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birefing_market);
        setNavTitle("今日跟进简报");

        presenter.fetchTodayFollow();
        adapter = new BirefingConsultantAdapter();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(adapter);

    }

    @NonNull
    @Override
    public BirefingMarketPresenter createPresenter() {
        return new BirefingMarketPresenterImpl(mContext);
    }

    @Override
    public void todayCollectSucc(List<TodayCollect> todayCollects) {

    }

    @Override
    public void todaySaleSucc(List<TodaySale> todaySales) {

    }

    @Override
    public void todayConsultantSucc(List<TodayFollowUp> todayConsultants) {
        // contentView is the LCE base class's reference to the R.id.contentView view, the same one
        // bound to rv_content; it is made visible here when data arrives.
        contentView.setVisibility(View.VISIBLE);
        // The adapter keeps the given list itself, so notifyDataSetChanged is needed before the
        // RecyclerView redraws.
        adapter.setDataList(todayConsultants);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void todayTeacherSucc(List<TodayClassHour> todayTeachers) {

    }

    @Override
    public void setEmpty(String message) {
        loadingView.setText(message);
    }

    /**
     * The LCE setData and loadData hooks do nothing here; rows arrive only through
     * todayConsultantSucc.
     */
    @Override
    public void setData(List<TodayCollect> data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }
}
