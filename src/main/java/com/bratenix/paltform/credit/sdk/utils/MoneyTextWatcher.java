/*
 * Keeps an amount field in money format while the user types, and enables the given button only
 * while the amount is above zero. All work happens in onTextChanged, which writes each corrected
 * text back with setText. setDigits returns the watcher for chaining.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class MoneyTextWatcher implements TextWatcher {

    private EditText editText;
    private Button nextButton;
    //小數點後兩位
    private int digits = 2;

    public MoneyTextWatcher (EditText editText,Button nextButton){
        this.editText = editText;
        this.nextButton = nextButton;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.toString().contains(".")){
            //判断“.”位置，后面超过规定位数的小数，那就删除
            if(s.length()-1-s.toString().indexOf(".")>digits){
                // Keeps everything up to the dot plus digits characters; with digits 2, 12.345 has
                // its dot at index 2, so subSequence(0,5) gives 12.34.
                s = s.toString().subSequence(0,s.toString().indexOf(".")+digits+1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        //如果以"."开头，添加默认整数0
        if(s.toString().trim().substring(0).equals(".")){
            // Matches only a text that is exactly a dot, which becomes 0. with the cursor placed
            // after the dot.
            s = "0"+s;
            editText.setText(s);
            editText.setSelection(2);
        }
        //如果以“0”开头,并且第二位不是“.”，就删除
        if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
            if(!s.toString().substring(1,2).equals(".")){
                // For example, 05 becomes 0. The setText call runs the watcher again on the new
                // text, and returning here skips the button check for the replaced text.
                editText.setText(s.subSequence(0,1));
                editText.setSelection(1);
                return;
            }
        }

        // Reads the field instead of s so that corrections written above are included.
        String moneyStr = editText.getText().toString();
        // A value that parses to zero, such as 0 or 0.00, disables the button just like empty
        // input.
        if (TextUtils.isEmpty(moneyStr) || Float.parseFloat(moneyStr) <= 0) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    /**
     * Sets how many decimal places later edits may keep.
     */
    public MoneyTextWatcher setDigits(int digits) {
        this.digits = digits;
        return this;
    }
}
