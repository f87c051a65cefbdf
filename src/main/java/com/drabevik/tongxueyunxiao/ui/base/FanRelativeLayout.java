/*
 * A RelativeLayout forced to a square whose side equals its measured width. The children are laid
 * out inside that square because the exact width spec is passed to both dimensions of the
 * RelativeLayout measurement.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FanRelativeLayout extends RelativeLayout {


    public FanRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FanRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FanRelativeLayout(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = 0;
        int heightSize = 0;
        // getDefaultSize with 0 takes the spec size, or 0 when the spec is UNSPECIFIED, which
        // gives a zero-size square.
        setMeasuredDimension(getDefaultSize(widthSize, widthMeasureSpec),
                getDefaultSize(heightSize, heightMeasureSpec));
        widthSize = getMeasuredWidth();
        heightSize = getMeasuredHeight();
        // square: measure both sides with the width
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        // Measuring the children with an exact square spec is what keeps their layout consistent
        // with the forced shape.
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
