/*
 * Shows a class attendance roster of AttentMember entries. Each row has a display name with an
 * optional nickname, a status label mapped from the member's status code, the record time, a
 * make-up tag and an avatar. With multi-select on, each row also shows a selection marker. The
 * isMultilSelect flag decides whether the marker and dimming appear, while the selected flags live
 * on the members themselves. setAllselect and setAllNotselect change those flags without
 * notifying, so the caller must redraw. Row clicks are handed unchanged to the registered
 * listener.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.AttentMember;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassMemberAdapter extends RecyclerView.Adapter<ClassMemberAdapter.MyViewHolder> {
    List<AttentMember> dataList;
    private String basePicUri;
    /**
     * Boxed, and unboxed in onBindViewHolder, so it must never be set to null; the constructor
     * starts it at false.
     */
    private Boolean isMultilSelect;

    public Boolean getMultilSelect() {
        return isMultilSelect;
    }

    public void setMultilSelect(Boolean multilSelect) {
        isMultilSelect = multilSelect;
    }

    /**
     * Sets every member's flag; the list must be non-null.
     */
    public void setAllselect() {
        for (AttentMember attentMember :
                getDataList()) {
            attentMember.setSelect(true);
        }
    }

    /**
     * Clears every member's flag; the list must be non-null.
     */
    public void setAllNotselect() {
        for (AttentMember attentMember :
                getDataList()) {
            attentMember.setSelect(false);
        }
    }

    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(AttentMember attentMember);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    public ClassMemberAdapter(List<AttentMember> dataList, String basePicUri) {
        this.dataList = dataList;
        this.basePicUri = basePicUri;
        isMultilSelect = false;
    }

    public List<AttentMember> getDataList() {
        return dataList;
    }

    public void setDataList(List<AttentMember> dataList) {
        this.dataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_class_memeber, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final AttentMember attentMember = dataList.get(position);
        // With a nickname, both are shown with full-width parentheses, so nickname "Tom" and name
        // "Li" give "Tom（Li）". An empty nickname shows only the name.
        if (TextUtils.isEmpty(attentMember.getNickname())) {
            myViewHolder.tv_student_name.setText(attentMember.getName());
        } else {
            myViewHolder.tv_student_name.setText(attentMember.getNickname() + "（" + attentMember.getName() + "）");
        }
        // A status of "order" means not yet signed in: blue text with no time shown. Any other
        // status is grey and shows the time. The codes sign, nosign, offwork and late map to on
        // time, absent, on leave and late. An unknown code also reads "not signed in", but in grey
        // with the time. The status must not be null.
        if (attentMember.getStatus().equals("order")) {
            myViewHolder.tv_status.setText("未签到");
            myViewHolder.tv_status.setTextColor(0xff667eea);
            myViewHolder.tv_remarks.setVisibility(View.GONE);
        } else {
            myViewHolder.tv_status.setTextColor(Color.GRAY);
            myViewHolder.tv_remarks.setVisibility(View.VISIBLE);
            myViewHolder.tv_remarks.setText(attentMember.getTime());
            if (attentMember.getStatus().equals("sign")) {
                myViewHolder.tv_status.setText("准时");
            } else if (attentMember.getStatus().equals("nosign")) {
                myViewHolder.tv_status.setText("旷课");
            } else if (attentMember.getStatus().equals("offwork")) {
                myViewHolder.tv_status.setText("请假");
            } else if (attentMember.getStatus().equals("late")) {
                myViewHolder.tv_status.setText("迟到");
            } else {
                myViewHolder.tv_status.setText("未签到");
            }
        }
        // The make-up tag's visibility is set on both paths so recycled rows don't keep it.
        if (attentMember.getMakeup()) {
            myViewHolder.tv_makeup.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.tv_makeup.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(attentMember.getIcon())) {
            // An icon unchanged since the last bind of this holder is not reloaded; a bind without
            // an icon clears the tag.
            if (!attentMember.getIcon().equals(myViewHolder.iv_select.getTag())) {
                myViewHolder.iv_select.setTag(attentMember.getIcon());
                ImageLoader.getInstance().displayImage(basePicUri + attentMember.getIcon(), myViewHolder.iv_student, ImageOptions.createDisplayOptions());
            }
        } else {
            myViewHolder.iv_select.setTag(null);
            // With no icon, a missing gender gets the unknown image.
            if ("M".equals(attentMember.getGender())) {
                myViewHolder.iv_student.setImageResource(R.mipmap.ic_sex_m);
            } else if ("F".equals(attentMember.getGender())) {
                myViewHolder.iv_student.setImageResource(R.mipmap.ic_sex_g);
            } else {
                myViewHolder.iv_student.setImageResource(R.mipmap.ic_sex_unknow);
            }
        }

        // The selected overlay here is 0x77, about 47% black, darker than in the other pickers.
        // Outside multi-select, the marker is hidden and the filter cleared, whatever the member's
        // flag says.
        if (isMultilSelect) {
            myViewHolder.iv_select.setVisibility(View.VISIBLE);

            if (attentMember.getSelect()) {
                myViewHolder.iv_select.setImageResource(R.drawable.pictures_selected);
                myViewHolder.iv_student.setColorFilter(Color.parseColor("#77000000"));
            } else {
                myViewHolder.iv_select.setImageResource(R.drawable.picture_unselected);
                myViewHolder.iv_student.setColorFilter(null);
            }
        } else {
            myViewHolder.iv_select.setVisibility(View.GONE);
            myViewHolder.iv_student.setColorFilter(null);
        }

        // The listener captures this row's member, so a recycled holder reports the current one.
        myViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(attentMember);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, this does not check for null, so dataList must be non-null
        // before the RecyclerView asks for a count.
        return dataList.size();
    }

    /**
     * Caches the row's views once per holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_student_name;
        RelativeLayout ll_content;
        TextView tv_status;
        ImageView iv_student;
        RelativeLayout rv_status;
        TextView tv_remarks;
        ImageView iv_select;
        TextView tv_makeup;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_student_name = (TextView) itemView.findViewById(R.id.tv_student_name);
            ll_content = (RelativeLayout) itemView.findViewById(R.id.ll_content);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            iv_student = (ImageView) itemView.findViewById(R.id.iv_student);
            rv_status = (RelativeLayout) itemView.findViewById(R.id.rv_status);
            tv_remarks = (TextView) itemView.findViewById(R.id.tv_remarks);
            iv_select = (ImageView) itemView.findViewById(R.id.iv_select);
            tv_makeup = (TextView) itemView.findViewById(R.id.tv_makeup);
        }
    }
}
