/*
 * Shows a modal privacy-policy consent dialog whose body text turns the policy title into a
 * clickable link to the policy web page. The back key and outside touches are ignored, so only the
 * agree or disagree areas close it. Each of those dismisses the dialog and then reports the choice
 * to an optional LoadCallback: agree through onLoadStart and disagree through onLoadFinish.
 * getInstance returns one shared instance whose listener stays in place until it is replaced.
 */
package com.bradafen.wallet.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.LoadCallback;
import com.bradafen.wallet.payment.NavigationHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 隐私政策
 */
public class PrivacyDialogFragment extends DialogFragment {

    private static PrivacyDialogFragment instance;

    public static PrivacyDialogFragment getInstance() {
        if (instance == null) {
            synchronized (PrivacyDialogFragment.class) {
                if (instance == null) {
                    instance = new PrivacyDialogFragment();
                }
            }
        }
        return instance;
    }

    @ViewInject(R.id.dialog_privacy_content1)
    private TextView contentText;

    /**
     * Matches each occurrence of the title followed by one character outside [A-Za-z0-9_], then
     * spans only the title. For a title followed by a comma, the match ends after the comma and
     * end - 1 drops it. A title at the very end of the text, with nothing after it, gets no link.
     */
    private void setupPrivacyLink() {
        //增加链接
        String[] arrays = {"《用户隐私权政策》"};
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.privacy_content1));
        for (int i = 0; i < arrays.length; i++) {
            Pattern pattern = Pattern.compile(arrays[i] + "\\W");
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end() - 1;
                spannableString.setSpan(new PrivacyPolicySpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        contentText.setText(spannableString);
        // LinkMovementMethod is what routes taps to the span; without it the link is only styled
        // text.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Receives the user's choice; when null, both areas only dismiss.
     */
    LoadCallback listener;

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_wallet_privacy_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // contentText is injected here, so this call must come before setupPrivacyLink.
        ViewUtils.inject(this, root);
        setupPrivacyLink();
        RelativeLayout noAgreeLayout = (RelativeLayout) root.findViewById(R.id.privacy_no_agree_layout);
        RelativeLayout agreeLayout = (RelativeLayout) root.findViewById(R.id.privacy_agree_layout);
        noAgreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onLoadFinish();
                }
            }
        });
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onLoadStart();
                }
            }
        });


        return root;
    }

    @Override
    public void onResume() {
        // Stretches the window to full width with its height fitting the content, and reapplies
        // this on every resume.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

    //隐私协议连接
    public class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            Log.i("TAG", "onClick");
            // Passes 2 and the host activity cast to BaseActivity, so the dialog must be hosted by
            // a BaseActivity.
            NavigationHelper.openWebPage((BaseActivity) getActivity(), 2, "用户隐私权政策", NetAddressURL.USER_PRIVACY_URL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Draws the link in card_tv_color with no underline on an f_white_color background,
            // overriding the default link styling that super applies.
            ds.setColor(getResources().getColor(R.color.card_tv_color));
            ds.setUnderlineText(false);
            ds.bgColor = getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color);
        }
    }
}
