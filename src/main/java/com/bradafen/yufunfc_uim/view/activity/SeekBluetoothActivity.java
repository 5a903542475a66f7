/*
 * Lets the user scan for nearby Bluetooth LE card readers, pick one, connect to it through the
 * reader library and move on to the card-reading screen. onCreate reads the saved preferences and
 * the "path" extra, sets up the views, listeners and list adapter. The scan button runs a
 * 20-second LE scan, and its callback fills the adapter with devices whose names match known
 * prefixes. Tapping a device asks for confirmation and connects in a mode chosen from its name
 * prefix. It saves the name and mode in the "uim" preferences, then opens NFC_UIMReadCardActivity
 * either at once or when the connect callback arrives through mHandler.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.reader.lib.ReaderLib;
import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.view.customview.CustomDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述  搜索ETC设备的蓝牙设备
 */
public class SeekBluetoothActivity extends BaseActivity implements ReaderLib.LeCallback {

    ListView mListView;
    Button mBtnSubmit;
    SharedPreferences sharedPreferences;
    private BluetoothAdapter mAdapter;
    private LeDeviceListAdapter mLeDeviceListAdapter;
    private boolean mIsConnect = false;
    private String deviceName;
    private TextView mHint;
    private ImageView mBluetoothPic;
    private TextView mTitle;
    /**
     * Connection mode passed to Connect: 1 for listed names outside the PLK_BLE/FUKAETC prefixes,
     * 2 for those two. It starts from the saved "types" preference, which defaults to 0.
     */
    private int types = 0;
    /**
     * Value of the "path" extra, passed on unchanged to the card-reading screen.
     */
    private int path;
    private final static int CONNECTDEVICE = 1;     //连接成功返回
    private final static int DISCONNECTDEVICE = 2;  //断开连接

    /**
     * Created while the activity is constructed, so messages posted from the library callbacks are
     * handled on that thread's looper, where the UI calls below can run.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by ConnectCb; this is how a mode-2 connection reaches the card-reading
                // screen, since that branch does not navigate itself.
                case CONNECTDEVICE:
                    // 绑定设备
                    etcCheckUserBluetoothDeviceBindFunction();
                    break;

                case DISCONNECTDEVICE:
                    dissmissDialog();
                    showToast("蓝牙连接失败 !");
                    break;

                default:
                    break;

            }
        }
    };

    /**
     * Only installs the click listener. Scanning starts on a tap, and only when Bluetooth is
     * already on.
     */
    private void scanDevice() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断蓝牙是否开启
                if (!mAdapter.isEnabled()) {
                    showToast("请先开启蓝牙 !!!");
                } else {
                    mHint.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(R.drawable.icon_seek_bluetooth_move).asGif().into(mBluetoothPic);
                    ScanDev();
                }
            }
        });
    }


    @Override
    public void ApduCb(byte[] data) {

    }

    @Override
    public void ConnectCb(boolean val) {
        // Posts to mHandler instead of navigating directly, so the work runs on mHandler's looper;
        // any val leads to the same message.
        mHandler.obtainMessage(CONNECTDEVICE).sendToTarget();

    }

    // 断开连接
    @Override
    public void ConnectLostCb() {
        Log.e("TAG", "走到这里了");
        // Turns a lost connection into the failure toast on mHandler's thread, closing the
        // progress dialog first.
        mHandler.obtainMessage(DISCONNECTDEVICE).sendToTarget();
    }

    @Override
    public void EventCb(byte[] data) {

    }

    @Override
    public void GetAtrCb(byte[] atr) {

    }

    //ListView条目的点击事件
    public void ListViewItemOnClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击事件
                mETCReaderLib.setDevice(mLeDeviceListAdapter.getDevice(position));
                deviceName = mLeDeviceListAdapter.getDevice(position).getName();
                CustomDialogs dialogs = new CustomDialogs(SeekBluetoothActivity.this,
                        "蓝牙连接请求", "蓝牙读卡器" + deviceName + "连接后,蓝牙读卡器可进行读取交通卡操作",
                        2, 2);
                dialogs.setSeleListener(new CustomDialogs.onDialogClickinstener() {
                    @Override
                    public void onDialogClick(String version) {
                        // Any reply other than "ok" leaves the device selected but does not
                        // connect.
                        if (version.equals("ok")) {

                            showDialog();
                            //判断是不是PLK——BLE设备
                            if (!deviceName.substring(0, 7).equals("PLK_BLE") && !deviceName.substring(0, 7).equals("FUKAETC")) {
                                types = 1;
                                // Mode 1 reports its result synchronously, so the preferences are
                                // saved and navigation happens only when Connect returns true.
                                mIsConnect = mETCReaderLib.Connect(types);
                                if (mIsConnect) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("deviceName", deviceName);
                                    editor.putInt("types", types);
                                    editor.commit();
                                    etcCheckUserBluetoothDeviceBindFunction();
                                } else {
                                    dissmissDialog();
                                    showToast("蓝牙连接失败 !");
                                }
                            } else {
                                types = 2;
                                // The return value is not kept. The outcome arrives later through
                                // ConnectCb or ConnectLostCb, which mHandler turns into navigation
                                // or a failure toast.
                                mETCReaderLib.Connect(types);
                                //保存蓝牙名字
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Saved before any connect result arrives, unlike the mode-1
                                // branch, which saves only on success.
                                editor.putString("deviceName", deviceName);
                                editor.putInt("types", types);
                                editor.commit();
                            }
                        }
                    }
                });
                dialogs.show();
            }
        });
    }

    //搜索
    public void ScanDev() {
        // Clearing first means each scan lists only the devices found in this run.
        mLeDeviceListAdapter.clear();
        mAdapter.startLeScan(mLeScanCallback);
        mBtnSubmit.setText("正在扫描...");
        // Disabled so a second scan cannot start while this one runs; the stop timer re-enables
        // it.
        mBtnSubmit.setEnabled(false);
        // A local Handler, separate from the mHandler field, used only to schedule the stop.
        Handler mHandler = new Handler();
        // After 20000 ms (20 seconds) the scan stops, and the still image and button text are
        // restored. If the list is still empty, a toast reports that nothing was found.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "停止扫描");
                mAdapter.stopLeScan(mLeScanCallback);
                mHint.setVisibility(View.GONE);
                Glide.with(getApplicationContext())
                        .load(R.drawable.icon_seek_bluetooth_still).into(mBluetoothPic);
                mBtnSubmit.setText("重新扫描");
                mBtnSubmit.setEnabled(true);
                if (mLeDeviceListAdapter.getCount() == 0) {
                    showToast("扫描不到蓝牙设备 !!!");
                }
            }
        }, 20000);
    }

    //搜索设备时，调用该方法
    @Override
    public void ScanResultCb(BluetoothDevice device, int rssi) {

    }

    //etc检测用户蓝牙设备是否绑定的用户名
    public void etcCheckUserBluetoothDeviceBindFunction() {
        // Shared by both connect paths: it closes the progress dialog and passes path on. It then
        // finishes, so going back from the next screen does not return here.
        dissmissDialog();
        Intent intent = new Intent(SeekBluetoothActivity.this, NFC_UIMReadCardActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
        finish();
    }


    public void init() {
        mHint = (TextView) findViewById(R.id.hint);
        mHint.setVisibility(View.GONE);
        mBluetoothPic = (ImageView) findViewById(R.id.imageView);
        mListView = (ListView) findViewById(R.id.ListView);
        Glide.with(getApplicationContext()).load(R.drawable.icon_seek_bluetooth_still).into(mBluetoothPic);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mTitle.setText("搜索蓝牙设备");
        // The library is initialised and this activity is registered for its callbacks before any
        // Connect call, so ConnectCb and ConnectLostCb reach this activity.
        mETCReaderLib.init(this);
        //设置监听回调
        mETCReaderLib.SetPlkReaderLeCallback(this);
        mBtnSubmit = (Button) findViewById(R.id.BtnSubmit);

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        //获取到蓝牙的默认适配器
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        //校验设备是否支持蓝牙
        if (mAdapter == null) {
            Log.e("TAG", "本地蓝牙不可用");
            Toast.makeText(getApplicationContext(), "本地蓝牙不可用", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        //判断蓝牙是否开启
        if (!mAdapter.isEnabled()) {
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Asks the system to turn Bluetooth on, reusing CONNECTDEVICE as the request code.
            // onActivityResult only forwards to super, so the isEnabled check in the scan button
            // is what decides whether a scan runs.
            startActivityForResult(mIntent, CONNECTDEVICE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seekbluetooth);
        sharedPreferences = getSharedPreferences("uim", MODE_PRIVATE);
        // Seeds types from the last saved connection; choosing a device overwrites it.
        types = sharedPreferences.getInt("types", 0);
        Bundle bundle = getIntent().getExtras();
        // getExtras() is null when the activity starts without extras, so callers must supply
        // "path".
        path = bundle.getInt("path");
        init();
        goBack(this);   //点击屏幕返回
        ListViewItemOnClick();
        scanDevice();
        // The adapter is created after the listeners are installed. This works because they only
        // use it after the user taps.
        mLeDeviceListAdapter = new LeDeviceListAdapter();
        mListView.setAdapter(mLeDeviceListAdapter);
    }

    //扫描回调
    public BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            // Each non-null result goes to addDevice, which filters and de-duplicates it, and then
            // the list refreshes.
            if (device != null) {
                mLeDeviceListAdapter.addDevice(device);
                mLeDeviceListAdapter.notifyDataSetChanged();
            }
        }
    };


    //创建ListView适配器
    private class LeDeviceListAdapter extends BaseAdapter {
        private List<BluetoothDevice> mLeDevices;
        private LayoutInflater mInflator;

        public LeDeviceListAdapter() {
            super();
            mLeDevices = new ArrayList<BluetoothDevice>();
            mInflator = LayoutInflater.from(SeekBluetoothActivity.this);
        }

        /**
         * Keeps a device only if it is not already listed and its name is longer than seven
         * characters and starts with "FUKAETC", "PLK_BLE" or "WDR". For example, "PLK_BLE01" is
         * kept, while "PLK_BLE" (exactly seven) and unnamed devices are dropped. The duplicate
         * check uses BluetoothDevice.equals, which compares addresses.
         */
        public void addDevice(BluetoothDevice device) {
            if (!mLeDevices.contains(device)) {
                if (device.getName() != null && device.getName().length() > 7)
                    if (device.getName().substring(0, 7).equals("FUKAETC") ||
                            device.getName().substring(0, 7).equals("PLK_BLE") ||
                            device.getName().substring(0, 3).equals("WDR")) {
                        mLeDevices.add(device);
                    }
            }
        }

        public void clear() {
            mLeDevices.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mLeDevices.size();
        }

        @Override
        public Object getItem(int i) {
            return mLeDevices.get(i);
        }

        /**
         * Typed form of getItem; position must lie within getCount().
         */
        public BluetoothDevice getDevice(int position) {
            return mLeDevices.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;

            // Inflates a row and its holder only when no recycled view is offered; otherwise the
            // cached holder is reused.
            if (view == null) {
                view = mInflator.inflate(R.layout.item_bluetoothlist, null);
                viewHolder = new ViewHolder();
                viewHolder.deviceName = (TextView) view.findViewById(R.id.Name);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            BluetoothDevice device = mLeDevices.get(i);
            final String deviceName1 = device.getName();
            // Every listed device already passes this length check in addDevice, so each row gets
            // its name.
            if (deviceName1 != null && deviceName1.length() > 7)
                viewHolder.deviceName.setText(deviceName1);
            return view;
        }

    }

    /**
     * Caches a row's name TextView so getView avoids findViewById when a view is reused.
     */
    static class ViewHolder {
        TextView deviceName;
    }
}
