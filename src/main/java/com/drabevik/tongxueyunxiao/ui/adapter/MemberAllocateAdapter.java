/*
 * Lists Student records for member allocation in a LoadMoreAdapter list, showing the name, list
 * source, gender icon and creation time. The holder finds its item_allocate views with
 * ButterKnife.findById. Each bind sets every one of those views, so nothing is left over from the
 * record a reused holder showed before.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Student;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;

import java.util.List;

/**
 * 成员分配适配器
 */
public class MemberAllocateAdapter extends LoadMoreAdapter<MemberAllocateAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Student>> {

    public MemberAllocateAdapter(List<Student> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_allocate, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        Student student = getDataList().get(position);
        holder.tvName.setText(student.getName());

        // TextUtils.isEmpty treats null and "" alike, and either one gives an empty source line.
        // Otherwise the line reads 名单来源 (list source) followed by the source name.
        if (!TextUtils.isEmpty(student.getSourceName())) {
            holder.tv_from.setText("名单来源：" + student.getSourceName());
        } else {
            holder.tv_from.setText("");
        }
        // Only the exact codes M and F pick the gendered icons. Anything else, including lower
        // case, gets the unknown icon. The gender must be non-null.
        if (student.getGender().equals("M")) {
            holder.ivUser.setImageResource(R.mipmap.ic_sex_m);
        } else if (student.getGender().equals("F")) {
            holder.ivUser.setImageResource(R.mipmap.ic_sex_g);
        } else {
            holder.ivUser.setImageResource(R.mipmap.ic_sex_unknow);
        }
        // Shown as stored, unlike the follow-up rows, which cut the time to ten characters.
        holder.tv_time.setText(student.getCreateTime());

    }


    public static class MyViewHolder extends BaseViewHolder {

        ImageView ivUser;
        TextView tvName;
        TextView tv_from;
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivUser = (ImageView) ButterKnife.findById(itemView, R.id.ivUser);
            tvName = (TextView) ButterKnife.findById(itemView, R.id.tvName);
            tv_from = (TextView) ButterKnife.findById(itemView, R.id.tv_from);
            // 创建时间
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
        }
    }
}
