/*
 * Lists market sources as rows of name, count and rate. The list comes only from
 * setMarketSourceList, which stores the reference without notifying the RecyclerView, so callers
 * must trigger a refresh themselves. Until a list is set, getItemCount treats the null list as no
 * rows.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.MarketSource;
import com.drabevik.tongxueyunxiao.ui.util.DateUtils;

import java.util.List;

public class MarketSourceAdapter extends RecyclerView.Adapter<MarketSourceAdapter.MyViewHolder> {

    public List<MarketSource> getMarketSourceList() {
        return marketSourceList;
    }

    public void setMarketSourceList(List<MarketSource> marketSourceList) {
        this.marketSourceList = marketSourceList;
    }

    private List<MarketSource> marketSourceList;
    @Override

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_market_source, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only positions below getItemCount reach this method, so marketSourceList is non-null
        // whenever it runs.
        MarketSource source = marketSourceList.get(position);
        holder.tv_source_name.setText(source.getName());
        holder.tv_member.setText(source.getCount());
        holder.tv_rate.setText(DateUtils.formatPercent(source.getRate(),1.0));
    }

    @Override
    public int getItemCount() {

        return marketSourceList == null ? 0 : marketSourceList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_source_name;
        TextView tv_member;
        TextView tv_rate;

        /**
         * The three TextViews are looked up once per inflated row and reused on each bind.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_source_name=(TextView)view.findViewById(R.id.tv_source_name);
            tv_member=(TextView)view.findViewById(R.id.tv_member);
            tv_rate=(TextView)view.findViewById(R.id.tv_rate);


        }
    }


}
