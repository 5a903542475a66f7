/*
 * A CoordinatorLayout that notifies an optional listener each time it is asked whether to
 * intercept a touch event. The notification runs before the normal interception logic, and the
 * result of that logic is returned unchanged. setOnInterceptTouchListener sets the listener, and
 * passing null stops the notifications.
 */
package com.bradafen.wallet.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomCoordinatorLayout extends CoordinatorLayout {

    public CustomCoordinatorLayout(Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnInterceptTouchListener{
        void onIntercept();
    }

    /**
     * Null until set.
     */
    private OnInterceptTouchListener mListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mListener != null){
            mListener.onIntercept();
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener){
        mListener = listener;
    }
}
