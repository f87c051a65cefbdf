// Replacement for com.tubb.common.DelayTimer (library not served; see README, stubs/).
package com.tubb.common;

import android.os.CountDownTimer;

/**
 * The SMS-code countdown: start() counts 60 seconds down, reporting the time left (in
 * milliseconds) every second through timerDelay, and timerFinish at the end.
 */
public class DelayTimer {

    private static final long TOTAL_MILLIS = 60 * 1000;
    private static final long TICK_MILLIS = 1000;

    public interface DelayCallback {
        void timerDelay(int remainTime);

        void timerFinish();
    }

    private final DelayCallback mCallback;
    private CountDownTimer mTimer;

    public DelayTimer(DelayCallback callback) {
        mCallback = callback;
    }

    public void start() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(TOTAL_MILLIS, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCallback.timerDelay((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mTimer = null;
                mCallback.timerFinish();
            }
        };
        mTimer.start();
    }

    /** Cancels a running countdown and reports it finished, so the caller's button is usable again. */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mCallback.timerFinish();
        }
    }
}
