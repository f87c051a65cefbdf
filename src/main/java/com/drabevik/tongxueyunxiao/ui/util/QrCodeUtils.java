/*
 * Encodes a string as a QR code into an ARGB_8888 bitmap of the requested size, with black modules
 * on white. It returns null for null or empty content, and also when zxing throws WriterException,
 * which is caught and printed.
 */
package com.drabevik.tongxueyunxiao.ui.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * 创建二维码
     * @param content 二维码的内容
     * @param width 二维码的宽度
     * @param height 二维码的高度
     * @return 二维码图片，内容为空或生成失败时返回null
     */
    public static Bitmap createQrCode(String content, int width, int height)
    {
        Bitmap mBitmap = null;
        try
        {
            // Returns null before any encoding is attempted.
            if (content == null || "".equals(content) || content.length() < 1)
            {
                return null;
            }
            // The UTF-8 hint makes zxing encode non-ASCII content, such as Chinese text, as UTF-8
            // bytes.
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");// 设置二维码的字符集编码
            BitMatrix matrix = new QRCodeWriter()
                    .encode(content, BarcodeFormat.QR_CODE, width, height, hst);
            // Pixels are stored row by row at index y*width+x, so with width 200 the module at
            // (5,2) goes to index 405. Each cell of the matrix, which zxing scales to the
            // requested size, maps to one pixel.
            int[] data = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (matrix.get(x, y))
                    {
                        data[y * width + x] = Color.BLACK;
                    } else
                    {
                        data[y * width + x] = Color.WHITE;
                    }
                }
            }
            // setPixels copies the whole array with a stride equal to width, matching the layout
            // used when filling it.
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(data, 0, width, 0, 0, width, height);
        } catch (WriterException e)
        {
            e.printStackTrace();
        }

        return mBitmap;
    }
}
