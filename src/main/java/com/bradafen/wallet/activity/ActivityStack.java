/*
 * Keeps one shared static list of open activities so they can be closed together. Callers register
 * and unregister activities; exitApp finishes every listed activity and ends the process, while
 * finishAll spares the main screen.
 */
package com.bradafen.wallet.activity;

import android.app.Activity;

import com.bradafen.wallet.ui.FKNewMainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理activity 的堆栈
 *
 */
public class ActivityStack {
    /**
     * A copy-on-write list lets the loops below iterate over a snapshot, even if removeActivity
     * runs meanwhile.
     */
    public static List<Activity> mActivities = new CopyOnWriteArrayList<Activity>();

    public static void addActivity(Activity act) {
        mActivities.add(act);
    }

    public static void removeActivity(Activity act) {
        mActivities.remove(act);
        act.finish();
    }

    /**
     * activity 全部退出
     */
    public static void exitApp() {
        for (Activity act : mActivities) {
            if (act != null && !act.isFinishing()) {
                act.finish();
            }
        }
        mActivities.clear();
        System.exit(0);
    }

    /**
     * 结束除FKNewMainActivity以外的所有activity
     */
    public static void finishAll(){
        for (Activity activity:mActivities){
            if (activity != null && !activity.isFinishing()){
                if (!(activity instanceof FKNewMainActivity)){
                    activity.finish();
                }
            }
        }
        // Clearing drops the spared main activity from tracking too, so it must be re-added to be
        // closed later.
        mActivities.clear();
    }
}
