package com.weldavex.shoppingguide.util.timer;

/**
 * The countdown of a rush row: the time until its rush starts.
 */
public abstract class RushCountDownTimer extends CountDownTimer {

    public RushCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
