/*
 * Fires a refresh callback after a set interval by building on the one-second Timer below. The
 * interval starts at 30 seconds and can be changed by setRefreshRate, and startTimer applies it
 * again each time the countdown starts. When the countdown ends, onFinish calls the
 * ReFreshListener. mShouldRefresh and mIsPaused gate the calls: startTimer does nothing useful
 * once refreshing is disabled, and resumeRefresh only restarts a countdown that pauseRefresh
 * itself stopped.
 */
package com.dorvero.android.ads.common;

import android.util.Log;

import com.dorvero.android.ads.util.Constants;

public class RefreshHandler extends Timer implements Constants.DebugTags {
    private static final int ONE_SECOND_MILLIS = 1000;
    private static final int DEFAULT_REFRESH_RATE = 30;

    /**
     * Interval in milliseconds; startTimer passes it to Timer.setDuration, so a new rate takes
     * effect no later than the next start.
     */
    private int REFRESH_INTERVAL = DEFAULT_REFRESH_RATE
            * ONE_SECOND_MILLIS;

    private boolean mShouldRefresh = true;
    private boolean mIsPaused = false;
    private ReFreshListener mRefreshListener;

    private boolean isServerRefreshEnabled = false;

    public interface ReFreshListener {
        void onCallRefresh();
    }

    public RefreshHandler(ReFreshListener refreshListener) {
        super(DEFAULT_REFRESH_RATE * ONE_SECOND_MILLIS);
        mRefreshListener = refreshListener;
    }

    /**
     * Turning refresh back on does not start anything; startTimer must still be called. Turning it
     * off clears the paused flag, so a later resumeRefresh cannot restart the timer.
     */
    public void setRefresh(boolean shouldRefresh) {
        mShouldRefresh = shouldRefresh;
        if (!mShouldRefresh) {
            mIsPaused = false;
            cancel();
        }
    }

    public void startTimer() {
        if (mShouldRefresh) {
            Log.d("vmax", "refresh Timer Started");
            super.setDuration(REFRESH_INTERVAL);
            start();
        } else {
            Log.d("vmax", "refresh Timer not Started");
            cancel();
        }
    }

    public void setServerRefreshEnabled(boolean isRefresh) {
        isServerRefreshEnabled = isRefresh;
    }

    public void setRefreshRate(int value) {
        Log.d("vmax", "Refresh Rate set for " + value + " seconds");

        // When the server controls the rate, any value is accepted, so 10 gives 10000 ms.
        // Otherwise values below 30 are ignored: 10 keeps the current interval, while 45 sets
        // 45000 ms.
        if (isServerRefreshEnabled) {
            REFRESH_INTERVAL = value * ONE_SECOND_MILLIS;
        } else {
            if (value >= DEFAULT_REFRESH_RATE) {
                REFRESH_INTERVAL = value * ONE_SECOND_MILLIS;
            }
        }

        super.setDuration(REFRESH_INTERVAL);
    }

    public void stopRefresh() {
        mShouldRefresh = false;
        mIsPaused = false;
        cancel();
    }

    /**
     * The paused flag is set only when a countdown was actually running, which keeps resumeRefresh
     * from starting a timer that was never going.
     */
    public void pauseRefresh() {
        if (isRunning()) {
            mIsPaused = true;
            pause();
        }
    }

    public void resumeRefresh() {
        if (mIsPaused) {
            mIsPaused = false;
            resume();
        }
    }

    @Override
    public boolean isRunning() {
        return super.isRunning();
    }

    public boolean shouldRefresh() {
        return mShouldRefresh;
    }

    @Override
    protected void onFinish() {
        // This runs on the background thread of the java.util.Timer, not on the caller's thread.
        mRefreshListener.onCallRefresh();
    }

    @Override
    protected void onTick() {
    }
}
