/*
 * Displays each TodayFollowUp as one row showing the staff name and two counts.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.TodayFollowUp;

import java.util.List;

public class BirefingConsultantAdapter extends RecyclerView.Adapter<BirefingConsultantAdapter.MyViewHolder> {

    private List<TodayFollowUp> dataList;

    public List<TodayFollowUp> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list reference without notifying, so callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setDataList(List<TodayFollowUp> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birefing_consultant, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_staff_name.setText(dataList.get(position).getUname());
        // Concatenating with "" turns the value into text; an int passed straight to setText would
        // pick the resource-id overload instead.
        holder.tv_trades.setText(dataList.get(position).getTrades()+"");
        holder.tv_linkup.setText(dataList.get(position).getLinkups()+"");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list is blank until setDataList is called.
        return null == dataList ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_linkup,tv_staff_name,tv_trades;

        /**
         * The three views are looked up once per holder and reused on every bind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_linkup = (TextView) itemView.findViewById(R.id.tv_linkup);
            tv_staff_name = (TextView) itemView.findViewById(R.id.tv_staff_name);
            tv_trades = (TextView) itemView.findViewById(R.id.tv_trades);
        }
    }
}
