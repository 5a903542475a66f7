// Stand-in for the PassGuard security keyboard (cn.passguard.PassGuardEdit): a plain EditText; the output is the typed text.
package cn.passguard;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PassGuardEdit extends EditText {
    private String cipherKey;
    private String publicKey;
    private boolean encrypt;
    private boolean buttonPressAnim;
    private boolean watchOutside;

    public PassGuardEdit(Context context) {
        super(context);
    }

    public PassGuardEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCipherKey(String cipherKey) { this.cipherKey = cipherKey; }
    public void setPublicKey(String publicKey) { this.publicKey = publicKey; }
    public void setEncrypt(boolean encrypt) { this.encrypt = encrypt; }
    public void setButtonPressAnim(boolean buttonPressAnim) { this.buttonPressAnim = buttonPressAnim; }
    public void setWatchOutside(boolean watchOutside) { this.watchOutside = watchOutside; }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void useNumberPad(boolean numberPad) {
        setInputType(numberPad
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void initPassGuardKeyBoard() {
    }

    public void clear() {
        setText("");
    }

    public String getOutput0() {
        return getText().toString();
    }

    /** {n}: how many kinds of characters (digits, letters, others) the text holds, 0 to 3. */
    public int[] getPassLevel() {
        boolean digit = false, letter = false, other = false;
        String s = getOutput0();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') digit = true;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = true;
            else other = true;
        }
        return new int[]{(digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0)};
    }
}
