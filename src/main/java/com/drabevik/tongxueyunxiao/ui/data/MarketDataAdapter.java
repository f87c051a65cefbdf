/*
 * Shows one row per record with a name and three counts: members, invalids and valids. The list
 * given to the constructor or to setDataList is used directly. The setter leaves notifying the
 * RecyclerView to the caller, as MarketMemberFragment does after each response.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.StoreJobData;

import java.util.List;

public class MarketDataAdapter extends RecyclerView.Adapter<MarketDataAdapter.MyViewHolder> {

        List<StoreJobData> dataList ;

    public List<StoreJobData> getDataList() {
        return dataList;
    }

    public void setDataList(List<StoreJobData> dataList) {
        this.dataList = dataList;
    }

    public MarketDataAdapter(List<StoreJobData> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_marketdata, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each count is concatenated into a String, so setText gets text rather than an int it
        // would treat as a resource id.
        holder.tv_staff_name.setText(dataList.get(position).getUname()+"");
        holder.tv_member.setText(dataList.get(position).getMembers()+"");
        holder.tv_invalid.setText(dataList.get(position).getInvalids()+"");
        holder.tv_valid.setText(dataList.get(position).getValids()+"");
    }

    @Override
    public int getItemCount() {
        // size() is called without a null check, so dataList must never be null.
        // MarketMemberFragment starts it with an empty ArrayList.
        return dataList.size();
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_staff_name;
        TextView tv_member;
        TextView tv_invalid;
        TextView tv_valid;

        /**
         * The four TextViews are found once per inflated row and kept for reuse.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_staff_name=(TextView)view.findViewById(R.id.tv_staff_name);
            tv_member=(TextView)view.findViewById(R.id.tv_member);
            tv_invalid=(TextView)view.findViewById(R.id.tv_invalid);
            tv_valid=(TextView)view.findViewById(R.id.tv_valid);



        }
    }
}
