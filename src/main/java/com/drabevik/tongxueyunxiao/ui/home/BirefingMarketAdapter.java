/*
 * Turns a list of TodayCollect records into RecyclerView rows, one row per record, each showing
 * the record's uname, allocate count and count in three TextViews. The caller hands over the list
 * with setDataList and must then notify the adapter itself, because storing the list refreshes
 * nothing.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.TodayCollect;

import java.util.List;

public class BirefingMarketAdapter extends RecyclerView.Adapter<BirefingMarketAdapter.MyViewHolder> {
    List<TodayCollect> dataList;

    /**
     * Keeps the caller's list by reference and triggers no redraw, so changes show only once
     * notifyDataSetChanged or a rebind runs.
     */
    public void setDataList(List<TodayCollect> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birefing_market, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_staff_name.setText(dataList.get(position).getUname());
        holder.tv_allocateCount.setText(dataList.get(position).getAllocateCount());
        holder.tv_collect.setText(dataList.get(position).getCount());
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so before setDataList runs no rows exist and
        // onBindViewHolder is never asked for a position.
        return dataList == null ? 0 : dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_staff_name, tv_collect, tv_allocateCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_collect = (TextView) itemView.findViewById(R.id.tv_collect);
            tv_staff_name = (TextView) itemView.findViewById(R.id.tv_staff_name);
            tv_allocateCount = (TextView) itemView.findViewById(R.id.tv_allocateCount);
        }

    }
}
