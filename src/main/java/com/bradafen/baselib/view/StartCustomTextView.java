package com.bradafen.baselib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 单行文字, 超出宽度时自动开始跑马灯滚动
 */
public class StartCustomTextView extends TextView {

    public StartCustomTextView(Context context) {
        this(context, null);
    }

    public StartCustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
