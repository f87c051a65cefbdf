/*
 * Shows one month's store work figures for marketers, consultants and teachers, and lets the user
 * pick the month or open a detail screen for each group. The selected year and zero-based month
 * live in the year and month fields, which initTimePicker and the picker callback set. Every
 * fetch, swipe refresh, token event and detail Intent reads those fields. The presenter answers
 * through fetchDataSucc or faildGetData, which fill the sections and stop the refresh spinner.
 * onResume switches between the figures and a login prompt according to stored login state.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.data.StoreJobDataResponse;
import com.drabevik.tongxueyunxiao.model.entity.StoreJobData;
import com.drabevik.tongxueyunxiao.model.net.RefreshTokenEvent;
import com.drabevik.tongxueyunxiao.presenter.DataPresenter;
import com.drabevik.tongxueyunxiao.presenter.DataPresenterImpl;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;
import com.drabevik.tongxueyunxiao.ui.data.ConsultantMemberActivity;
import com.drabevik.tongxueyunxiao.ui.data.MarketMemberActivity;
import com.drabevik.tongxueyunxiao.ui.data.TeacherMemberActivity;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.view.DataView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;

public class DataFragment extends MvpFragment<DataView, DataPresenter> implements DataView {
    @Bind(R.id.tv_Date)
    TextView tv_Date;
    @Bind(R.id.ll_home_login)
    LinearLayout ll_home_login;
    @Bind(R.id.sv_content)
    ScrollView sv_content;


    @Bind(R.id.tv_market_member)
    TextView tv_market_member;
    @Bind(R.id.tv_market_valid)
    TextView tv_market_valid;
    @Bind(R.id.tv_market_rate)
    TextView tv_market_rate;
    @Bind(R.id.tv_consulat_linkup)
    TextView tv_consulat_linkup;
    @Bind(R.id.tv_consulat_trade)
    TextView tv_consulat_trade;
    @Bind(R.id.tv_consulat_sales)
    TextView tv_consulat_sales;
    @Bind(R.id.tv_teacher_plan_classhour)
    TextView tv_teacher_plan_classhour;
    @Bind(R.id.tv_teacher_consumeclasshour)
    TextView tv_teacher_consumeclasshour;
    @Bind(R.id.tv_teacher_rate)
    TextView tv_teacher_rate;

    @Bind(R.id.contentView)
    SwipeRefreshLayout contentView;

    @Bind(R.id.ll_market)
    LinearLayout ll_market;
    @Bind(R.id.ll_consultant)
    LinearLayout ll_consultant;
    @Bind(R.id.ll_teacher)
    LinearLayout ll_teacher;


    /**
     * Month picker, built once in initTimePicker during onViewCreated, so edtDate depends on that
     * having run.
     */
    private TimePickerView pvTime;

    /**
     * Full year as a string, passed unchanged to the presenter and to the detail screens.
     */
    private String year;
    /**
     * Zero-based month as a string, so March is "2". The label shown to the user adds 1, but
     * fetches and Intents get this form.
     */
    private String month;

    /**
     * Percent formatter for the rate fields, created before initTimePicker so it exists when the
     * first response arrives.
     */
    private NumberFormat num;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unregister in onDestroy, so onEvent receives RefreshTokenEvent for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 时间选择器
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable date. The latest is mCalendar, the current moment, so future months
        // cannot be picked.
        startDate.set(DateUtils.startYear, DateUtils.startMonth, DateUtils.startDay);

        Calendar mCalendar = Calendar.getInstance();
        year = mCalendar.get(Calendar.YEAR) + "";
        // Calendar.MONTH is zero-based, so month keeps that form while the label below adds 1.
        month = mCalendar.get(Calendar.MONTH) + "";
        // Only logged-in users fetch here. onResume also fetches when logged in, so a logged-in
        // first display sends two requests for the same month.
        if (AppPrefs.isLogin(getActivity())) {

            presenter.fetchStoreJobData(year, month);

        }
        tv_Date.setText(mCalendar.get(Calendar.YEAR) + "年" + (mCalendar.get(Calendar.MONTH) + 1) + "月");
        //时间选择器
        pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_Date.setText(DateUtils.formatYearMonth(date));
                // Date.getYear counts from 1900, so adding 1900 restores the full year. getMonth
                // is zero-based like Calendar.MONTH, which keeps both code paths in the same form.
                year = date.getYear() + 1900 + "";
                month = date.getMonth() + "";
                // The picker callback fetches the chosen month without checking login state.
                presenter.fetchStoreJobData(year, month);

            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .b(22)
                .a(20)
                .setRangDate(startDate, mCalendar)
                .build();
        // The picker shows only year and month columns and is limited to the range from the
        // DateUtils start date to now. Its initial selection is the current time.
        pvTime.setDate(Calendar.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before initTimePicker, whose fetch can report back into fetchDataSucc.
        num = NumberFormat.getPercentInstance();
        initTimePicker();

        contentView.setColorSchemeColors(getResources().getColor(R.color.title_main_light), getResources().getColor(R.color.title_main_heavy));
        contentView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh re-requests the currently selected month. The spinner stops in
                // fetchDataSucc or faildGetData.
                presenter.fetchStoreJobData(year, month);

            }
        });

    }


    @NonNull
    @Override
    public DataPresenter createPresenter() {
        // Supplies the presenter that every fetch in this fragment goes through.
        return new DataPresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_data;
    }

    @OnClick(R.id.tv_Date)
    public void edtDate() {
        pvTime.e();
    }


    @OnClick(R.id.ll_market)
    public void ll_market() {
        // Detail screens receive the selected year and zero-based month strings under the "year"
        // and "month" keys.
        Intent intent = new Intent(getActivity(), MarketMemberActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        ActivityUtil.startActivity(getActivity(), intent);

    }


    @OnClick(R.id.ll_teacher)
    public void ll_teacher() {
        Intent intent = new Intent(getActivity(), TeacherMemberActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        ActivityUtil.startActivity(getActivity(), intent);

    }

    @OnClick(R.id.ll_consultant)
    public void ll_consultant() {
        Intent intent = new Intent(getActivity(), ConsultantMemberActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        ActivityUtil.startActivity(getActivity(), intent);
    }


    @OnClick(R.id.tvLogin)
    public void tvLogin() {
        ActivityUtil.startActivity(getActivity(), LoginActivity.class);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning from LoginActivity shows the figures and refetches
        // the selected month.
        if (AppPrefs.isLogin(getActivity())) {
            sv_content.setVisibility(View.VISIBLE);
            ll_home_login.setVisibility(View.GONE);
            presenter.fetchStoreJobData(year, month);


        } else {
            sv_content.setVisibility(View.GONE);
            ll_home_login.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fetchDataSucc(StoreJobDataResponse response) {
        contentView.setRefreshing(false);
        // All three sections are hidden first, and only those whose key appears in the response
        // become visible. A role missing from the list therefore stays hidden. Keys are compared
        // exactly, and a repeated key overwrites the earlier values.
        ll_teacher.setVisibility(View.GONE);
        ll_consultant.setVisibility(View.GONE);
        ll_market.setVisibility(View.GONE);

        for (StoreJobData d : response.getRet()) {
            if (d.getKey().equals("marketer")) {
                ll_market.setVisibility(View.VISIBLE);

                tv_market_member.setText(d.getMembers() + "");
                tv_market_valid.setText(d.getValids() + "");
                // The percent format multiplies by 100, so a rate of 0.25 shows as 25%.
                tv_market_rate.setText(num.format(d.getRate()));

            } else if (d.getKey().equals("consultant")) {
                ll_consultant.setVisibility(View.VISIBLE);

                tv_consulat_linkup.setText(d.getLinkup() + "");
                tv_consulat_trade.setText(d.getTrade() + "");
                tv_consulat_sales.setText(d.getSales() + "");

            } else if (d.getKey().equals("teacher")) {
                ll_teacher.setVisibility(View.VISIBLE);

                Double.parseDouble(d.getPlanClassHours());
                // Planned hours arrive as a string. Parsing and then casting to int drops the
                // fraction toward zero, so "12.7" shows as 12. A non-numeric string throws
                // NumberFormatException.
                tv_teacher_plan_classhour.setText((int) Double.parseDouble(d.getPlanClassHours()) + "");
                tv_teacher_consumeclasshour.setText(d.getConsumeClassHours() + "");
                tv_teacher_rate.setText(num.format(d.getRate()));
            }


        }

    }

    @Override
    public void faildGetData(String msg) {
        // Shows the failure message and stops the spinner. The previous figures and section
        // visibility stay as they were.
        ToastUtil.showToast(getActivity(), msg);
        contentView.setRefreshing(false);
    }


    /**
     * EventBus delivers RefreshTokenEvent here by the onEvent method name. Status 0 refetches the
     * selected month, and other statuses are ignored.
     */
    public void onEvent(RefreshTokenEvent event) {
        if (event.getStatus() == 0) {
            presenter.fetchStoreJobData(year, month);


        }


    }
}
