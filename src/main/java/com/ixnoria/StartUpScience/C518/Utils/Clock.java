/*
 * Process-wide singleton wrapping at most one Android CountDownTimer at a time; callers get it
 * through getInstance and hear ticks through an OnTimerCount.
 */
package com.ixnoria.StartUpScience.C518.Utils;

import android.os.CountDownTimer;

/**
 * The one countdown shared by the quiz screens. Starting a new timer cancels the one still
 * running, so only the screen that started last receives ticks.
 */
public class Clock {

    private static Clock instance;
    private CountDownTimer timer;

    public interface OnTimerCount {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private Clock() {
    }

    public static Clock getInstance() {
        // Created on first use and kept for the life of the process, so every screen shares the
        // same timer slot.
        if (instance == null) {
            instance = new Clock();
        }
        return instance;
    }

    /**
     * Counts millis down, calling onTick every interval and onFinish at the end.
     */
    public void startTimer(long millis, long interval, final OnTimerCount onTimerCount) {
        // Without this the old timer would keep running and calling its own listener.
        cancel();
        timer = new CountDownTimer(millis, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTimerCount.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onTimerCount.onFinish();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            // Cleared so a second cancel does nothing.
            timer = null;
        }
    }
}
