/*
 * Shows the bound Bluetooth or audio reader with its name, then moves on to card reading. Device
 * name, address and type come from the intent and fall back to the "sptest" preferences when
 * missing. onResume schedules, after 3000 ms, a start of YufuetcReadEtcCard with these values and
 * path, and then finishes this screen. onPause cancels the pending start, so the jump happens only
 * while the screen stays visible, and each resume restarts the full wait.
 */
package com.bradafen.etcsdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.utils.BaseActivity;

/**
 * 描述：蓝牙宝、音频宝绑定成功界面
 */
public class YufuetcRechargeBabyBindSuccess extends BaseActivity {

    private TextView tvBind, tvRechargeBabyNo;
    private String deviceName, deviceAddress, reserved;
    private int type;
    private int path;
    private ImageView ivBluetoothBoxBound, ivAudioBoxBound;
    private volatile boolean finished = false;
    private volatile boolean paused = false;
    private final Handler handler = new Handler();

    private void initViews() {
        SharedPreferences prefs = getSharedPreferences("sptest", MODE_PRIVATE);
        this.tvBind = (TextView) findViewById(R.id.tv_bind);
        this.tvRechargeBabyNo = (TextView) findViewById(R.id.tv_rechargebaby_No);
        this.ivBluetoothBoxBound = (ImageView) findViewById(R.id.rechargebabybindsuccess);
        this.ivAudioBoxBound = (ImageView) findViewById(R.id.rechargebabybindsuccess1);

        //选中的设备地址
        deviceAddress = getIntent().getExtras().getString("mSelectedDevAddr");
        //选中的设备名称
        deviceName = getIntent().getExtras().getString("deviceName");
        // A null or empty extra falls back to the saved value.
        if (deviceName == null || "".equals(deviceName)) {
            deviceName = prefs.getString("deviceName", "");
        }
        if (deviceAddress == null || "".equals(deviceAddress)) {
            deviceAddress = prefs.getString("mSelectedDevAddr", "");
        }
        //蓝牙类型
        type = getIntent().getExtras().getInt("type");
        // 0 means the extra was absent, so the saved type is used.
        if (type == 0) {
            type = prefs.getInt("type", 0);
        }
        // Any type other than 1, including 0, shows the audio reader image.
        if (type == 1) {
            //动态显示蓝牙宝当前状态
            this.ivAudioBoxBound.setVisibility(View.GONE);
            this.ivBluetoothBoxBound.setVisibility(View.VISIBLE);
        } else {
            //动态显示音频宝当前状态
            this.ivAudioBoxBound.setVisibility(View.VISIBLE);
            this.ivBluetoothBoxBound.setVisibility(View.GONE);
        }

        //path参数
        path = getIntent().getExtras().getInt("path");

        this.tvRechargeBabyNo.setText(deviceName);
        this.tvBind.setText("绑定成功");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yufuetc_rechargebabybindsuccess);
        //初始化控件
        initViews();
        //设置返回键点击事件
        goBack(YufuetcRechargeBabyBindSuccess.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //当前界面
            finish();
            //复写事件
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears any earlier pending jump, so repeated resumes leave exactly one scheduled start.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(YufuetcRechargeBabyBindSuccess.this, YufuetcReadEtcCard.class);
                intent.putExtra("deviceName", deviceName);
                intent.putExtra("type", type);
                intent.putExtra("mSelectedDevAddr", deviceAddress);
                intent.putExtra("path", path);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending jump so it cannot start the read screen while this one is paused.
        handler.removeCallbacksAndMessages(null);
    }
}
