/*
 * Fragment page that loads and lists one month of per-person list counts. FragmentArgs fills year
 * and the zero-based month in onCreate. onViewCreated then requests the first-to-last-day range
 * from the presenter and attaches a MarketDataAdapter to a vertical RecyclerView. Responses arrive
 * through setData, which replaces the adapter's list, and loadData repeats the request with the
 * given pullToRefresh flag.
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
import com.drabevik.tongxueyunxiao.model.entity.StoreJobData;
import com.drabevik.tongxueyunxiao.presenter.data.MarketMemberPresenter;
import com.drabevik.tongxueyunxiao.presenter.data.MarketMemberPresenterImpl;
import com.drabevik.tongxueyunxiao.view.data.MarketMemberView;

import java.util.ArrayList;
import java.util.Calendar;

public class MarketMemberFragment extends MvpLceFragment<ViewGroup, StoreJobDataResponse, MarketMemberView, MarketMemberPresenter> implements MarketMemberView {
    @Bind(R.id.contentView)
    RecyclerView rv_marketdata;
    MarketDataAdapter marketDataAdapter;
    /**
     * year and month come from the fragment's arguments, for example through
     * MarketMemberFragmentBuilder, and stay 0 until FragmentArgs.inject runs.
     */
    @Arg
    int year;

    @Arg
    int month;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before onViewCreated reads year and month, or the date range would be
        // built from zeros.
        FragmentArgs.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Day 0 of the following month is the last day of the selected month
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month + 1, 0);
        int maxDate = calendar.get(Calendar.DATE);
        System.out.println(year + "年" + (month + 1) + "月有" + maxDate + "天");

        // For month 11, calendar.set(year, 12, 0) rolls over to December's last day, so maxDate is
        // 31 and the range is year-12-01 to year-12-31.
        presenter.fetchMarketerMember(year + "-" + (month + 1) + "-01", year + "-" + (month + 1) + "-" + maxDate, false);

        // The adapter starts with an empty list because MarketDataAdapter.getItemCount calls
        // size() without a null check.
        marketDataAdapter = new MarketDataAdapter(new ArrayList<StoreJobData>());
        rv_marketdata.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_marketdata.setAdapter(marketDataAdapter);
    }

    @Override
    public void setData(StoreJobDataResponse marketMemberResponse) {
        // For the same reason getRet() must not be null here. The list reference is taken over as
        // is, and the whole RecyclerView is redrawn.
        marketDataAdapter.setDataList(marketMemberResponse.getRet());
        marketDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month + 1, 0);
        int maxDate = calendar.get(Calendar.DATE);
        System.out.println(year + "年" + month + "月有" + maxDate + "天");

        presenter.fetchMarketerMember(year + "-" + (month + 1) + "-01", year + "-" + (month + 1) + "-" + maxDate, pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_market_member;
    }

    @Override
    protected String getErrorMessage(Throwable throwable, boolean pullToRefresh) {
        // Every failure shows the same fixed text, whatever the throwable or refresh mode.
        return "网络异常";
    }

    @NonNull
    @Override
    public MarketMemberPresenter createPresenter() {
        return new MarketMemberPresenterImpl(getActivity());
    }
}
