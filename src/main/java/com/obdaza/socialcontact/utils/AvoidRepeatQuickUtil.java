/*
 * Debounces clicks: delayOnClick runs the callback only while processFlag is true and clears the
 * flag. A new thread then sleeps for time milliseconds and sets the flag again, so calls within
 * that window are dropped. setChangeCallBack must come first, and the callback runs on the
 * caller's thread.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;
import android.view.View;

public class AvoidRepeatQuickUtil {

    private View view;
    private volatile boolean processFlag = true;
    private Context mContext;
    private long time;

    private ChangeCallBack changeCallBack;

    public void setChangeCallBack(ChangeCallBack changeCallBack) {
        this.changeCallBack = changeCallBack;
    }

    public void delayOnClick(View view, final long time) {
        if (processFlag) {
            this.setProcessFlag();
            changeCallBack.change();
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(time);
                        // If the sleep is interrupted, this line is skipped and the flag stays
                        // false, so later calls are dropped.
                        processFlag = true;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    private synchronized void setProcessFlag() {
        processFlag = false;
    }

    public interface ChangeCallBack {
        public void change();
    }
}
