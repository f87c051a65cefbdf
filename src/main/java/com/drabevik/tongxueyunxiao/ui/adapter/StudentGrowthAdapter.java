/*
 * Shows a feed of posts on top of LoadMoreAdapter: title, content, creation time and an image grid
 * backed by a fresh GridAdapter per bind. The screen width is measured once in the constructor and
 * applied to every grid. Tapping an image starts NewsPicDetailActivity with the post's full image
 * list and the tapped index. Posts without an image list hide the grid.
 */
package com.drabevik.tongxueyunxiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.model.entity.Feed;
import com.drabevik.tongxueyunxiao.ui.NewsPicDetailActivity;
import com.drabevik.tongxueyunxiao.ui.base.BaseViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.FooterViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.HeaderViewHolder;
import com.drabevik.tongxueyunxiao.ui.base.LoadMoreAdapter;
import com.drabevik.tongxueyunxiao.ui.base.NoScrollGridView;
import com.tubb.common.ActivityUtil;
import com.tubb.common.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentGrowthAdapter extends LoadMoreAdapter<StudentGrowthAdapter.MyViewHolder, HeaderViewHolder, FooterViewHolder, List<Feed>> {

    public StudentGrowthAdapter(List<Feed> feeds, String basePicUri, Context ctx) {
        super(feeds);
        this.basePicUri = basePicUri;
        // Measured once here and reused for every row's grid width.
        deviceWidth = AppUtil.getScreenWidth(ctx);
        this.context = ctx;
    }

    /**
     * Constructor context, used to start the detail activity from grid taps.
     */
    private Context context;
    private String basePicUri;
    //屏幕宽度
    private int deviceWidth;

    public static class MyViewHolder extends BaseViewHolder {

        TextView title;
        TextView conetent;
        NoScrollGridView noScrollGridView;
        TextView tv_data;

        public MyViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            conetent = (TextView) v.findViewById(R.id.conetent);
            noScrollGridView = (NoScrollGridView) v.findViewById(R.id.dongtai_picdisplay);
            tv_data = (TextView) v.findViewById(R.id.tv_data);
        }
    }

    @Override
    public BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_growth, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onWrapBindViewHolder(MyViewHolder holder, int position) {
        final Feed feed = getDataList().get(position);
        holder.title.setText(feed.getTitle());
        holder.conetent.setText(feed.getContent());
        if (feed.getImgs() != null) {
            // Sizes map to columns: 1→1, 2→2, 3→3, 4→2 (a two-by-two grid) and 5 or more→3.
            if (feed.getImgs().size() == 1) {
                holder.noScrollGridView.setNumColumns(1);
            } else if (feed.getImgs().size() == 2) {
                holder.noScrollGridView.setNumColumns(2);
            } else if (feed.getImgs().size() == 3) {
                holder.noScrollGridView.setNumColumns(3);
            } else if (feed.getImgs().size() == 4) {
                holder.noScrollGridView.setNumColumns(2);
            } else if (feed.getImgs().size() >= 5) {
                holder.noScrollGridView.setNumColumns(3);
            }
            // A new GridAdapter is built on every bind from the post's own image list, so recycled
            // grids never show another post's images.
            holder.noScrollGridView.setAdapter(
                    new GridAdapter(holder.getItemView().getContext(), feed.getImgs()));
        }
        // The grid is forced to full screen width and wraps its height, set on every bind since
        // holders are recycled. A feed without an image list hides it.
        ViewGroup.LayoutParams lp = holder.noScrollGridView.getLayoutParams();
        lp.width = deviceWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.noScrollGridView.setLayoutParams(lp);
        holder.noScrollGridView.setVisibility(feed.getImgs() != null ? View.VISIBLE : View.GONE);
        holder.tv_data.setText(feed.getCreateTime());
        // Built per bind to capture this post. The inner position is the tapped image's index in
        // the grid, not the row position. getImgs must hold a runtime ArrayList for the cast, and
        // the URLs travel under imageUrl with the index under currentItem.
        holder.noScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, NewsPicDetailActivity.class);
                intent.putStringArrayListExtra("imageUrl", (ArrayList<String>) feed.getImgs());
                intent.putExtra("currentItem", position);
                ActivityUtil.startActivity(context, intent);
            }
        });

    }
}
