/*
 * Wraps a Bluetooth LE OBU link in blocking calls that return CommandResult objects with status 0
 * or -1 and a text in info. Each command method checks the BleObuManager singleton's hasApdu flag
 * and this object's busy flag, then writes the request into the static fields cmdHead, cmdCode,
 * cmdParam and commandType (or BleObuManager.apduList) before starting a flow on the singleton. It
 * then spins until the volatile cmdState or connectState leaves 0, or until its own timeout sets
 * an end value. connectDevice reports through the ConnectListener instead of returning, so
 * setListener must be called before it.
 */
package etc.obu.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.c.ble.BleObuManager;
import com.c.util.DataDispatcher;
import com.c.util.BleAdapterUtils;
import com.c.util.HexUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ObuManager {

    public static String devicePrefix = "JULI";
    public static boolean readCardFlag = false;
    public static volatile int cmdState = 0;         //0：等待响应    1：数据响应成功     2：响应超时   3：错误响应或指令超时
    /**
     * Polled by connectDevice: 0 means waiting, 1 means connected, 2 is reported as device not
     * found, and 3 is set by the local timeout.
     */
    public static volatile int connectState = 0;
    public static int connectAttempt = 0;

    public static int commandType = 0;
    public static String cmdHead = "";
    public static String cmdParam = "";
    public static String cmdCode = "";
    public static String receivedData = "";
    public static ArrayList deviceList = new ArrayList();
    public static boolean pendingFlag = false;
    public static String deviceMac = "";

    private static ObuManager instance = null;
    public ConnectListener listener;
    private Context context = null;
    /**
     * Milliseconds; checkPower waits this long for a reply.
     */
    private int powerTimeout = 5000;
    /**
     * Milliseconds; connectDevice waits this long for connectState to leave 0.
     */
    private int connectTimeout = 30000;
    private long startTime = 0;
    private boolean busy = false;
    public int resultCount = 0;

    private ObuManager() {
        Log.d("test", "JL接口OBUManager()");
    }
    /**
     * At this point the context field is still null, so the context is stored and handed to the
     * BleObuManager singleton, and the adapter is enabled.
     */
    public ObuManager(Context context) {
        Log.e("test", "JL接口OBUManager()-jar包版本V1.1.6.5");
        if (this.context == null) {
            this.context = context;
            BleObuManager.getInstance().setContext(this.context);
            BleAdapterUtils.enable();
        }
    }


    /**
     * Refuses to scan while connected (hasApdu true). Otherwise it clears scanResults and closes
     * GATT, then starts an LE scan with collectCallback. Status 0 with a count is returned when
     * scanResults holds entries after startLeScan returns.
     */
    public CommandResult getScanResult() {
        Log.e("test", "JL接口getScanResult()");
        CommandResult result = new CommandResult();
        String info = "";
        if(BleObuManager.getInstance().hasApdu){
            result.setStatus(-1);
            info = "当前已连接到:" + BleObuManager.getInstance().getDeviceName() + ",要获取搜索结果请先断开连接";

        }else {
            scanResults.clear();
            BleObuManager.getInstance().closeGatt();

            BleAdapterUtils.startLeScan(collectCallback);

            if (scanResults.size() == 0) {
                result.setStatus(-1);
                info = "没有搜索到设备";
            } else {
                if (scanResults.size() > 1) {
                    // Uses the entries' natural ordering, so the elements must be Comparable.
                    Collections.sort(scanResults);
                }

                result.setStatus(0);
                info = "搜索到" + scanResults.size() + "个设备";
            }
        }
        result.setInfo(info);
        return result;
    }
    List scanResults = new ArrayList<ScanDevice>();
    /**
     * Built with this manager so the callback can reach it.
     */
    private BluetoothAdapter.LeScanCallback collectCallback = new ScanCollectorCallback(this);

    /**
     * timeout is in milliseconds. Success needs cmdState 1 and readCardFlag true. Every failure is
     * raised as an exception and turned into status -1 by the outer catch.
     */
    public CommandResult resetCard(int timeout) {
        Log.e("test", "JL接口cardReset()");
        CommandResult result = new CommandResult();
        if(!BleObuManager.getInstance().hasApdu) {
            result.setStatus(-1);
            result.setInfo("未连接");
            return result;
        }
        if (busy) {
            result.setStatus(-1);
            result.setInfo("已有业务正在进行中");
            return result;
        }
        busy = true;
        try {
            try {
                commandType = 2;
                cmdHead = "7531";
                cmdCode = "A801";
                cmdParam = "";

                BleObuManager.getInstance().runCommandFlow(1, 0);
            } catch (Exception e) {
                e.printStackTrace();
                // Makes a failure to start the flow end up as the message in the result info.
                throw new NullPointerException("0A01卡片复位异常");
            }

            // cmdState is cleared and then polled, with the response side setting it. For example,
            // timeout 3000 sets it to 2 about 3 s after startTime.
            cmdState = 0;
            startTime = System.currentTimeMillis();
            while (cmdState == 0) {
                if (System.currentTimeMillis() - startTime > timeout) {
                    cmdState = 2;
                }
            }
            Log.e("test", "while end  "+cmdState+"  readCardFlag = "+readCardFlag);
            if (cmdState == 1) {
                if (readCardFlag) {
                    Log.e("wxobu", "JL接口接收到的数据" + receivedData);
                    result.setStatus(0);
                    result.setInfo("卡复位成功");
                } else {
                    throw new NullPointerException("卡片复位失败");
                }
            } else {
                throw new NullPointerException("卡复位超时");
            }
        } catch (Exception e) {
            result.setStatus(-1);
            result.setMessage(e.getMessage());
            result.setInfo(e.getMessage());
        }
        // Reached on every path after busy was set, because the outer catch takes every Exception,
        // so busy cannot stay set.
        busy = false;
        return result;
    }

    /**
     * cardApdu must be non-null hex text of even length. A timeout here ends with cmdState 3
     * rather than 2. On success the received data itself is returned as the info.
     */
    public CommandResult sendCardCommand(String cardApdu, int timeout) {
        Log.e("test", "JL接口cardCommand()");
        String info = "";
        CommandResult result;
        if (busy) {
            result = new CommandResult();
            result.setStatus(-1);
            info = "已有业务正在进行中";
        }else if(!BleObuManager.getInstance().hasApdu) {
            result = new CommandResult();
            result.setStatus(-1);
            info = "连接已断开";
        }else if (cardApdu.isEmpty() || cardApdu.length() % 2 != 0) {
            result = new CommandResult();
            result.setStatus(-1);
            info = "传入的参数不正确";
        }else {
            result = new CommandResult();
            cmdHead = "7531";
            cmdCode = "A300";
            try {
                try {
                    commandType = 1;

                    // Frames the APDU with a "01" prefix and a length in bytes: an 8-character
                    // APDU gives HexUtil.intToHex(4, 2) followed by the APDU. The frame must be
                    // stored in the static field before runApduFlow runs.
                    BleObuManager.apduList = "01" + HexUtil.intToHex(cardApdu.length() / 2, 2) + cardApdu;
                    BleObuManager.getInstance().runApduFlow(1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new NullPointerException("卡片指令异常:" + e.getMessage());
                }

                // Reset after the flow is started, then polled like resetCard, with timeout in
                // milliseconds.
                cmdState = 0;
                BleObuManager.lastError = 1;
                startTime = System.currentTimeMillis();
                while (cmdState == 0) {
                    if (System.currentTimeMillis() - startTime > timeout) {
                        cmdState = 3;
                    }
                }
                Log.e("test", "while end  "+cmdState);
                if (cmdState == 1) {
                    if (readCardFlag) {
                        Log.e("test", "JL接口接收到的数据" + receivedData);
                        result.setStatus(0);
                        result.setInfo(receivedData);
                    } else {
                        throw new NullPointerException("请将卡片放好");
                    }
                } else {
                    throw new NullPointerException("卡片指令超时");
                }
            } catch (Exception e) {
                result.setStatus(-1);
                result.setInfo(e.getMessage());
            }
            busy = false;
            return result;
        }
        result.setInfo(info);
        return result;
    }

    /**
     * If hasApdu is already true, the call reports success without opening a new connection.
     * Otherwise it closes the old GATT and hands the device to the singleton. It then waits up to
     * connectTimeout for connectState.
     */
    public void connectDevice( BluetoothDevice device) {
        Log.e("test", "JL接口connectDevice(" + device.getName() + "," + device.getAddress() + ")");
        startTime = System.currentTimeMillis();

        CommandResult result = new CommandResult();
        commandType = 0;
        Log.e(" OBUManager ", "deviceAdd" + device.getAddress());
        // deviceMac is shared static state, updated even when an existing link is reused.
        deviceMac = HexUtil.encodeAddress(device.getAddress());
        if (BleObuManager.getInstance().hasApdu) {
            connectState = 1;
        } else {
            connectAttempt = 1;
            BleObuManager.getInstance().closeGatt();
            BleObuManager.getInstance().device = device;
            BleObuManager.getInstance().runConnectFlow(1, 2);
            // Cleared right after runConnectFlow, so only a value set after this line ends the
            // loop.
            connectState = 0;
            Log.e("test", "nBleConnectResult2  "+connectState);
            long connectStartTime = System.currentTimeMillis();
            while (connectState == 0) {
                if (System.currentTimeMillis() - connectStartTime > connectTimeout) {
                    connectState = 3;
                }
            }
        }
        Log.e("test", "while end  "+connectState);
        boolean success = connectState == 1;
        String info;
        if (success) {
            result.setStatus(0);
            info = "连接成功";
        } else {
            result.setStatus(-1);
            // Any state other than 1 clears hasApdu and disconnects. State 2 is reported as device
            // not found; 0 cannot reach here, and 3 or anything else is reported as a failed
            // connection.
            BleObuManager.getInstance().hasApdu = false;
            if (connectState == 2) {
                disconnectDevice();
                result.setStatus(-1);
                info = "未找到设备！";
            } else {
                disconnectDevice();
                info = "连接失败";
            }

        }
        result.setInfo(info);
        // Throws if no listener was set.
        this.listener.ConnectCb(result);

        // Cleared after every attempt, whatever the outcome.
        DataDispatcher.pending = "";
    }


    public void setListener(ConnectListener listener) {
        this.listener = listener;
    }


    /**
     * hasApdu is cleared even when disconnect throws, so later calls treat the link as closed.
     */
    public CommandResult disconnectDevice() {
        Log.e("test", "JL接口disconnectDevice()");
        CommandResult result = new CommandResult();
        try {
            BleObuManager.getInstance().disconnect();
            result.setStatus(0);
            result.setInfo("断开成功");
        } catch (Exception e) {
            result.setStatus(-1);
            result.setInfo("断开失败");
        }

        BleObuManager.getInstance().hasApdu = false;

        return result;
    }

    /**
     * Returns "00" when connected and "01" when not. A busy call takes precedence and returns a
     * text instead of a code.
     */
    public String checkConnectStatus() {
        Log.e("test", "JL接口checkConnectSataus()");
        String connectStatus = "";
        if (busy) {
            connectStatus = "已有业务进行中";
        }else {

            if (BleObuManager.getInstance().hasApdu) {
                connectStatus = "00";
            } else {
                connectStatus = "01";
            }
        }
        return connectStatus;
    }


    /**
     * Sends command A5 with parameter 01C3 and waits up to powerTimeout. Nothing is returned: the
     * result objects built here are dropped, and the outcomes only appear in the log.
     */
    public void checkPower() {
        Log.e("test", "JL接口checkPower()");
        CommandResult result = new CommandResult();
        if(!BleObuManager.getInstance().hasApdu) {
            result.setStatus(-1);
            result.setInfo("未连接");
            return;
        }
        if (busy) {
            result.setStatus(-1);
            result.setInfo("已有业务正在进行中");
            return;
        }
        busy = true;
        try {
            try {
                cmdHead = "7531";
                commandType = 2;
                cmdCode = "A5";
                cmdParam = "01C3";

                BleObuManager.getInstance().runCommandFlow(1, 0);
            } catch (Exception e) {
                e.printStackTrace();
                throw new NullPointerException("失败断电失败");
            }

            cmdState = 0;
            startTime = System.currentTimeMillis();
            while (cmdState == 0) {
                if (System.currentTimeMillis() - startTime > powerTimeout) {
                    cmdState = 2;
                }
            }
            Log.e("test", "while end  "+cmdState);
            if (cmdState == 1) {
                if (readCardFlag) {
                    Log.e("wxobu", "JL接口接收到的数据"+receivedData);
                }
            }else if(cmdState == 3) {
                Log.e(" OBUManager ", "错误数据 " + receivedData);

            }else {
                // A timeout (cmdState 2) leads here, and the catch below only logs it.
                throw new NullPointerException("");
            }
        } catch (Exception e) {
            Log.e(" OBUManager ", "错误 "+e.getMessage());
        }
        // Runs after the catch, so busy is released even on timeout.
        busy = false;
    }

    /**
     * Constructed with this manager, like collectCallback.
     */
    BluetoothAdapter.LeScanCallback findCallback = new DeviceFinderCallback(this);
    int deviceFound = 0;

}
