/*
 * Lists the members of a class on the feedback screen in a RecyclerView, one row per AttentMember
 * showing the name and whether feedback is done. The holder caches the name, status and content
 * views from item_class_memeber. Each bind fills those views and sends a tap on the row content to
 * the optional item callback with that member. The data list can be read or replaced through its
 * getter and setter.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;

import java.util.List;

/**
 * 反馈界面成员列表
 */
public class FeedMemberAdapter extends RecyclerView.Adapter<FeedMemberAdapter.MyViewHolder> {

    private OnItemClickLitener onItemClickLitener;
    /**
     * Held by reference. Replacing it through setDataList changes the rows on screen only after
     * the RecyclerView is notified.
     */
    List<AttentMember> dataList;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(AttentMember attentMember);
    }

    public FeedMemberAdapter(List<AttentMember> dataList) {
        this.dataList = dataList;
    }

    public List<AttentMember> getDataList() {
        return dataList;
    }

    public void setDataList(List<AttentMember> dataList) {
        this.dataList = dataList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name;
        RelativeLayout ll_content;

        TextView tv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            ll_content = (RelativeLayout) itemView.findViewById(R.id.ll_content);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_memeber, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final AttentMember attentMember = dataList.get(position);
        holder.tv_student_name.setText(attentMember.getName());
        // The status text follows the feedback flag: true shows 已完成 (done) and false shows 未完成
        // (not done). Both branches set the text, so a reused holder never keeps the old status.
        if (attentMember.getFeedback()) {
            holder.tv_status.setText("已完成");
        } else {
            holder.tv_status.setText("未完成");
        }
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so it can be set or replaced after rows are
                // bound.
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(attentMember);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // dataList must be non-null here, since this method has no empty fallback.
        return dataList.size();
    }
}
