/*
 * Shows a dialog for entering a custom money amount, sized to 70 percent of the screen width, and
 * passes an accepted entry to an InputMoneyCallBack. The constructor inflates the layout and wires
 * every listener through initView; onCreate then attaches that view with the computed width. While
 * the user types, a TextWatcher caps the value at 5000 and trims it to two decimals. The confirm
 * button enforces the 50 minimum and only then calls the callback with the text as typed.
 */
package com.bradafen.baselib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class CustomMoneyDialog extends AlertDialog {
    private Context context;
    private View view;
    private int width;
    private static final String TAG = "CustomMoneyDialog";
    /**
     * Re-entry guard for afterTextChanged: it is false while the watcher rewrites the Editable, so
     * the clear and append it performs, which fire the watcher again, skip the rewrite block.
     */
    private boolean flag = true;
    /**
     * Receives the confirmed amount; it is called without a null check, so it must be non-null by
     * the time the confirm button is tapped.
     */
    InputMoneyCallBack inputMoneyCallBack;

    TextView renminbi;
    EditText custom_money_et;

    public static CustomMoneyDialog create(Context context,
                                           boolean cancelable,
                                           boolean canceledOnTouchOutside,
                                           InputMoneyCallBack inputMoneyCallBack) {
        return new CustomMoneyDialog(context, cancelable, canceledOnTouchOutside,inputMoneyCallBack);
    }

    public CustomMoneyDialog(Context context,
                              boolean cancelable,
                              boolean canceledOnTouchOutside,
                              InputMoneyCallBack inputMoneyCallBack) {
        super(context, ResourceUtils.getStyleId(context,"CUSTOM_DIALOG"));
        this.context = context;
        this.inputMoneyCallBack = inputMoneyCallBack;
        // Computed here because onCreate uses it for the layout params: a 1080-pixel-wide screen
        // gives 756, and if the screen size can't be read the width becomes 0.
        width = (int) (getScreenWidth(this.context) * 0.7);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Inflated with no parent, so the layout's root params are not applied and onCreate
        // supplies width and height instead; inflating in the constructor lets initView bind the
        // child views before the dialog is shown.
        view = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context,"f_wallet_custom_money_popup_dialog"), null);

        initView();
    }

    private int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    /**
     * Returns {width, height} in pixels, or {0, 0} when the window service or the reflective call
     * fails. From API 13 on it calls Display.getRealSize by reflection, which counts the full
     * display including system bars; older versions read DisplayMetrics.
     */
    private int[] getScreenSize(Context context) {
        WindowManager wm = null;
        try {
            wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        } catch (Throwable e) {
            Log.w(TAG, e);
        }
        if (wm == null)
            return new int[] { 0, 0 };

        Display d = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            DisplayMetrics metrics = new DisplayMetrics();
            d.getMetrics(metrics);

            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            return new int[] { widthPixels, heightPixels };
        } else {
            try {
                Point realSize = new Point();
                Method getRealSizeMethod = d.getClass().getMethod(
                        "getRealSize", Point.class);
                getRealSizeMethod.setAccessible(true);
                getRealSizeMethod.invoke(d, realSize);
                return new int[] { realSize.x, realSize.y };
            } catch (Throwable e) {
                Log.w(TAG, e);
                return new int[] { 0, 0 };
            }
        }
    }

    private int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    private void initView() {
        ImageView custom_money_close = (ImageView) view.findViewById(ResourceUtils.getId(context,"custom_money_close"));
        renminbi = (TextView) view.findViewById(ResourceUtils.getId(context,"renminbi"));
        TextView input_money_hint = (TextView) view.findViewById(ResourceUtils.getId(context,"input_money_hint"));
        custom_money_et = (EditText) view.findViewById(ResourceUtils.getId(context,"custom_money_et"));
        TextView custom_money_sure_btn = (TextView) view.findViewById(ResourceUtils.getId(context,"custom_money_sure_btn"));

        custom_money_close.setImageResource(R.drawable.icon_custom_close);
        input_money_hint.setText("自定义金额（¥50-¥5000）");
        renminbi.setText("¥");
        custom_money_et.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        custom_money_et.setHint("请输入金额");
        custom_money_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                float value;
                try {
                    // Empty text counts as 0; text Float can't parse, such as a lone ".", leaves
                    // the field as it is.
                    value = TextUtils.isEmpty(s.toString()) ? 0 : Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Any value above 5000, e.g. 6000 or 5000.5, is replaced by "5000" with the cursor
                // at the end; setText runs this watcher again, but 5000 is not above the limit, so
                // it stops there.
                if (!TextUtils.isEmpty(s.toString()) && value > 5000) {
                    custom_money_et.setText("5000");
                    custom_money_et.setSelection(custom_money_et.getText().length());
                    Toast.makeText(context,"输入面值最大金额为5000元",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The currency symbol takes the hint colour while the field is empty and the
                // normal text colour otherwise.
                if ( TextUtils.isEmpty(custom_money_et.getText().toString())) {
                    renminbi.setTextColor(context.getResources().getColor(R.color.f_edttext_hint_color));
                }else {
                    renminbi.setTextColor(context.getResources().getColor(R.color.en_tv_color));
                }

                if (!TextUtils.isEmpty(s.toString()) && flag) {
                    String cutfloat = s.toString();
                    int t = s.toString().indexOf(".");
                    try{
                        // 最后一位是小数点
                        if (t == s.length()-1){
                            return;
                        }
                        // Parsed only to reject text that is not a decimal number; the result is
                        // discarded.
                        new BigDecimal(s.toString());
                    }catch (Exception e){
                        return;
                    }
                    // s.clear() and s.append() each fire the watcher again; with flag false those
                    // nested calls skip this block instead of recursing.
                    flag = false;
                    s.clear();
                    // 保存两位小数
                    if (t > 0 && cutfloat.length() - t -1 > 2){
                        cutfloat = cutfloat.substring(0, t+3);
                    }
                    s.append(cutfloat);
                    flag = true;
                }
            }
        });

        custom_money_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Runs on each focus change, gained or lost; toggleSoftInput shows the keyboard
                // when hidden and hides it when shown.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // AlertDialog can set FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from
                // the dialog window; clearing it and requesting a visible input state lets the
                // keyboard open for the EditText.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });

        custom_money_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        custom_money_sure_btn.setText("确定");
        custom_money_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = custom_money_et.getText().toString();
                float value;
                try {
                    // A parse failure is treated like empty input, so malformed text gets the
                    // "enter an amount" toast rather than the minimum-amount one.
                    value = TextUtils.isEmpty(money) ? 0 : Float.parseFloat(money);
                } catch (NumberFormatException e) {
                    money = "";
                    value = 0;
                }
                if (TextUtils.isEmpty(money)){
                    Toast.makeText(context,"请输入金额",Toast.LENGTH_LONG).show();
                    return;
                }else if (value < 50){
                    Toast.makeText(context,"输入的最低金额为50元",Toast.LENGTH_LONG).show();
                    return;
                }
                // Passes the text rather than the parsed float; this click does not dismiss the
                // dialog.
                inputMoneyCallBack.callMoney(money);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Width from the constructor, height wrapping the content, weight 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                0);//设置dialog参数
        setContentView(view, params);
    }

    /**
     * Implemented by the caller to receive the confirmed amount string, which parses to at least
     * 50.
     */
    public interface InputMoneyCallBack{
        void callMoney(String money);
    }
}
