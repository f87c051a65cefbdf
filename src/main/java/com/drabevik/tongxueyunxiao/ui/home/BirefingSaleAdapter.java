/*
 * Renders a list of TodaySale records as RecyclerView rows, each showing the record's uname, sales
 * and package name. getDataList and setDataList pass the same list reference in and out, and
 * nothing here redraws on its own, so whoever sets the list also calls notifyDataSetChanged.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.TodaySale;

import java.util.List;

public class BirefingSaleAdapter extends RecyclerView.Adapter<BirefingSaleAdapter.MyViewHolder> {
    List<TodaySale> dataList;

    public List<TodaySale> getDataList() {
        return dataList;
    }

    public void setDataList(List<TodaySale> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birefing_sale, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only called for positions below getItemCount, so with a list of 3 the positions bound
        // are 0, 1 and 2.
        holder.tv_staff_name.setText(dataList.get(position).getUname());
        holder.tv_sales.setText(dataList.get(position).getSales());
        holder.tv_packageName.setText(dataList.get(position).getPackageName());


    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_staff_name, tv_sales, tv_packageName;

        public MyViewHolder(View itemView) {
            // Views are looked up once per inflated row and cached, so rebinding a recycled holder
            // skips the findViewById search.
            super(itemView);
            tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
            tv_staff_name = (TextView) itemView.findViewById(R.id.tv_staff_name);
            tv_packageName = (TextView) itemView.findViewById(R.id.tv_packageName);
        }

    }
}
