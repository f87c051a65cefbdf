/*
 * Lists class sessions awaiting a teaching comment, grouped under date headers, on top of
 * LoadMoreAdapter. Each row shows room, class name, time range and member and trial counts. It
 * also has an ignore action and a write-comment action, which pass the row's Syllabus to listeners
 * registered by setter. A date header appears on the first row and wherever the date changes from
 * the row above. Each date therefore forms one group only when sessions of the same date are
 * adjacent in the list.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Syllabus;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;

import java.util.List;

public class QuickCommentAdapter extends LoadMoreAdapter<QuickCommentAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Syllabus>> {

    public QuickCommentAdapter(List<Syllabus> list) {
        super(list);
    }

    /**
     * Null until set, and taps on the write button are ignored while it is null.
     */
    private OnCommentClickListener onCommentClickListener;


    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Null until set, and taps on the ignore button are ignored while it is null.
     */
    private OnIgnoreClickLitener onIgnoreClickLitener;

    public void setOnIgnoreClickLitener(OnIgnoreClickLitener onIgnoreClickLitener) {
        this.onIgnoreClickLitener = onIgnoreClickLitener;
    }

    public static class MyViewHolder extends BaseViewHolder {

        TextView tv_item_course_classtime;
        TextView tv_item_course_coursename;
        TextView class_room;
        TextView data;
        TextView tv_item_course_className;
        LinearLayout ll_content;
        TextView tv_ignore_comment;
        TextView tv_writer_comment;

        public MyViewHolder(View v) {
            super(v);
            tv_item_course_classtime = (TextView) v.findViewById(R.id.tv_item_course_classtime);
            tv_item_course_coursename = (TextView) v.findViewById(R.id.tv_item_course_coursename);
            class_room = (TextView) v.findViewById(R.id.class_room);
            data = (TextView) v.findViewById(R.id.data);
            tv_item_course_className = (TextView) v.findViewById(R.id.tv_item_course_className);
            ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
            tv_ignore_comment = (TextView) v.findViewById(R.id.tv_ignore_comment);
            tv_writer_comment = (TextView) v.findViewById(R.id.tv_writer_comment);
        }
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_course_comment, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onWrapBindViewHolder(final MyViewHolder holder, int position) {
        final Syllabus syllabus = getDataList().get(position);
        // Dates A, A, B show the header at rows 0 and 2 and hide it at row 1. Each branch sets
        // visibility explicitly because holders are recycled and would otherwise keep a stale
        // state.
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
        // Both click listeners are rebuilt on each bind so they capture this row's syllabus and
        // not one a recycled holder showed before. A listener registered after binding is still
        // used, because the field is read at click time.
        holder.tv_ignore_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIgnoreClickLitener != null) {
                    onIgnoreClickLitener.onIgnoreClick(syllabus);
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
        holder.class_room.setText(syllabus.getClassroomName());
        holder.tv_item_course_coursename.setText(syllabus.getClassName());
        // Start 09:00 and end 10:30 give "09:00-10:30".
        holder.tv_item_course_classtime.setText(syllabus.getStartTime() + "-" + syllabus.getEndTime());
        // Shows the member count and the trial count on one line, separated by two spaces.
        holder.tv_item_course_className.setText("会员人数:" + syllabus.getStudentNumber()
                + "  体验人数:" + syllabus.getTasteNumber());
        // Button text follows isWriteFeedback: "继续写" when feedback is already started and "写课评"
        // otherwise. Both branches set text so recycled rows never keep the other label.
        if (syllabus.isWriteFeedback()) {
            holder.tv_writer_comment.setText("继续写");
        } else {
            holder.tv_writer_comment.setText("写课评");
        }
    }

    public interface OnIgnoreClickLitener {
        void onIgnoreClick(Syllabus syllabus);
    }

    public interface OnCommentClickListener {
        void onCommentClickListener(Syllabus syllabus);
    }

}
