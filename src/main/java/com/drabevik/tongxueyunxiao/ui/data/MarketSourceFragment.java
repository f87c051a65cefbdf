/*
 * Loads market-source figures for one month and year and shows them in a RecyclerView. onCreate
 * copies month and year from the fragment arguments into fields, and onViewCreated starts the
 * first fetch through the presenter and attaches a MarketSourceAdapter. The presenter reports back
 * through setData, which hands a non-empty result list to the adapter; loadData re-requests the
 * same period, passing its refresh flag through.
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
import com.drabevik.tongxueyunxiao.model.data.MarketSourceResponse;
import com.drabevik.tongxueyunxiao.presenter.data.MarketSourcePresenter;
import com.drabevik.tongxueyunxiao.presenter.data.MarketSourcePresenterImpl;
import com.drabevik.tongxueyunxiao.view.data.MarketSourceView;

public class MarketSourceFragment extends MvpLceFragment<ViewGroup, MarketSourceResponse, MarketSourceView, MarketSourcePresenter>
        implements MarketSourceView {
    /**
     * Filled from the arguments Bundle under the keys month and year, which
     * MarketSourceFragmentBuilder writes.
     */
    @Arg
    int month;
    @Arg
    int year;

    @Bind(R.id.contentView)
    RecyclerView rv_marketdata;
    MarketSourceAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onViewCreated reads month and year; it fails if the arguments lack
        // either key.
        FragmentArgs.inject(this);
    }

    @NonNull
    @Override
    public MarketSourcePresenter createPresenter() {
        return new MarketSourcePresenterImpl(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Year and month reach the presenter as plain decimal strings, so month 3 becomes "3" with
        // no zero padding; false marks this as a first load rather than a pull-to-refresh.
        presenter.fetchMarketSource(year + "", month + "", false);
        adapter = new MarketSourceAdapter();
        rv_marketdata.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_marketdata.setAdapter(adapter);
    }

    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return null;
    }

    @Override
    public void setData(MarketSourceResponse data) {
        // A null or empty ret list leaves the rows already on screen unchanged.
        if (data.getRet() != null && data.getRet().size() > 0) {
            adapter.setMarketSourceList(data.getRet());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.fetchMarketSource(year + "", month + "", pullToRefresh);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_market_source;
    }
}
