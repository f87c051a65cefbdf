/*
 * Turns a list of Notice into rows for the paging list. The header and footer holder types are
 * handled by LoadMoreAdapter. onWrapCreateViewHolder inflates one item row, and the holder's
 * constructor looks up its four text views once. onWrapBindViewHolder then fills those views from
 * the notice at the given position. Managers also see a line with read and unread counts.
 */
package com.drabevik.tongxueyunxiao.ui.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Notice;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;

import java.util.List;

public class NoticeListAdapter extends LoadMoreAdapter<NoticeListAdapter.MyViewHodler, HeaderViewHolder, FooterViewHolder, List<Notice>> {

    public NoticeListAdapter(List<Notice> dataList) {
        super(dataList);
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself. The parent is
        // still passed so the row's layout params are honoured.
        return new MyViewHodler(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notice, parent, false));
    }



    @Override
    public void onWrapBindViewHolder(MyViewHodler holder, int position) {
        Notice notice = getDataList().get(position);
        holder.tv_title.setText(notice.getTitle());
        holder.tv_postman.setText(notice.getOperatorName());
        holder.tv_time.setText(notice.getCreateTime());
        if (AppPrefs.isManager(holder.getItemView().getContext())){
            // For example, readNumber 12 and unreadNumber 3 display as "12人已读，3人未读".
            holder.readnum.setText(notice.getReadNumber() + "人已读，" + notice.getUnreadNumber() + "人未读");
            holder.readnum.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so rows have the same height for
            // every role.
            holder.readnum.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Caches the row's text views, so binding does not repeat the view lookups.
     */
    public static class MyViewHodler extends BaseViewHolder{

        TextView tv_title;
        TextView tv_postman;
        TextView readnum;
        TextView tv_time;

        public MyViewHodler(View itemView) {
            super(itemView);
            tv_title = ButterKnife.findById(itemView,R.id.tv_title);
            tv_postman = ButterKnife.findById(itemView,R.id.tv_postman);
            readnum = ButterKnife.findById(itemView,R.id.readnum);
            tv_time = ButterKnife.findById(itemView,R.id.tv_time);
        }

    }

}
