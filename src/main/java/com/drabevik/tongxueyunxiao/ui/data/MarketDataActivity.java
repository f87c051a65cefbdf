/*
 * Screen with a list and a month label that opens a year-month picker. onCreate sets the layout
 * and title, builds the picker, then gives the RecyclerView a vertical layout manager and the
 * marketDataAdapter field. The label starts at the current month and is rewritten with each date
 * the picker reports. Clicks on the label reach tv_Date through the generated binder.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Staff;
import com.drabevik.tongxueyunxiao.presenter.data.MarketDataPresenter;
import com.drabevik.tongxueyunxiao.presenter.data.MarketDataPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;
import com.drabevik.tongxueyunxiao.view.data.MarketDataView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MarketDataActivity extends MvpActivity<MarketDataView,MarketDataPresenter> {
   List<Staff> staffList;
    MarketDataAdapter marketDataAdapter ;
    @Bind(R.id.rv_marketdata)
    RecyclerView rv_marketdata;
    @Bind(R.id.tv_Date)
    TextView tv_Date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketdata);
        setNavTitle("市场名单");
        // It runs after setContentView because it writes to tv_Date from that layout.
        initTimePicker();

        rv_marketdata.setLayoutManager(new LinearLayoutManager(MarketDataActivity.this));
        rv_marketdata.setAdapter(marketDataAdapter);
    }


    private TimePickerView pvTime;
    private void initTimePicker() {//日期时间选择器
        Calendar startDate = Calendar.getInstance();
        startDate.set(DateUtils.startYear,DateUtils.startMonth,DateUtils.startDay);
        Calendar endDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: in January it reads 0, and the label shows
        // 1月.
        tv_Date.setText(endDate.get(Calendar.YEAR)+"年"+(endDate.get(Calendar.MONTH)+1)+"月");
        // The picker shows only the year and month columns and limits choices to between the
        // DateUtils start values and the moment it is built. Each selection is written to tv_Date
        // through DateUtils.formatYearMonth.
        pvTime = new TimePickerView.Builder(mContext,new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date,View v) {//选中事件回调
                tv_Date.setText(DateUtils.formatYearMonth(date));
            }
        })

                .setType(new boolean[]{true, true, false, false, false, false})
                .b(22)
                .a(20)
                .setRangDate(startDate, endDate)
                .build();
        // Preselects the current moment, which matches the label set above.
        pvTime.setDate(Calendar.getInstance());

    }

    /**
     * pvTime is created in onCreate, so it already exists by the time the label can be clicked.
     */
    @OnClick({R.id.tv_Date})
    public void tv_Date() {
        pvTime.e();
    }
    @NonNull
    @Override
    public MarketDataPresenter createPresenter() {
        return new MarketDataPresenterImpl(mContext);
    }

}
