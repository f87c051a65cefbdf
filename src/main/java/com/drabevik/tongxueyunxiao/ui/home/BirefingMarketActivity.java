/*
 * Shows today's collection figures in a list. It shares its layout and its BirefingMarketView
 * presenter with the consultant briefing, but it requests today's collection data. Of the four
 * result callbacks, only todayCollectSucc fills its adapter. setEmpty puts the presenter's message
 * into the loading TextView.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * 招生简报
 */
public class BirefingMarketActivity extends MvpLceActivity<ViewGroup,List<TodayCollect>,BirefingMarketView,BirefingMarketPresenter> implements BirefingMarketView {

    @Bind(R.id.contentView)
    RecyclerView rv_content;
    @Bind(R.id.loadingView)
    TextView loadingView;

    /**
     * Created in onCreate after the fetch is requested; it holds no rows until todayCollectSucc
     * supplies them.
     */
    BirefingMarketAdapter birefingMarketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birefing_market);
        setNavTitle("今日采单简报");

        presenter.fetchTodayCollection();
        birefingMarketAdapter = new BirefingMarketAdapter();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(birefingMarketAdapter);
    }

    @NonNull
    @Override
    public BirefingMarketPresenter createPresenter() {
        return new BirefingMarketPresenterImpl(mContext);
    }

    @Override
    public void todayCollectSucc(List<TodayCollect> todayCollects) {
        // Rows are swapped in and redrawn; unlike the consultant screen, this callback leaves
        // contentView's visibility as it is.
        birefingMarketAdapter.setDataList(todayCollects);
        birefingMarketAdapter.notifyDataSetChanged();
    }

    @Override
    public void todaySaleSucc(List<TodaySale> todaySales) {

    }

    @Override
    public void todayConsultantSucc(List<TodayFollowUp> todayConsultants) {

    }

    @Override
    public void todayTeacherSucc(List<TodayClassHour> todayTeachers) {

    }

    @Override
    public void setEmpty(String message) {
        // The message replaces whatever the loading TextView showed and leaves the list unchanged.
        loadingView.setText(message);
    }

    /**
     * The LCE setData and loadData hooks are empty here; data reaches the list only through
     * todayCollectSucc.
     */
    @Override
    public void setData(List<TodayCollect> data) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

}
