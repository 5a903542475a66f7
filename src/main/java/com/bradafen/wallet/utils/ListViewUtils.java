/*
 * Sets a ListView's height to fit every row by measuring each adapter view and adding the dividers
 * between rows.
 */
package com.bradafen.wallet.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    public static void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return;
        }
        int t = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View v = adapter.getView(i, null, lv);
            // measure(0, 0) passes UNSPECIFIED specs, so each row takes its natural height.
            v.measure(0, 0);
            t += v.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // For three 100-pixel rows and a 2-pixel divider the height is 300 + 2×2 = 304; with no
        // rows it is minus one divider height.
        params.height = t + (lv.getDividerHeight() * (adapter.getCount() - 1));
        lv.setLayoutParams(params);
    }
}
