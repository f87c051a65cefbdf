/*
 * Renders a list of FollowRecoder entries, each showing who did what, the time and a detail text.
 * Each bind empties the row's content container and adds one new black TTFTextView holding the
 * detail. This leaves exactly one text view per row, whatever record the holder showed before. The
 * name and action name are joined as "name:action" on the header line.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.FollowRecoder;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.drabevik.tongxueyunxiao.ui.base.TTFTextView;

import java.util.List;

public class FollowRecoderDetailAdapter extends LoadMoreAdapter<FollowRecoderDetailAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<FollowRecoder>> {


    public FollowRecoderDetailAdapter(List<FollowRecoder> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_recoder, parent, false));
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {

        FollowRecoder followRecoder = getDataList().get(position);
        // Removing the old views first matters because holders are reused. Without it, each rebind
        // would stack another detail view in the same row.
        holder.ll_content.removeAllViews();
        TTFTextView tv = new TTFTextView(holder.getItemView().getContext());
        tv.setTextColor(Color.BLACK);
        // With a single argument, setTextSize uses scaled pixels (sp), so this is 16 sp.
        tv.setTextSize(16);
        tv.setText(followRecoder.getDetail());
        holder.ll_content.addView(tv);
        holder.tv_time.setText(followRecoder.getMt());

        // Example: name A and action Call give "A:Call".
        holder.tv_content_belong.setText(followRecoder.getName() + ":" + followRecoder.getActionName());
    }


    public static class MyViewHolder extends BaseViewHolder {
        LinearLayout ll_content;
        TextView tv_content_belong;
        TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            ll_content = (LinearLayout) ButterKnife.findById(itemView, R.id.ll_content);
            tv_content_belong = (TextView) ButterKnife.findById(itemView, R.id.tv_content_belong);
            tv_time = (TextView) ButterKnife.findById(itemView, R.id.tv_time);
        }
    }
}
