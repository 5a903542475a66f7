/*
 * Shows a modal privacy hint with agree and disagree areas but without linked policy text. The
 * back key and outside touches are blocked, so only these areas close it. Each one dismisses the
 * dialog and then calls the optional LoadCallback, agree through onLoadStart and disagree through
 * onLoadFinish. onResume widens the window to full screen width with its height fitting the
 * content, and getInstance returns one shared instance whose listener stays in place between
 * shows.
 */
package com.bradafen.wallet.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.yufupay.R;
import com.bradafen.wallet.callback.LoadCallback;

/**
 * 隐私政策
 */
public class PrivacyHintDialogFragment extends DialogFragment {

    /**
     * Created on the first getInstance call and never reset here.
     */
    private static PrivacyHintDialogFragment instance;

    public static PrivacyHintDialogFragment getInstance() {
        if (instance == null) {
            synchronized (PrivacyHintDialogFragment.class) {
                if (instance == null) {
                    instance = new PrivacyHintDialogFragment();
                }
            }
        }
        return instance;
    }

    /**
     * When null, both areas only dismiss the dialog.
     */
    LoadCallback listener;

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_wallet_privacy_hint_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Consumes only the back key; returning false lets every other key reach the dialog.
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
        RelativeLayout noAgreeLayout = (RelativeLayout) root.findViewById(R.id.privacy_no_agree_layout);
        RelativeLayout agreeLayout = (RelativeLayout) root.findViewById(R.id.privacy_agree_layout);
        noAgreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because dismiss comes first, the listener runs after the dialog has been asked
                // to close.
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
        // Reapplied on each resume, before super.onResume runs.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }
}
