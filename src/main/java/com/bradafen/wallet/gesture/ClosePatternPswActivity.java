/*
 * Shows a gesture pad on which the user redraws an existing pattern, either to verify it (intent
 * extra "gestureFlg" equal to 2) or to switch gesture lock off (equal to 3). onCreate picks the
 * title and hint texts for the mode and registers this activity as the pad's callback.
 * ChaosGestureView then reports each finished drawing to onGestureResult, which acts only on
 * success. The "other login" link and the dialog both lead to reLogin, which chooses the next
 * login screen from the stored face status. In verify mode the return button and the back key do
 * nothing, so the screen cannot be left without verifying or logging in another way.
 */
package com.bradafen.wallet.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.privodex.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.person.FKChooseFaceOrPersonActivity;
import com.bradafen.wallet.person.FKLoginActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.SpUtils;
import com.bratenix.platform.gesture.view.ChaosGestureView;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;
import com.bratenix.platform.gesture.view.toast.ToastUtil;

import java.util.List;

/**
 * 关闭手势密码
 */
public class ClosePatternPswActivity extends BaseActivity implements View.OnClickListener, ChaosGestureView.GestureCallBack {

    /**
     * Stays -1 when the extra is missing; that value matches neither mode, so the texts keep their
     * layout defaults and onGestureResult returns without finishing.
     */
    private int gestureType = -1;
    /**
     * Assigned in onCreate to the most recently created instance and never reset in this class.
     */
    public static ClosePatternPswActivity instance;
    AlertView dialog;
    @ViewInject(R.id.title_layout)
    RelativeLayout titleLayout;
    @ViewInject(com.android.yufupay.R.id.gesture_line)
    View gestureLine;
    @ViewInject(com.android.yufupay.R.id.forget_gesture)
    TextView forgetGesture;
    @ViewInject(com.android.yufupay.R.id.ohter_login)
    TextView otherLogin;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    private ChaosGestureView gestureView;
    private TextView gestureHint;
    private boolean gone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.yufupay.R.layout.f_wallet_close_pattern_psw);
        ViewUtils.inject(this);
        instance = this;
        gestureType = getIntent().getIntExtra("gestureFlg", -1);
        gestureView = (ChaosGestureView) findViewById(com.android.yufupay.R.id.gesture1);
        gestureHint = (TextView) findViewById(com.android.yufupay.R.id.gesture_hint);
        if (gestureType == 2) {
            tvTitle.setText("验证手势密码");
            gestureHint.setText("输入手势密码");
            otherLogin.setText("其他登录方式");
        } else if (gestureType == 3) {
            tvTitle.setText("关闭手势密码");
            gestureHint.setText("输入原手势密码");
            otherLogin.setText("其他验证方式");
            // In close mode the "forget gesture" link and its divider are hidden, leaving "other
            // verification" as the only alternative to drawing.
            forgetGesture.setVisibility(View.GONE);
            gestureLine.setVisibility(View.GONE);
        }
        // The title bar's visibility is only changed when the caller passes "isGone"; otherwise
        // the layout default is kept.
        if (getIntent().hasExtra("isGone")) {
            gone = getIntent().getExtras().getBoolean("isGone");
            if (gone) {
                titleLayout.setVisibility(View.GONE);
            } else {
                titleLayout.setVisibility(View.VISIBLE);
            }
        }
        gestureView.setGestureCallBack(this);
    }

    @Override
    public void onGestureResult(int resultCode, List<ChaosGestureView.GesturePoint> points, boolean success) {
        // Failed drawings are not handled here; only a successful match changes state.
        if (success) {
            if (gestureType == 3) {
                // Gesture lock is disabled before the result is set, and result code 1001 is set
                // before mfinish so that the caller receives it.
                GestureLockUtils.setGestureEnabled(this, false);
                gestureView.clearGesture();
                ToastUtil.show(ClosePatternPswActivity.this, "清空手势密码成功");
                setResult(1001);
            } else if (gestureType == 2) {//验证密码结果
                ToastUtil.show(ClosePatternPswActivity.this, "验证手势密码成功");
                Intent intent = new Intent(this, FKNewMainActivity.class);
                startActivity(intent);
            } else {
                // An unknown mode returns early, so the screen stays open even after a correct
                // drawing.
                return;
            }
            mfinish();
        }
    }

    @Override
    @OnClick({R.id.btn_return, 2131299065, R.id.forget_gesture, R.id.ohter_login})
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.android.yufupay.R.id.btn_return) {
            // In verify mode this button does nothing, so verification cannot be skipped.
            if (gestureType != 2) {
                finish();
            }
        } else if (id == com.android.yufupay.R.id.forget_gesture) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGesture", true);
            bundle.putInt("gestureType", gestureType);
            // The login screen receives "isGesture" and the current mode, the same keys that
            // reLogin sends.
            openActivity(FKLoginActivity.class, bundle);
        } else if (id == com.android.yufupay.R.id.ohter_login) {
            if (gestureType == 2) {
                // In verify mode the user must first confirm that logging in another way turns
                // gesture lock off; reLogin only runs after the confirm button.
                showConfirmDialog("登录成功后，原手势解锁将关闭，\n如需开启请到账户安全中设置", "确定");
            } else {
                reLogin(gestureType);
            }
        }
    }

    private void showConfirmDialog(String content, String confirm) {
        dialog = new AlertView("提示", content, "取消", null,
                new String[]{confirm}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the single confirm button and runs reLogin; -1 is handled as
                // cancel. Both paths then dismiss the dialog.
                switch (position) {
                    case 0:
                        reLogin(gestureType);
                        // falls through: the dialog is closed after re-login as well
                    case -1:
                        dialog.setCancelable(false);
                        dialog.dismiss();
                        break;
                }
            }
        });
        // The dialog starts cancelable so a tap outside can close it; the listener clears this
        // just before dismissing.
        dialog.setCancelable(true);
        dialog.setMarginBottom(150);
        dialog.show();
    }

    /**
     * 重新登录
     *
     * @param gestureFlg
     */
    private void reLogin(int gestureFlg) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGesture", true);
        bundle.putInt("gestureType", gestureFlg);
        // Only a stored value of exactly "1" opens the face-or-password chooser. Any other value,
        // including empty, opens password login and writes "0" back, so later calls see a
        // normalised value.
        String faceType = SpUtils.getSaveString(this, "face_status", "face");
        if (TextUtils.isEmpty(faceType) || !faceType.equals("1")) {
            Class react = FKLoginActivity.class;
            SpUtils.setSaveString(this, "face_status", "face", "0");
            openActivity(react, bundle);
        } else {
            Class react = FKChooseFaceOrPersonActivity.class;
            openActivity(react, bundle);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回键
                // The back key finishes the screen only outside verify mode, and super.onKeyDown
                // is never called.
                if (gestureType != 2) {
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
