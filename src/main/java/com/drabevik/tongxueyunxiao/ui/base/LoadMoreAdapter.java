/*
 * Wraps BaseAdapter's data rows between a list of header rows and a list of footer rows, each
 * backed by one prebuilt holder. Positions run headers first, then data rows, then footers.
 * getItemCount, getItemViewType and onBindViewHolder shift by the header count to map an adapter
 * position to a data index. onCreateViewHolder hands back the stored holder for a header or footer
 * type, so those rows are never inflated or bound. Footer holders carry loading and error views
 * that the show and hide methods toggle across every footer at once.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 摘要：可以添加多个header,footer的adapter
 */
public abstract class LoadMoreAdapter<VH extends BaseViewHolder, VHH extends HeaderViewHolder, VHF extends FooterViewHolder, M extends Collection> extends BaseAdapter<VH, M> {
    /**
     * Types used when a header or footer is added without its own type: headers take even types
     * from 100 and footers odd ones from 101, a new one each (defaultTypes counts them), so no two
     * share a holder. Row types from BaseAdapter must differ from these, because
     * onCreateViewHolder checks headers and footers before data rows.
     */
    private static final int DEFAULT_HEADER_TYPE = 100;
    private static final int DEFAULT_FOOTER_TYPE = 101;
    private int defaultTypes;
    /**
     * Attached to a footer's error view only when that footer is added, so it must be set before
     * addFooter to take effect on that footer.
     */
    private View.OnClickListener mFooterErrorViewOnClickListener;
    /**
     * Pairs a view type with the single holder that every row of that type reuses.
     */
    public class HeaderInfo {
        public final int viewType;
        public final VHH holder;

        public HeaderInfo(int viewType, VHH holder) {
            this.viewType = viewType;
            this.holder = holder;
        }
    }
    /**
     * Same pairing for footers; the holder also supplies the loading and error views toggled
     * below.
     */
    public class FooterInfo {
        public final int viewType;
        public final VHF holder;

        public FooterInfo(int viewType, VHF holder) {
            this.viewType = viewType;
            this.holder = holder;
        }
    }
    /**
     * The order of these lists is the on-screen order. Changes made to them directly skip the
     * notifyItem calls that the add and remove methods make.
     */
    public final List<HeaderInfo> headers = new ArrayList<>();
    public final List<FooterInfo> footers = new ArrayList<>();

    public LoadMoreAdapter(M datas) {
        super(datas);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + getHeaderSize() + getFooterSize();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 data rows and 1 footer: positions 0 and 1 are headers,
        // positions 2 to 4 are data indexes 0 to 2, and position 5 maps to footers.get(5 - (2 +
        // 3)), which is footers.get(0).
        return position < getHeaderSize() ? headers.get(position).viewType :
                position >= getHeaderSize() + super.getItemCount() ? footers.get(position - (getHeaderSize() + super.getItemCount())).viewType :
                        super.getItemViewType(position - getHeaderSize());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each header and footer keeps one prebuilt holder that is returned in place of inflating.
        // The first entry with a matching type wins, so entries a caller gives one type all get
        // the first entry's holder.
        for(HeaderInfo header : headers) {
            if (viewType == header.viewType)
                return header.holder;
        }
        for(FooterInfo footer : footers) {
            if (viewType == footer.viewType)
                return footer.holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only data rows are bound, after subtracting the header count from the position. Header
        // and footer holders keep whatever content they were built with.
        if (position >= getHeaderSize() && position < super.getItemCount() + getHeaderSize()) {
            super.onBindViewHolder(holder, position - getHeaderSize());
        }
    }

    public FooterInfo addFooter(VHF footer) {
        FooterInfo footerInfo = new FooterInfo(DEFAULT_FOOTER_TYPE + 2 * defaultTypes++, footer);
        addFooter(footerInfo);
        return footerInfo;
    }

    public FooterInfo addFooter(int viewType, VHF footerView) {
        FooterInfo footerInfo = new FooterInfo(viewType, footerView);
        addFooter(footerInfo);
        return footerInfo;
    }
    private void addFooter(FooterInfo footerInfo) {
        if (mFooterErrorViewOnClickListener!=null){
            footerInfo.holder.errorView.setOnClickListener(mFooterErrorViewOnClickListener);
        }
        footers.add(footerInfo);
        // After the add, the new footer is the last row, so its position is getItemCount() - 1.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Error and loading views are kept mutually exclusive in every footer.
     */
    public void showFooterErrorView(){
        for (FooterInfo footer : footers) {
            footer.holder.errorView.setVisibility(View.VISIBLE);
            footer.holder.loadingView.setVisibility(View.GONE);
        }
    }

    public void showFooterLoadingView(){
        for (FooterInfo footer : footers) {
            footer.holder.loadingView.setVisibility(View.VISIBLE);
            footer.holder.errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the two state views inside each footer are hidden; the footer row itself stays visible.
     */
    public void hideFooterLoadingView() {
        for (FooterInfo footer: footers) {
            footer.holder.loadingView.setVisibility(View.GONE);
            footer.holder.errorView.setVisibility(View.GONE);
        }
    }

    public void hideFooter() {
        for (FooterInfo footer: footers) {
            // Hides the whole footer row view, but the footer still counts in getItemCount.
            footer.holder.getItemView().setVisibility(View.GONE);
        }
    }

    public void showFooter() {
        for (FooterInfo footer: footers) {
            footer.holder.getItemView().setVisibility(View.VISIBLE);
        }
    }

    public void setFooterMoreErrorViewOnClickListener(View.OnClickListener l) {
        this.mFooterErrorViewOnClickListener = l;
    }

    public HeaderInfo addHeaderView(VHH view) {
        HeaderInfo headerInfo = new HeaderInfo(DEFAULT_HEADER_TYPE + 2 * defaultTypes++, view);
        addHeaderView(headerInfo);
        return headerInfo;
    }

    public HeaderInfo addHeaderView(int viewType, VHH view){
        HeaderInfo headerInfo = new HeaderInfo(viewType, view);
        addHeaderView(headerInfo);
        return headerInfo;
    }

    private void addHeaderView(HeaderInfo headerInfo) {
        headers.add(headerInfo);
        // Headers sit at the top, so the new header's adapter position equals its list index,
        // headers.size() - 1.
        notifyItemInserted(headers.size() - 1);
    }

    public void removeHeaderView(int viewType) {
        // Matches are gathered first and removed in a second pass. Each position is looked up
        // again because earlier removals shift later headers up. Example: with types [100, 7,
        // 100], removing 100 first removes position 0, then removes the second match, which is now
        // at position 1.
        List<HeaderInfo> needRemoveHeaderInfo = new ArrayList<>();
        for(int i = 0; i < headers.size(); i++) {
            HeaderInfo headerInfo = headers.get(i);
            if (headerInfo.viewType == viewType) {
                needRemoveHeaderInfo.add(headerInfo);
            }
        }
        for (HeaderInfo headerInfo : needRemoveHeaderInfo) {
            int position = headers.indexOf(headerInfo);
            headers.remove(headerInfo);
            notifyItemRemoved(position);
        }
    }

    public void removeHeaderView(HeaderInfo header) {
        // indexOf uses equals, which HeaderInfo does not override, so only the same instance
        // returned by addHeaderView matches. An unknown instance is ignored.
        int position = headers.indexOf(header);
        if(position >=0) {
            headers.remove(position);
            notifyItemRemoved(position);
        }
    }

        public void hideHeader(int headerViewType) {
            // Only visibility changes here and in showHeader; the row still counts in getItemCount
            // and keeps its position.
            for (HeaderInfo headerInfo : headers) {
                if(headerInfo.viewType == headerViewType) {
                    headerInfo.holder.getItemView().setVisibility(View.GONE);
                }
            }
        }

    public void showHeader(int headerViewType) {
        for (HeaderInfo headerInfo: headers) {
            if (headerInfo.viewType == headerViewType) {
                headerInfo.holder.getItemView().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getHeaderSize() {
        return headers.size();
    }

    @Override
    public int getFooterSize() {
        return footers.size();
    }

    @Override
    protected void judgeEmptyView() {
        super.judgeEmptyView();
        // With no data rows, every header and footer view is hidden. When data returns, only
        // headers are made visible again, so footers stay hidden until showFooter is called.
        if (super.getItemCount() ==0) {
            for (HeaderInfo headerInfo : headers) {
                headerInfo.holder.getItemView().setVisibility(View.GONE);
            }
            for (FooterInfo footerInfo : footers) {
                footerInfo.holder.getItemView().setVisibility(View.GONE);
            }
        }else {
            for (HeaderInfo headerInfo : headers) {
                headerInfo.holder.getItemView().setVisibility(View.VISIBLE);
            }
        }
    }
}
