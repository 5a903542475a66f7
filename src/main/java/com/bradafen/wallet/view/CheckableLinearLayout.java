/*
 * A LinearLayout that holds a checked flag and publishes it as the state_checked drawable state,
 * so state-list drawables on it can show the selection. setChecked and toggle change the flag and
 * call refreshDrawableState, which rebuilds the state through onCreateDrawableState.
 */
package com.bradafen.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

    private boolean mChecked = false;
    private static final int[] CHECKED_STATE_SET ={
            android.R.attr.state_checked
    };
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one spare slot so state_checked can be merged in without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if (isChecked()){
            mergeDrawableStates(drawableState,CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setChecked(boolean b) {
        // Skips the drawable refresh when the value does not change.
        if (b != mChecked){
            mChecked = b;
            refreshDrawableState();
        }
    }

    public void toggle() {
        setChecked(!mChecked);
    }
}
