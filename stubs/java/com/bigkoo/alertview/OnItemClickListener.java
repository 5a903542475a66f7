// Stand-in for AlertView (com.bigkoo.alertview): button click callback; cancel is -1, the others count from 0.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object alertView, int position);
}
