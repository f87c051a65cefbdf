/*
 * Lets the user choose a year and month. onCreate builds a TimePickerView limited to the range
 * from DateUtils' start fields to endDate, preselected to the current time. Tapping rlDate goes to
 * the picker, and a chosen date is written to tvDate through DateUtils.formatYearMonth. The
 * presenter is NewTargetPresenterImpl, created with mContext.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.presenter.home.NewTargetPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.NewTargetPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;
import com.drabevik.tongxueyunxiao.view.home.NewTargetView;

import java.util.Calendar;
import java.util.Date;

public class NewTargetActivity extends MvpActivity<NewTargetView,NewTargetPresenter> implements NewTargetView {

    @Bind(R.id.tvDate)
    TextView tvDate;
    private TimePickerView pvTime;
    @Override
    @NonNull
    public NewTargetPresenter createPresenter() {
        return new NewTargetPresenterImpl(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newtarget);
        initTimePicker();
    }

    /**
     * Must run in onCreate before any rlDate tap, because rlDate uses pvTime.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so DateUtils.startMonth is read as zero-based.
        startDate.set(DateUtils.startYear,DateUtils.startMonth,DateUtils.startDay);
        Calendar endDate = Calendar.getInstance();
        // Month 6 is July here, because Calendar months are zero-based.
        endDate.set(2021, 6, 1);
        // The type flags enable only the first two picker columns, year and month, which matches
        // the year-month text written to tvDate.
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                tvDate.setText(DateUtils.formatYearMonth(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .b(22).a(20).setRangDate(startDate, endDate).build();
        // The picker opens on the current date and time.
        pvTime.setDate(selectedDate);
    }

    @OnClick(R.id.rlDate)
    public void rlDate(){
        // Uses the pvTime built in initTimePicker during onCreate.
        pvTime.e();
    }
}
