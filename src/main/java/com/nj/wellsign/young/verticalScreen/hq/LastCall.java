/*
 * Debounces calls: each call stores its argument and restarts a tick counter, and the callback
 * runs once with the latest argument after sleep ticks pass with no further call. One Timer firing
 * every millisecond does the counting, and it is created only when none is running.
 */
package com.nj.wellsign.young.verticalScreen.hq;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可以触发带参数的call,多次调用,触发最后一次调用
 *
 */
public class LastCall {

    public interface LastCallBack {
        void call(Object o);
    }

    private long mTimeElapse;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private LastCallBack callBack;
    private Object value;
    private long sleep;

    public LastCall(LastCallBack callBack, long sleep) {
        this.callBack = callBack;
        this.sleep = sleep;
    }

    private synchronized void start(Object o) {
        value = o;
        // Resetting the counter here pushes the deadline back on every call, even while the timer
        // is already running.
        mTimeElapse = 0;
        if(null==mTimerTask&&null==mTimer) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Object v;
                    synchronized (LastCall.this) {
                        mTimeElapse++;
                        // With sleep 300, calls at tick 0 and tick 100 fire at about tick 400 with
                        // the second value; a sleep of 1 or less fires on the first tick.
                        if (mTimeElapse < sleep) {
                            return;
                        }
                        v = value;
                        mTimer.cancel();
                        mTimerTask.cancel();
                        mTimer = null;
                        mTimerTask = null;
                    }
                    callBack.call(v);
                }
            };
            mTimer.schedule(mTimerTask, 0, 1);

        }
    }


    public void call(Object o){
        start(o);
    }

    public void setSleep(long sleep) {
        this.sleep = sleep;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
