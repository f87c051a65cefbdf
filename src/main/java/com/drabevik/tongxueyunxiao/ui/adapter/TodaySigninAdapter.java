/*
 * Binds Syllabus entries to sign-in rows and groups consecutive rows under one date heading. A row
 * shows its date only when the date differs from the row before it, so the list is expected to be
 * ordered by date. Each row shows the signed-in count and the unsigned count, which turns grey
 * with a completion label once it reaches zero. A click on a row passes its Syllabus to the
 * optional item listener.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

public class TodaySigninAdapter extends RecyclerView.Adapter<TodaySigninAdapter.MyViewHolder> {
    /**
     * May be null, which gives 0 rows. setDataList swaps the reference without notifying the
     * RecyclerView.
     */
    List<Syllabus> dataList;

    public List<Syllabus> getDataList() {
        return dataList;
    }

    public void setDataList(List<Syllabus> data) {
        this.dataList = data;
    }

    public TodaySigninAdapter(List<Syllabus> data) {
        this.dataList = data;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_course_classtime, tv_item_course_coursename, tv_item_course_signin, class_room, data,
                tv_item_course_nosignin;
        LinearLayout ll_content;

        public MyViewHolder(View view) {
            super(view);
            tv_item_course_classtime = (TextView) view.findViewById(R.id.tv_item_course_classtime);
            tv_item_course_coursename = (TextView) view.findViewById(R.id.tv_item_course_coursename);
            class_room = (TextView) view.findViewById(R.id.class_room);
            data = (TextView) view.findViewById(R.id.data);
            tv_item_course_signin = (TextView) view.findViewById(R.id.tv_item_course_signin);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            tv_item_course_nosignin = (TextView) view.findViewById(R.id.tv_item_course_nosignin);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_sign_in, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The current row's course date must be non-null for the equals comparison below.
        final Syllabus syllabus = getDataList().get(position);
        // The first row has no predecessor, so it always opens a date group.
        if (position == 0) {
            holder.data.setVisibility(View.VISIBLE);
            holder.data.setText(syllabus.getCourseDate());
        } else {
            Syllabus previous = getDataList().get(position - 1);
            // For example, the dates D1, D1, D2 show a heading at rows 0 and 2 and hide it at row
            // 1. Visibility is set in every branch because recycled holders keep the last state
            // they were given.
            if (syllabus.getCourseDate().equals(previous.getCourseDate())) {
                holder.data.setVisibility(View.GONE);
            } else {
                holder.data.setVisibility(View.VISIBLE);
                holder.data.setText(syllabus.getCourseDate());
            }

        }
        holder.class_room.setText(syllabus.getClassroomName());
        holder.tv_item_course_coursename.setText(syllabus.getClassName());
        holder.tv_item_course_classtime.setText(syllabus.getStartTime() + "-" + syllabus.getEndTime());
        // Shows the number already signed in, for example "已签到：8".
        holder.tv_item_course_signin.setText("已签到：" + syllabus.getSignIn());
        // Zero unsigned students switches the label to a fixed completion text in grey.
        if (syllabus.getNotSignIn() == 0) {
            holder.tv_item_course_nosignin.setText("签到已完成");
            holder.tv_item_course_nosignin.setTextColor(Color.GRAY);
        } else {
            holder.tv_item_course_nosignin.setText("未签到：" + syllabus.getNotSignIn());
            // An opaque ARGB colour for the outstanding count. The text colour is reset in each
            // branch so a recycled grey row does not carry over.
            holder.tv_item_course_nosignin.setTextColor(0xFFF4333C);
        }

        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, the click is ignored.
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(syllabus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 接口
     */
    public interface OnItemClickLitener {
        void onItemClick(Syllabus syllabus);
    }

    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


}
