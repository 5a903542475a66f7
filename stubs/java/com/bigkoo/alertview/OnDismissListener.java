// Stand-in for AlertView (com.bigkoo.alertview): called when the AlertView has gone away.
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object alertView);
}
