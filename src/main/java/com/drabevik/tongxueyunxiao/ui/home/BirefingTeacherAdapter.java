/*
 * Renders a list of TodayClassHour records as RecyclerView rows of two TextViews: the record's
 * uname, and its consumed class hours shown in the view with id tv_allocateCount. The list is held
 * by reference through getDataList and setDataList, and the owner must call notifyDataSetChanged
 * after setting it.
 */
package com.drabevik.tongxueyunxiao.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.TodayClassHour;

import java.util.List;

public class BirefingTeacherAdapter extends RecyclerView.Adapter<BirefingTeacherAdapter.MyViewHolder> {
    List<TodayClassHour> dataList;

    public List<TodayClassHour> getDataList() {
        return dataList;
    }

    public void setDataList(List<TodayClassHour> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birefing_class_hour, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_staff_name.setText(dataList.get(position).getUname());
        holder.tv_allocateCount.setText(dataList.get(position).getConsumeClassHours());

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind happens before setDataList; a list of 4 yields 4
        // rows.
        return dataList == null ? 0 : dataList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are found once in the constructor and reused each time the holder is rebound.
         */
        TextView tv_staff_name, tv_allocateCount;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_staff_name = (TextView) itemView.findViewById(R.id.tv_staff_name);
            tv_allocateCount = (TextView) itemView.findViewById(R.id.tv_allocateCount);
        }

    }
}
