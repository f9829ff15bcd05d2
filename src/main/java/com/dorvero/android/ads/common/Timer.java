/*
 * Counts time in one-second steps on a java.util.Timer thread, calling onTick each step and
 * onFinish once the elapsed time reaches a positive duration. Pausing keeps elapsedTime, so start
 * or resume continues from where the count stopped, while cancel resets it to zero. A zero or
 * negative duration never finishes, which is how DURATION_INFINITY works.
 */
package com.dorvero.android.ads.common;

import com.dorvero.android.ads.util.Constants;

import java.util.TimerTask;

public abstract class Timer implements Constants.DebugTags {
    /***
     * Indicates that a Timer should run indefinitely.
     */
    public static final int DURATION_INFINITY = -1;

    private long duration;
    private long interval = 1000;
    private long elapsedTime;
    /**
     * Volatile because the timer thread clears this flag while other threads read it through
     * isRunning.
     */
    private volatile boolean isRunning = false;

    private java.util.Timer mTimer;

    public Timer(long duration) {
        this.duration = duration;
        this.elapsedTime = 0;
    }

    public Timer() {
        this(DURATION_INFINITY);
    }

    protected abstract void onTick();

    protected abstract void onFinish();

    public void start() {
        if (!isRunning) {
            isRunning = true;
            mTimer = new java.util.Timer();
            // A fresh java.util.Timer is created on each start, because a cancelled one cannot
            // schedule tasks again. With a duration of 30000, the first tick comes after 1 s and
            // onFinish runs on the 30th tick, when elapsedTime reaches 30000.
            mTimer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    onTick();

                    elapsedTime += interval;
                    if (Timer.this.duration > 0) {
                        if (elapsedTime >= Timer.this.duration) {

                            onFinish();
                            isRunning = false;
                            elapsedTime = 0;
                            mTimer.cancel();
                        }
                    }
                }

            }, interval, interval);
        }
    }

    /**
     * Stops scheduling but keeps elapsedTime, so after 12 s a resume finishes the same 30000 ms
     * count 18 s later.
     */
    public void pause() {
        if (isRunning) {
            mTimer.cancel();
            isRunning = false;
        }
    }

    public void resume() {
        start();
    }

    public void cancel() {
        pause();
        elapsedTime = 0;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public long getRemainingTime() {
        // Reports -1 for any negative duration, otherwise the duration minus elapsedTime; a zero
        // duration therefore gives a negative value once ticks have counted.
        return duration < 0 ? DURATION_INFINITY : (duration - elapsedTime);
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
    /**
     * Cancels and drops the underlying java.util.Timer without changing isRunning or elapsedTime.
     */
    public void destory(){
        if(mTimer!=null) {
            mTimer.cancel();
            mTimer=null;
        }
    }
}
