/*
 * Shows text with extra, adjustable space between characters. setText keeps the caller's text, and
 * applySpacing rebuilds the displayed copy: it puts a no-break space between neighbouring
 * characters unless both are ASCII letters, then narrows or widens each no-break space with a
 * horizontal scale taken from the spacing value. getText returns the stored text, not the padded
 * copy, and setSpacing re-renders from it.
 */
package com.bratenix.paltform.credit.sdk.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChangeTextViewSpace extends TextView {
    public ChangeTextViewSpace(Context context) {
        super(context);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public class Spacing {
        public static final float NORMAL = 0F;
    }
    private float spacing = Spacing.NORMAL;

    private CharSequence originalText;

    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public CharSequence getText() {
        return originalText;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Keeping the unpadded text lets later setSpacing calls rebuild from it instead of padding
        // an already padded string.
        originalText = text;
        applySpacing();
    }

    //判断文字是否是英文
    public static boolean isEnglish(String charaString) {
        // Callers pass a single character, so this is true only for one ASCII letter.
        return charaString.matches("^[a-zA-Z]*");
    }

    private void applySpacing() {
        if (this.originalText == null)
            return;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < originalText.length(); i++) {
            builder.append(originalText.charAt(i));
            if (i + 1 < originalText.length()) {
                // Example: "ab" stays "ab", while "a1" becomes "a", no-break space, "1".
                if (!isEnglish(originalText.charAt(i) + "") || !isEnglish(originalText.charAt(i + 1) + "")) {
                    builder.append("\u00A0");
                }
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());
        if (builder.toString().length() > 1) {
            for (int i = 1; i < builder.toString().length(); i++) {
                if (builder.charAt(i) == '\u00A0') {
                    // Default spacing 0 gives scale 0.1, a tenth of a normal space; spacing 9
                    // gives full width.
                    finalText.setSpan(new ScaleXSpan((spacing + 1) / 10), i, i + 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }
}
