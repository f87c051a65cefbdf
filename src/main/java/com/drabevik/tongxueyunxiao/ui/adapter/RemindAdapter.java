/*
 * Lists reminders on top of LoadMoreAdapter, showing title, content and the time from getCt. A
 * placeholder image is hidden for two reminder types and shown for all others. INVISIBLE is used
 * instead of GONE so the image keeps its space and row layout stays the same.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Remind;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;

import java.util.List;

/**
 * 提醒
 */
public class RemindAdapter extends LoadMoreAdapter<RemindAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Remind>> {

    public RemindAdapter(List<Remind> list) {
        super(list);
    }

    public static class MyViewHolder extends BaseViewHolder {

        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView id_placeHolder;

        public MyViewHolder(View v) {
            super(v);
            tv_title = (TextView) v.findViewById(R.id.tv_title);
            tv_content = (TextView) v.findViewById(R.id.tv_content);
            tv_time = (TextView) v.findViewById(R.id.tv_time);
            id_placeHolder = (ImageView) v.findViewById(R.id.id_placeHolder);
        }
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_remind, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        Remind remind = getDataList().get(position);
        holder.tv_content.setText(remind.getContent());
        holder.tv_title.setText(remind.getTitle());
        holder.tv_time.setText(remind.getCt());
        // Type strings are matched exactly and case-sensitively, and getType must be non-null
        // because equals is called on it. Both branches set visibility because holders are
        // recycled.
        if (remind.getType().equals("storeExpiration") || remind.getType().equals("contractSign")) {
            holder.id_placeHolder.setVisibility(View.INVISIBLE);
        } else {
            holder.id_placeHolder.setVisibility(View.VISIBLE);
        }
    }
}
