/*
 * Formats bank card numbers into groups of four characters separated by spaces, either live on an
 * EditText through a TextWatcher or once on a String. The watcher's callbacks share state:
 * beforeTextChanged snapshots the old length and space count, onTextChanged copies the new text
 * and decides whether to reformat, and afterTextChanged rewrites the field and moves the cursor
 * past any added spaces.
 */
package com.bradafen.etcsdk.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class UtilbankCardNumAddSpace {

    /**
     * 银行卡格式化加空格 可以设置位置变更
     */
    public static void bankCardNumAddSpace(final EditText mEditText) {
        mEditText.addTextChangedListener(new TextWatcher() {
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Holds the number of spaces present before the edit, so the cursor later shifts only
            // by the net number of spaces gained.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //onTextChanged方法在文字改变的时候调用的，我们在这个方法中将改变后的字符记录下来；
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips reformatting when the length is unchanged, the text is three characters or
                // fewer, or the call comes from the watcher's own setText below, which runs while
                // isChanged is still true; clearing the flag there is what stops endless
                // recursion.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                //beforeTextChanged在文字改变之前调用，我们在这个方法里面将改变之前的文字长度记录下来
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();//光标的位置
                    int index = 0;
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Each insert lengthens the buffer and index then steps past the new
                        // space, so spaces land at every fifth position; for example "12345678"
                        // becomes "1234 5678".
                        if ((index == 4) || (index == 9) || (index == 14) || (index == 19) || (index == 24)) {//index后空格的位置
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    if (konggeNumberC > konggeNumberB) {
                        // For example, typing "5" after "1234" leaves the cursor at 5; one space
                        // is added where there were none, so the cursor moves to 6, the end of
                        // "1234 5".
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    } else if (location == 19) {
                        location = 19;
                    } else if (location == 24) {
                        location = 24;
                    }

                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);//设置光标的位置
                    isChanged = false;
                }
            }

        });

    }

    /**
     * 格式化银行卡
     */
    public static String formBankCard(String bankCard) {
        // Inserts a space after every run of four non-space characters that is followed by another
        // non-space, so "1234567890" becomes "1234 5678 90" with no trailing space.
        bankCard = bankCard.replaceAll("([\\S]{4})(?=\\S)", "$1 ");
        return bankCard;
    }
}
