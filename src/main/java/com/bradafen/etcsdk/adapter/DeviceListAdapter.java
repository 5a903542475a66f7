/*
 * Adapter that lists Bluetooth devices and labels those recognised as ETC card readers. A name
 * longer than seven characters counts as a reader when its first seven characters equal either of
 * two prefixes, or when it is exactly twelve characters long and passes
 * YufuetcRechargeBind.isNumeric. Recognised names get a reader label in front, and other names
 * appear unchanged. The device list is kept by reference and must be non-null, because getCount
 * reads its size directly.
 */
package com.bradafen.etcsdk.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.activity.YufuetcRechargeBind;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * The constructor replaces this empty default with the caller's list.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();//传入所连接的设备

    public DeviceListAdapter(Context context, List<BluetoothDevice> devices) {
        super();
        this.context = context;
        this.devices = devices;
        inflater = LayoutInflater.from(this.context);

    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {

        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // General ListView optimization code.
        DeviceViewHolder holder = null;
        final BluetoothDevice device = devices.get(position);
        if (convertView == null) {
            holder = new DeviceViewHolder();
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = inflater.inflate(R.layout.list_view_item_pos, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.Name);//定位控件
            convertView.setTag(holder);
        } else {
            holder = (DeviceViewHolder) convertView.getTag();
        }
        //取出数据
        String deviceName = device.getName();
        // A null, empty or short name (seven characters or fewer) leaves the text untouched, so a
        // recycled row keeps the label of the device it showed before.
        if (deviceName != null && (!deviceName.isEmpty()) && (7 < deviceName.length())) {
            // The length check guarantees at least eight characters, so substring(0, 7) cannot
            // throw.
            String str = deviceName.substring(0, 7);
            // The twelve-character rule works on its own: a twelve-character name that passes
            // isNumeric gets the reader label without either prefix, while a ten-character name
            // with neither prefix is shown plain.
            if (str.equals("PLK_BLE") || str.equals("FUKAETC") || (deviceName.length() == 12 && YufuetcRechargeBind.isNumeric(deviceName))) {
                holder.nameView.setText("ETC蓝牙读卡器        " + deviceName);
            } else {
                holder.nameView.setText(deviceName);
            }
        }
        return convertView;
    }

    class DeviceViewHolder {
        TextView nameView;
    }
}
