/*
 * Shows one row of student attendance figures per person for a single month. onCreate injects
 * month and year from the arguments; onViewCreated attaches a StudentAttendanceAdapter, then
 * computes the month's first and last day and asks the presenter for that range. The presenter
 * answers through setData, which replaces the adapter's list; loadData repeats the same range
 * computation and request.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.mosby.mvp.lce.MvpLceFragment;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.data.StoreJobDataResponse;
import com.drabevik.tongxueyunxiao.presenter.data.MarketMemberPresenter;
import com.drabevik.tongxueyunxiao.presenter.data.MarketMemberPresenterImpl;
import com.drabevik.tongxueyunxiao.view.data.MarketMemberView;

import java.util.Calendar;

public class StudentAttendanceFragment extends MvpLceFragment<ViewGroup, StoreJobDataResponse, MarketMemberView, MarketMemberPresenter>
        implements MarketMemberView {
    @Arg
    int month;
    @Arg
    int year;

    @Bind(R.id.contentView)
    RecyclerView rv_marketdata;
    StudentAttendanceAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created and attached before the fetch starts, so setData always finds an
        // adapter to fill.
        adapter = new StudentAttendanceAdapter();
        rv_marketdata.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_marketdata.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        // Day 0 of Calendar month index month+1 rolls back to the last day of month index month:
        // with month 1, set(year, 2, 0) lands on the last day of February, so dayNum is 28 or 29
        // depending on the leap year.
        calendar.set(year, month + 1, 0);
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(year + "年" + month + "月有" + dayNum + "天");
        // The range strings use month+1 and no zero padding, so month 1 gives year-2-01 through
        // year-2-28 (or -29).
        presenter.fetchTeacherMember(year + "-" + (month + 1) + "-01", year + "-" + (month + 1) + "-" + dayNum, false);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @NonNull
    @Override
    public MarketMemberPresenter createPresenter() {
        return new MarketMemberPresenterImpl(getActivity());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_student_attendance;
    }

    @Override
    public void setData(StoreJobDataResponse data) {
        // Replaces the whole list with ret, then redraws every row.
        adapter.setDataList(data.getRet());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Same arithmetic as in onViewCreated, so a reload asks for the same first and last day of
        // the month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month + 1, 0);
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(year + "年" + month + "月有" + dayNum + "天");
        presenter.fetchTeacherMember(year + "-" + (month + 1) + "-01", year + "-" + (month + 1) + "-" + dayNum, false);
    }
}
