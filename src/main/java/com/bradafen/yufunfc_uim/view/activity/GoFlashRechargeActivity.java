/*
 * Runs the server-driven write that stores a recharge on a transit card and animates its progress
 * on screen. onCreate loads preferences, views and intent extras, and the stored type value picks
 * the card link. With type 1, the system NFC adapter delivers a tag through onNewIntent and
 * readNFCACard talks to it over IsoDep. With type 2, onResume starts goFlashRecharge once, which
 * sends commands through mETCReaderLib. Both paths run the same loop up to three times: run the
 * server's APDU commands, collect the card replies, post them to UIMDataUtils.goFlashRecharge,
 * then repeat with the reply. ProgressThread feeds values to mHandle, which shows the balance when
 * 100 is reached.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.czp.library.ArcProgress;
import com.czp.library.OnTextCenter;
import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.FlashRechargeResponse;
import com.bradafen.yufunfc_uim.util.NFC_UIMUtils;
import com.bradafen.yufunfc_uim.util.SimpleUtils;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @作用: 执行闪充，并操作界面
 */
public class GoFlashRechargeActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTitle;               // 标题
    private ImageView mBack;               // 返回按钮
    /**
     * Set in initIntent from the "type" preference, which defaults to 0. A value other than 1 or 2
     * creates no NFC adapter and never starts a write; onResume only shows the prompt text.
     */
    private int mType;                     // 读卡方式（1 -> 系统NFC / 2 -> ETCReaderLib）
    /**
     * Stays null unless mType is 1, because onStart is the only place that assigns it. onResume
     * and onPause check for null before using it.
     */
    public NfcAdapter mNfcAdapter;         // NFC适配器
    /**
     * Targets this same activity class, so foreground dispatch brings a tapped tag back here
     * through onNewIntent.
     */
    public PendingIntent mPendingIntent;   // 等待的意图
    /**
     * Kept as a field so that the nested success callbacks in readNFCACard can send their later
     * command rounds over the connection opened on the first tap.
     */
    private IsoDep isoDep = null;          // 操作NFC卡片
    private SharedPreferences mSharedPreferences;   // 共享参数
    private String mMoney;                          // 闪充金额
    private FlashRechargeResponse mFlashRechargeResponse;   // 闪充响应对象
    private TextView mStart;                                // 开始写卡
    private ArcProgress mArcProgress;                       // 旋转进度条
    private TextView mDescription;                          // 闪充描述
    private Button mRecharge;                               // 再次闪充按钮
    /**
     * Holds one single-entry map per command, with the APDU hex as key and the card reply as
     * value. It is cleared before each round, and the same list object is placed under "apdu" in
     * each request.
     */
    private List<Map<String, String>> list;                 // apdu数据
    private List<FlashRechargeResponse.OutApduBean> mApdu;  // 设备操作指令
    /**
     * Assigned only when the last round returns step "-2". mHandle parses it as an integer when
     * the progress value reaches 100.
     */
    private String mBalance;                                // 卡片余额 (分)
    private String mCardInfo;                               // 卡片信息
    private CardInfoResponse mCardInfoResponse;             // 卡片信息响应对象
    private String mOrderNo;                                // 订单号
    /**
     * Read from the "types" preference in onCreate, defaulting to 0. It is passed unchanged as the
     * second argument of every mETCReaderLib.ApduStr call.
     */
    private int types;                                      // ETCReaderLib读卡参数
    /**
     * Lets onResume start the type 2 write only on its first call, because onResume runs again
     * each time the activity returns to the foreground.
     */
    private boolean mRechargeStarted = false;               // ETCReaderLib闪充是否已开始

    /**
     * 作用：启动Activity时，首先调用该方法,进行页面初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flash_recharge);

        // 1.获取共享参数
        mSharedPreferences = getSharedPreferences("uim", Context.MODE_PRIVATE);
        // The preferences must be loaded here, before initIntent runs, because initIntent reads
        // the order number, card info and type from them.
        types = mSharedPreferences.getInt("types", 0);

        // 2.初始化ETCReadLib
        mETCReaderLib.init(this);

        // 3.初始化视图
        initView();

        // 4.获取Intent操作
        initIntent();

        // 5.调用openHomeActivity
        openHomeActivity(this);
    }

    /**
     * 检查NFC功能是否打开
     */
    private void checkNFCFunction() {
        // Opens the system NFC settings screen only when the device has an adapter that is
        // switched off. A device without NFC gets a null adapter and is left alone.
        if (mNfcAdapter != null && !mNfcAdapter.isEnabled()) {
            // 没有打开则跳转到NFC设置页面
            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
    }

    /**
     * 作用:再次进入该页面时，进行NFC功能相关操作
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            // Null filters and tech lists tell Android to deliver every discovered tag to this
            // activity while it is in the foreground. The matching disable call is in onPause.
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
        // For type 2 the write starts by itself. For other types, the text asks the user to hold
        // the card to the phone, and the write waits for onNewIntent.
        if (mType == 2) {
            if (!mRechargeStarted) {
                mRechargeStarted = true;
                mStart.setVisibility(View.VISIBLE);   // 开始写卡
                mDescription.setTextSize(17f);
                mDescription.setText("写卡时中途请勿移开卡片 , 如果写卡失败请在记录查询页面重新闪充 !");
                goFlashRecharge();
            }
        } else {
            mDescription.setTextSize(17f);
            mDescription.setText("请重新将卡片贴于手机背面NFC感应区3-6S,写卡时中途请勿移开卡片 , 如果写卡失败请在记录查询页面重新闪充 .");
        }
    }

    /**
     * 作用:执行闪充操作
     */
    private void goFlashRecharge() {
        // 启动进度条
        startProrgress(mArcProgress, 0, 25);
        // The first command batch comes from the FlashRechargeResponse passed in the intent. If
        // initIntent found no "flashRecharge" extra, this field is still null here.
        mApdu = mFlashRechargeResponse.getOutApdu();
        if (mType == 2) {
            // 通过ETCReaderLib读卡
            list.clear();
            // Each command is sent to the reader in order. A single failed reply ends the whole
            // round. When mETCReaderLib is null, the loop adds nothing to list.
            for (FlashRechargeResponse.OutApduBean bean : mApdu) {
                if (mETCReaderLib != null) {
                    String result = mETCReaderLib.ApduStr(bean.getAPDUDATA(), types);
                    Log.e("TAG", "指令1:" + bean.getAPDUDATA() + " , 结果1:" + result);
                    // A reply passes only if its last four hex characters are "9000", the ISO
                    // 7816-4 status word for normal completion. For example, "…6A1B9000" passes
                    // and "…6A82" does not.
                    if (result != null && result.substring((result.length() - 4),
                            result.length()).equals("9000")) {
                        Log.e("TAG", "指令2:" + bean.getAPDUDATA() + " , 结果2:" + result);
                        Map<String, String> map = new HashMap<>();
                        map.put(bean.getAPDUDATA(), result);
                        list.add(map);
                    } else {
                        // A failed command stops the write without contacting the server, so none
                        // of the later rounds run.
                        dissmissDialog();
                        // 返回至主界面
                        returnNFC_UIMHomeActivity(2);
                        return;
                    }

                }
            }
            // Builds the request body for the server. "step" and "tradeno" come from the latest
            // server response, so each round reports where it is in the sequence. "apdu" carries
            // the command-to-reply pairs gathered above.
            Map<String, Object> map = new HashMap<>();
            map.put("appsid", mCardInfoResponse.getAppsid());
            map.put("citycode", mCardInfoResponse.getCitycode());
            map.put("money", mMoney);
            map.put("cmoney", mCardInfoResponse.getWmoney());
            map.put("step", mFlashRechargeResponse.getStep());
            map.put("orderNo", mOrderNo);
            map.put("tradeno", mFlashRechargeResponse.getTradeno());
            map.put("apdu", list);
            // The call returns at once. Nothing else runs in this method after it, and the next
            // round starts only inside onSuccess.
            UIMDataUtils.goFlashRecharge(this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {

                /**
                 * 闪充错误时执行该回调
                 * @param response
                 */
                @Override
                public void onError(Object response) {
                    // 闪充错误
                    startProrgress(mArcProgress, 26, 50);
                    // A failure in the first round stops the bar at 50. The bars for later rounds
                    // stop at 70, 90 or 95 (75, 90 or 98 on the NFC path), so the final figure
                    // shows which round failed.
                    mStart.setText("写卡结束");
                    mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                    String message = (String) response;
                    showToast(message);
                }

                /**
                 * 闪充成功时执行该回调
                 * @param response
                 */
                @Override
                public void onSuccess(Object response) {
                    // 操作NFC
                    mFlashRechargeResponse = (FlashRechargeResponse) response;
                    // The second round uses the commands from the server reply, not the ones from
                    // the intent. The same check, request and send steps repeat with the new step
                    // and tradeno.
                    mApdu = mFlashRechargeResponse.getOutApdu();
                    list.clear();
                    for (FlashRechargeResponse.OutApduBean bean : mApdu) {
                        if (mETCReaderLib != null) {
                            String result = mETCReaderLib.ApduStr(bean.getAPDUDATA(), types);
                            Log.e("TAG", "指令1:" + bean.getAPDUDATA() + " , 结果1:" + result);
                            if (result != null && result.substring((result.length() - 4),
                                    result.length()).equals("9000")) {
                                Log.e("TAG", "指令:" + bean.getAPDUDATA() + " , 结果:" + result);
                                Map<String, String> map = new HashMap<>();
                                map.put(bean.getAPDUDATA(), result);
                                list.add(map);
                            } else {
                                dissmissDialog();
                                // 返回至主界面
                                returnNFC_UIMHomeActivity(2);
                                return;
                            }

                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("appsid", mCardInfoResponse.getAppsid());
                    map.put("citycode", mCardInfoResponse.getCitycode());
                    map.put("money", mMoney);
                    map.put("cmoney", mCardInfoResponse.getWmoney());
                    map.put("step", mFlashRechargeResponse.getStep());
                    map.put("orderNo", mOrderNo);
                    map.put("tradeno", mFlashRechargeResponse.getTradeno());
                    map.put("apdu", list);
                    // GoFlashRechargeActivity.this is required here because inside the anonymous
                    // callback "this" refers to the callback object.
                    UIMDataUtils.goFlashRecharge(GoFlashRechargeActivity.this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {
                        @Override
                        public void onError(Object response) {
                            // 闪充错误
                            startProrgress(mArcProgress, 26, 70);
                            mStart.setText("写卡结束");
                            mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                            String message = (String) response;
                            showToast(message);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            // 操作NFC
                            mFlashRechargeResponse = (FlashRechargeResponse) response;
                            mApdu = mFlashRechargeResponse.getOutApdu();
                            list.clear();
                            for (FlashRechargeResponse.OutApduBean bean : mApdu) {
                                if (mETCReaderLib != null) {
                                    String result = mETCReaderLib.ApduStr(bean.getAPDUDATA(), types);
                                    Log.e("TAG", "指令1:" + bean.getAPDUDATA() + " , 结果1:" + result);
                                    if (result != null && result.substring((result.length() - 4),
                                            result.length()).equals("9000")) {
                                        Log.e("TAG", "指令2:" + bean.getAPDUDATA() + " , 结果2:" + result);
                                        Map<String, String> map = new HashMap<>();
                                        map.put(bean.getAPDUDATA(), result);
                                        list.add(map);
                                    } else {
                                        dissmissDialog();
                                        // 返回至主界面
                                        returnNFC_UIMHomeActivity(2);
                                        return;
                                    }

                                }
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("appsid", mCardInfoResponse.getAppsid());
                            map.put("citycode", mCardInfoResponse.getCitycode());
                            map.put("money", mMoney);
                            map.put("cmoney", mCardInfoResponse.getWmoney());
                            map.put("step", mFlashRechargeResponse.getStep());
                            map.put("orderNo", mOrderNo);
                            map.put("tradeno", mFlashRechargeResponse.getTradeno());
                            map.put("apdu", list);
                            // Third and last post. Its success callback does not send more
                            // commands; it only checks the step value the server returns.
                            UIMDataUtils.goFlashRecharge(GoFlashRechargeActivity.this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {
                                @Override
                                public void onError(Object response) {
                                    // 闪充错误
                                    startProrgress(mArcProgress, 26, 90);
                                    mStart.setText("写卡结束");
                                    mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                                    String message = (String) response;
                                    showToast(message);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    // 判断返回的step
                                    FlashRechargeResponse bean = (FlashRechargeResponse) response;
                                    // Only a step of "-2" is treated as success. Any other value
                                    // shows the server's resMsg as a failure message.
                                    if (bean.getStep().equals("-2")) {
                                        // 闪充成功，返回写卡成功
                                        startProrgress(mArcProgress, 26, 100);
                                        // Running the bar to 100 makes mHandle show the balance
                                        // stored here. This is safe because the worker thread
                                        // sleeps 10 ms before sending its first message, which
                                        // gives this assignment time to happen first.
                                        mBalance = bean.getHmoney();
                                    } else {
                                        // 操作失败，未返回-2
                                        startProrgress(mArcProgress, 26, 95);
                                        // The same failure text is used at every stage, and it
                                        // sends the user to the record screen to try the write
                                        // again.
                                        mStart.setText("写卡结束");
                                        mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                                        showToast(bean.getResMsg());
                                    }
                                }
                            });

                        }
                    });

                }
            });

        }
    }

    /**
     * 初始化获取的Intent
     */
    private void initIntent() {
        // 9.1获取跳转Intent携带的数据
        if (getIntent().hasExtra("money")) {
            // Every extra is optional. A missing "money" leaves mMoney null, and that null is sent
            // as "money" in each request.
            mMoney = getIntent().getExtras().getString("money");
        }
        // 9.2获取操作NFC的闪充对象包括APDU等数据
        if (getIntent().hasExtra("flashRecharge")) {
            mFlashRechargeResponse = (FlashRechargeResponse) getIntent().getExtras().getSerializable("flashRecharge");
        }
        // 9.3获取订单号
        if (getIntent().hasExtra("orderNo")) {
            mOrderNo = getIntent().getExtras().getString("orderNo");
        } else {
            // Without an "orderNo" extra, the order number saved in the "uim" preferences is used,
            // or an empty string if none is saved.
            mOrderNo = mSharedPreferences.getString("orderNo", "");
        }
        // 9.4获取卡片信息
        if (getIntent().hasExtra("cardInfo")) {
            // 卡片信息是Json
            mCardInfo = getIntent().getExtras().getString("cardInfo");
        } else {
            mCardInfo = mSharedPreferences.getString("cardInfo", "");
        }
        // 卡片信息是Json
        mCardInfoResponse = gson.fromJson(mCardInfo, CardInfoResponse.class);
        // mType is only set here, and it must be set before onStart runs. onCreate calls this
        // method before the activity reaches onStart.
        mType = mSharedPreferences.getInt("type", 0);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The view lookups must happen before onResume or a tag event, because both write to these
        // views right away.
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mStart = (TextView) findViewById(R.id.start);
        mArcProgress = (ArcProgress) findViewById(R.id.loading);
        mArcProgress.setOnCenterDraw(new OnTextCenter());
        mDescription = (TextView) findViewById(R.id.description);
        mRecharge = (Button) findViewById(R.id.recharge);

        mTitle.setText("闪充");
        // The button that leaves the page stays hidden until mHandle reaches 100.
        mRecharge.setVisibility(View.GONE);
        mStart.setVisibility(View.GONE);
        mRecharge.setOnClickListener(this);
        mBack.setOnClickListener(this);

        // Both lists are created here so that the first clear() in either write path acts on an
        // existing list.
        list = new ArrayList<>();
        mApdu = new ArrayList<>();
    }

    /**
     * 返回键返回至主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always returns to NFC_UIMHomeActivity and finishes this page, even while a
        // write is running. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回至主界面
            startActivity(new Intent(this, NFC_UIMHomeActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back arrow and the button shown after success do the same thing: open the home
        // activity and close this one.
        if (id == R.id.iv_back || id == R.id.recharge) {
            // 返回NFCUIM主页
            Intent intent = new Intent(this, NFC_UIMHomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 通过nfc播放搜索到卡片是被该方法触发，然后将采集数据进行分析。
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        // All three NFC discovery actions are accepted, because foreground dispatch with no
        // filters can deliver any of them.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            // The tag is read straight from the intent extra. If a matching action arrives without
            // one, IsoDep.get below receives null.
            Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);   // 获取NFC芯片信息
            readNFCACard(tagFromIntent);
        }
    }

    /**
     * 操作NFC
     *
     * @param tagFromIntent
     */
    private void readNFCACard(Tag tagFromIntent) {
        // 启动进度条
        startProrgress(mArcProgress, 0, 25);
        // The progress bar and the "start" label are shown as soon as a tag arrives, before the
        // card type is checked.
        mStart.setVisibility(View.VISIBLE);   // 开始写卡
        mApdu = mFlashRechargeResponse.getOutApdu();
        try {
            // IsoDep.get returns null for tags that do not support ISO 14443-4. This stops the
            // write with only a toast, and the bar keeps the progress from the thread started
            // above.
            isoDep = IsoDep.get(tagFromIntent);
            if (isoDep == null) {
                showToast("卡片类型不支持，请使用星河交通一卡通 !");
                return;
            }
            // The connection is opened once and never closed in this class. Every later round
            // reuses it through the isoDep field.
            isoDep.connect();
            list.clear();
            // Commands are sent one at a time and in order, because each reply depends on the card
            // state left by the previous command. The first failure ends the write.
            for (FlashRechargeResponse.OutApduBean bean : mApdu) {
                String result = read(bean.getAPDUDATA(), isoDep);
                if (result != null && result.substring((result.length() - 4),
                        result.length()).equals("9000")) {
                    // 执行成功
                    Log.e("TAG", "指令1:" + bean.getAPDUDATA() + ",结果1:" + result);
                    Map<String, String> map = new HashMap<>();
                    map.put(bean.getAPDUDATA(), result);
                    list.add(map);
                } else {
                    // 返回至主界面
                    dissmissDialog();
                    returnNFC_UIMHomeActivity(2);
                    return;
                }
            }
            // Same request body as the type 2 path. "cmoney" is the card amount from the stored
            // card info, and "money" is the recharge amount from the intent.
            Map<String, Object> map = new HashMap<>();
            map.put("appsid", mCardInfoResponse.getAppsid());
            map.put("citycode", mCardInfoResponse.getCitycode());
            map.put("money", mMoney);
            map.put("cmoney", mCardInfoResponse.getWmoney());
            map.put("step", mFlashRechargeResponse.getStep());
            map.put("orderNo", mOrderNo);
            map.put("tradeno", mFlashRechargeResponse.getTradeno());
            map.put("apdu", list);
            // The callback runs later, and the card must still be in range for the next round's
            // commands to go through.
            UIMDataUtils.goFlashRecharge(this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {

                /**
                 * 闪充错误时执行该回调
                 * @param response
                 */
                @Override
                public void onError(Object response) {
                    // 闪充错误
                    startProrgress(mArcProgress, 26, 50);
                    mStart.setText("写卡结束");
                    mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                    String message = (String) response;
                    showToast(message);
                }

                /**
                 * 闪充成功时执行该回调
                 * @param response
                 */
                @Override
                public void onSuccess(Object response) {
                    // 操作NFC
                    mFlashRechargeResponse = (FlashRechargeResponse) response;
                    mApdu = mFlashRechargeResponse.getOutApdu();
                    list.clear();
                    for (FlashRechargeResponse.OutApduBean bean : mApdu) {
                        // This round uses the connection opened on the first tap. If the card has
                        // been moved away, read returns null and the write stops.
                        String result = read(bean.getAPDUDATA(), isoDep);
                        if (result != null && result.substring((result.length() - 4),
                                result.length()).equals("9000")) {
                            // 执行成功
                            Map<String, String> map = new HashMap<>();
                            map.put(bean.getAPDUDATA(), result);
                            list.add(map);
                        } else {
                            // 返回至主界面
                            dissmissDialog();
                            returnNFC_UIMHomeActivity(2);
                            return;
                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("appsid", mCardInfoResponse.getAppsid());
                    map.put("citycode", mCardInfoResponse.getCitycode());
                    map.put("money", mMoney);
                    map.put("cmoney", mCardInfoResponse.getWmoney());
                    map.put("step", mFlashRechargeResponse.getStep());
                    map.put("orderNo", mOrderNo);
                    map.put("tradeno", mFlashRechargeResponse.getTradeno());
                    map.put("apdu", list);
                    UIMDataUtils.goFlashRecharge(GoFlashRechargeActivity.this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {
                        @Override
                        public void onError(Object response) {
                            // 闪充错误
                            startProrgress(mArcProgress, 26, 75);
                            // A failure in the second round leaves the bar at 75 on this path.
                            mStart.setText("写卡结束");
                            mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                            String message = (String) response;
                            showToast(message);
                        }

                        @Override
                        public void onSuccess(Object response) {
                            // 操作NFC
                            mFlashRechargeResponse = (FlashRechargeResponse) response;
                            mApdu = mFlashRechargeResponse.getOutApdu();
                            list.clear();
                            for (FlashRechargeResponse.OutApduBean bean : mApdu) {
                                String result = read(bean.getAPDUDATA(), isoDep);
                                if (result != null && result.substring((result.length() - 4),
                                        result.length()).equals("9000")) {
                                    // 执行成功
                                    Map<String, String> map = new HashMap<>();
                                    map.put(bean.getAPDUDATA(), result);
                                    list.add(map);
                                } else {
                                    // 返回至主界面
                                    dissmissDialog();
                                    returnNFC_UIMHomeActivity(2);
                                    return;
                                }
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("appsid", mCardInfoResponse.getAppsid());
                            map.put("citycode", mCardInfoResponse.getCitycode());
                            map.put("money", mMoney);
                            map.put("cmoney", mCardInfoResponse.getWmoney());
                            map.put("step", mFlashRechargeResponse.getStep());
                            map.put("orderNo", mOrderNo);
                            map.put("tradeno", mFlashRechargeResponse.getTradeno());
                            map.put("apdu", list);
                            // Last request on the NFC path. Its success callback decides the
                            // result from the step value alone.
                            UIMDataUtils.goFlashRecharge(GoFlashRechargeActivity.this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {
                                @Override
                                public void onError(Object response) {
                                    // 闪充错误
                                    startProrgress(mArcProgress, 26, 90);
                                    mStart.setText("写卡结束");
                                    mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                                    String message = (String) response;
                                    showToast(message);
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    // 判断返回的step
                                    FlashRechargeResponse bean = (FlashRechargeResponse) response;
                                    // As on the type 2 path, "-2" means success. A different step
                                    // stops the bar at 98, which is below the 100 that would
                                    // trigger the success display.
                                    if (bean.getStep().equals("-2")) {
                                        // 闪充成功，返回写卡成功
                                        startProrgress(mArcProgress, 26, 100);
                                        mBalance = bean.getHmoney();
                                    } else {
                                        // 操作失败，未返回-2
                                        startProrgress(mArcProgress, 26, 98);
                                        // The end label is set here because the failure path never
                                        // reaches the handler's 100 branch.
                                        mStart.setText("写卡结束");
                                        mDescription.setText("写卡失败 , 请到记录查询界面重新闪充 !");
                                        showToast(bean.getResMsg());
                                    }
                                }
                            });

                        }
                    });

                }
            });

        } catch (IOException e) {
            // An IOException from connect ends the write. Only the stack trace is printed, and no
            // message is shown to the user.
            e.printStackTrace();
        }
    }

    /**
     * 读卡操作
     *
     * @param apduStr
     * @param ioDep
     * @return
     */
    private String read(String apduStr, IsoDep ioDep) {
        // Returns the reply as a hex string, or null if the exchange throws. Callers treat null
        // the same as a reply that does not end in "9000".
        String hString = null;
        try {
            // 使用transceive传输卡片返回所需的数据
            byte[] back = ioDep.transceive(SimpleUtils.hex2bytes(apduStr));
            // 将返回数组转换成16进制字符串输出
            hString = NFC_UIMUtils.bytesToHexString(back);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For example, "00A4040000" becomes five bytes, is sent to the card, and the returned
        // bytes are turned back into a hex string such as "…9000".
        return hString;
    }

    /**
     * 进度条旋转线程
     *
     * @param size
     */
    public void startProrgress(ArcProgress arcProgress, int max, int size) {
        // The parameter named max is the first value and size is the last value, and both are
        // included. For example, (0, 25) posts 26 values in about 260 ms.
        new Thread(new ProgressThread(arcProgress, max, size)).start();
    }

    /**
     * 线程功能实现类
     */
    private class ProgressThread implements Runnable {
        /**
         * current starts at the constructor's max argument and counts up. This max field holds the
         * constructor's size argument, which is the last value to send.
         */
        int current, max;
        private ArcProgress progressBar;

        public ProgressThread(ArcProgress progressBar, int max, int size) {
            this.progressBar = progressBar;
            this.current = max;
            this.max = size;
        }

        @Override
        public void run() {
            // The loop stops early if the activity is finishing, so no more progress messages are
            // sent after the page closes.
            while (current <= max && !isFinishing()) {
                Message msg = new Message();
                msg.what = current;
                msg.obj = progressBar;
                // Sleeping 10 ms before each send sets the speed of the animation. A range of 26
                // to 100 takes about 750 ms.
                SystemClock.sleep(10);
                // Progress is sent through mHandle instead of changing the view on this worker
                // thread, because Android views may only be changed on the UI thread.
                mHandle.sendMessage(msg);
                current++;
            }
        }
    }

    /**
     * 实例化Handler,作用传递消息
     */
    private Handler mHandle = new Handler() {
        // The Handler is created while the activity is built on the main thread, so handleMessage
        // runs on the UI thread. It uses msg.what as the progress value and ignores msg.obj.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // mArcProgress is used here instead of msg.obj. Every ProgressThread in this class is
            // given mArcProgress anyway.
            mArcProgress.setProgress(msg.what);
            // Only a thread that ends at 100 reaches this branch, and only the final "-2" success
            // starts such a thread.
            if (msg.what == 100) {
                mStart.setText("写卡结束");
                mRecharge.setVisibility(View.VISIBLE);
                mDescription.setTextSize(23f);
                // mBalance is parsed with Integer.parseInt and passed to changeF2Yuan. An unset or
                // non-numeric balance would throw here on the UI thread.
                mDescription.setText("写卡成功 , 卡片余额 : ¥" + changeF2Yuan(Integer.parseInt(mBalance)) + "元");
            }
        }
    };

    /**
     * 作用:开启该页面执行相关操作
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The adapter and pending intent are created here, before onResume enables foreground
        // dispatch. For any mType other than 1 they stay null, so no tag intents are delivered.
        if (mType == 1) {
            // 初始化NFC适配器
            mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            //  创建一个延期意图
            mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                    getClass()), 0);
            // 检查NFC功能是否打开
            checkNFCFunction();
        }
    }

    /**
     * 作用:暂停时关闭NFC前台调度
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch is turned off when the page leaves the foreground, which matches the
        // enable call in onResume.
        if (mType == 1) {
            if (mNfcAdapter != null) {
                mNfcAdapter.disableForegroundDispatch(this);
            }
        }
    }
}
