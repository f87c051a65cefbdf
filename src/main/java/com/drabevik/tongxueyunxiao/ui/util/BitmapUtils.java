/*
 * Decodes an image file into a Bitmap in two passes. The first pass reads only the image size. The
 * second decodes with a power-of-two sample size chosen so that both sides end up no larger than
 * 2000 pixels. A missing or unreadable file surfaces as an IOException from opening the stream.
 */
package com.drabevik.tongxueyunxiao.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载处理
 */
public class BitmapUtils {
    public static boolean cacheEnabled = true;

    public static int decodeCount = 0;

    public static List<Bitmap> bitmapCache = new ArrayList<>();
    public static List<String> pathCache = new ArrayList<>();

    public static Bitmap loadBitmap(String path) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(
                new FileInputStream(new File(path)));

        BitmapFactory.Options options = new BitmapFactory.Options();
        // In the bounds-only pass, BitmapFactory fills outWidth and outHeight without allocating
        // pixels. That pass uses up the stream, so it is closed and a new one is opened for the
        // real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bufferedInputStream, null, options);
        bufferedInputStream.close();

        int currWidth = options.outWidth;
        int currHeight = options.outHeight;

        // 计算采样倍数，使宽高都不超过2000
        int sampleScale = 0;
        // Raises the shift until both halved sizes fit. For example, a 4500x3000 image fails at
        // shift 0 and at 1 (2250), then passes at 2 with 1125x750, so sampleScale is 2.
        while (true) {
            if ((currWidth >> sampleScale) > 2000) {
                ++sampleScale;
                continue;
            }
            if ((currHeight >> sampleScale) > 2000) {
                ++sampleScale;
                continue;
            }
            break;
        }

        //再次decode
        bufferedInputStream = new BufferedInputStream(
                new FileInputStream(new File(path)));
        // Turns the shift into a sample size of 2^sampleScale, which is 4 in the example above and
        // gives a bitmap of about 1125x750.
        options.inSampleSize = (int) Math.pow(2.0D, sampleScale);
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream, null,
                options);
        bufferedInputStream.close();
        return bitmap;
    }
}
