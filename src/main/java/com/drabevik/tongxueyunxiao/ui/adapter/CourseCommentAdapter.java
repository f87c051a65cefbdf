/*
 * Shows Syllabus entries for course comments in a RecyclerView, one row per entry showing its
 * class name, and passes taps to two optional callbacks. The constructor keeps the given list as
 * is, and each bind reads from that list. onCreateViewHolder inflates item_course_comment, and the
 * holder caches its three views. onBindViewHolder sends a tap on the content area to the item
 * callback and a tap on the writer area to the writer callback, and each callback receives the
 * row's Syllabus.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;

import java.util.List;

/**
 * 评课列表
 */
public class CourseCommentAdapter extends RecyclerView.Adapter<CourseCommentAdapter.MyViewHolder> {
    /**
     * The list is kept by reference. A null list gives zero rows rather than an error.
     */
    List<Syllabus> syllabusList;

    public void setOnWriterClickLitener(OnWriterClickLitener onWriterClickLitener) {
        this.onWriterClickLitener = onWriterClickLitener;
    }

    private OnWriterClickLitener onWriterClickLitener;

    public interface OnWriterClickLitener {
        void onWriterClick(Syllabus syllabus);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(Syllabus syllabus);
    }

    public CourseCommentAdapter(List<Syllabus> syllabusList) {
        this.syllabusList = syllabusList;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_course_coursename;
        RelativeLayout rl_writer_comment;
        LinearLayout ll_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_item_course_coursename = (TextView) itemView.findViewById(R.id.tv_item_course_coursename);
            rl_writer_comment = (RelativeLayout) itemView.findViewById(R.id.rl_writer_comment);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_comment, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Syllabus syllabus = syllabusList.get(position);
        // Joining with an empty string turns a null class name into the text "null" instead of
        // passing null to setText.
        holder.tv_item_course_coursename.setText("" + syllabusList.get(position).getClassName());
        holder.ll_content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a row bound before setOnItemClickLitener
                // still reaches a listener set later. With no listener set, the tap does nothing.
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(syllabus);
                }
            }
        });
        holder.rl_writer_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWriterClickLitener != null) {
                    // The same tap-time check applies here, so the writer callback can be set or
                    // replaced after rows are bound.
                    onWriterClickLitener.onWriterClick(syllabus);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before the data arrives.
        return syllabusList == null ? 0 : syllabusList.size();
    }
}
