/*
 * Lists course students, each with a name and avatar, on top of LoadMoreAdapter, which holds the
 * list through getDataList and declares the onWrap hooks for data rows. Each row shows a remote
 * picture built from basePicUri plus the student's icon path. When there is no icon path, the row
 * shows a placeholder chosen by gender.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyStudentAdapter extends LoadMoreAdapter<MyStudentAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<CourseStudent>> {

    public MyStudentAdapter(List<CourseStudent> students, String basePicUri) {
        super(students);
        this.basePicUri = basePicUri;
    }

    /**
     * Prefix concatenated directly with the icon path, so it must already end where the path
     * begins.
     */
    private String basePicUri;

    public static class MyViewHolder extends BaseViewHolder {

        TextView tvName;
        ImageView ivUser;

        public MyViewHolder(View v) {
            super(v);
            tvName = (TextView) v.findViewById(R.id.tvName);
            ivUser = (ImageView) v.findViewById(R.id.ivUser);
        }
    }


    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_mystudent, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        // The position given to the hook indexes the data list directly.
        CourseStudent courseStudent = getDataList().get(position);
        holder.tvName.setText(courseStudent.getName());
        // An empty or null icon selects a placeholder. Only exact "M" and "F" get their own image,
        // and any other code gets the unknown one. Gender must be non-null because equals is
        // called on it.
        if (TextUtils.isEmpty(courseStudent.getIcon())) {
            if (courseStudent.getGender().equals("M")) {
                holder.ivUser.setImageResource(R.mipmap.ic_sex_m);
            } else if (courseStudent.getGender().equals("F")) {
                holder.ivUser.setImageResource(R.mipmap.ic_sex_g);
            } else {
                holder.ivUser.setImageResource(R.mipmap.ic_sex_unknow);
            }
        } else {
            ImageLoader.getInstance().displayImage(basePicUri + courseStudent.getIcon(),
                    holder.ivUser, ImageOptions.createDisplayOptions());
        }
    }

}
