package com.weldavex.shoppingguide.util.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main looper: {@link #onTick} every interval with the milliseconds left, then
 * {@link #onFinish} once the time is up. Ticks keep to the interval's beat from the start, and the
 * last one comes no later than the end. {@link #cancel} stops it; {@link #start} starts it again
 * from the full length.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };
    private long startTime;
    private long stopTime;
    private boolean cancelled;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval > 0 ? countDownInterval : 1;
    }

    /** Called every interval while time is left. */
    public abstract void onTick(long millisUntilFinished);

    /** Called once when the time is up (at once for a length of zero or less). */
    public abstract void onFinish();

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public final synchronized CountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(tick);
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        startTime = SystemClock.elapsedRealtime();
        stopTime = startTime + millisInFuture;
        handler.post(tick);
        return this;
    }

    private synchronized void tick() {
        if (cancelled) {
            return;
        }
        long left = stopTime - SystemClock.elapsedRealtime();
        if (left <= 0) {
            onFinish();
            return;
        }
        onTick(left);
        if (cancelled) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long toNextBeat = countDownInterval - (now - startTime) % countDownInterval;
        handler.postDelayed(tick, Math.max(0L, Math.min(toNextBeat, stopTime - now)));
    }
}
