/*
 * Groups bank card digits into blocks of four separated by spaces, either live inside an EditText
 * or once for a given string. For each edit, the watcher counts the existing spaces in
 * beforeTextChanged and copies the new text in onTextChanged, where it also decides whether to
 * reformat. In afterTextChanged it strips every space, reinserts spaces, writes the text back and
 * moves the cursor forward by the number of spaces added.
 */
package com.bradafen.wallet.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

public class BankCardUtils {


    public static void bankCardNumAddSpace(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            int beforeTextLength = 0;
            int onTextLength = 0;
            // Stops re-entry: setText in afterTextChanged fires the watcher again while this is
            // still true, so the nested onTextChanged resets it and returns, and the nested
            // afterTextChanged does nothing.
            boolean isChanged = false;

            int location = 0;//记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // Spaces present before the edit, compared after reformatting with the new space count
            // to shift the cursor.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Text of three characters or fewer, or an edit that kept the length, is left as
                // typed.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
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
            public void afterTextChanged(Editable editable) {
                if (isChanged) {
                    location = editText.getSelectionEnd();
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
                        // Spaces go only at these four positions, so at most four are inserted;
                        // for example "12345" becomes "1234 5".
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }


                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }


                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor inside the new text: deleting "5" from "1234 5" leaves
                    // "1234" with the cursor at 5, which becomes 4.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    } else if (location == 19) {
                        location = 19;
                    } else if (location == 23) {
                        location = 23;
                    }


                    editText.setText(str);
                    Selection.setSelection(editText.getText(), location);
                    isChanged = false;
                }
            }
        });
    }



    /**
     * 银行卡号（每4位添加空格）
     *
     * @param bnkNo 用户输入的银行卡号
     */
    public static String formBankCard(String bnkNo) {
        // Each run of four non-space characters followed by another non-space character gets a
        // space after it, so "1234567890" becomes "1234 5678 90"; unlike the watcher, this puts no
        // limit on the number of groups.
        String  formatNum = bnkNo.replaceAll("([\\S]{4})(?=\\S)", "$1 ");
        return formatNum;

    }
}
