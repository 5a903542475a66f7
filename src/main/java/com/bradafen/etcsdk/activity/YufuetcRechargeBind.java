/*
 * Lets the user scan for Bluetooth readers, pick one whose name passes a fixed pattern, confirm,
 * connect to it and then open the bind-success screen. Reader-library callbacks arrive through the
 * LeCallback and ConnectListener methods and are turned into handler messages, so list and dialog
 * updates happen on the handler's thread. A broadcast receiver shows or hides a tip while
 * Bluetooth is on or off, and tapping the tip asks the system to enable it. The chosen device's
 * address, name and connection type are saved to the "sptest" preferences and also passed on to
 * the next screen.
 */
package com.bradafen.etcsdk.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.reader.lib.ReaderLib;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.DeviceListAdapter;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.view.CustomDialogs;
import etc.obu.service.CommandResult;
import etc.obu.service.ConnectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements both reader callback interfaces, so it registers itself with the reader library for
 * scan results and for connection status.
 */
public class YufuetcRechargeBind extends BaseActivity implements ReaderLib.LeCallback,ConnectListener{

	
	private BluetoothStateReceiver stateReceiver;
    private String tempName=null;
    /**
     * Stays 0 until a device is confirmed, then becomes 1 for a prefixed name or 2 for a 12-digit
     * name; it is saved to preferences and sent to the success screen as "type".
     */
    private int connectType = 0;
    private String deviceName;
    private TextView bluetoothTip;//蓝牙提示
	/**
	 * Read from the launching intent's "path" extra and handed unchanged to the success screen.
	 */
	private int path;
	private ImageView backButton;
	/**
	 * Stops any scan still running and unregisters the receiver that initViews registered.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mETCReaderLib!=null){
			mETCReaderLib.StopScanDevice();
		}

		unregisterReceiver(stateReceiver);
	}
	
	/**
	 * Toggles the Bluetooth tip: it is hidden on STATE_ON and shown on STATE_OFF, and the turning
	 * states leave it unchanged.
	 */
	private class BluetoothStateReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// ERROR is the fallback when the extra is absent, and it matches no case, so nothing
			// changes.
			int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
			switch (state){
				case BluetoothAdapter.STATE_ON:
					LogUtils.d("aaa","STATE_ON 手机蓝牙开启");
					bluetoothTip.setVisibility(View.GONE);
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					break;
				case BluetoothAdapter.STATE_OFF:
					LogUtils.d("aaa","STATE_OFF 手机蓝牙关闭");
					bluetoothTip.setVisibility(View.VISIBLE);
					break;
			}
		}

	}

	private static final int MSG_SCAN_RESULT = 0x100001;
	
	private static final int MSG_DEVICE_FOUND = 0x100001;
	private static final int MSG_CONNECT_DONE = 0x100002;
	private static final int MSG_CONNECT_FAILED = 0x100003;

	/**
	 * Backs the list adapter: startScan clears it, the handler appends to it, and the click
	 * listener reads from it by position.
	 */
	List<BluetoothDevice> devices;
	DeviceListAdapter adapter;

	/**
	 * Holds the BluetoothDevice's toString value, which is stored under "mSelectedDevAddr" and
	 * passed to the success screen.
	 */
	String selectedDevAddr;
	BluetoothDevice selectedDevice;
	
	SharedPreferences prefs;



	/**
	 * The pattern must match the whole string, so "123456789012" passes and "12345678901A" does
	 * not.
	 */
	public static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
	/**
	 * The Handler is bound to the looper of the thread that builds the activity, so reader
	 * callbacks post here before touching the list, dialogs or toasts.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 蓝牙扫描结果处理
				case MSG_SCAN_RESULT: {
					// Rereads the library's full result list on every message instead of using
					// msg.obj; the contains check skips devices already listed, and devices with
					// no name are never added.
					List<BluetoothDevice> tmp = mETCReaderLib.GetScanResult();

					if (tmp != null && tmp.size() > 0) {
						for (BluetoothDevice dev : tmp) {
                            if (dev != null && dev.getName() != null
                                    && !devices.contains(dev)) {
                                devices.add(dev);
                            }
                        }
						adapter.notifyDataSetChanged();
					} else {
						showToast("扫描不到蓝牙设备");
					}

					break;
				}

				// arg1 is 0 on success from either ConnectCb overload; any other value falls
				// through to the failure toast.
				case MSG_CONNECT_DONE:
					baseDissmissDialog();
					if(msg.arg1==0){
						jumpToSuccess();
						break;
					}
					// 连接结果非成功时继续执行下一分支，提示连接失败
				case MSG_CONNECT_FAILED:
					showToast("连接蓝牙失败 !");
					break;



			}
		}
	};

	@Override
	public void ScanResultCb(BluetoothDevice dev, int rssi) {
		// Only wakes the handler, which rebuilds the list from GetScanResult rather than from this
		// message's object.
		Message msg = handler.obtainMessage(MSG_SCAN_RESULT);
		msg.obj = dev;
		msg.sendToTarget();
	}

	private void setScanClickListener() {
		scanButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Scanning needs Bluetooth to be enabled; otherwise only a toast is shown.
				if (bluetoothAdapter.isEnabled()) {
					startScan();
				} else {
					showToast("请先开启蓝牙 !!!");
				}


				
			}
		});
	}



	/**
	 * Clears old results, starts the library scan and disables the button; a runnable posted 20000
	 * ms later stops the scan and re-enables the button, so a second scan can't start before then.
	 */
	private void startScan()
	{
		devices.clear();

		mETCReaderLib.ScanDevice();
		scanButton.setText("正在扫描...");
		scanButton.setEnabled(false);

		

		// stop scanning after 20 sec
		Runnable r = new Runnable() {

			@Override
			public void run() {
				if (mETCReaderLib != null) {
					mETCReaderLib.StopScanDevice();

					scanButton.setText("重新扫描");
					scanButton.setEnabled(true);
				}


			}
		};

		handler.postDelayed(r, 20000);
	}


	private void setDeviceClickListener() {
		deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Stops scanning before the library is pointed at the chosen device, so scanning
				// and connecting don't overlap.
				mETCReaderLib.StopScanDevice();
				selectedDevice = devices.get(position);
				mETCReaderLib.setDevice(selectedDevice);
				selectedDevAddr = selectedDevice.toString();
				deviceName = selectedDevice.getName();
				if (deviceName!=null) {
					if (deviceName.length()>7){
						// A name is accepted if it is longer than 7 characters and starts with
						// "PLK_BLE" or "FUKAETC", or if it is exactly 12 digits; for example
						// "PLK_BLE01" and "123456789012" both open the dialog, and "ABC" gets the
						// toast.
						if (deviceName.substring(0,7).equals("PLK_BLE") || deviceName.substring(0,7).equals("FUKAETC") || (deviceName.length()==12 && isNumeric(deviceName) && deviceName!=null)) {
							final CustomDialogs disconnet = new CustomDialogs(YufuetcRechargeBind.this, "确定", "取消", "蓝牙连接请求", "ETC充值宝"+deviceName+"连接后,ETC充值宝可进行读取ETC卡操作", 2, 2);
							disconnet.setSeleListener(new CustomDialogs.onDialogClickinstener() {
								@Override
								public void onDialogClick(String select) {
									if (select.equals("ok")) {
										disconnet.dismiss();
										showDialog();
										if (7 < deviceName.length()){
											if (deviceName.substring(0,7).equals("PLK_BLE") || deviceName.substring(0,7).equals("FUKAETC") || (deviceName.length()==12 && isNumeric(deviceName) && deviceName!=null)) {
												// "FUKAETC_9" gives type 1 and "123456789012" gives
												// type 2; the value is passed to Connect and stored
												// with the device.
												connectType = (deviceName.substring(0,7).equals("PLK_BLE") || deviceName.substring(0,7).equals("FUKAETC"))?1:2;
												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														mETCReaderLib.Connect(connectType);
													}
												});

												// Written to the same "sptest" file the payment
												// screen reads its device address from, even before
												// the connection result arrives.
												SharedPreferences.Editor prefEditor = prefs.edit();
												prefEditor.putString("mSelectedDevAddr", selectedDevAddr);
												prefEditor.putString("deviceName", deviceName);
												prefEditor.putInt("type", connectType);
												prefEditor.commit();
											}else{
												showToast("此设备不是充值宝");
											}
										}else{
											showToast("此设备不是充值宝");
										}

									} else if (select.equals("no")) {
										disconnet.dismiss();
									}
								}
							});
							disconnet.show();

						}else{
							showToast("此设备不是充值宝");
						}
					}else{
						showToast("此设备不是充值宝");
					}

				}
				
			}
		});

	}


	/**
	 * Passes the status code to the handler in arg1, where 0 counts as a successful connection.
	 */
	@Override
	public void ConnectCb(CommandResult result) {
		Message msg = handler.obtainMessage(MSG_CONNECT_DONE);
		Log.e("TAG", "蓝牙连接成功:"+result.getStatus());
		msg.arg1 = result.getStatus();
		msg.sendToTarget();
	}

	/**
	 * Request code 1 is used by both enable-Bluetooth prompts; when the user agrees, the tip is
	 * hidden.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		//判断requestCode跟resultCode是否都是我们约定好的值。
		if (requestCode == 1 && resultCode == RESULT_OK){
			bluetoothTip.setVisibility(View.GONE);
		}
	}

	 /**
	  * initViews must run before the listener setup because the listeners attach to the views it
	  * finds; if the device has no Bluetooth adapter, the activity finishes before any scan can be
	  * started.
	  */
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.copy_of_activity_yufuetc_rechargebind);

	        initViews();
	        goBack(this);

			setEnableBluetoothListener();
	        setDeviceClickListener();
	        setScanClickListener();
	        
	        prefs = getSharedPreferences("sptest", MODE_PRIVATE);

			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null) {
				LogUtils.e("TAG","本地蓝牙不可用");
				Toast.makeText(getApplicationContext(), "本地蓝牙不可用", Toast.LENGTH_LONG).show();
				//直接结束程序
				finish();
				return;
			}

	        if (bluetoothAdapter.isEnabled()) {
				bluetoothTip.setVisibility(View.GONE);
			} else {
				// 蓝牙未开启，弹出系统请求开启蓝牙的界面
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, 1);
			}
	    }
	 
		private TextView serviceTitle;
		private TextView rechargeTitle;
		private BluetoothAdapter bluetoothAdapter;
/**
 * Requires the launching intent to carry extras, since getExtras() is read directly for "path"; it
 * also registers the state receiver that onDestroy later unregisters.
 */
public void initViews(){
	bluetoothTip = findViewById(R.id.tv1);
	deviceListView = findViewById(R.id.ListView);
	bluetoothTip = findViewById(R.id.tv1);
	backButton=findViewById(R.id.etc_btn_return);
	rightTitle = findViewById(R.id.etc_title_right_tv);
	serviceTitle = findViewById(R.id.etcservice_title);
	rechargeTitle = findViewById(R.id.etcrechargeshebei_title);
	scanButton = findViewById(R.id.BtnSubmit);
	rightTitle.setVisibility(View.GONE);
	serviceTitle.setVisibility(View.GONE);
	rechargeTitle.setVisibility(View.VISIBLE);
	mETCReaderLib.init(getApplicationContext());
	mETCReaderLib.SetPlkReaderLeCallback(this);
	mETCReaderLib.SetConnectStatusCallback(YufuetcRechargeBind.this);
	path = getIntent().getExtras().getInt("path");

	stateReceiver = new BluetoothStateReceiver();
	IntentFilter intentFilter = new IntentFilter();
	intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
	registerReceiver(stateReceiver, intentFilter);

	devices = new ArrayList<BluetoothDevice>();
	adapter = new DeviceListAdapter(this, devices);
	deviceListView.setAdapter(adapter);
}

private void setEnableBluetoothListener(){
		bluetoothTip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 弹出系统请求开启蓝牙的界面
				Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
				startActivityForResult(enableBtIntent, 1);
			}
		});
}
	/**
	 * Sends the selection plus "bind"="1" to the success screen and then finishes, so the back
	 * button doesn't return to this list.
	 */
	public void jumpToSuccess() {
		Intent jump = new Intent(this, YufuetcRechargeBabyBindSuccess.class);
		jump.putExtra("mSelectedDevAddr", selectedDevAddr);
		jump.putExtra("type", connectType);
		jump.putExtra("deviceName", deviceName);
		jump.putExtra("path",path );
		jump.putExtra("bind","1" );
		startActivity(jump);

		finish();
	}

	@Override
	public void GetAtrCb(byte[] res) {
		
	}

	@Override
	public void ApduCb(byte[] res) {
		
	}

	@Override
	public void EventCb(byte[] res) {
		
		
		
	}

	/**
	 * Stops scanning and posts MSG_CONNECT_FAILED, which shows the failure toast.
	 */
	@Override
	public void ConnectLostCb() {
		Log.e("TAG", "蓝牙连接失败");
		mETCReaderLib.StopScanDevice();
		Message msg = handler.obtainMessage(MSG_CONNECT_FAILED);
		msg.sendToTarget();
	}

	/**
	 * The back key finishes this screen directly.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode== KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps true to 0 and false to -1, so the handler treats this result the same way as the
	 * CommandResult status.
	 */
	@Override
	public void ConnectCb(boolean result) {
		Log.e("TAG", "蓝牙连接成功:"+result);
		mETCReaderLib.StopScanDevice();
		Message msg = handler.obtainMessage(MSG_CONNECT_DONE);
		msg.arg1 = result?0:(-1);
		msg.sendToTarget();

	}

	private TextView rightTitle;
	private Button scanButton;
	private ListView deviceListView;

}
