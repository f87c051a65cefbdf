/*
 * Binds a list of Syllabus entries to rows inflated from item_course_comment. Each row shows the
 * classroom, class name, time range, and member and trial counts, and the comment button's label
 * depends on whether feedback has been written. Every bind attaches two click handlers that pass
 * the row's Syllabus to the item listener or the comment listener. Each handler reads its listener
 * field when clicked, so a listener set after binding still receives the next click.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

public class TodayCommentdapter extends RecyclerView.Adapter<TodayCommentdapter.MyViewHolder> {
    /**
     * Held by reference and may be null; getItemCount then reports 0 rows. setDataList only swaps
     * the reference, so the caller must notify the adapter for rows to refresh.
     */
    List<Syllabus> dataList;
    private OnCommentClickListener onCommentClickListener;


    public List<Syllabus> getDataList() {
        return dataList;
    }

    public void setDataList(List<Syllabus> data) {
        this.dataList = data;
    }

    public TodayCommentdapter(List<Syllabus> data) {
        this.dataList = data;
    }

    /**
     * Caches each row's views once per inflated layout so binding does not repeat the lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_course_classtime, tv_item_course_coursename, class_room, data, tv_writer_comment,
                tv_item_course_className;
        LinearLayout ll_content;

        public MyViewHolder(View view) {
            super(view);
            tv_item_course_classtime = (TextView) view.findViewById(R.id.tv_item_course_classtime);
            tv_item_course_coursename = (TextView) view.findViewById(R.id.tv_item_course_coursename);
            class_room = (TextView) view.findViewById(R.id.class_room);
            data = (TextView) view.findViewById(R.id.data);
            tv_item_course_className = (TextView) view.findViewById(R.id.tv_item_course_className);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            tv_writer_comment = (TextView) view.findViewById(R.id.tv_writer_comment);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_comment, parent, false));
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position comes from the RecyclerView and must be inside the current list.
        final Syllabus syllabus = getDataList().get(position);

        // The date view is hidden in every row here, so it never shows a date.
        holder.data.setVisibility(View.GONE);
        holder.class_room.setText(syllabus.getClassroomName());
        holder.tv_item_course_coursename.setText(syllabus.getClassName());
        // For example, start "09:00" and end "10:30" give "09:00-10:30".
        holder.tv_item_course_classtime.setText(syllabus.getStartTime() + "-" + syllabus.getEndTime());
        // With 12 members and 3 trial students this reads "会员人数：12 体验人数：3".
        holder.tv_item_course_className.setText("会员人数：" + syllabus.getStudentNumber() + " 体验人数：" + syllabus.getTasteNumber());
         // The label is set in both branches because a recycled holder could otherwise keep the
         // previous row's text.
         if(syllabus.isWriteFeedback()){
             holder.tv_writer_comment.setText("继续写");
         }else{
             holder.tv_writer_comment.setText("写课评");
         }
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no item listener has been set, the click does nothing.
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(syllabus);
                }
            }
        });
        holder.tv_writer_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClickListener != null) {
                    onCommentClickListener.onCommentClickListener(syllabus);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, unlike onBindViewHolder, which assumes a non-null list.
        return dataList == null ? 0 : dataList.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(Syllabus syllabus);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public interface OnCommentClickListener {
        void onCommentClickListener(Syllabus syllabus);
    }

    /**
     * Declared after its use in onBindViewHolder; Java fields are visible across the whole class.
     */
    private OnItemClickLitener onItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


}
