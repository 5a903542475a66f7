/*
 * Lets the user draw a new gesture pattern on a ChaosGestureView. The view reports to
 * onGestureResult, and result code 100 turns gesture lock on, returns result 1001 to the caller
 * and closes the screen. The return button and the back key close the screen without enabling
 * anything.
 */
package com.bradafen.wallet.gesture;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bratenix.platform.gesture.view.ChaosGestureView;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;
import com.bratenix.platform.gesture.view.toast.ToastUtil;

import java.util.List;

/**
 * 设置手势密码
 *
 */
public class SettingPatternPswActivity extends BaseActivity implements View.OnClickListener, ChaosGestureView.GestureCallBack {

    private ChaosGestureView gestureView;
    private int gestureType;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.yufupay.R.layout.f_wallet_setting_pattern_psw);
        ViewUtils.inject(this);
        tvTitle.setText("设置手势密码");
        Bundle bundle = getIntent().getExtras();
        // getExtras() must be non-null here, so the launching intent has to carry extras; a
        // missing "gestureType" key reads as 0.
        gestureType = bundle.getInt("gestureType");
        initView();
    }

    /**
     * 初始化手势密码内容
     */
    private void initView() {
        gestureView = (ChaosGestureView) findViewById(com.android.yufupay.R.id.gesture);
        gestureView.setGestureCallBack(this);
        // The pad is cleared before first use, so the drawing starts from an empty state.
        gestureView.clearGesture();
    }

    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View v) {
        if (v.getId() == com.android.yufupay.R.id.btn_return) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回键
                finish();
                break;
        }
        return false;
    }


    @Override
    public void onGestureResult(int resultCode, List<ChaosGestureView.GesturePoint> points, boolean success) {
        // Only result code 100 is acted on, and the success flag is not consulted. Any other code
        // leaves the screen open for the user to keep drawing.
        if (resultCode == 100) {
            GestureLockUtils.setGestureEnabled(this, true);
            ToastUtil.show(SettingPatternPswActivity.this, "设置手势密码成功");
            setResult(1001);
            mfinish();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
