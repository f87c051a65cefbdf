/*
 * Adapts a list of StoreJobData records to rows showing a name, planned and consumed class hours,
 * and the class-hour rate. TeacherMemberFragment sets the list and calls notifyDataSetChanged;
 * each bind reads one record by position, trims a trailing ".0" from the two hour strings, and
 * formats the rate as a percentage.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.StoreJobData;

import java.text.NumberFormat;
import java.util.List;

/**
 * Rows of planned and consumed class hours per person, plus the hour completion rate. Until dataList
 * is set the list has no rows.
 */
public class TeacherMemberAdapter extends RecyclerView.Adapter<TeacherMemberAdapter.MyViewHolder> {
    List<StoreJobData> dataList;
    /**
     * Percent format in the default locale, so a rate of 0.5 prints as "50%".
     */
    private NumberFormat num = NumberFormat.getPercentInstance();

    public List<StoreJobData> getDataList() {
        return dataList;
    }

    public void setDataList(List<StoreJobData> dataList) {
        // Keeps the caller's list by reference; rows change only after notifyDataSetChanged.
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_member, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StoreJobData data = dataList.get(position);
        holder.tv_name.setText(data.getUname());
        String planStr = data.getPlanClassHours();
        // Only an exact ".0" suffix is cut, so "12.0" shows as "12", while "12.5" and "12.00" are
        // shown unchanged.
        if (planStr.endsWith(".0")) {
            holder.tv_plan.setText(planStr.substring(0, planStr.length() - 2));
        } else {
            holder.tv_plan.setText(planStr);
        }
        String consumeStr = data.getConsumeClassHours();
        // Same trimming rule as the planned hours, e.g. "8.0" shows as "8".
        if (consumeStr.endsWith(".0")) {
            holder.tv_consume.setText(consumeStr.substring(0, consumeStr.length() - 2));
        } else
            holder.tv_consume.setText(consumeStr);
        holder.tv_rate.setText(num.format(data.getClassHourRate()));
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_plan;
        TextView tv_consume;
        TextView tv_rate;

        /**
         * Views are found once per holder and reused on every rebind.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_plan = (TextView) itemView.findViewById(R.id.tv_plan);
            tv_consume = (TextView) itemView.findViewById(R.id.tv_consume);
            tv_rate = (TextView) itemView.findViewById(R.id.tv_rate);
        }
    }
}
