/*
 * Shows a fade-in splash, then routes to MainActivity or LoginActivity by the stored login flag.
 * onCreate starts a 500 ms alpha animation on ivGo; when it ends, the listener queues message 0 on
 * handler with another 500 ms delay, so routing happens about one second after launch.
 * handleMessage starts the chosen screen and finishes the splash.
 */
package com.drabevik.tongxueyunxiao.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.drabevik.tongxueyunxiao.R;
import com.drabevik.tongxueyunxiao.ui.user.LoginActivity;
import com.drabevik.tongxueyunxiao.ui.util.AppPrefs;
import com.tubb.common.ActivityUtil;

public class SplashActivity extends AppCompatActivity {

    /**
     * Kept so the handler field, which is initialized outside onCreate, can start activities; it
     * is set before the animation can end.
     */
    Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        final View ivGo = findViewById(R.id.ivGo);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // Fades ivGo from fully transparent (0) to fully opaque (1) over 500 ms.
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);
        ivGo.setAnimation(alpha);
        if (uri != null) {
        }
        alpha.start();
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Routing waits for the fade to end plus this 500 ms pause, not just the fade.
                handler.sendEmptyMessageDelayed(0, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both branches finish the splash, so Back from the next screen does not return to it.
            if (AppPrefs.isLogin(mContext)) {
                ActivityUtil.startActivity(mContext, MainActivity.class);
                finish();
            } else {
                ActivityUtil.startActivity(mContext, LoginActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Left by Back before the delay ends, the splash routes nowhere.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
