/*
 * Shows a permission screen where each row's label reads "已开启" (on) or "去设置" (go to settings) for
 * phone state, Bluetooth, storage, camera, location and notifications. Labels are recomputed by
 * refreshAllStatuses in onCreate, on every onResume and through onRefresh, and a broadcast
 * receiver registered in onCreate and unregistered in onDestroy updates the Bluetooth label as the
 * adapter switches. Leaving through the return button or Back finishes only when phone state,
 * storage and fine location are all granted; otherwise confirmDialog appears, and its button runs
 * requestPermission. The permission result either calls onRefresh through permissionCall or shows
 * the dialog again.
 */
package com.bradafen.wallet.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.RefreshCallback;
import com.bradafen.wallet.permission.PermissionAction;
import com.bradafen.wallet.permission.PermissionChain;
import com.bradafen.wallet.permission.PermissionHelper;
import com.bradafen.wallet.permission.PermissionListener;
import com.bradafen.wallet.permission.PermissionRequestCallback;
import com.bradafen.wallet.permission.PermissionState;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.LoginIntents;
import com.bratenix.payplatform.dialog.ConfirmDialog;

import java.util.Map;

//隐私设置
public class FKPermissionSettingActivity extends BaseActivity implements
        View.OnClickListener, RefreshCallback {

    /**
     * Each label is filled by xUtils injection in onCreate and is rewritten only by the refresh
     * methods, the receiver and nothing else.
     */
    @ViewInject(R.id.phone_state_tv)
    private TextView phoneStateTv;//手机状态
    @ViewInject(R.id.bluetooth_tv)
    private TextView bluetoothTv;//蓝牙
    @ViewInject(R.id.cunchu_tv)
    private TextView storageTv;//存储
    @ViewInject(R.id.camera_tv)
    private TextView cameraTv;
    @ViewInject(R.id.location_tv)
    private TextView locationTv;
    @ViewInject(R.id.notify_tv)
    private TextView notifyTv;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * Created in onCreate and shown by goBack and by the permission listener, so it must exist
     * before either can run.
     */
    ConfirmDialog confirmDialog;
    /**
     * Reassigned on every Bluetooth refresh; it stays null on a device without Bluetooth, which
     * the click handler checks before toggling.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BluetoothListenerReceiver bluetoothReceiver;
    private LocationManager locationManager;

    /**
     * Only ACTION_STATE_CHANGED is listened for, so the receiver sees adapter state transitions
     * and nothing else.
     */
    private IntentFilter createBluetoothFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    /**
     * Only these three gate leaving the screen; camera and notification state never block the back
     * path.
     */
    private boolean hasRequiredPermissions() {
        return PermissionHelper.hasPermissions(this,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    private void goBack() {
        // For example, with storage denied the dialog is shown and the activity stays open.
        if (hasRequiredPermissions()) {
            mfinish();
        } else {
            confirmDialog.show();
        }
    }

    /**
     * Each call rewrites one independent label, so the order of these steps does not matter.
     */
    private void refreshAllStatuses() {
        refreshPhoneStateStatus();
        refreshBluetoothStatus();
        refreshStorageStatus();
        refreshCameraStatus();
        refreshLocationStatus();
        refreshNotifyStatus();
    }

    /**
     * Phone state, storage and camera follow the same pattern: a single permission check picks one
     * of the two labels.
     */
    private void refreshPhoneStateStatus() {
        if (PermissionHelper.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            phoneStateTv.setText("已开启");
        } else {
            phoneStateTv.setText("去设置");
        }
    }

    private void refreshStorageStatus() {
        if (PermissionHelper.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            storageTv.setText("已开启");
        } else {
            storageTv.setText("去设置");
        }
    }

    private void refreshBluetoothStatus() {
        // The adapter is fetched again here rather than once, and when there is none the method
        // returns before touching the label, which keeps its layout text.
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (bluetoothAdapter.isEnabled()) {
            bluetoothTv.setText("已开启");
        } else {
            bluetoothTv.setText("去设置");
        }
    }

    private void refreshCameraStatus() {
        if (PermissionHelper.hasPermissions(this, Manifest.permission.CAMERA)) {
            cameraTv.setText("已开启");
        } else {
            cameraTv.setText("去设置");
        }
    }

    private void refreshNotifyStatus() {
        if (isNotificationEnabled(this)) {
            notifyTv.setText("已开启");
        } else {
            notifyTv.setText("去设置");
        }
    }

    private void refreshLocationStatus() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Both conditions are needed: with the permission granted but GPS switched off, the label
        // still reads "去设置".
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationTv.setText("已开启");
        } else {
            locationTv.setText("去设置");
        }
    }

    /**
     * Any exception from the compat call is printed and reported as disabled, because isEnabled
     * starts false.
     */
    private boolean isNotificationEnabled(Context context) {
        boolean isEnabled = false;
        try {
            isEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    @Override
    public void onRefresh() {
        // Closing a showing dialog first means a successful grant removes the prompt before the
        // labels are re-read.
        if (confirmDialog != null&&confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        refreshAllStatuses();
    }

    /**
     * xUtils binds these seven view ids to onClick when ViewUtils.inject runs.
     */
    @OnClick({R.id.btn_return, R.id.bluetooth_layout, R.id.phone_state_layout, R.id.cunchu_layout,
            R.id.notify_layout, R.id.camera_layout, R.id.location_layout})

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                 goBack();
                break;
            case R.id.bluetooth_layout:
                if (bluetoothAdapter == null) {
                    break;
                }
                // 根据当前显示状态切换蓝牙开关
                if (bluetoothTv.getText().equals("已开启")) {
                    bluetoothAdapter.disable();
                } else {
                    bluetoothAdapter.enable();
                }
                break;
            case R.id.phone_state_layout:
            case R.id.camera_layout:
            case R.id.location_layout:
            case R.id.notify_layout:
            case R.id.cunchu_layout:
                // All five permission rows start the same intent from LoginIntents rather than
                // requesting their own permission.
                startActivity(LoginIntents.createIntent(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_permission_setting_layout);
        // Injection must run before the views and click bindings are used on the following lines.
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("隐私设置");
        // Registers this activity, whose onRefresh the permission listener later reaches through
        // permissionCall.
        setPermissionCall(this);
        // Only the confirm button gets a listener: it dismisses the dialog and asks for the three
        // permissions again.
        confirmDialog = ConfirmDialog.create(this, "提示",
                "拒绝权限可能导致APP不能使用", "確定", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        confirmDialog.dismiss();
                        requestPermission();
                    }
                }, null, null, false, false, false);
        bluetoothReceiver = new BluetoothListenerReceiver();
        registerReceiver(bluetoothReceiver, createBluetoothFilter());
        // onResume refreshes as well, so labels also reflect changes made in system settings after
        // the user returns.
        refreshAllStatuses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(bluetoothReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back takes the same permission gate as the return button; returning true consumes the
        // key, so the default finish does not happen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAllStatuses();
    }

    private PermissionListener listener = new
            PermissionListener() {
                @Override
                public void onError(String s) {
                    // Errors from the permission request are only logged and change no label.
                    LogUtils.i("TAG", "stopPermission" + s);
                }

                @Override
                public void onResult(Map<String, PermissionState> static_per) {
                    Log.i("TAG", "onGrant" + static_per.toString());
                    PermissionState per1 = static_per.get(Manifest.permission.READ_PHONE_STATE);
                    PermissionState per2 = static_per.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    PermissionState per3 = static_per.get(Manifest.permission.ACCESS_FINE_LOCATION);
                    // Three outcomes: all three states 0 refreshes the screen, all three 1 shows
                    // the dialog again, and any mix such as 0, 1, 0 is only logged.
                    if (per1.getValue() == 0
                            && per2.getValue() == 0
                            && per3.getValue() == 0
                            ) {
                        permissionCall.onRefresh();
                    } else if ((per1.getValue() == 1
                            && per2.getValue() == 1
                            && per3.getValue() == 1
                            )) {
                        confirmDialog.show();
                    } else {
                        Log.i("TAG", "拒绝权限可能导致APP不能使用");
                    }
                }
            };

    // 请求权限
    public void requestPermission() {
        // Each permission is added twice, once plain and once with a callback that calls NEXT
        // whatever grantResult is; the collected states reach listener.onResult.
        PermissionHelper.with(this).
                add(Manifest.permission.READ_PHONE_STATE).
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                add(Manifest.permission.ACCESS_FINE_LOCATION).
                add(Manifest.permission.READ_PHONE_STATE, new PermissionRequestCallback() {
                    @Override
                    public void requestPermission(String permission, boolean grantResult, PermissionChain chain) {
                        chain.onAction(PermissionAction.NEXT);
                    }
                }).
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE, new PermissionRequestCallback() {
                    @Override
                    public void requestPermission(String permission, boolean grantResult, PermissionChain chain) {
                        chain.onAction(PermissionAction.NEXT);
                    }
                }).
                add(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionRequestCallback() {
                    @Override
                    public void requestPermission(String permission, boolean grantResult, PermissionChain chain) {
                        chain.onAction(PermissionAction.NEXT);
                    }
                }).
                request(listener);
    }

    /**
     * An inner, non-static class so it can write bluetoothTv directly.
     */
    public class BluetoothListenerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as 0, and that value, like the turning-on and
                    // turning-off states, matches no case and leaves the label unchanged.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            bluetoothTv.setText("去设置");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            bluetoothTv.setText("已开启");
                            break;
                    }
            }
        }
    }

}
