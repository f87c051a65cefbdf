/*
 * Binds a list of Student objects to item_student rows inside the LoadMoreAdapter wrapper. Each
 * row shows the name, an adviser line, a gender icon and part of the creation time. A section
 * label appears only on the first row of each run of adjacent items whose creation-time strings
 * share their first seven characters. MyViewHodler looks its views up once, and
 * onWrapBindViewHolder fills them from getDataList() by position.
 */
package com.drabevik.tongxueyunxiao.ui.home;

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

public class StudentAdapter extends LoadMoreAdapter<StudentAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Student>> {

    public StudentAdapter(List<Student> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_student, parent, false);
        return new MyViewHodler(v);

    }

    @Override
    public void onWrapBindViewHolder(final MyViewHodler viewHolder, int position) {
        Student student = getDataList().get(position);
        viewHolder.tvName.setText(student.getName());
        // A null or empty adviser name shows 未分配; otherwise the name is wrapped as 已分配（name）.
        if(TextUtils.isEmpty(student.getAdviserName())){
            viewHolder.tvBelong.setText("未分配");
        }else{
            viewHolder.tvBelong.setText("已分配（"+student.getAdviserName()+"）");
        }
        // "M" and "F" pick their own icons, and any other value falls back to ic_sex_unknow;
        // getGender() must not be null, since equals is called on it.
        if(student.getGender().equals("M")){
            viewHolder.ivUser.setImageResource(R.mipmap.ic_sex_m);
        }else if(student.getGender().equals("F")){
            viewHolder.ivUser.setImageResource(R.mipmap.ic_sex_g);
        }else{
            viewHolder.ivUser.setImageResource(R.mipmap.ic_sex_unknow);
        }
        // The time text drops the first five characters of the creation time, and the first seven
        // characters become the section key, so a creation time shorter than seven characters
        // throws.
        viewHolder.tv_time.setText(student.getCreateTime().substring(5));
        String time =student.getCreateTime().substring(0, 7);
        // Only the previous item is compared, so keys A, A, B, A get labels at positions 0, 2 and
        // 3. Every branch sets visibility explicitly because a recycled holder keeps the state of
        // the row it showed last.
        if(position!=0){
            String before = getDataList().get(position-1).getCreateTime().substring(0, 7);
            if(before.equals(time)){
                viewHolder.tvSection.setVisibility(View.GONE);
            }else{
                viewHolder.tvSection.setVisibility(View.VISIBLE);
                viewHolder.tvSection.setText(time);
            }
        }else{
            viewHolder.tvSection.setVisibility(View.VISIBLE);
            viewHolder.tvSection.setText(time);
        }
        // The divider is hidden only under the last data item.
        if(position==getDataList().size()-1){
            viewHolder.vv_line.setVisibility(View.GONE);
        }else{
            viewHolder.vv_line.setVisibility(View.VISIBLE);
        }

    }

    public static class MyViewHodler extends BaseViewHolder {
        TextView tvName;
        TextView tvBelong;
        TextView tv_time;
        TextView tvSection;
        View vv_line;
        ImageView ivUser;

        public MyViewHodler(final View v) {
            super(v);
            tvName = ButterKnife.findById(v, R.id.tvName);
            tvBelong = ButterKnife.findById(v, R.id.tvBelong);
            tv_time = ButterKnife.findById(v, R.id.tv_time);
            tvSection = ButterKnife.findById(v, R.id.tvSection);
            vv_line = ButterKnife.findById(v, R.id.vv_line);
            ivUser = ButterKnife.findById(v, R.id.ivUser);
        }
    }
}
