/*
 * Shows a full-screen, swipeable gallery of pictures whose relative paths arrive in the "imageUrl"
 * intent extra, each joined to the base_picurl string resource. onCreate builds one ImageView per
 * path, has ImageLoader fill it, and hands the list to MyPagerAdapter, opening at the
 * "currentItem" index (0 when absent). A background thread separately downloads every picture into
 * BitmapList and posts that list to mHandler, which stores it in BitmapList_receive on the main
 * thread.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.adapter.MyPagerAdapter;
import com.drabevik.tongxueyunxiao.ui.base.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class NewsPicDetailActivity extends AppCompatActivity {
    private ViewPager vp = null;
    private MyPagerAdapter pageadapter = null;
    private ArrayList<String> imageUrl = null;
    /**
     * One view per path, in path order, so page i shows imageUrl.get(i).
     */
    ArrayList<ImageView> ImageViewList = new ArrayList<ImageView>();
    int CurrentItem;
    ArrayList<Bitmap> BitmapList = new ArrayList<Bitmap>();
    ArrayList<Bitmap> BitmapList_receive = null;
    Bitmap bm = null;
    private String basePicUri;

    /**
     * Created on the main thread, so handleMessage runs there; what 0 is the only case handled and
     * carries the downloaded bitmap list.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    BitmapList_receive = (ArrayList<Bitmap>) msg.obj;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pic_detail);
        basePicUri = getResources().getString(R.string.base_picurl);

        // Hides the status bar so the pictures use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        vp = (ViewPager) findViewById(R.id.viewpager);

        Intent intent = getIntent();
        // The extra must be present: both the page loop and the download thread call size() on
        // this list.
        imageUrl = intent.getStringArrayListExtra("imageUrl");
        CurrentItem = intent.getIntExtra("currentItem", 0);

        //新开子线程加载bitmap
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Downloads run one after another; a malformed or unreachable URL is logged and
                // skipped, so BitmapList can hold fewer entries than imageUrl, and a null decode
                // result is still added.
                for (int i = 0; i < imageUrl.size(); i++) {
                    try {
                        URL url = new URL(basePicUri + imageUrl.get(i));
                        url.openConnection();
                        InputStream inputStream = url.openStream();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        // A sample size of 1 decodes each picture at full resolution.
                        options.inSampleSize = 1;
                        Bitmap bm = BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        BitmapList.add(bm);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Sent once, after every URL has been tried, not once per picture.
                Message message = new Message();
                //将bitmap数组通知主线程
                message.obj = BitmapList;
                message.what = 0;
                mHandler.sendMessage(message);
            }
        }).start();
        for (int i = 0;i < imageUrl.size();i++){
            ImageView imageView = new ImageView(this);
            ImageViewList.add(imageView);
            ImageLoader.getInstance().displayImage(basePicUri + imageUrl.get(i), imageView,
                    ImageOptions.createDisplayOptions());
        }
        pageadapter = new MyPagerAdapter(this,ImageViewList);
        vp.setAdapter(pageadapter);
        // Applied after the adapter is set, so the pager already has its pages when it moves to
        // the start index.
        vp.setCurrentItem(CurrentItem);
    }
}
