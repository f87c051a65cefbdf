/*
 * Shows one row of planned and consumed class hours per person for a single month. onCreate
 * injects month and year from the arguments; onViewCreated attaches a TeacherMemberAdapter, then
 * computes the month's first and last day and requests that range through the presenter, using the
 * same method and range as StudentAttendanceFragment. Results arrive in setData, which replaces
 * the adapter's list; loadData recomputes the range and requests it again.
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

public class TeacherMemberFragment extends MvpLceFragment<ViewGroup, StoreJobDataResponse, MarketMemberView, MarketMemberPresenter>
        implements MarketMemberView {
    @Arg
    int month;
    @Arg
    int year;

    @Bind(R.id.contentView)
    RecyclerView rv_marketdata;
    TeacherMemberAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attaching the adapter before the fetch starts gives setData an adapter to fill when the
        // result arrives.
        adapter = new TeacherMemberAdapter();
        rv_marketdata.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_marketdata.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        // Setting day 0 of Calendar month index month+1 rolls back to the last day of month index
        // month: with month 3, set(year, 4, 0) gives day 30, the last day of April.
        calendar.set(year, month + 1, 0);
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(year + "年" + month + "月有" + dayNum + "天");
        // The strings use month+1 without zero padding, so month 3 requests year-4-01 through
        // year-4-30.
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
        return R.layout.fragment_teacher_member;
    }

    @Override
    public void setData(StoreJobDataResponse data) {
        // The list is replaced wholesale and every row is redrawn.
        adapter.setDataList(data.getRet());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Calendar calendar = Calendar.getInstance();
        // Repeats the onViewCreated arithmetic, so a reload covers the same first and last day of
        // the month.
        calendar.set(year, month + 1, 0);
        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        System.out.println(year + "年" + month + "月有" + dayNum + "天");
        presenter.fetchTeacherMember(year + "-" + (month + 1) + "-01", year + "-" + (month + 1) + "-" + dayNum, false);
    }
}
