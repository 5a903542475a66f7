/*
 * Shows a modal permission notice that can only be closed through its confirm button, because
 * outside touches and the back key are blocked. A confirm tap runs an optional caller-supplied
 * listener and then dismisses. getInstance hands out one shared instance, so a listener set on it
 * stays in place for later shows until it is replaced, and onResume stretches the window to full
 * width each time the fragment resumes.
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
import android.widget.TextView;

import com.android.yufupay.R;

/**
 * 权限提示
 */
public class PermissionDialogFragment extends DialogFragment {

    /**
     * Created lazily and never reset here, so every getInstance call after the first returns the
     * same fragment.
     */
    private static PermissionDialogFragment instance;

    public static PermissionDialogFragment getInstance() {
        if (instance == null) {
            synchronized (PermissionDialogFragment.class) {
                if (instance == null) {
                    instance = new PermissionDialogFragment();
                }
            }
        }
        return instance;
    }

    /**
     * Optional; when null, confirm only dismisses the dialog.
     */
    private View.OnClickListener confirmListener;

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f_wallet_primission_dialog, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // Returning true for the back key consumes it before the dialog handles it; every other
        // key returns false and is processed normally.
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
        TextView confirm = (TextView) root.findViewById(R.id.dialog_primission_sure);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, while the dialog is still showing.
                if (confirmListener != null) {
                    confirmListener.onClick(view);
                }
                dismiss();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        // Width MATCH_PARENT and height WRAP_CONTENT make the dialog span the screen width while
        // staying only as tall as its layout.
        android.view.WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        super.onResume();
    }

}
