/*
 * A TextView that reports itself as focused at all times, so focus-dependent behaviour such as
 * marquee scrolling runs without real focus.
 */
package com.bradafen.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlwaysMarqueeTextView extends TextView{
	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Returns true whatever the view's actual focus state is.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
