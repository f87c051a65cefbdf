/*
 * An ImageView that always measures as a square whose side equals the width it is given. It first
 * resolves a provisional size from the incoming specs, then measures again with that width as an
 * exact spec for both sides.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FanImageView extends ImageView {
    public FanImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FanImageView(Context context) {
        super(context);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize = 0;
        int heightSize = 0;
        // With a default of 0, getDefaultSize returns the spec size for AT_MOST or EXACTLY specs
        // and 0 for an UNSPECIFIED spec.
        setMeasuredDimension(getDefaultSize(widthSize, widthMeasureSpec), getDefaultSize(heightSize, heightMeasureSpec));
        widthSize = getMeasuredWidth();
        heightSize = getMeasuredHeight();
        // square: measure both sides with the width
        int newMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        // Only the width is reused, so the view ends up width by width whatever height the parent
        // offered.
        super.onMeasure(newMeasureSpec, newMeasureSpec);
    }
}
