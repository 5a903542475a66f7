/*
 * Static helpers that each open a transaction on the activity's support FragmentManager, apply one
 * operation (show, hide, replace or add), and commit it only when the activity is not finishing.
 * Commits use commitAllowingStateLoss and then executePendingTransactions, so the change is
 * applied synchronously before the method returns and is not rejected after state has been saved.
 * If the activity is finishing, the transaction is dropped.
 */
package com.bradafen.wallet.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class FragmentTransactions {

    /**
     * 显示fragment
     */
    public static void show(FragmentActivity activity, Fragment fragment) {
        FragmentTransaction ft = activity.getSupportFragmentManager()
                .beginTransaction();
        ft.show(fragment);
        // The isFinishing check only skips the commit; the transaction built above is discarded
        // unused.
        if (!activity.isFinishing()) {
            ft.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }


    /**
     * 替换fragment
     */
    public static void replace(FragmentActivity activity, Fragment fragment, int containerViewId) {
        FragmentTransaction fm = activity.getSupportFragmentManager().beginTransaction();
        fm.replace(containerViewId,fragment);
        if (!activity.isFinishing()) {
            fm.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 添加fragment并加入回退栈
     */
    public static void add(FragmentActivity activity, Fragment fragment, int containerViewId,String backStack) {
        FragmentTransaction fm = activity.getSupportFragmentManager().beginTransaction();
        // The backStack argument becomes the fragment's tag, while addToBackStack gets null, so
        // the back-stack entry has no name; pressing back pops this add.
        fm.add(containerViewId, fragment, backStack);
        fm.addToBackStack(null);
        if (!activity.isFinishing()) {
            fm.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }

    /**
     * 隐藏fragment
     */
    public static void hide(FragmentActivity activity, Fragment fragment) {
        FragmentTransaction ft = activity.getSupportFragmentManager()
                .beginTransaction();
        ft.hide(fragment);
        if (!activity.isFinishing()) {
            ft.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
    /**
     * 添加fragment并加入回退栈
     */
    public static void addWithBackStack(FragmentActivity activity, Fragment fragment, int containerViewId,String backStack) {
        FragmentTransaction fm = activity.getSupportFragmentManager().beginTransaction();
        // Same steps as add, so both methods yield identical transactions.
        fm.add(containerViewId, fragment, backStack);
        fm.addToBackStack(null);
        if (!activity.isFinishing()) {
            fm.commitAllowingStateLoss();
            activity.getSupportFragmentManager().executePendingTransactions();
        }
    }
}
