/*
 * GridView that, while expanded, measures itself tall enough for every row and writes that height
 * into its layout params, so it does not scroll on its own. When it is not expanded, it measures
 * normally.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Defaults to true, so the full-height measure applies unless setExpanded(false) is called.
     */
    private boolean expanded = true;

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 是否展开
        if (isExpanded()) {
            // 按照最大高度进行测量,即将高度模式改为AT_MOST模式
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    (1 << 24) - 1, MeasureSpec.AT_MOST);
            // With an AT_MOST bound of 16777215 px, the grid's measured height is the sum of all
            // its rows.
            super.onMeasure(widthMeasureSpec, expandSpec);

            ViewGroup.LayoutParams params = getLayoutParams();
            // Fixing the params height makes the parent lay the grid out at that full height.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
