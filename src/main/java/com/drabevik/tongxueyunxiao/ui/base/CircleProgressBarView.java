/*
 * Draws a fixed 100dp circular progress ring. A full circle in the background colour comes first,
 * then an arc in colorMain that starts at the top and sweeps clockwise by progress/max of 360
 * degrees. The geometry is hard-coded in dp and does not follow the view's measured size.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drabevik.tongxueyunxiao.R;
import com.tubb.common.AppUtil;

public class CircleProgressBarView extends View {
    private Paint paint = new Paint();
    private int colorMain;
    /**
     * Starts at 0, so a positive max must be set before drawing, or the sweep divides by zero.
     */
    private int max;
    private int progress;
    private RectF oval = new RectF();

    public int getColorMain() {
        return colorMain;
    }

    public void setColorMain(int colorMain) {
        this.colorMain = colorMain;
    }

    public int getMax() {
        return max;
    }

    /**
     * Unlike setProgress, this does not redraw; the new max shows on the next invalidate.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(getResources().getColor(R.color.bg));
        // 30 is in raw pixels, while the positions below are converted from dp.
        paint.setStrokeWidth(30.0F);
        paint.setStyle(Paint.Style.STROKE);
        // The circle is centred at (50dp, 50dp) with a 40dp radius, which matches the oval below.
        canvas.drawCircle(AppUtil.dpToPx(50.0F, getContext()), AppUtil.dpToPx(50.0F, getContext()), AppUtil.dpToPx
                (40.0F, getContext()), paint);

        paint.setColor(colorMain);
        // The bounds span 10dp to 90dp, so the arc lies exactly on the background circle.
        oval.set(AppUtil.dpToPx(10.0F, getContext()), AppUtil.dpToPx(10.0F, getContext()), AppUtil.dpToPx(90.0F, getContext()),
                AppUtil.dpToPx(90.0F, getContext()));

        // -90 degrees is 12 o'clock. For example, progress 25 with max 100 sweeps 90 degrees, a
        // quarter ring.
        canvas.drawArc(oval, -90, 360 * ((float) progress / max), false, paint);


    }


}
