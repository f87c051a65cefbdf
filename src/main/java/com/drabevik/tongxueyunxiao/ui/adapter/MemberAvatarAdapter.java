/*
 * Shows course students as an avatar plus name in a RecyclerView, loading a remote picture when a
 * student has an icon path and a gender placeholder otherwise. The constructor supplies the list
 * and a picture prefix. setCourseStudentList only swaps the list reference and does not notify the
 * view, so callers refresh it themselves. Avatar taps go to an optional listener that is looked up
 * at click time, so it can be registered after rows are bound.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MemberAvatarAdapter extends RecyclerView.Adapter<MemberAvatarAdapter.MyViewHolder> {

    private List<CourseStudent> courseStudentList;
    /**
     * Prefix joined to each icon path with no separator added, so a base of base/ and an icon of
     * a.jpg load base/a.jpg.
     */
    private String basePicUri;

    public MemberAvatarAdapter(List<CourseStudent> courseStudentList, String basePicUri) {
        this.courseStudentList = courseStudentList;
        this.basePicUri = basePicUri;
    }

    public void setCourseStudentList(List<CourseStudent> courseStudentList) {
        this.courseStudentList = courseStudentList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_student;
        TextView tv_name;

        public MyViewHolder(View view) {
            super(view);
            iv_student = (ImageView) view.findViewById(R.id.iv_student);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_member_avatar, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // TextUtils.isEmpty treats both null and "" as no icon. The gender check is exact and
        // case-sensitive: only "M" and "F" get their own placeholders, and any other value gets
        // the unknown one. Gender must be non-null here because equals is called on it.
        final CourseStudent courseStudent = courseStudentList.get(position);
        holder.tv_name.setText(courseStudent.getName());
        if (!TextUtils.isEmpty(courseStudent.getIcon())) {
            ImageLoader.getInstance().displayImage(basePicUri + courseStudent.getIcon(),
                    holder.iv_student, ImageOptions.createDisplayOptions());
        } else {
            if (courseStudent.getGender().equals("M")) {
                holder.iv_student.setImageResource(R.mipmap.ic_sex_m);
            } else if (courseStudent.getGender().equals("F")) {
                holder.iv_student.setImageResource(R.mipmap.ic_sex_g);
            } else {
                holder.iv_student.setImageResource(R.mipmap.ic_sex_unknow);
            }
        }
        // A new listener is built on every bind and captures this position's student, so a
        // recycled holder reports the student it was last bound to.
        holder.iv_student.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(courseStudent);
                }
            }
        });

    }

    /**
     * Stays null until set, and taps are ignored while it is null.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(CourseStudent student);
    }

    /**
     * 获取条目数量
     */
    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null before the adapter is attached.
        return courseStudentList.size();
    }

}
