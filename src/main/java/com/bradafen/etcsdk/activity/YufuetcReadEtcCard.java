/*
 * Reads an ETC card through a Bluetooth or audio reader box and sends the user to a follow-up
 * screen. onCreate shows a dialog, and initViews starts a worker thread that resets the card. A
 * successful reset posts a message to the main-thread handler, which starts another worker thread
 * for the chained steps readEtcCardNo, readPlateNo, readBalance, readConsumeSerialNo and
 * dispatchByPath. Each step sends APDU commands through the inherited reader library, stores its
 * results in fields and shared preferences, and calls the next step only on success; a failure
 * ends in finishWithError. The final navigation runs on the UI thread, and its target depends on
 * path.
 */
package com.bradafen.etcsdk.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.hexcodec.util.HexUtils;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ETCDataUtils;

import java.io.UnsupportedEncodingException;

/**
 * 描述：  识别ETC卡类，向ETC卡发送APDU命令，获取ETC卡基本信息
 */
public class YufuetcReadEtcCard extends BaseActivity {

    /**
     * Message code posted by resetCard after a successful reset; the handler acts on this value
     * only.
     */
    private final static int PAGE_RESET_MSG = 0x01;

    /**
     * 页面布局
     */
    private ImageView ivBluetoothBox, ivAudioBox;
    /**
     * 用户手机号
     */
    private String phone;

    /**
     * Loaded from the preference key spelled "mechantUserid" and passed on only in the path 0
     * branch of dispatchByPath.
     */
    private String merchantUserId;

    /**
     * 读卡类型(1：蓝牙宝  2：音频宝)
     */
    private int type;
    /**
     * 选中的设备地址
     */
    private String deviceAddress;

    /**
     * ETC卡号
     */
    private String etcCardNo;

    /**
     * 车牌号
     */
    private String vehiclePlateNo;

    /**
     * Etc卡余额
     */
    private String cardBalance;

    /**
     * 消费流水号
     */
    private String consumeSerialNo;

    /**
     * path   0：查询合约状态  1：余额查询  2：延伸服务查询    3：行程查询
     */
    private int path;

    /**
     * Preference file "sptest"; the card number, plate and balance are committed to it as each
     * read succeeds.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;


    /**
     * 复位操作是否完成标志
     */
    private volatile boolean readerReady = false;

    /**
     * 是否已调用onDestroy方法，volatile保证线程可见性
     */
    private volatile boolean destroyed = false;


    /**
     * Built during construction on the main thread, so with no explicit Looper it handles messages
     * there; the card reads are started on a new thread so blocking I/O stays off that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == PAGE_RESET_MSG) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readEtcCardNo();
                    }
                }).start();
            }
        }
    };

    /**
     * Reads setup values from preferences and the intent, picks the box image, initialises the
     * reader library and starts the reset; it runs once from onCreate.
     */
    private void initViews() {
        //初始化布局
        ivBluetoothBox = (ImageView) findViewById(R.id.IV1);
        ivAudioBox = (ImageView) findViewById(R.id.IV2);
        //设置共享参数
        prefs = getSharedPreferences("sptest", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        //获取
        phone = prefs.getString("phone", "");
        merchantUserId= prefs.getString("mechantUserid", "");
        //初始化下一个页面需要的数据
        //选中的设备地址
        deviceAddress = getIntent().getStringExtra("mSelectedDevAddr");
        //path参数
        path = getIntent().getExtras().getInt("path");
        //蓝牙类型
        type = getIntent().getExtras().getInt("type");
        // The extras lookup yields 0 when the intent carries no type, so 0 means missing and the
        // saved preference is used instead; 1 and 2 choose which box image is shown.
        if (type == 0) {
            type = prefs.getInt("type", 0);
        }
        if (type == 1) {
            //动态显示蓝牙宝当前状态
            ivBluetoothBox.setVisibility(View.VISIBLE);
            ivAudioBox.setVisibility(View.GONE);
        } else if (type == 2) {
            //动态显示音频宝当前状态
            ivBluetoothBox.setVisibility(View.GONE);
            ivAudioBox.setVisibility(View.VISIBLE);
        }
        //初始化SDK接口
        mETCReaderLib.init(getApplicationContext());

        // The reset blocks for up to 3000 ms in GetAtrStr, so it runs off the UI thread; the flags
        // skip it once a reset has succeeded or after onDestroy.
        if (!destroyed && !readerReady) {
            //重置操作放到非UI线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    resetCard(true, type);
                }
            }).start();
        }
    }

    /**
     * 检查卡片状态，并根据path跳转
     */
    private void dispatchByPath() {
        //选择文件1001
        String selectfile = sendApdu("00A40000021001");
        if (selectfile != null) {
            String versionFile = sendApdu("00B0950901");
            if (versionFile != null) {
                // Only the first byte of this response, its first two hex characters, is passed to
                // verifyPin; for a reply AB…9000 that is "AB".
                byte[] pinKey = sendApduBytes("00B0950901");
                if (pinKey != null) {
                    String pinKey1 = HexUtils.bytes2hex(pinKey).substring(0, 2);
                    Log.e("TAG", "卡片版本号:" + pinKey1);
                    boolean kapianzhuangtai = verifyPin(pinKey1);
                    Log.e("TAG", "卡片状态:" + kapianzhuangtai);
                    // Navigation uses activity state, so it is posted to the UI thread; the fields
                    // it reads were filled by the earlier steps of the chain.
                    if (kapianzhuangtai) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (path) {
                                    //查询合约状态
                                    case 0:
                                        ETCDataUtils.etcCheckNotFinishOrderFunction (YufuetcReadEtcCard.this, etcCardNo, phone,vehiclePlateNo,cardBalance,merchantUserId,deviceAddress);
                                        break;
                                    //余额查询
                                    case 1:
                                        ActivityUtils.nextBalanceInquireFunction(YufuetcReadEtcCard.this, etcCardNo, vehiclePlateNo,cardBalance);
                                        break;
                                    //延伸服务查询
                                    case 2:
                                        ActivityUtils.nextRechargeInquireFunction(YufuetcReadEtcCard.this, path, etcCardNo);
                                        break;
                                    //行程查询
                                    case 3:
                                        ActivityUtils.nextTravelInquireFunction(YufuetcReadEtcCard.this, etcCardNo);
                                        break;
                                }
                            }
                        });
                        // Returning here keeps the success path away from finishWithError; any
                        // null response or a false verifyPin falls through to it.
                        return;
                    }
                }
            }
        }
        finishWithError();
    }

    /**
     * 读取ETC卡卡号功能
     */
    public void readEtcCardNo() {
        String selectfile = sendApdu("00A40000023F00");
        if (selectfile != null) {
            String selectfile1 = sendApdu("00A40000021001");
            if (selectfile1 != null) {
                String readCardNo = sendApdu("00B0950A0A");
                if (readCardNo != null) {
                    // Drops the trailing four hex characters, the status word; a 24-character
                    // reply ending in 9000 leaves a 20-character card number.
                    etcCardNo = (readCardNo.substring(0, readCardNo.length() - 4));
                    prefsEditor.putString("etcCardNo", etcCardNo);
                    prefsEditor.commit();
                    Log.e("TAG", "ETC卡号：" + etcCardNo);
                    // readPlateNo runs the rest of the chain; any exception thrown inside it is
                    // printed and swallowed here, so this method still returns normally.
                    try {
                        readPlateNo();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            }
        }
        finishWithError();
    }

    /**
     * 复位卡片
     */
    public void resetCard(boolean isFirst, int type) {
        // Blocks up to 3000 ms for the reset result; null means no answer, and the toast text then
        // depends on the device type before the page finishes.
        final String atr = mETCReaderLib.GetAtrStr(3000, type);
        Log.e("TAG", "卡片复位结果:" + atr);
        if (atr == null) {
            Runnable toastTask = null;
            if (type == 1) {
                toastTask = new Runnable() {
                    @Override
                    public void run() {
                        showToast("读卡失败，请蓝牙盒子和卡放在一起");
                        finish();
                    }
                };
            } else {
                toastTask = new Runnable() {
                    @Override
                    public void run() {
                        showToast("读卡失败，请重新插入ETC卡");
                        finish();
                    }
                };
            }
            runOnUiThread(toastTask);
        } else {
            // For the Bluetooth box any non-null result counts as success; readerReady is set
            // before the message is sent.
            if (type == 1) {
                // 复位成功，发消息，执行readEtcCardNo()
                readerReady = true;
                Message msg = this.handler.obtainMessage(PAGE_RESET_MSG);
                msg.arg1 = isFirst ? 1 : 0;
                msg.sendToTarget();
            }
            // Only the audio box continues: its result must equal the library's success text
            // exactly, otherwise that text itself is shown as the error before finishing.
            if (type != 2) {
                return;
            }

            if ("卡复位成功".equals(atr)) {
                // 复位成功，发消息，执行readEtcCardNo()
                readerReady = true;
                Message msg = this.handler.obtainMessage(PAGE_RESET_MSG);
                msg.arg1 = isFirst ? 1 : 0;
                msg.sendToTarget();
            } else {
                // 复位出现异常
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast(atr);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * 检查卡状态
     *
     * @param pinKey
     * @return true:卡片状态正常，可以进行后续读取操作
     */
    public boolean verifyPin(String pinKey) {
        // 判断pin
        String pinResault1 = sendApduHex("0020000003123456");
        Log.e("TAG", "检查pin_1:" + pinResault1);
        // 如果后4位是9000 卡片状态正常，可以进行后续读取操作
        if (pinResault1 != null && "9000".equals(pinResault1.substring(pinResault1.length() - 4, pinResault1.length()))) {
            return true;
        } else {
            // Second attempt with a different command; its status chooses between success, the
            // locked message and the generic error. Both error branches return false, so
            // dispatchByPath then finishes the page.
            final String pinResault2 = sendApduHex("0020000006313233343536");
            Log.e("TAG", "检查pin_2:" + pinResault2);
            // 如果后4位是9000 卡片状态正常，可以进行后续读取操作
            if (pinResault2 != null && "9000".equals(pinResault2.substring(pinResault2.length() - 4, pinResault2.length()))) {
                return true;
            }
            // 如果返回6983，说明卡片被锁定
            else if ("6983".equals(pinResault2)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("该卡片已锁定，请联系发卡方进行解锁。客服热线：400-555-0100");
                    }
                });
            }
            // 卡片异常
            else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("卡片异常, 请稍后重试!" + pinResault2);
                    }
                });
            }
        }
        return false;
    }

    /**
     * 发送APDU指令, 结果后四位为9000时返回结果, 否则return null
     *
     * @param apdu
     * @return
     */
    public String sendApdu(String apdu) {
        if (mETCReaderLib != null) {
            // Blocks up to 3000 ms and goes through the reader chosen by the current type field.
            final String result = mETCReaderLib.ApduStr(apdu, 3000, type);
            Log.e("TAG", "读卡指令:" + apdu + "读卡结果:" + result);
            // Success means the status word 9000 at the end; the full string including it is
            // returned, so callers strip the last four characters themselves.
            if (result != null && "9000".equals(result.substring(result.length() - 4, result.length()))) {
                return result;
            } else {
                // Failure feedback differs by device: the Bluetooth box gets a fixed message, the
                // audio box shows the raw reply, and any other type returns null with no toast.
                Runnable toastTask = null;
                if (type == 1) {
                    toastTask = new Runnable() {
                        @Override
                        public void run() {
                            showToast("读卡失败 , 请重新读卡 !");
                        }
                    };
                } else {
                    if (type == 2) { // 如果是音频宝，才需要赋值给toastTask
                        toastTask = new Runnable() {
                            @Override
                            public void run() {
                                Log.e("TAG", "读卡结果1:" + result);
                                showToast(result);
                            }
                        };
                    } else {
                        return null;
                    }
                }
                runOnUiThread(toastTask);
                return null;
            }
        } else {
            showToast("读卡失败 , 请重新读卡 !");
            return null;
        }
    }

    /**
     * 读取车牌号功能
     */
    public void readPlateNo() {
        //选择文件1001
        String selectfile = sendApdu("00A40000021001");
        if (selectfile != null) {
            //车牌号
            byte[] vehiclePlateNo = sendApduBytes("00B0950000");
            if (vehiclePlateNo != null) {
                try {
                    // The plate is decoded by the inherited readCardInformation from the raw
                    // response bytes with the arguments 28 and 12; an encoding failure is printed
                    // and stops the chain without closing the page.
                    this.vehiclePlateNo = readCardInformation(vehiclePlateNo, 28, 12);
                    prefsEditor.putString("vehiclePlateNo", this.vehiclePlateNo);
                    prefsEditor.commit();
                    Log.e("TAG", "车牌号：" + this.vehiclePlateNo);
                    // 读ETC卡余额
                    readBalance();
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
        finishWithError();
    }

    /**
     * 读余额功能
     */
    public void readBalance() {
        String selectfile = sendApdu("00A40000021001");
        Log.e("TAG", "卡余额1:" + selectfile);
        if (selectfile != null) {
            //余额
            String balance = sendApdu("805C000204");
            Log.e("TAG", "卡余额2:" + balance);
            if (balance != null) {
                // Strips the status word and parses the rest as hexadecimal; a reply 000003E89000
                // gives 000003E8, stored as the decimal string 1000.
                cardBalance = balance.substring(0, balance.length() - 4);
                cardBalance = "" + Integer.parseInt(cardBalance, 16);
                prefsEditor.putString("cardBalance", cardBalance);
                prefsEditor.commit();
                Log.e("TAG", "余额：" + cardBalance);

                // 读消费流水号
                readConsumeSerialNo();
                return;
            }

        }
        finishWithError();
    }

    /**
     * 发送APDU指令，并返回结果的byte数组
     *
     * @param apdu
     * @return
     */
    public byte[] sendApduBytes(String apdu) {
        if (mETCReaderLib != null) {
            // Same status check and failure feedback as sendApdu, but the raw byte array is
            // returned so callers can slice or decode the bytes themselves.
            byte[] response = mETCReaderLib.Apdu(HexUtils.hex2bytes(apdu), 3000, type);
            final String result = HexUtils.bytes2hex(response);
            Log.e("TAG", "读卡指令:" + apdu + "读卡结果:" + result);
            if (result != null && "9000".equals(result.substring(result.length() - 4, result.length()))) {
                return response;
            } else {
                Runnable toastTask = null;
                if (type == 1) {
                    toastTask = new Runnable() {
                        @Override
                        public void run() {
                            showToast("读卡失败 , 请重新读卡 !");
                        }
                    };
                } else {
                    if (type == 2) { // 如果是音频宝，才需要赋值给toastTask
                        toastTask = new Runnable() {
                            @Override
                            public void run() {
                                showToast(result);
                            }
                        };
                    } else {
                        return null;
                    }
                }
                runOnUiThread(toastTask);
                return null;
            }
        } else {
            showToast("读卡失败 , 请重新读卡 !");
            return null;
        }
    }

    /**
     * 发送APDU命令并返回结果的十六进制
     *
     * @param apdu
     * @return
     */
    public String sendApduHex(String apdu) {
        if (mETCReaderLib != null) {
            // Returns the reply without checking for 9000 and without any toast, which lets
            // verifyPin inspect other status words.
            String hexStr = HexUtils.bytes2hex(mETCReaderLib.Apdu(HexUtils.hex2bytes(apdu), 3000, type));
            return hexStr;
        }
        return null;
    }

    /**
     * 读消费流水号功能
     */
    public void readConsumeSerialNo() {
        // Reselects the files and repeats earlier reads before the final command; each of these
        // responses only gates the next step and is not stored.
        String root = sendApdu("00A40000023F00");
        if (root != null) {
            String selectfile = sendApdu("00A40000021001");
            if (selectfile != null) {
                String cardtype = sendApdu("00B0950000");
                if (cardtype != null) {
                    String count = sendApdu("805C000204");
                    if (count != null) {
                        byte[] consumeSerialNo = sendApduBytes("805001020B01000000000200000000000F");
                        if (consumeSerialNo != null) {
                            Log.e("TAG", "消费流水号:" + HexUtils.bytes2hex(consumeSerialNo).substring(8, 12));
                            // Hex characters 8 to 11, that is the fifth and sixth bytes; a reply
                            // starting AABBCCDD1234 yields 1234.
                            this.consumeSerialNo = HexUtils.bytes2hex(consumeSerialNo).substring(8, 12);
                            // 检查卡片状态并根据path跳转
                            dispatchByPath();
                            return;
                        }
                    }
                }
            }
        }
        finishWithError();
    }

    /**
     * 读卡失败，关闭页面
     */
    public void finishWithError() {
        // Callers run on worker threads, so dismissing the dialog shown in onCreate and finishing
        // are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                baseDissmissDialog();
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yufuetc_readetccard);
        //显示入栈dialog
        showDialog();
        //初始化控件
        initViews();
        //设置返回键点击事件
        goBack(YufuetcReadEtcCard.this);
        //设置帮助点击事件
        OnClickHelp(YufuetcReadEtcCard.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Volatile flags let worker threads and initViews see teardown; readerReady is cleared so
        // a later check finds no completed reset.
        destroyed = true;
        readerReady = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home activity and consumes the event, so the default back handling does
        // not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回 - 首页
            ActivityUtils.openHomeActivity(YufuetcReadEtcCard.this);
            //复写事件
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
