package com.bradafen.yufunfc_uim.view.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.UIMReadCardCommandResponse;
import com.bradafen.yufunfc_uim.util.NFC_UIMUtils;
import com.bradafen.yufunfc_uim.util.SimpleUtils;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * NFC贴卡引导页: 提示将卡片贴于手机背面, 读到卡片后执行读卡指令并查询卡信息,
 * path 0 进入充值页, path 1 进入记录查询页
 */
public class NFC_GuideActivity extends BaseActivity {

    private int mPath;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;
    private SharedPreferences mSharedPreferences;
    private List<UIMReadCardCommandResponse.Command> mCommands = new ArrayList<>();
    private boolean isReading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_guide);
        mSharedPreferences = getSharedPreferences("uim", MODE_PRIVATE);
        mPath = getIntent().getIntExtra("path", 0);
        UIMReadCardCommandResponse commandResponse = gson.fromJson(mSharedPreferences.getString("commandList", ""),
                UIMReadCardCommandResponse.class);
        if (commandResponse != null && commandResponse.getData() != null) {
            mCommands = commandResponse.getData();
        }
        ((TextView) findViewById(R.id.tv_title)).setText(mPath == 0 ? "NFC充值" : "余额查询");
        ((TextView) findViewById(R.id.nfc_guide_hint)).setText("请将交通卡贴于手机背面NFC感应区, 读卡过程中请勿移开卡片");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        mPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
        if (mNfcAdapter != null && !mNfcAdapter.isEnabled()) {
            // NFC未打开则跳转到NFC设置页面
            showToast("请先打开手机NFC功能 !");
            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * NFC读到卡片
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
                || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            readCard(tag);
        }
    }

    /**
     * 依次执行读卡指令, 全部返回9000后上送查询卡信息
     */
    private void readCard(Tag tag) {
        if (isReading || tag == null) {
            return;
        }
        isReading = true;
        List<Map<String, String>> list = new ArrayList<>();
        IsoDep isoDep = IsoDep.get(tag);
        if (isoDep == null) {
            isReading = false;
            showToast("卡片类型不支持，请使用星河交通一卡通 !");
            return;
        }
        try {
            isoDep.connect();
            for (UIMReadCardCommandResponse.Command command : mCommands) {
                byte[] back = isoDep.transceive(SimpleUtils.hex2bytes(command.getAPDUDATA()));
                String result = NFC_UIMUtils.bytesToHexString(back);
                Log.e("TAG", "读卡指令:" + command.getAPDUDATA() + "读卡结果:" + result);
                if (result != null && result.endsWith("9000")) {
                    Map<String, String> map = new HashMap<>();
                    map.put(command.getAPDUDATA(), result);
                    list.add(map);
                } else if ("6a82".equals(result)) {
                    isReading = false;
                    showToast("卡片类型不支持，请使用星河交通一卡通 !");
                    return;
                } else {
                    isReading = false;
                    returnNFC_UIMHomeActivity(1);
                    return;
                }
            }
            isoDep.close();
        } catch (IOException e) {
            isReading = false;
            showToast("读卡失败，请将卡片贴紧手机 !");
            return;
        }
        Map<String, List<Map<String, String>>> params = new HashMap<>();
        params.put("apdus", list);
        UIMDataUtils.getCardInfo(this, gson, params, new UIMDataUtils.CallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                dissmissDialog();
                CardInfoResponse cardInfo = (CardInfoResponse) data;
                mSharedPreferences.edit().putString("cardInfo", gson.toJson(cardInfo)).commit();
                Intent intent = new Intent(NFC_GuideActivity.this,
                        mPath == 0 ? BusCardRechargeActivity.class : RecordQueryActivity.class);
                intent.putExtra("cardInfo", cardInfo);
                intent.putExtra("rechargeMode", "1");
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Object error) {
                dissmissDialog();
                isReading = false;
                showToast((String) error);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
