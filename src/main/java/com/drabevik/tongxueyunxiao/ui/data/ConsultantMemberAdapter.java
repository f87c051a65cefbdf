/*
 * Turns a list of per-person job records into rows of six text fields: a name, four counts and a
 * sales figure. Rows come from whatever list setDataList last stored. The setter does not notify
 * the RecyclerView, so callers such as ConsultantMemberActivity call notifyDataSetChanged
 * themselves.
 */
package com.drabevik.tongxueyunxiao.ui.data;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.StoreJobData;

import java.text.DecimalFormat;
import java.util.List;

public class ConsultantMemberAdapter extends RecyclerView.Adapter<ConsultantMemberAdapter.MyViewHolder> {
    /**
     * Null until setDataList is called; getItemCount counts that as no rows.
     */
    List<StoreJobData> dataList;

    public List<StoreJobData> getDataList() {
        return dataList;
    }

    public void setDataList(List<StoreJobData> dataList) {
        this.dataList = dataList;
    }

    /**
     * Prints up to four fraction digits with no grouping and no trailing zeros: 12.3456 prints as
     * is, and 15.0 prints as 15.
     */
    private DecimalFormat df = new DecimalFormat("###################.####");

    public ConsultantMemberAdapter() {

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_consultant_member, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // getItemCount returns 0 while dataList is null, so binding only happens once a list has
        // been set.
        StoreJobData jobData = dataList.get(position);
        holder.tv_name.setText(jobData.getUname());
        // String concatenation means setText always receives text, never an int that setText would
        // read as a resource id.
        holder.tv_linkup.setText(jobData.getLinkup() + "");
        holder.tv_invite.setText(jobData.getInvite() + "");
        holder.tv_visit.setText(jobData.getVisit() + "");
        holder.tv_trade.setText(jobData.getTrade() + "");
        // Sales are divided by 10000.0 before formatting: 123456 becomes 12.3456, and 150000
        // becomes 15.
        holder.tv_sales.setText(df.format(jobData.getSales() / 10000.0));


    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_linkup;
        TextView tv_invite;
        TextView tv_visit;
        TextView tv_trade;
        TextView tv_sales;

        /**
         * Each row's six TextViews are looked up once here and reused on every later bind of that
         * holder.
         */
        public MyViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_linkup = (TextView) view.findViewById(R.id.tv_linkup);
            tv_invite = (TextView) view.findViewById(R.id.tv_invite);
            tv_visit = (TextView) view.findViewById(R.id.tv_visit);
            tv_trade = (TextView) view.findViewById(R.id.tv_trade);
            tv_sales = (TextView) view.findViewById(R.id.tv_sales);

        }
    }

}
