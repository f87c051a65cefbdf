/*
 * Shows a list of CourseStudent entries as selectable rows, each with a name, an avatar and a
 * selected or unselected marker. The avatar is loaded through ImageLoader from basePicUri plus the
 * student's icon, or falls back to a built-in gender image when the icon is empty. Selection state
 * lives on the CourseStudent objects, not in the adapter. setSelectAll and setSelectAllNot change
 * every entry, and a row click only passes the student to the registered listener. None of these
 * methods calls a notify method, so the caller must refresh the list before new selection state
 * appears.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.CourseStudent;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AddFeedMemberAdapter extends RecyclerView.Adapter<AddFeedMemberAdapter.MyViewHolder> {
    /**
     * The same list the caller passed in or set: getDataList returns it directly, so changes made
     * through it act on the caller's objects.
     */
    List<CourseStudent> dataList;
    /**
     * Joined to each icon exactly as given, with no separator added, to build the image address.
     */
    private String basePicUri;
    private OnItemClickLitener onItemClickLitener;
    public interface OnItemClickLitener {
        void onItemClick(CourseStudent courseStudent);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }
    /**
     * Marks every student in the current list as selected; it needs a non-null list, because the
     * for-each loop dereferences it.
     */
    public void setSelectAll() {
        for (CourseStudent courseStudent :
                getDataList()) {
            courseStudent.setSelect(true);
        }
    }

    /**
     * Clears the selected flag on every student; like setSelectAll, it needs a non-null list.
     */
    public void setSelectAllNot() {
        for (CourseStudent courseStudent :
                getDataList()) {
            courseStudent.setSelect(false);
        }
    }

    public AddFeedMemberAdapter(List<CourseStudent> dataList, String basePicUri) {
        this.basePicUri = basePicUri;
        this.dataList = dataList;
    }

    public List<CourseStudent> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller triggers the redraw.
     */
    public void setDataList(List<CourseStudent> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addfeed_member, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final CourseStudent courseStudent = dataList.get(position);
        myViewHolder.tv_student_name.setText(courseStudent.getName());
        if (!TextUtils.isEmpty(courseStudent.getIcon())) {
            // The tag on iv_select holds the icon last requested for this holder, so rebinding the
            // same student skips a reload. A row without an icon clears it.
            if (!courseStudent.getIcon().equals(myViewHolder.iv_select.getTag())) {
                myViewHolder.iv_select.setTag(courseStudent.getIcon());
                ImageLoader.getInstance().displayImage(basePicUri + courseStudent.getIcon(), myViewHolder.iv_student, ImageOptions.createDisplayOptions());
            }
        } else {
            myViewHolder.iv_select.setTag(null);
            // With no icon, "M" and "F" pick their images, and anything else, a missing gender
            // included, gets the unknown image.
            if ("M".equals(courseStudent.getGender())) {
                myViewHolder.iv_student.setImageResource(R.mipmap.ic_sex_m);
            } else if ("F".equals(courseStudent.getGender())) {
                myViewHolder.iv_student.setImageResource(R.mipmap.ic_sex_g);
            } else {
                myViewHolder.iv_student.setImageResource(R.mipmap.ic_sex_unknow);
            }
        }

        // Both branches set the marker and the filter, so a recycled holder never keeps another
        // row's look. The 0x40 alpha in the overlay is 64/255, dimming a selected avatar with
        // about 25% black.
        if (courseStudent.getSelect()) {
            myViewHolder.iv_select.setImageResource(R.drawable.pictures_selected);
            myViewHolder.iv_student.setColorFilter(Color.parseColor("#40000000"));
        } else {
            myViewHolder.iv_select.setImageResource(R.drawable.picture_unselected);
            myViewHolder.iv_student.setColorFilter(null);
        }

        // A new listener is attached on each bind and captures this row's student, so a recycled
        // holder reports the student it currently shows.
        myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(courseStudent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Looks up the row's views once per holder, so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name;
        LinearLayout ll_content;
        ImageView iv_student;
        ImageView iv_select;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
            iv_student = (ImageView) itemView.findViewById(R.id.iv_student);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
        }
    }
}
