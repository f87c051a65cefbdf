/*
 * Grid adapter that lists remote pictures first, then bitmaps decoded into
 * BitmapUtils.bitmapCache, then an add cell while the total is under nine. Remote cells load
 * through ImageLoader from basePicUri plus the URL. picnum holds the URL count, and the bitmap for
 * a later cell sits at position - picnum. loading() runs a background decode of
 * BitmapUtils.pathCache from decodeCount on, saving each bitmap to the picture cache and posting a
 * refresh message to the handler.
 */
package com.drabevik.tongxueyunxiao.ui.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.drabevik.tongxueyunxiao.ui.util.BitmapUtils;
import com.drabevik.tongxueyunxiao.ui.util.PicCacheManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

public class UpdateGridAdapter extends BaseAdapter {

    private LayoutInflater inflater; // 视图容器
    private int selectedPosition = -1;// 选中的位置
    /**
     * The base_picurl string, read once in the constructor and put in front of every URL.
     */
    private String basePicUri;

    private boolean shape;
    private List<String> urlList;
    /**
     * Number of URL cells at the front, set in the constructor and setUrlList; a list changed
     * afterward needs setUrlList again for picnum to follow.
     */
    int picnum;

    public List<String> getUrlList() {
        return urlList;
    }

    /**
     * urlList must not be null here, unlike in the constructor, since its size is read.
     */
    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
        this.picnum = urlList.size();
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    public UpdateGridAdapter(Context context, List<String> urlList) {
        inflater = LayoutInflater.from(context);
        this.urlList = urlList;
        // A null list counts as zero URLs; getView then never reads it, as no position is below
        // picnum.
        if (urlList == null) {
            picnum = 0;
        } else {
            picnum = urlList.size();
        }
        basePicUri = context.getResources().getString(R.string.base_picurl);
    }

    public void update() {
        loading();
    }

    public int getCount() {
        // e.g. 3 URLs and 4 bitmaps give 8 cells, the eighth being the add cell; 3 URLs and 6
        // bitmaps give 9 cells and no add cell.
        return (BitmapUtils.bitmapCache.size() + picnum < 9) ? (BitmapUtils.bitmapCache
                .size() + picnum + 1) : (BitmapUtils.bitmapCache.size() + picnum);

    }

    public Object getItem(int position) {

        return null;
    }

    public long getItemId(int position) {

        return 0;
    }

    public void setSelectedPosition(int position) {

        selectedPosition = position;
    }

    public int getSelectedPosition() {

        return selectedPosition;
    }

    public View getView(int position, View convertView, ViewGroup parent) {


        // The add cell follows the last bitmap, position 7 in the 3 + 4 example.
        if (position == BitmapUtils.bitmapCache.size() + picnum) {
            convertView = inflater.inflate(R.layout.item_grida_add, parent,
                    false);

        } else {
            convertView = inflater
                    .inflate(R.layout.item_published_grida, parent, false);
            ImageView imageView = (ImageView) convertView
                    .findViewById(R.id.item_grida_image);

            // Positions below picnum are URLs; e.g. with picnum 3, position 5 shows bitmapCache
            // index 2.
            if (position < picnum) {
                ImageLoader.getInstance()
                        .displayImage(basePicUri + urlList.get(position),
                                imageView,
                                ImageOptions.createDisplayOptions());
            } else {
                imageView.setImageBitmap(BitmapUtils.bitmapCache.get(position - picnum));
            }
        }

        return convertView;

    }

    /**
     * Created with the adapter and bound to that thread's looper, so the grid is refreshed off the
     * loader thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    public void loading() {
        new Thread(new Runnable() {
            public void run() {
                // decodeCount is a shared static cursor, so bitmaps already decoded by an earlier
                // run, here or in PicGridAdapter, are skipped.
                do {
                    if (BitmapUtils.decodeCount != BitmapUtils.pathCache
                            .size()) {
                        try {
                            String path = BitmapUtils.pathCache
                                    .get(BitmapUtils.decodeCount);
                            Bitmap bm = BitmapUtils.loadBitmap(path);
                            BitmapUtils.bitmapCache.add(bm);
                            String picName = path.substring(path
                                    .lastIndexOf("/") + 1, path.lastIndexOf("."));
                            PicCacheManager.saveBitmap(bm, picName);
                            BitmapUtils.decodeCount++;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // An unreadable picture is dropped, so the loop goes on to the next path.
                            BitmapUtils.pathCache.remove(BitmapUtils.decodeCount);
                        }
                    } else {
                        // A final refresh is sent even when nothing needed decoding, and then the
                        // thread ends.
                        BitmapUtils.decodeCount = BitmapUtils.pathCache.size();
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        break;
                    }
                } while (true);
            }
        }).start();
    }
}
