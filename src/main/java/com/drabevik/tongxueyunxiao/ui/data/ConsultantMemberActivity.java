/*
 * Shows one month of per-person work figures in a list. onCreate reads the year and a zero-based
 * month from the launching intent as strings, attaches a ConsultantMemberAdapter to a vertical
 * RecyclerView, and asks the presenter for everything from the first to the last day of that
 * month. The presenter answers through setData, which replaces the adapter's rows, and loadData
 * sends the same request again.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.data.StoreJobDataResponse;
import com.drabevik.tongxueyunxiao.presenter.data.ConsultantMemberPresenter;
import com.drabevik.tongxueyunxiao.presenter.data.ConsultantMemberPresenterImpl;
import com.drabevik.tongxueyunxiao.view.data.ConsultantMemberView;

import java.util.Calendar;

public class ConsultantMemberActivity extends MvpLceActivity<ViewGroup,StoreJobDataResponse,ConsultantMemberView,ConsultantMemberPresenter> implements ConsultantMemberView{
    @Bind(R.id.contentView)
    RecyclerView recyclerView;
    ConsultantMemberAdapter adapter;
    String year;
    String month;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras go through Integer.parseInt below, so a missing or non-numeric value throws
        // NumberFormatException.
        year=getIntent().getStringExtra("year");
        month=getIntent().getStringExtra("month");
      setContentView(R.layout.activity_consultant_member);
        // The adapter is attached before the fetch is issued, so setData always has an adapter to
        // fill.
        adapter=new ConsultantMemberAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        setNavTitle("顾问工作分析");
        // Day 0 of the following month is the last day of the selected month
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month)+1, 0);
        int maxDate = calendar.get(Calendar.DATE);
        System.out.println(year+"年"+month+"1月有"+maxDate+"天");

        // The bounds are built by hand with month+1 as the calendar month and no zero padding: for
        // month "0", Calendar lands on January 31, so maxDate is 31 and the range is year-1-01 to
        // year-1-31.
        presenter.fetchConsultantMember(year+"-"+(Integer.parseInt(month)+1)+"-01",year+"-"+(Integer.parseInt(month)+1)+"-"+maxDate,false);


    }

    @Override
    @NonNull
    public ConsultantMemberPresenter createPresenter() {
        return new ConsultantMemberPresenterImpl(mContext);
    }

    @Override
    public void setData(StoreJobDataResponse storeJobDataResponse) {
        // The whole list is swapped for the response's ret list and redrawn in one go.
        adapter.setDataList(storeJobDataResponse.getRet());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month)+1, 0);
        int maxDate = calendar.get(Calendar.DATE);
        System.out.println(year+"年"+month+"月有"+maxDate+"天");

        presenter.fetchConsultantMember(year+"-"+(Integer.parseInt(month)+1)+"-01",year+"-"+(Integer.parseInt(month)+1)+"-"+maxDate,false);

    }


}
