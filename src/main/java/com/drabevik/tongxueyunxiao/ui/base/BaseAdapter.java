/*
 * Generic RecyclerView adapter base. Subclasses create and bind holders through
 * onWrapCreateViewHolder and onWrapBindViewHolder, and this class adds the shared click listener,
 * an optional post-bind callback, and toggling of an empty-state view. The data collection is kept
 * as given; setDataList re-checks the empty view but leaves notifying the RecyclerView to the
 * caller.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

public abstract class BaseAdapter<VH extends BaseViewHolder, M extends Collection> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Must be non-null: getItemCount calls size() on it directly.
     */
    private M dataList;

    private View emptyView;
    protected OnBindViewHolder<VH> mOnBindViewHolder;
    /**
     * Applied only when a holder is created, so it has to be set before the RecyclerView builds
     * its rows.
     */
    protected View.OnClickListener mOnClickListener;

    public BaseAdapter(M dataList) {
        this.dataList = dataList;
    }

    public abstract BaseViewHolder onWrapCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = onWrapCreateViewHolder(parent, viewType);
        if (mOnClickListener != null)
            holder.getItemView().setOnClickListener(mOnClickListener);
        // The holder comes straight from the subclass, so a null return would fail on getItemView
        // above.
        return holder;
    }

    public void setDataList(M dataList) {
        setDataList(dataList, true);
    }

    /**
     * Passing false skips the empty-view check, for callers that update the list in steps.
     */
    public void setDataList(M dataList, boolean shouldJudgeEmpty) {
        this.dataList = dataList;
        if (shouldJudgeEmpty) judgeEmptyView();
    }

    public M getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void setOnBindViewHolder(OnBindViewHolder<VH> onBindViewHolder) {
        this.mOnBindViewHolder = onBindViewHolder;
    }

    public abstract void onWrapBindViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder( BaseViewHolder holder, int position) {
        // Unchecked cast: onWrapCreateViewHolder must return the VH type, or this throws
        // ClassCastException.
        onWrapBindViewHolder((VH)holder, position);

        // Runs after the subclass bind, so the callback sees the holder fully populated.
        if (mOnBindViewHolder != null)
            mOnBindViewHolder.onBindViewHolder((VH) holder);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when items move.
        return position;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    protected void judgeEmptyView() {
        if (emptyView != null) {
            // With the default header and footer sizes of 0, an empty collection shows the view
            // and 3 items hide it. INVISIBLE keeps its layout space.
            emptyView.setVisibility(getItemCount() - getHeaderSize() - getFooterSize() == 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns 0 here; a subclass that adds header rows overrides this so that judgeEmptyView
     * counts only data rows.
     */
    public int getHeaderSize() {
        return 0;
    }

    protected int getFooterSize() {
        return 0;
    }

    public interface OnBindViewHolder<VH> {
        void onBindViewHolder(VH holder);
    }

}
