/*
 * Runs the recharge write to an ETC card for an order whose funds were not yet written, driving a
 * card reader and three server calls. The page opens with an EtcCheckOrderResponse; its
 * chargeStatus picks the path: "1" starts a recharge application and "2" starts order repair. Each
 * step runs the current command on the card through ETCDataUtils.getCosResponse, then posts the
 * card's reply with the current ids. The server's answer replaces command, rechargeId or
 * etcOrderId for the next step, until confirmation opens the success page. Source "2" starts this
 * automatically during onCreate, and source "1" waits for the confirm button.
 */
package com.bradafen.etcsdk.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcCheckOrderResponse;
import com.bradafen.etcsdk.response.EtcEtcRechargeConfirmResponse;
import com.bradafen.etcsdk.response.EtcEtcRechargeResponse;
import com.bradafen.etcsdk.response.EtcOrderRepairResponse;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.ETCDataUtils;
import com.bradafen.etcsdk.utils.ETCSDKUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.utils.RemoteService;

import java.util.List;
import java.util.Map;

/**
 * 未圈存订单处理界面
 */
public class YufuetcWeiQuanCunOrder extends BaseActivity {

    private TextView amountView;                         //充值金额
    private TextView cardNoView;                         //ETC卡号
    private Button confirmButton;                         //确定

    String orderFee;                                    //待充值金额
    /**
     * command, rechargeId, etcOrderId and cosResponse are shared by all three requests: each
     * server reply or card write overwrites them, and the next request reads them back, so each
     * must be set before its request map is built.
     */
    String command;                                     //写卡指令
    String rechargeId;                                  //充值流水号
    String etcOrderId;                                  //订单号
    int orderType;                                      //终端类型

    String vehiclePlateNo;                              //车牌号
    String etcCardNo;                                   //ETC卡号
    private EtcCheckOrderResponse checkOrderResponse;

    /**
     * Each request method replaces this with its own callback, so only the most recent request's
     * callback is kept here.
     */
    private AbstractRequestCallback callback;
    String cosResponse;

    private RelativeLayout saveFailLayout;              //圈存失败提示
    private TextView serviceTitleView;                      //ETC服务
    private TextView ringWriteTitleView;                      //重新写卡标题
    private TextView titleRightView;                         //右标签
    private String payOrder;
    String cardBalance;                                 //钱包余额
    private String source;                              //来源页面标识
    /**
     * Only set when source is "2"; otherwise it stays 0 when passed to the default page after a
     * failed request.
     */
    int count;                                          //跳转默认页面时传递的计数

    /**
     * 读取页面传递的数据
     */
    private void readIntentData() {
        // The "sptest" preferences provide the fallback terminal type and the plate number.
        SharedPreferences sp = this.getSharedPreferences("sptest", MODE_PRIVATE);
        // The extras must hold a serialized EtcCheckOrderResponse; its fee, command, pay order,
        // recharge id and order id seed the shared fields used by the first request.
        checkOrderResponse = (EtcCheckOrderResponse) getIntent().getExtras().getSerializable("etcCheckOrderResponse");
        orderFee = checkOrderResponse.getOrderFee();
        command = checkOrderResponse.getCommand();
        payOrder = checkOrderResponse.getPayOrder();
        rechargeId = checkOrderResponse.getRechargeId();
        etcOrderId = checkOrderResponse.getEtcOrderId();
        etcCardNo = getIntent().getStringExtra("etcCardNo");
        cardBalance = getIntent().getExtras().getString("cardBalance");
        source = getIntent().getExtras().getString("from");
        // getInt returns 0 when "type" is absent, and 0 triggers the fallback below.
        orderType = getIntent().getExtras().getInt("type");
        //未传递终端类型时从sp中获取
        if (orderType == 0){
            orderType = sp.getInt("type",0);
        }

        // The plate number is only used when opening the success page.
        vehiclePlateNo = sp.getString("vehiclePlateNo", "");
    }

    /**
     * 绑定点击监听事件
     */
    private void bindConfirmListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card write and request run only when ETCSDKUtils.isFastClick() returns true.
                if (ETCSDKUtils.isFastClick()) {
                    //写卡指令操作(执行Command返回cosResponse)
                    cosResponse = ETCDataUtils.getCosResponse(YufuetcWeiQuanCunOrder.this, mETCReaderLib, command, orderType);
                    //cosResponse为空,表示读取失败
                    if (cosResponse == null) {
                        // A null card reply sends no request: the user sees a toast and goes to
                        // the home page.
                        showToast("读卡失败 , 请检查蓝牙是否处于连接状态 !");
                        ActivityUtils.openHomeActivity(YufuetcWeiQuanCunOrder.this);
                        return;
                    }

                    LogUtils.e("TAG", "Command执行结果:" + cosResponse);

                    // chargeStatus "1" applies for a recharge with applyType "1", and "2" asks for
                    // order repair; any other value ends after the card write with no request.
                    String chargeStatus = checkOrderResponse.getChargeStatus();
                    if ("1".equals(chargeStatus)) {
                        //充值申请
                        startRecharge("1");
                    } else if ("2".equals(chargeStatus)) {
                        //订单修复
                        requestOrderRepair();
                    }
                }
            }
        });
    }

    /**
     * Must run after setContentView and before bindConfirmListener, which uses the confirmButton
     * found here.
     */
    public void initViews() {
        //读取页面传递的数据
        readIntentData();

        saveFailLayout = (RelativeLayout) findViewById(R.id.quancunshibai);
        serviceTitleView = (TextView) findViewById(R.id.etcservice_title);
        ringWriteTitleView = (TextView) findViewById(R.id.reringwrite_title);
        titleRightView = (TextView) findViewById(R.id.etc_title_right_tv);
        amountView = (TextView) findViewById(R.id.amt);
        cardNoView = (TextView) findViewById(R.id.etcCardNo);
        confirmButton = (Button) findViewById(R.id.gerenzc_queding);

        // orderFee is shown after conversion by ETCSDKUtils.fenToYuan.
        amountView.setText(ETCSDKUtils.fenToYuan(orderFee));
        cardNoView.setText(etcCardNo);
        serviceTitleView.setVisibility(View.GONE);
        ringWriteTitleView.setVisibility(View.VISIBLE);
        titleRightView.setVisibility(View.GONE);

        //根据来源页面处理
        if ("1".equals(source)) {
            // Source "1" only shows the write-failure hint and leaves the write to the confirm
            // button.
            saveFailLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(source)) {
            //直接执行写卡指令
            count = getIntent().getExtras().getInt("count");
            // Source "2" reads count, hides the hint and writes the card at once.
            saveFailLayout.setVisibility(View.GONE);
            LogUtils.e("TAG", "Command指令:" + command);
            // Called from onCreate on the main thread, runOnUiThread runs the Runnable
            // immediately, so the card write and first request start before the confirm listener
            // is bound.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //写卡指令操作(执行Command返回cosResponse)
                    cosResponse = ETCDataUtils.getCosResponse(YufuetcWeiQuanCunOrder.this, mETCReaderLib, command, orderType);
                    // Unlike the click path, a null reply here only returns, leaving the page open
                    // so the user can retry with the confirm button.
                    if (cosResponse == null) {
                        return;
                    }
                    LogUtils.e("TAG", "Command执行结果:" + cosResponse);

                    String chargeStatus = checkOrderResponse.getChargeStatus();
                    if ("1".equals(chargeStatus)) {
                        //充值申请
                        startRecharge("1");
                    } else if ("2".equals(chargeStatus)) {
                        //订单修复
                        requestOrderRepair();
                    }
                }
            });
        }
    }

    /**
     * 充值申请接口
     */
    public void startRecharge(String applyType) {
        // On error the dialog is dismissed and the default page opens with count; on success the
        // new command is written to the card and its reply goes straight to recharge confirmation.
        callback = new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                Log.e("TAG", "充值申请失败:" + responseBean.getRetMsg());
                baseDissmissDialog();
                showToast(responseBean.getRetMsg());

                //充值申请失败跳转到默认页面
                ActivityUtils.openYufuetcRingWriteDefault(YufuetcWeiQuanCunOrder.this, count);
            }

            @Override
            public void onSuccess(String retData) {
                Log.e("TAG", "充值申请成功:" + retData);
                // Every backslash and space is removed from the reply before Gson parses it,
                // including spaces inside values.
                EtcEtcRechargeResponse response = new Gson().fromJson(retData.replace("\\", "").replace(" ", ""), new TypeToken<EtcEtcRechargeResponse>() {
                }.getType());
                // The new rechargeId replaces the old one and is the id later sent to
                // confirmation.
                rechargeId = response.getRechargeId();
                command = response.getCommand();
                //写卡指令操作(执行Command返回cosResponse)
                cosResponse = ETCDataUtils.getCosResponse(YufuetcWeiQuanCunOrder.this, mETCReaderLib, command, orderType);
                if (cosResponse == null) {
                    showToast("写卡失败 , 请检查蓝牙是否处于连接状态 !");
                    ActivityUtils.openHomeActivity(YufuetcWeiQuanCunOrder.this);
                    return;
                }
                LogUtils.e("TAG", "Command执行结果:" + cosResponse);

                //充值确认
                requestRechargeConfirm();
            }
        };
        // The map is built after the callback, so cosResponse is the reply from the card write
        // that ran just before this call.
        Map<String, String> requestMap = getMapTerminalNo();
        requestMap.put("etcCardNo", etcCardNo);
        requestMap.put("etcOrderId", etcOrderId);
        requestMap.put("payOrder", payOrder);
        requestMap.put("rechargeId", rechargeId);
        // Long.parseLong rewrites the balance as a plain decimal, e.g. "0150" becomes "150"; a
        // null or non-numeric balance throws NumberFormatException.
        requestMap.put("cardBalance", String.valueOf(Long.parseLong(cardBalance)));
        requestMap.put("command", command);
        // applyType is sent only as "1" (from the check order path) or "2" (after repair status
        // "3"); any other value is left out.
        if ("1".equals(applyType) || "2".equals(applyType)) {
            requestMap.put("applyType", applyType);
        }
        requestMap.put("cosResponse", cosResponse);
        // The map is encrypted by RemoteService.getEncString and posted to etcRecharge.do; the
        // progress dialog is shown after the call is issued.
        List params = RemoteService.getInstance().getEncString(this, requestMap, "");
        RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "etcRecharge.do", params, callback);
        showDialog();
    }

    /**
     * 订单修复接口
     */
    public void requestOrderRepair() {
        // On error the dialog is dismissed and the default page opens; on success fixStatus
        // decides the next step.
        callback = new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                Log.e("TAG", "订单修复失败:" + responseBean.getRetMsg());
                baseDissmissDialog();
                showToast(responseBean.getRetMsg());

                //订单修复失败跳转到默认页面
                ActivityUtils.openYufuetcRingWriteDefault(YufuetcWeiQuanCunOrder.this, count);
            }

            @Override
            public void onSuccess(String retData) {
                Log.e("TAG", "订单修复成功: " + retData);
                EtcOrderRepairResponse response = new Gson().fromJson(retData.replace("\\", "").replace(" ", ""), new TypeToken<EtcOrderRepairResponse>() {
                }.getType());
                String fixStatus = response.getFixStatus();
                // Status "1" writes the new command and sends its reply back to repair, so this
                // repeats for as long as the server keeps answering "1".
                if ("1".equals(fixStatus)) {
                    //继续发送该指令
                    command = response.getCommand();
                    rechargeId = response.getRechargeId();
                    etcOrderId = response.getEtcOrderId();
                    //写卡指令操作(执行Command返回cosResponse)
                    cosResponse = ETCDataUtils.getCosResponse(YufuetcWeiQuanCunOrder.this, mETCReaderLib, command, orderType);
                    if (cosResponse != null) {
                        LogUtils.e("TAG", "Command执行结果:" + cosResponse);
                        //再次调用订单修复接口
                        requestOrderRepair();
                    } else {
                        showToast("写卡失败 , 请检查蓝牙是否处于连接状态 !");
                        ActivityUtils.openHomeActivity(YufuetcWeiQuanCunOrder.this);
                    }
                } else if ("2".equals(fixStatus)) {
                    //可以直接调用充值确认入账
                    rechargeId = response.getRechargeId();
                    etcOrderId = response.getEtcOrderId();
                    // Status "2" skips the card and sends the fixed value "9000" as cosResponse,
                    // with the returned ids, straight to confirmation.
                    cosResponse = "9000";
                    //充值确认
                    requestRechargeConfirm();
                } else if ("3".equals(fixStatus)) {
                    //重新发起充值申请
                    command = response.getCommand();
                    rechargeId = response.getRechargeId();
                    etcOrderId = response.getEtcOrderId();
                    //写卡指令操作(执行Command返回cosResponse)
                    cosResponse = ETCDataUtils.getCosResponse(YufuetcWeiQuanCunOrder.this, mETCReaderLib, command, orderType);
                    // Status "3" writes the returned command and applies for the recharge again
                    // with applyType "2", carrying this card reply and the new ids.
                    if (cosResponse != null) {
                        Log.e("TAG", "Command执行结果:" + cosResponse);

                        //充值申请接口
                        startRecharge("2");
                    } else {
                        showToast("写卡失败 , 请检查蓝牙是否处于连接状态 !");
                        ActivityUtils.openHomeActivity(YufuetcWeiQuanCunOrder.this);
                    }
                }
            }
        };
        // Repair sends only rechargeId, command and cosResponse, which are the values from the
        // card write just performed.
        Map<String, String> requestMap = getMapTerminalNo();
        requestMap.put("rechargeId", rechargeId);
        requestMap.put("command", command);
        requestMap.put("cosResponse", cosResponse);
        List params = RemoteService.getInstance().getEncString(this, requestMap, "");
        RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "orderRepair.do", params, callback);
        showDialog();
    }

    /**
     * 充值确认入账接口
     */
    public void requestRechargeConfirm() {
        // Failure opens the default page with count, and success opens the success page.
        callback = new AbstractRequestCallback() {
            @Override
            public void onError(ResponseBean responseBean) {
                Log.e("TAG", "充值确认失败:" + responseBean.getRetMsg());
                baseDissmissDialog();
                showToast(responseBean.getRetMsg());

                //充值确认失败跳转到默认页面
                ActivityUtils.openYufuetcRingWriteDefault(YufuetcWeiQuanCunOrder.this, count);
            }

            @Override
            public void onSuccess(String retData) {
                baseDissmissDialog();
                Log.e("TAG", "充值确认成功:" + retData);
                // The success page gets the card number, plate number, orderFee and the
                // cardBalance read when this page opened; none of these are changed by the
                // recharge steps.
                EtcEtcRechargeConfirmResponse response = new Gson().fromJson(retData.replace("\\", "").replace(" ", ""), new TypeToken<EtcEtcRechargeConfirmResponse>() {
                }.getType());
                //充值成功跳转到充值成功(ETC卡号,车牌号,充值申请的金额,钱包余额)
                ActivityUtils.openYufuetcRingWriteSuccess(YufuetcWeiQuanCunOrder.this, etcCardNo, vehiclePlateNo, orderFee, cardBalance);
            }
        };
        // cosResponse comes from either the card write in startRecharge or the fixed value set by
        // repair status "2".
        Map<String, String> requestMap = getMapTerminalNo();
        requestMap.put("rechargeId", rechargeId);
        requestMap.put("etcOrderId", etcOrderId);
        requestMap.put("cosResponse", cosResponse);
        List params = RemoteService.getInstance().getEncString(this, requestMap, "");
        RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "etcRechargeConfirm.do", params, callback);
        showDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yufuetc_weiquancunorder);

        // initViews needs the layout set above for findViewById; in source "2" it also starts the
        // card write.
        initViews();
        bindConfirmListener();
        goBack(this);
    }

    /**
     * 点击返回跳转操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the home page, and returning true consumes the event so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //跳转到首页
            ActivityUtils.openHomeActivity(YufuetcWeiQuanCunOrder.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
