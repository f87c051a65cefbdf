/*
 * Lists class sessions for checking sign-in on top of LoadMoreAdapter, with the same date grouping
 * as the comment list. A header appears on the first row and wherever the course date differs from
 * the previous row. Each row shows room, class name, time range and the signed-in count. It also
 * shows either the not-signed-in count or a completed label.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;

import java.util.List;

/**
 * 核实签到的
 */
public class QuickSingInAdapter extends LoadMoreAdapter<QuickSingInAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Syllabus>> {

    public QuickSingInAdapter(List<Syllabus> list) {
        super(list);
    }

    public static class MyViewHolder extends BaseViewHolder {

        TextView tv_item_course_classtime;
        TextView tv_item_course_coursename;
        TextView class_room;
        TextView data;
        TextView tv_item_course_signin;
        TextView tv_item_course_nosignin;

        public MyViewHolder(View v) {
            super(v);
            tv_item_course_classtime = (TextView) v.findViewById(R.id.tv_item_course_classtime);
            tv_item_course_coursename = (TextView) v.findViewById(R.id.tv_item_course_coursename);
            class_room = (TextView) v.findViewById(R.id.class_room);
            tv_item_course_signin = (TextView) v.findViewById(R.id.tv_item_course_signin);
            tv_item_course_nosignin = (TextView) v.findViewById(R.id.tv_item_course_nosignin);
            data = (TextView) v.findViewById(R.id.data);
        }
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_course_sign_in, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        Syllabus syllabus = getDataList().get(position);
        // Dates A, B, B show the header at rows 0 and 1 and hide it at row 2. Visibility is set in
        // every branch because holders are recycled.
        if (position == 0) {
            holder.data.setVisibility(View.VISIBLE);
            holder.data.setText(syllabus.getCourseDate());
        } else {
            if (syllabus.getCourseDate().equals(getDataList().get(position - 1).getCourseDate())) {
                holder.data.setVisibility(View.GONE);
            } else {
                holder.data.setVisibility(View.VISIBLE);
                holder.data.setText(syllabus.getCourseDate());
            }
        }
        holder.class_room.setText(syllabus.getClassroomName());
        holder.tv_item_course_coursename.setText(syllabus.getClassName());
        // Joins start and end with a hyphen, for example 08:00 and 09:00 give "08:00-09:00".
        holder.tv_item_course_classtime.setText(syllabus.getStartTime() + "-" + syllabus.getEndTime());
        holder.tv_item_course_signin.setText("已签到：" + syllabus.getSignIn());
        // Zero not-signed-in shows the completed label in gray, and any other count shows that
        // number in the ARGB color literal. Both branches set text and color so a recycled row
        // never keeps the other state.
        if (syllabus.getNotSignIn() == 0) {
            holder.tv_item_course_nosignin.setText("签到已完成");
            holder.tv_item_course_nosignin.setTextColor(Color.GRAY);
        } else {
            holder.tv_item_course_nosignin.setText("未签到：" + syllabus.getNotSignIn());
            holder.tv_item_course_nosignin.setTextColor(0xfff4333c);
        }
    }
}
