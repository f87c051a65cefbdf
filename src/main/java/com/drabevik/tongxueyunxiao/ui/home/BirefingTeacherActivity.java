/*
 * Shows today's class-hour briefing in a vertical list, reusing the market briefing layout and the
 * same presenter and view interface as the sales briefing screen. onCreate sets the layout and
 * title, starts fetchTodayClassHour, then attaches a BirefingTeacherAdapter. Of the
 * BirefingMarketView callbacks only todayTeacherSucc does work: it hands the class-hour list to
 * the adapter and redraws, while setEmpty shows a message in loadingView.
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

public class BirefingTeacherActivity extends MvpLceActivity<ViewGroup, List<TodayCollect>, BirefingMarketView, BirefingMarketPresenter> implements BirefingMarketView {

    @Bind(R.id.contentView)
    RecyclerView rv_content;
    @Bind(R.id.loadingView)
    TextView loadingView;
    BirefingTeacherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birefing_market);
        setNavTitle("今日消课简报");
        // The presenter already exists after super.onCreate, since Mosby builds it from
        // createPresenter there; the answer arrives through todayTeacherSucc.
        presenter.fetchTodayClassHour();
        adapter = new BirefingTeacherAdapter();
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        rv_content.setAdapter(adapter);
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
        loadingView.setText(msg);
    }

    @Override
    public void todayCollectSucc(List<TodayCollect> todayCollects) {

    }

    @Override
    public void todaySaleSucc(List<TodaySale> todaySales) {

    }

    @Override
    public void todayConsultantSucc(List<TodayFollowUp> followUpList) {

    }

    @Override
    public void todayTeacherSucc(List<TodayClassHour> teacherList) {
        // The adapter keeps this list by reference; notifyDataSetChanged is required because
        // setDataList alone does not refresh the rows.
        adapter.setDataList(teacherList);
        adapter.notifyDataSetChanged();
    }
}
