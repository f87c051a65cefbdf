/*
 * Shows the work-target screen with a month label that opens a year-and-month picker, plus an add
 * button that opens NewTargetActivity. On creation it builds the picker: the label starts at the
 * current year and month, and any selection rewrites the label. The button handlers are wired by
 * the generated view binder.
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
import com.drabevik.tongxueyunxiao.presenter.home.WorkTargetPresenter;
import com.drabevik.tongxueyunxiao.presenter.home.WorkTargetPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;
import com.drabevik.tongxueyunxiao.view.home.WorkTargetView;
import com.tubb.common.ActivityUtil;

import java.util.Calendar;
import java.util.Date;

public class WorkTargetActivity extends MvpActivity<WorkTargetView, WorkTargetPresenter> implements WorkTargetView {

    private TimePickerView pvTime;

    @Bind(R.id.tv_Date)
    TextView tv_Date;

    @NonNull
    @Override
    public WorkTargetPresenter createPresenter() {
        return new WorkTargetPresenterImpl(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tv_Date must already be bound when initTimePicker runs, because initTimePicker writes to
        // it.
        setContentView(R.layout.activity_work_target);
        initTimePicker();
    }


    /**
     * Builds pvTime so that the tv_Date click handler can show it. The selectable range runs from
     * the DateUtils start fields to a fixed end date.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(DateUtils.startYear, DateUtils.startMonth, DateUtils.startDay);
        // endDate first holds the current time. The year and month are read from it before it is
        // overwritten as the range's upper bound.
        final Calendar endDate = Calendar.getInstance();
        final int year = endDate.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January reads as 0 and becomes 1 in the label.
        final int month = endDate.get(Calendar.MONTH) + 1;
        tv_Date.setText(year + "年" + month + "月");
        endDate.set(2021, 6, 1);
        pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // Each confirmed selection replaces the label with the picked year and month.
                tv_Date.setText(DateUtils.formatYearMonth(date));
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .b(22)
                .a(20)
                .setRangDate(startDate, endDate)
                .build()
        ;
        // Opens the picker at the current time.
        pvTime.setDate(Calendar.getInstance());//当前时间
    }

    /**
     * Opens NewTargetActivity to add a target.
     */
    @OnClick(R.id.add)
    public void add() {
        ActivityUtil.startActivity(mContext, NewTargetActivity.class);
    }

    @OnClick(R.id.tv_Date)
    public void tv_Date() {
        // Relies on pvTime having been built by initTimePicker during onCreate.
        pvTime.e();
    }
}
