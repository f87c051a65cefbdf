/*
 * Shows today's sales briefing as a vertical list inside a Mosby LCE activity. onCreate sets the
 * layout and title, asks the presenter for today's sales, and attaches a BirefingSaleAdapter to
 * the RecyclerView. The presenter answers through the BirefingMarketView callbacks; only
 * todaySaleSucc fills the list, by handing the result to the adapter and redrawing it, while
 * setEmpty writes a message into loadingView.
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

public class BirefingSaleActivity extends MvpLceActivity<ViewGroup, List<TodayCollect>, BirefingMarketView, BirefingMarketPresenter> implements BirefingMarketView {

    @Bind(R.id.contentView)
    RecyclerView rv_content;
    @Bind(R.id.loadingView)
    TextView loadingView;
    BirefingSaleAdapter birefingSaleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birefing_market);
        setNavTitle("今日销售简报");
        // presenter is usable here because Mosby builds it from createPresenter during
        // super.onCreate; the result comes back later through todaySaleSucc.
        presenter.fetchTodaySale();
        birefingSaleAdapter = new BirefingSaleAdapter();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(birefingSaleAdapter);
    }

    @NonNull
    @Override
    public BirefingMarketPresenter createPresenter() {
        return new BirefingMarketPresenterImpl(mContext);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void setData(List<TodayCollect> data) {

    }

    @Override
    public void setEmpty(String msg) {
        // The loading view doubles as the place where the empty-state message is shown.
        loadingView.setText(msg);
    }

    @Override
    public void todayCollectSucc(List<TodayCollect> todayCollects) {

    }

    @Override
    public void todaySaleSucc(List<TodaySale> todaySales) {
        birefingSaleAdapter.setDataList(todaySales);
        // setDataList only swaps the reference, so this call is what makes the RecyclerView
        // rebuild its rows.
        birefingSaleAdapter.notifyDataSetChanged();
    }

    @Override
    public void todayConsultantSucc(List<TodayFollowUp> followUpList) {

    }

    @Override
    public void todayTeacherSucc(List<TodayClassHour> teacherList) {

    }
}
