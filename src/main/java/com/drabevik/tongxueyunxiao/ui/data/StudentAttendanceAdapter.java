/*
 * Turns a list of StoreJobData records into attendance rows: name, sign count, off-work, no-sign
 * and make-up values, and the sign rate as a percentage. The owning fragment sets the list and
 * then calls notifyDataSetChanged; each bind reads one record by position into the six TextViews
 * that a MyViewHolder looks up once.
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

public class StudentAttendanceAdapter extends RecyclerView.Adapter<StudentAttendanceAdapter.MyViewHolder> {
    List<StoreJobData> dataList;
    /**
     * Percent format in the default locale, so 0.5 is shown as "50%".
     */
    private NumberFormat num = NumberFormat.getPercentInstance();

    public List<StoreJobData> getDataList() {
        return dataList;
    }

    public void setDataList(List<StoreJobData> dataList) {
        // Keeps the caller's list by reference; the adapter shows nothing new until
        // notifyDataSetChanged is called.
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_attendance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        StoreJobData data = dataList.get(position);
        holder.tv_name.setText(data.getUname());
        // The + operators run left to right, so getSigns() and getLates() are combined before the
        // empty string turns the result into text; numeric values are therefore added, e.g. 3 and
        // 2 give "5".
        holder.tv_sign.setText(data.getSigns() + data.getLates() + "");
        holder.tv_offwork.setText(data.getOffworks());
        holder.tv_nosign.setText(data.getNosigns());
        holder.tv_makeups.setText(data.getMakeups());
        holder.tv_rate.setText(num.format(data.getSignRate()));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_sign;
        TextView tv_offwork;
        TextView tv_nosign;
        TextView tv_makeups;
        TextView tv_rate;

        /**
         * Views are found once per holder and reused each time RecyclerView rebinds the row.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sign = (TextView) itemView.findViewById(R.id.tv_sign);
            tv_offwork = (TextView) itemView.findViewById(R.id.tv_offwork);
            tv_nosign = (TextView) itemView.findViewById(R.id.tv_nosign);
            tv_makeups = (TextView) itemView.findViewById(R.id.tv_makeups);
            tv_rate = (TextView) itemView.findViewById(R.id.tv_rate);
        }
    }
}
