/*
 * Reads the "qufens" extra once from the intent that launched a FKChoosePayTypeActivity. It uses
 * that extra to route the payment to PayChannelCallback methods and to choose an int pay type that
 * keys a name map. showPayTitle is the entry point: it calls dispatchPayment, which pulls the
 * amounts and objects each channel needs out of the same intent, calls the callback and returns
 * the type. The name found in buildPayTypeNames is then written to the given TextView. The other
 * public methods build PayRequest objects, map isPerson to a merchant type code and compare a
 * balance with an amount.
 */
package com.bradafen.wallet.payment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.AccountBalanceResponse;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付渠道辅助类
 * <ul>
 *   <li>根据 qufens 字符串映射支付类型（int）</li>
 *   <li>根据 qufens 通过回调分发对应的支付方式</li>
 *   <li>提供本类所需的工具方法</li>
 * </ul>
 *
 * <p>支付类型 int 编码：</p>
 * <pre>
 *   0  — 扫码支付
 *   1  — 手机充值
 *   2  — 公益
 *   3  — POS付款
 *   4  — POS退款
 *   5  — 扫码付款
 *   6  — ETC充值
 *   7  — ETC购买
 *   8  — 选择支付方式（默认）
 *   9  — 线下购福卡
 *   10 — 水费缴费
 *   11 — 电费缴费
 *   12 — 燃气缴费
 *   13 — 交通一卡通充值
 *   14 — ETC充值还款
 *   19 — 信福通充值
 * </pre>
 */
public class PayChannelHelper {

    /** 支付渠道回调 */
    public interface PayChannelCallback {
        /**
         * Each method receives what dispatchPayment read for one qufens branch. Most branches call
         * exactly one method; the capture_activity branch may call payPos, payCapture, both or
         * neither, depending on which extras are present.
         */
        void payByScan(String fee, Intent intent);
        void payXinfu(String xinfuMoney, String cardNo, Intent intent);
        void payPhoneCharge(String phnum, String phoneMoney, PayRequest quickPayRequest);
        void payPos(String money, PosRequest posRequest, boolean isCardPay);
        void payCapture(String money, MrchUserDetailDto mrchUserDetailDto);
        void payEtc(String fee, String merchantType, Intent intent);
        /**
         * dispatchPayment passes totleMoney as buyCardParam.getMerchantOrderAmt() and isPerson as
         * buyCardParam.getIsPerson(), together with the objects they came from.
         */
        void payBuyCard(String totleMoney, int isPerson, BuyCardParam buyCardParam,
                        QuickPayRequest quickPayRequest, PayAllResponse allResponse);
        void payOfflineCard(String offlineMoney, Intent intent);
        void payWater(PaymentQueryRsp rsp, String quhao, String totleMoney);
        void payElectric(PaymentQueryRsp rsp, String quhao, String totleMoney);
        void payGas(PaymentQueryRsp rsp, String quhao, String gasMoney);
    }

    // ═══════════════════════════════════════════════════════════
    // 字段
    // ═══════════════════════════════════════════════════════════

    private FKChoosePayTypeActivity activity;
    /**
     * The intent and qufens are captured once in the constructor. If the activity's intent is
     * replaced later, this helper keeps reading the one it got at construction.
     */
    private Intent intent;
    private String qufens;
    // ═══════════════════════════════════════════════════════════
    // 构造
    // ═══════════════════════════════════════════════════════════

    public PayChannelHelper(FKChoosePayTypeActivity activity){
        this.activity = activity;
        this.intent = activity.getIntent();
        // qufens selects the branch in dispatchPayment with exact, case-sensitive equals checks. A
        // value that no earlier branch matches, including values not listed there, goes to the gas
        // branch.
        this.qufens = intent.getStringExtra("qufens");
    }

    /**
     * 根据 qufens 返回支付类型 int，并通过回调分发对应的支付方式
     */
    private int dispatchPayment(PayChannelCallback callback){
        if (qufens.equals("siao_pay")) {//扫码支付
            // Scan pay reads its amount from the "etcMoney" extra, the same key the ETC branch
            // uses.
            String etcMoney = intent.getStringExtra("etcMoney");
            callback.payByScan(etcMoney, intent);
            return 0;
        }else if (qufens.equals("xinfupay")){//信福支付
            String xinfuMoney = intent.getStringExtra("xinfumoney");
            String cardNo = intent.getStringExtra("cardNo");
            callback.payXinfu(xinfuMoney, cardNo, intent);
            // Returns 19, which has its own entry in buildPayTypeNames.
            return 19;
        }else if (qufens.equals("PC")) {//手机充值
            String phoneMoney = intent.getStringExtra("phmoney");
            String phnum = intent.getStringExtra("phnum");
            // The request is built with qufens, here "PC", as its charge type, and with the phone
            // number as charge key.
            PayRequest quickPayRequest = buildQuickPayRequest(qufens, phnum, phoneMoney);
            callback.payPhoneCharge(phnum, phoneMoney, quickPayRequest);
            return 1;
        }else if (qufens.equals("capture_activity")) {//扫码付款
            String money = intent.getExtras().getString("money");
            boolean isCardPay = false;
            if (intent.hasExtra("isCardPay")){
                isCardPay = intent.getExtras().getBoolean("isCardPay", false);
            }
            // selectPos starts at 4 and may be overwritten. posRequest with tranType "1" keeps 4,
            // any other tranType gives 5, and a null posRequest or no posRequest extra gives 0. A
            // sessionId msgExt of "1" then gives 5 and "2" gives 0; any other msgExt keeps the
            // earlier value. For example, tranType "2" with msgExt "2" ends at 0.
            int selectPos = 4;
            if (intent.hasExtra("posRequest")) {
                PosRequest posRequest = (PosRequest) intent.getExtras()
                        .getSerializable("posRequest");
                if (posRequest != null) {
                    if (!posRequest.getTranType().equals("1")) {
                        selectPos = 5;
                    }
                } else {
                    selectPos = 0;
                }
                // payPos is called whenever the posRequest extra exists, even if it deserialized
                // to null.
                callback.payPos(money, posRequest, isCardPay);
            } else {
                selectPos = 0;
            }
            // The sessionId check runs after the POS check, so its msgExt result overrides the
            // value chosen from posRequest.
            if (intent.hasExtra("sessionId")) {
                MrchUserDetailDto mrchUserDetailDto = (MrchUserDetailDto) intent
                        .getExtras().getSerializable("sessionId");
                if (mrchUserDetailDto != null) {
                    if (mrchUserDetailDto.getMsgExt().equals("1")) {
                        selectPos = 5;
                    } else if (mrchUserDetailDto.getMsgExt().equals("2")) {
                        selectPos = 0;
                    }
                }
                // payCapture is called whenever the sessionId extra exists, even when the dto is
                // null.
                callback.payCapture(money, mrchUserDetailDto);
            }
            return selectPos;
        }else if (qufens.equals("etcBuycard")){//ETC
            int selectPos;
            String etcMoney = intent.getStringExtra("etcMoney");
            PayAllResponse payAllResponse  = (PayAllResponse) intent.getSerializableExtra("allResponse");
            String merchantType;
            // tags map to merchantType and title key as follows: 999 gives "021"/14, 0 gives
            // "020"/13, 1 gives "013"/6, 3 gives "009"/7, 4 gives "010"/8, and any other value,
            // such as 2, gives "008"/8. Tags 4 and the fallback share a title but send different
            // merchant types.
            if(payAllResponse.getTags()==999){
                merchantType = "021";
                selectPos = 14;
            }else if(payAllResponse.getTags()==0){
                merchantType = "020";
                selectPos = 13;
            }else if(payAllResponse.getTags()==1){
                merchantType = "013";
                selectPos = 6;
            }else if(payAllResponse.getTags()==3){
                merchantType = "009";
                selectPos = 7;
            }else if(payAllResponse.getTags()==4){
                merchantType = "010";
                selectPos = 8;
            }else{
                merchantType = "008";
                selectPos = 8;
            }
            // payEtc receives the merchantType chosen above together with the whole intent.
            callback.payEtc(etcMoney, merchantType, intent);
            return selectPos;
        }else if (qufens.equals("buycard")){//线上购卡
            BuyCardParam buyCardParam = (BuyCardParam) intent.getSerializableExtra("buyCardParam");
            QuickPayRequest quickPayRequest = (QuickPayRequest) intent.getSerializableExtra("quickPayRequest");
            PayAllResponse allResponse = (PayAllResponse) intent.getSerializableExtra("allResponse");
            callback.payBuyCard(buyCardParam.getMerchantOrderAmt(), buyCardParam.getIsPerson(), buyCardParam, quickPayRequest, allResponse);
            // Returns 8, so the title shows the generic choose-pay-type name.
            return 8;
        }else if (qufens.equals("LinePurchaseSelectCardActivity")){//线下购卡
            // The offline amount comes from the "totleBlance" extra.
            String offlineMoney = intent.getStringExtra("totleBlance");
            callback.payOfflineCard(offlineMoney, intent);
            return 9;
        }else if (qufens.equals("WC")){//水费缴费
            PaymentQueryRsp items = (PaymentQueryRsp) intent.getSerializableExtra("items");
            String quhao = intent.getStringExtra("quhao");
            // The amount is derived from the query result's payAmount rather than read from an
            // intent extra; the electric and gas branches do the same.
            String totleMoney = items.getPayAmount().toString();
            callback.payWater(items, quhao, totleMoney);
            return 10;
        }else if (qufens.equals("EC")){//电费
            PaymentQueryRsp items = (PaymentQueryRsp) intent.getSerializableExtra("items");
            String quhao = intent.getStringExtra("quhao");
            String totleMoney = items.getPayAmount().toString();
            callback.payElectric(items, quhao, totleMoney);
            return 11;
        }else {//燃气费
            PaymentQueryRsp items = (PaymentQueryRsp) intent.getSerializableExtra("items");
            String quhao = intent.getStringExtra("quhao");
            String gasMoney = items.getPayAmount().toString();
            callback.payGas(items, quhao, gasMoney);
            return 12;
        }
    }

    /**
     * 构造主支付请求对象
     */
    public PayRequest buildPayRequest(String qufens, String merchantType, PaymentQueryRsp items){
        // Both builders set the same base fields: device id, "PayResultSign.Req", user id, login
        // phone as user name, the given qufens as charge type, and payType "1".
        PayRequest payRequest = new PayRequest(activity.getDeviceId_2(), "PayResultSign.Req");
        payRequest.setUserId(activity.getLoginUserIds());
        payRequest.setUserName(activity.getLoginPhoneNumbers());
        payRequest.setChargeType(qufens);
        payRequest.setPayType("1");
        // When items is null, only the base fields are set and merchantType is not applied as
        // province.
        if (items != null){
            payRequest.setProvince(merchantType);
            // totalAmountToPay and payAmount both take the same items.getPayAmount() value.
            payRequest.setTotalAmountToPay(items.getPayAmount());
            payRequest.setChargeKey(items.getChargeKey());
            payRequest.setCorpId(items.getCorpId());
            payRequest.setChargeContactId(items.getChargeContactId());
            // sourceRequestId is chargeKey followed by the current epoch milliseconds; for
            // example, chargeKey "A1" at 12345 ms gives "A112345".
            payRequest.setSourceRequestId(items.getChargeKey() + System.currentTimeMillis());
            payRequest.setPayAmount(items.getPayAmount());
            payRequest.setChargeStartDate(items.getChargeStartDate());
            payRequest.setChargeEndDate(items.getChargeEndDate());
            payRequest.setChargeCustomName(items.getChargeCustomName());
            payRequest.setBalance(""+items.getBalance());
            payRequest.setIsPreChargeType(items.getIsPreChargeType());
            payRequest.setS1(items.getS1());
            payRequest.setS2(items.getS2());
            payRequest.setS3(items.getS3());
            payRequest.setS4(items.getS4());
        }
        return payRequest;
    }

    /**
     * 构造快速支付请求对象（QP）
     */
    public PayRequest buildQuickPayRequest(String qufens, String phnum, String phoneMoney){
        // Unlike buildPayRequest, this sets province to "010", isPreChargeType to "QP", and uses
        // the phone number as charge key.
        PayRequest payRequest = new PayRequest(activity.getDeviceId_2(), "PayResultSign.Req");
        payRequest.setUserId(activity.getLoginUserIds());
        payRequest.setUserName(activity.getLoginPhoneNumbers());
        payRequest.setChargeType(qufens);
        payRequest.setPayType("1");
        payRequest.setProvince("010");
        payRequest.setIsPreChargeType("QP");
        payRequest.setChargeKey(phnum);
        payRequest.setSourceRequestId(phnum + System.currentTimeMillis());
        // new BigDecimal rejects non-numeric text with NumberFormatException. For example, "50"
        // becomes 50, which is used for both payAmount and totalAmountToPay.
        BigDecimal moneyValue = new BigDecimal(phoneMoney);
        payRequest.setPayAmount(moneyValue);
        payRequest.setTotalAmountToPay(moneyValue);
        return payRequest;
    }

    /**
     * 根据 isPerson 设置标题栏文本，并返回对应的 merchantType
     */
    public String bindTitleAndGetMerNo(int isPerson, TextView xiaofeijifen_item_info_xiane, String et_jf){
        // For an isPerson outside 1 to 5, no case matches, the TextView is left unchanged and
        // "004" is returned.
        String merchantType = "004";
        switch (isPerson) {
            case 1:
                xiaofeijifen_item_info_xiane.setText("企业购买 : "
                        + MoneyUtils.formatMoney(et_jf));
                merchantType = "011";
                break;
            case 2:
                xiaofeijifen_item_info_xiane.setText("个人购买 : "
                        + MoneyUtils.formatMoney(et_jf));
                merchantType = "012";
                break;
            case 3:
                xiaofeijifen_item_info_xiane.setText("电子卡购买 : "
                        + MoneyUtils.formatMoney(et_jf));
                merchantType = "015";
                break;
            // Cases 4 and 5 both return "016" and differ only in their label.
            case 4:
                xiaofeijifen_item_info_xiane.setText("电子卡充值 : "
                        + MoneyUtils.formatMoney(et_jf));
                merchantType = "016";
                break;
            case 5:
                xiaofeijifen_item_info_xiane.setText("福卡充值 : "
                        + MoneyUtils.formatMoney(et_jf));
                merchantType = "016";
                break;
        }
        LogUtils.e("error", "isPerson=" + isPerson + "/// merNo=" + merchantType);
        return merchantType;
    }

    /**
     * 分发支付方式，并将对应的支付类型名称设置为标题
     */
    public void showPayTitle(TextView xiaofeijifen_item_info_xiane, PayChannelCallback callback){
        // dispatchPayment runs its callback before the title is set, so callback side effects
        // happen first.
        int selectPos = dispatchPayment(callback);
        // A fresh map is built on every call.
        Map<Integer, String> map = buildPayTypeNames();
        String name = map.get(selectPos);
        // Every value dispatchPayment returns has an entry, so the key-8 fallback applies only if
        // the map or the returned codes change.
        if (TextUtils.isEmpty(name)){
            name = map.get(8);
        }
        xiaofeijifen_item_info_xiane.setText(name);
    }

    /**
     * 余额检验（余额充足才允许支付）
     *
     * @param balanceResponse 余额查询结果
     * @param totleBlance     待支付金额
     * @return true=余额充足，false=余额不足
     */
    public boolean hasEnoughBalance(AccountBalanceResponse balanceResponse, String totleBlance){
        // A null response or a null balance returns true, so the payment proceeds without a
        // comparison.
        if (balanceResponse != null && balanceResponse.getBalance() != null) {
            // Both strings are parsed as floats, and Float.parseFloat throws NumberFormatException
            // on non-numeric text. Equal amounts pass: balance "100.00" with price "100" returns
            // true, while "99.99" returns false.
            float balance = Float.parseFloat(balanceResponse.getBalance());
            float price = Float.parseFloat(totleBlance);
            LogUtils.e("error",  balance + "/// " + price);
            if (balance < price) {
                return false;
            }
        }
        return true;
    }

    // ═══════════════════════════════════════════════════════════
    // 支付类型名称映射
    // ═══════════════════════════════════════════════════════════

    /**
     * 获取支付类型名称列表，用于显示标题
     *
     * @return key=支付类型 int，value=中文名称
     */
    public Map<Integer, String> buildPayTypeNames(){
        // A new HashMap is returned on each call, so a caller can change it without affecting
        // later calls.
        Map<Integer, String> map = new HashMap<>();
        map.put(0,  "扫码支付");
        map.put(1,  "手机充值");
        map.put(2,  "安和公益");
        map.put(3,  "POS付款");
        map.put(4,  "POS退款");
        map.put(5,  "扫码付款");
        map.put(6,  "ETC充值");
        map.put(7,  "ETC购买");
        map.put(8,  "选择支付方式");
        map.put(9,  "线下购福卡");
        map.put(10, "水费缴费");
        map.put(11, "电费缴费");
        map.put(12, "燃气缴费");
        map.put(13, "交通一卡通充值");
        map.put(14, "ETC充值还款");
        map.put(19, "信福通充值");
        return map;
    }
}
