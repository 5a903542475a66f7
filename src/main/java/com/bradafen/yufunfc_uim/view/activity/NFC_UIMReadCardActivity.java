/*
 * Connects to a Bluetooth card reader, checks the card's reset answer, then sends a stored list of
 * card commands and turns the replies into card details. onCreate loads the slot type and command
 * list from the "uim" preferences, and initView starts a background thread that calls AtrStr. A
 * non-null reset answer sets isDeviceReady and posts MSG_CONNECTED, which the main-thread handler
 * turns into MSG_LOG. Only the MSG_LOG branch sends the commands and passes the successful replies
 * to UIMDataUtils.getCardInfo. The result is saved as "cardInfo" and the page moves on according
 * to the "path" extra.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.UIMReadCardCommandResponse;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卡片连接页
 */
public class NFC_UIMReadCardActivity extends BaseActivity {

    private TextView mTitle;

    /**
     * Written by the background thread in AtrStr and read by the handler on the main thread, hence
     * volatile; onDestroy clears it so late messages start no read.
     */
    private volatile boolean isDeviceReady = false;
    /**
     * Set only in onDestroy; the handler checks it so a destroyed page does not navigate home.
     */
    private volatile boolean isfinish = false;
    private volatile boolean isRead = false;
    /**
     * Moves from 0 to 1 in the handler so the command list is sent at most once per page.
     */
    private int readTime=0;

    /**
     * Taken from the caller's "path" extra: 0 leads to recharge, 1 to record query, and any other
     * value leaves the page open after a read.
     */
    private int mPath;

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEdit;


    private TextView mPrompt;

    private List<UIMReadCardCommandResponse.Command> mCommands = new ArrayList<>();

    /**
     * These codes only need to differ from each other and from MSG_LOG so the handler can tell
     * them apart.
     */
    private static final int MSG_BASE = (0x00100000 + 1);
    private static final int MSG_CONNECTED = (MSG_BASE + 1);
    private static final int MSG_LOG = 0x12345;

    /**
     * Slot type from preferences; 1 and 2 pick the prompt and failure texts and are passed to
     * every reader call.
     */
    private int types;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   //隐藏标题
        requestWindowFeature( Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nfc__uimread_card);
        mSharedPreferences = getSharedPreferences("uim",MODE_PRIVATE);
        // With the default 0 no prompt is set, and a failed reset answer closes nothing because
        // AtrStr only handles 1 and 2.
        types = mSharedPreferences.getInt("types",0);
        String commandList = mSharedPreferences.getString("commandList","");
        UIMReadCardCommandResponse commandResponse = gson.fromJson(commandList, UIMReadCardCommandResponse.class);
        mCommands = commandResponse.getData();
        //初始化控件
        initView();

        openHomeActivity(this);
    }

    private void initView() {
        // 初始化Title
        mTitle = (TextView)findViewById(R.id.tv_title);
        mPrompt = (TextView)findViewById(R.id.tv);
        if (types == 1) {
            mPrompt.setText("请将卡片正确插入蓝牙读卡器卡槽中 !");
        } else if (types == 2) {
            mPrompt.setText("请将卡片与蓝牙读卡器放在一起 !");
        }
        mTitle.setText("连接蓝牙读卡器");
        // Bundle.getInt gives 0 when "path" is absent, which routes to the recharge page.
        mPath = getIntent().getExtras().getInt("path");
        // The reader must be set up before the thread asks it for a reset answer.
        mETCReaderLib.init(this);  //蓝牙读卡器初始化

        // Both flags start false, so on a fresh create the thread always starts.
        if (isRead || isDeviceReady ) return;
        // AtrStr runs off the main thread; its UI effects come back through runOnUiThread and
        // mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                        AtrStr(true, types);
            }
        }).start();
    }


    /**
     * The text is never shown; posting MSG_LOG is what triggers the card read in the handler.
     */
    void AppendLog(String text) {

        Message msg = mHandler.obtainMessage(MSG_LOG);
        msg.obj = text;
        msg.sendToTarget();
    }

    /**
     * 判断卡复位是否成功
     *
     * @param btopen 连接结果标志
     * @param mSlotType 卡槽类型
     */
    public void AtrStr(boolean btopen, final int mSlotType) {

        String mSlotAtr = mETCReaderLib.GetAtrStr(mSlotType);
        Log.e("TAG","卡复位结果:"+mSlotAtr);
        // A null reset answer means no card responded; slots 1 and 2 show their own hint and close
        // the page.
        if (mSlotAtr == null) {// 卡复位失败 提示
            switch (mSlotType) { //根据卡状态提示
                case 1:
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast("读卡失败，请将卡片正确插入蓝牙读卡器卡槽 !");
                            finish();
                        }
                    });
                    break;
                case 2:
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showToast("读卡失败，请将蓝牙盒子和卡片放在一起 !");
                            finish();
                        }
                    });
                    break;
                default:
                    break;
            }
        } else {
            // Set before posting so the handler sees the device as ready when MSG_LOG arrives.
            isDeviceReady = true;
            Message msg = mHandler.obtainMessage(MSG_CONNECTED);
            // initView always passes true, so arg1 is 1 here.
            msg.arg1 = btopen ? 1 : 0;
            msg.sendToTarget();
        }
    }

    /**
     * UI主页面处理消息
     */
    private Handler mHandler = new Handler() {
        // Runs on the main thread because the handler is built with the activity's looper during
        // construction.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_CONNECTED:
                    if (msg.arg1 != 0) {
                        // Both branches post MSG_LOG; whether a read happens depends on
                        // isDeviceReady, not on arg1.
                        AppendLog("Connect 成功\r\n");
                    } else {
                        AppendLog("Connect 失败\r\n");
                    }
                    break;
                case MSG_LOG:   //连接成功后执行此方法
                    // The first MSG_LOG after connection does the read; any later one falls
                    // through to the isfinish check below.
                    if (isDeviceReady && readTime < 1) {
                        readTime = 1;
                        // Each entry maps one command hex string to its full reply, in command
                        // order.
                        List<Map<String,String>> list = new ArrayList<>();
                        for (UIMReadCardCommandResponse.Command command : mCommands) {
                            if (mETCReaderLib == null) {
                                continue;
                            }
                            String apduResoult = mETCReaderLib.ApduStr(command.getAPDUDATA(), types);
                            // The last four characters are the status word; a reply ending in
                            // "9000" is kept whole, keyed by its command.
                            if (apduResoult != null && apduResoult.substring(apduResoult.length() - 4, apduResoult.length()).equals("9000")) {
                                Log.e("TAG","读卡指令:" + command.getAPDUDATA() + "读卡结果:" + apduResoult);
                                Map<String,String> map = new HashMap<>();
                                map.put(command.getAPDUDATA(),apduResoult);
                                list.add(map);
                            } else if ("6a82".equals(apduResoult)) {
                                    showToast("卡片类型不支持，请使用星河交通一卡通 !");
                                    Intent intent = new Intent(NFC_UIMReadCardActivity.this, NFC_UIMHomeActivity.class);
                                    startActivity(intent);
                                    finish();
                                    return;
                            } else {
                                returnNFC_UIMHomeActivity(1);
                                return;
                            }
                        }
                        // The request body has the shape {"apdus": [{command: reply}, ...]}.
                        Map<String, List<Map<String, String>>> map = new HashMap<>();
                        map.put("apdus",list);

                        UIMDataUtils.getCardInfo(NFC_UIMReadCardActivity.this, gson, map, new UIMDataUtils.CallBack<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                dissmissDialog();
                                final CardInfoResponse cardInfoResponse = (CardInfoResponse) data;
                                String cardInfo = gson.toJson(cardInfoResponse);
                                // Stored in the same "uim" preferences so other pages can read
                                // "cardInfo"; commit writes synchronously.
                                mEdit = mSharedPreferences.edit();
                                mEdit.putString("cardInfo",cardInfo);
                                mEdit.commit();
                                Log.e("TAG","卡号 :"+cardInfoResponse.getAppsid());
                                // wmoney must be an integer string, otherwise parseInt throws
                                // inside this callback.
                                Log.e("TAG","余额 :"+changeF2Yuan(Integer.parseInt(cardInfoResponse.getWmoney())));
                                switch (mPath) {
                                    case 0:
                                        Intent intent0 = new Intent(NFC_UIMReadCardActivity.this, BusCardRechargeActivity.class);   //跳到充值页面
                                        intent0.putExtra("cardInfo",cardInfoResponse);
                                        intent0.putExtra("rechargeMode","2");
                                        startActivity(intent0);
                                        finish();
                                        break;
                                    case 1:
                                        Intent intent1 = new Intent(NFC_UIMReadCardActivity.this, RecordQueryActivity.class);   //跳到记录查询页面
                                        intent1.putExtra("cardInfo",cardInfoResponse);
                                        intent1.putExtra("rechargeMode","2");
                                        startActivity(intent1);
                                        finish();
                                        break;
                                    // Other path values leave this page open with the saved card
                                    // info.
                                    default:
                                        return;
                                }
                            }
                            @Override
                            public void onError(Object data) {
                                dissmissDialog();
                                String error = (String) data;
                                showToast(error);
                                finish();
                            }
                        });

                        // Returning here skips the fallback below, which would otherwise send the
                        // user home after a started read.
                        return;
                    }
                    // Reached when the device is not ready or the read already ran; goes home
                    // unless the page is destroyed.
                    if (!isfinish) {
                        Log.e("TAG","不能执行readCardNo");
                        returnNFC_UIMHomeActivity(1);
                    }

                    break;
                default:
                    break;
            }
        };
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These flags make any message still queued do no read and no navigation.
        isRead = true;
        isfinish = true;
        isDeviceReady =false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //用户点击返回键
        if(keyCode == KeyEvent.KEYCODE_BACK) {
           // Back closes the page directly without going home, and the event is consumed.
           finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
