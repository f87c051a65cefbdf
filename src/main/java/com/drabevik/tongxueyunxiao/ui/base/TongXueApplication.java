/*
 * Application subclass that runs one-time setup when the process starts. It records itself in a
 * static field for getContext, initializes the DatabaseManager singleton with a DatabaseHelper,
 * configures the global ImageLoader, and registers with the push service. getContext returns null
 * until onCreate has run.
 */
package com.drabevik.tongxueyunxiao.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.drabevik.tongxueyunxiao.model.db.DatabaseHelper;
import com.drabevik.tongxueyunxiao.model.db.DatabaseManager;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tubb.common.BaseApplication;

public class TongXueApplication extends BaseApplication {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the setup calls below, so anything they reach through getContext already
        // sees the application.
        sContext = this;
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        initImageLoader();
        initCloudChannel(this);
    }

    private void initImageLoader() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // One eighth of the large memory class the system reports, passed as the LRU memory cache
        // size.
        int memoryCacheSize = activityManager.getLargeMemoryClass() / 8;

        // Default options for any display call that passes none: memory and disk caching are both
        // on. Callers using ImageOptions.createDisplayOptions get disk caching only.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(displayOptions)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .diskCacheSize(52428800)
                .diskCacheFileCount(100)
                .build();
        // ImageLoader is a singleton, so this configuration must be set before any image is
        // displayed.
        ImageLoader.getInstance().init(config);
    }

    /**
     * 初始化云推送
     *
     * @param applicationContext Application的context
     */
    private void initCloudChannel(Context applicationContext) {
        // The factory is initialized before getCloudPushService is used, and both take the
        // application context.
        PushServiceFactory.init(applicationContext);
        // The registration result is only logged, and a failure does not stop startup.
        PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d("gtt  ", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("gtt", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

}
