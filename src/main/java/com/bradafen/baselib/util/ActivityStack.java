/*
 * Keeps a static list of activities so they can be closed together, and only activities passed to
 * addActivity are covered. The copy-on-write list lets finishAll iterate over a snapshot while the
 * list changes.
 */
package com.bradafen.baselib.util;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityStack {
		public static List<Activity> mActivities = new CopyOnWriteArrayList<Activity>();

		/**
		 * 退出所有
		 */
		public static void finishAll() {
			for (Activity av : mActivities) {
				// Entries stay in the list after being finished.
				if (av != null && !av.isFinishing()) {
					av.finish();
				}
			}
		}

		/**
		 * 退出当前
		 * @param activity
		 */
		public static void removeActivity(Activity activity){
			mActivities.remove(activity);
			activity.finish();
		}

		/**
		 * 将当前活动add到栈中
		 *
		 * @param activity
		 */
		public static void addActivity(Activity activity) {
			mActivities.add(activity);
		}

	}
