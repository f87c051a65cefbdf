/*
 * TextView that draws its text with a font loaded from the app's assets. The Typeface is held in a
 * static field that every instance shares. While that field is still null, init loads the font on
 * a background thread and sends a message to this view's Handler, which applies it. Once the font
 * is loaded, later instances set it directly in init.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用自定义字体的TextView
 */
public class TTFTextView extends TextView {

    private static Typeface typeface;

    /**
     * Bound to the Looper of the thread that built the view, so setTypeface runs on that thread
     * rather than the loader thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (typeface != null) setTypeface(typeface);
        }
    };

    public TTFTextView(Context context) {
        super(context);
        init();
    }

    public TTFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TTFTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (typeface == null) {
            new Thread() {
                @Override
                public void run() {
                    // The result is stored in the static field, so only the first loads pay the
                    // asset read.
                    typeface = Typeface.createFromAsset(getContext().getAssets(),
                            "fonts/cfont.TTF");
                    mHandler.sendEmptyMessage(0);
                }
            }.start();
        } else {
            setTypeface(typeface);
        }
    }
}
