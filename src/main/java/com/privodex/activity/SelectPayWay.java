/*
 * Shows the payment methods allowed for the current order and sends the user to the screen for the
 * method they pick. On create it loads the amount, token, merchant id, user id and a payTypeInfo
 * code string from stored preferences. It then fetches keyboard parameters in the background,
 * binds the views and listeners, and reveals only the option rows that payTypeInfo names. Each
 * onResume re-reads the token and user id and queries the account balance, which enables or
 * disables balance payment. Every option click must pass canClick, stores a PayWay code and then
 * opens the next activity, directly or after a card-list request. All requests run through
 * TokenAsyncTask with the shared token.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.privodex.entity.CardInfos;
import com.privodex.entity.FukaCardInfo;
import com.privodex.request.AccountBalanceRequest;
import com.privodex.request.GetCardListRequest;
import com.privodex.request.GetFKListRequest;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.responce.AccountBalanceResponce;
import com.privodex.responce.GetCardListResponce;
import com.privodex.responce.GetFKListResponce;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

import java.io.Serializable;
import java.util.List;

/**
 * 选择支付方式
 */
public class SelectPayWay extends BaseActivity {
    private Context context;
    private RelativeLayout fukaSingle, fukaCombine, bankPay, yuepay;
    private CheckBox payCheck;
    private TextView payText;
    private TextView yueAmount;
    /**
     * Order amount, compared directly against the balance from the server, so both use the same
     * unit; changeF2Yuan converts either for display.
     */
    private int amount = 0;//支付金额
    private String token;
    /**
     * One digit character per allowed method, read by getSelect; characters it does not recognise
     * are ignored.
     */
    private char[] payTypeInfo;//支付方式
    private List<FukaCardInfo> fukaList;// 付款券列表
    private List<CardInfos> cardInfos;// 绑卡列表
    private SdkTitleBar titleBar;
    private String merNo;//商户号
    private String personCustomId;// 用户id
    /**
     * Shared by the prepaid-card click handlers and the FukaListInit callback, each of which
     * replaces it with a new Intent before starting an activity.
     */
    private Intent intent = new Intent();
    /**
     * One Bundle instance reused by both list callbacks, so a key put by an earlier launch is
     * still in it when a later launch adds its extras.
     */
    private Bundle bundle = new Bundle();
    private String bankHintTips;
    private TextView bank_hint_tv;
    private TextView yinsi_tv;
    private int payItemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at runtime in the host package rather than through a
        // compiled resource constant.
        setContentView(SDKUtils.getResourceID(context, getPackageName(),
                "layout",
                "yf_sdk_a_select_pay_way"));
        // Order matters: initData must run first because keyBoardFunction sends the token and
        // getSelect reads payTypeInfo, and initView must run before initEvent and getSelect
        // because both use the bound views.
        initData();
        keyBoardFunction();
        initView();
        initEvent();
        getSelect(payTypeInfo);
    }

    // 获取键盘参数并保存
    private void keyBoardFunction() {
        // Builds a keyboard-parameter request from the device id and a message-type string,
        // serialises it with Gson, and posts it with the stored token.
        GetKeyBoardKeyRequest getKeyBoardKeyRequest = new GetKeyBoardKeyRequest(getDeviceId_2(),
                "GetKeyBoardKey.Req");
        String data = gson.toJson(getKeyBoardKeyRequest);
        new TokenAsyncTask(this, false, new RequestCallBack() {

            @Override
            public void onSuccess(String data2) {
                GetKeyBoardKeyResponce payKeyBoardREp = gson.fromJson(
                        data2,
                        new TypeToken<GetKeyBoardKeyResponce>() {
                        }.getType());
                // The response's msgExt is kept in stored preferences under "keyboard"; nothing is
                // shown on screen.
                SaveStringSpData("keyboard",
                        payKeyBoardREp.getMsgExt());
            }

            @Override
            public void onFailure(String code) {
                // The failure string is split on '|': index 1 holds the result code and index 2 an
                // encoded message, so "a|123|xyz" gives code "123" and message "xyz".
                String[] split = code.split("\\|");
                // Only this one code gets special handling: a timeout toast, result "2", then the
                // whole flow exits.
                if ("5031004".equals(split[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");//支付失败
                    exitApp();
                } else {
                    // If Errordecode throws, error stays null and the toast is shown with that
                    // null value.
                    String error = null;
                    try {
                        error = SDKUtils.Errordecode(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onError(String error) {
                // Two fixed error tokens map to network messages; any other error string gets a
                // generic toast and is also logged.
                if ("connecteError".equals(error)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(error)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", error);
                }
            }
        }).execute(new String[]{ConstantsInner.NET_ADDRESS, data,
                token});
    }

    private void initData() {
        // All values come from stored preferences written before this screen opens; none of them
        // are passed in the launching intent.
        amount = getIntSpData("amount");
        token = getStringSpData("token");
        merNo = getStringSpData("merNo");
        personCustomId = getStringSpData("personCustomId");
        bankHintTips = getStringSpData("bankHintTips");
        String stringSpData = getStringSpData("payTypeInfo");
        // An empty stored string gives an empty array, and then getSelect reveals no option rows.
        payTypeInfo = stringSpData.toCharArray();
    }

    private void initView() {
        fukaSingle = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_single"));
        fukaCombine = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_combine"));
        bankPay = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bankpay"));
        payCheck = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "pay_check"));
        payText = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "pay_text"));
        yuepay = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yu_e_pay"));
        yueAmount = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yu_e"));
        titleBar = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));
        bank_hint_tv = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bank_hint_tv"));
        yinsi_tv = findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "yinsi_tv"));

        titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
        titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
        titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
        titleBar.setTitleName("选择支付方式");

        // The bank hint row appears only when a non-empty hint was stored; otherwise it is removed
        // from the layout entirely.
        if (!TextUtils.isEmpty(bankHintTips)) {
            bank_hint_tv.setVisibility(View.VISIBLE);
            bank_hint_tv.setText(bankHintTips + "");
        } else {
            bank_hint_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Walks the code string one character at a time: '1' shows the balance row, '2' or '3' the
     * single prepaid-card row, and '4' the bank row. For example, "14" shows the balance and bank
     * rows. Repeated characters only set the same visibility again.
     */
    private void getSelect(char[] codes) {
        for (int i = 0; i < codes.length; i++) {
            char c = codes[i];
            switch (c) {
                case '1':
                    yuepay.setVisibility(View.VISIBLE);
                    break;
                case '2':
                    payItemCount++;
                    fukaSingle.setVisibility(View.VISIBLE);
                    break;
                case '3':
                    payItemCount++;
                    fukaSingle.setVisibility(View.VISIBLE);
                    break;
                case '4':
                    payItemCount++;
                    bankPay.setVisibility(View.VISIBLE);
                    payItemCount++;
                    break;
                default:
                    break;
            }
        }
    }

    private void initEvent() {
        titleBar.setBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Result "3" is recorded before finishing, the same as the hardware back key in
                // onKeyDown.
                SDKUtils.setIresult("3");//用户取消支付
                finish();
            }
        });

        payText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the service agreement in whatever app handles ACTION_VIEW for a web
                // address; the privacy link below works the same way.
                Uri uri = Uri.parse("http://static.pay.example/xy/agreement.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        yinsi_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://wallet.pay.example/wap/pages/agreement/privacy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        yuepay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each payment handler is gated by canClick, so nothing is stored or launched
                // unless the agreement box is ticked, the network is up and the click is not
                // throttled.
                if (canClick()) {
                    // PayWay codes set by the handlers: "4" balance, "1" bank card, "3" either
                    // prepaid-card option. Each is stored before navigation.
                    SaveStringSpData("PayWay", "4");
                    Intent intent = new Intent(SelectPayWay.this, YuEPay.class);
                    startActivity(intent);
                }
            }
        });
        bankPay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (canClick()) {
                    SaveStringSpData("PayWay", "1");
                    bankPayList();
                }
            }
        });
        fukaSingle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (canClick()) {
                    SaveStringSpData("PayWay", "3");
                    intent = new Intent(SelectPayWay.this, FCardCombinPay.class);
                    // isShowBank reflects whether the bank row was revealed, which is true only
                    // when payTypeInfo contained '4'.
                    if (bankPay.getVisibility() == View.VISIBLE) {
                        intent.putExtra("isShowBank", true);
                    } else {
                        intent.putExtra("isShowBank", false);
                    }
                    startActivity(intent);
                }
            }
        });
        fukaCombine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (canClick()) {
                    SaveStringSpData("PayWay", "3");
                    intent = new Intent(SelectPayWay.this, FCardCombinPay.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Checks run in order and the first one that fails picks the toast text: agreement checkbox,
     * then network, then click throttling. A true return from SDKUtils.isFastDoubleClick is what
     * lets a click through.
     */
    private boolean canClick() {
        String MESSAGE = "";
        boolean result = false;
        if (payCheck.isChecked()) {
            if (isNetworkAvailable(SelectPayWay.this)) {
                // 判断是否是快速双击
                if (SDKUtils.isFastDoubleClick()) {
                    result = true;
                } else {
                    MESSAGE = "请勿连续操作";
                }
            } else {
                MESSAGE = "请检查网络连接";
            }
        } else {
            MESSAGE = "请阅读并同意《示例服务协议》和《用户隐私权政策》";
        }
        // A toast is shown only on refusal, so a permitted click gives no feedback here.
        if (!result) {
            showToast(MESSAGE);
        }
        return result;
    }

    /**
     * Requests the user's prepaid-card list with fixed filter values, then opens FCardInfo when
     * the list is null or empty, or FCardSinglePay with the list in the shared bundle otherwise.
     */
    private void FukaListInit() {
        GetFKListRequest getFKListRequest = new GetFKListRequest(getDeviceId_2(),
                "QueryFKList.Req");
        getFKListRequest.setUserId(personCustomId);// 用户ID
        getFKListRequest.setType("0");
        getFKListRequest.setRegisterNameCard("0");
        getFKListRequest.setOwnCard("0");
        getFKListRequest.setIsDefault("2");
        String data = gson.toJson(getFKListRequest);
        new TokenAsyncTask(this, true, new RequestCallBack() {

            @Override
            public void onError(String error) {
                if ("connecteError".equals(error)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(error)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", error);
                }

            }

            @Override
            public void onFailure(String code) {
                String[] split = code.split("\\|");
                if ("5031004".equals(split[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");//支付失败
                    exitApp();
                } else {
                    String error = null;
                    try {
                        error = SDKUtils.Errordecode(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                GetFKListResponce responce = gson.fromJson(result,
                        new TypeToken<GetFKListResponce>() {
                        }.getType());
                // The cast to Serializable on the list below relies on Gson building the list as
                // an ArrayList, which is serializable.
                fukaList = responce.getCardInfos();
                if (fukaList == null || fukaList.isEmpty()) {
                    intent = new Intent(SelectPayWay.this, FCardInfo.class);
                } else {
                    intent = new Intent(SelectPayWay.this,
                            FCardSinglePay.class);
                    bundle.putSerializable("fukaList",
                            (Serializable) fukaList);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        }).execute(new String[]{ConstantsInner.NET_ADDRESS, data,
                token});
    }

    // 银行卡快捷支付
    private void bankPayList() {
        // Queries the user's bound bank cards for this merchant, and runs only after a bank click
        // has passed canClick and stored PayWay "1".
        GetCardListRequest request = new GetCardListRequest(getDeviceId_2(),
                "GetCardList.Req");
        request.setUserId(personCustomId);// 用户ID
        request.setMerNo(merNo);
        String json = gson.toJson(request);
        new TokenAsyncTask(this, true, new RequestCallBack() {

            @Override
            public void onError(String error) {
                if ("connecteError".equals(error)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(error)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", error);
                }

            }

            @Override
            public void onFailure(String code) {
                String[] split = code.split("\\|");
                if ("5031004".equals(split[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");//支付失败
                    exitApp();
                } else {
                    String error = null;
                    try {
                        error = SDKUtils.Errordecode(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                GetCardListResponce responce = gson.fromJson(result,
                        new TypeToken<GetCardListResponce>() {
                        }.getType());
                // The list is taken from getNewCardInfos. Null or empty leads to BankCardBin, to
                // add a card, and otherwise to BankQuickPay with the list under "cardInfos".
                cardInfos = responce.getNewCardInfos();
                // A local Intent here, unlike FukaListInit, which writes to the shared field.
                Intent intent;
                if (cardInfos == null || cardInfos.isEmpty()) {
                    intent = new Intent(SelectPayWay.this, BankCardBin.class);
                } else {
                    intent = new Intent(SelectPayWay.this,
                            BankQuickPay.class);
                    bundle.putSerializable("cardInfos",
                            (Serializable) cardInfos);
                    intent.putExtras(bundle);
                }
                startActivity(intent);

            }
        }).execute(new String[]{ConstantsInner.NET_ADDRESS, json, token});

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, returning true after marking result "3"; every other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SDKUtils.setIresult("3");//用户取消支付
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Token and user id are read again on every resume, so the balance query uses the current
        // stored values rather than those from onCreate.
        token = getStringSpData("token");
        personCustomId = getStringSpData("personCustomId");
        getYuE();
    }

    // 账户余额查询
    private void getYuE() {
        // The balance query runs on every resume, so the balance row's state and amount are
        // refreshed each time the screen returns to the foreground.
        AccountBalanceRequest request = new AccountBalanceRequest(getDeviceId_2(),
                "AccountBalance.Req");
        request.setMerNo(merNo);
        request.setUserId(personCustomId);
        String data = gson.toJson(request);
        Log.e("TAG", data);
        new TokenAsyncTask(this, true, new RequestCallBack() {
            @Override
            public void onError(String error) {
                if ("connecteError".equals(error)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(error)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", error);
                }
            }

            @Override
            public void onFailure(String code) {
                String[] split = code.split("\\|");
                if ("5031004".equals(split[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");//支付失败
                    exitApp();
                } else {
                    String error = null;
                    try {
                        error = SDKUtils.Errordecode(split[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onSuccess(String result) {
                AccountBalanceResponce responce = gson.fromJson(result,
                        new TypeToken<AccountBalanceResponce>() {
                        }.getType());
                // A response that parses to null only shows a toast and leaves the balance row as
                // it was.
                if (responce == null) {
                    showToast("余额查询失败");
                } else {
                    // With amount 1000 and balance 500, this branch disables balance payment but
                    // still shows the balance. With balance 1500 the else branch enables the row,
                    // saves the balance as "yue" and the card number as "yueNo", and shows the
                    // amount.
                    if (responce.getBalance() >= 0 && responce.getBalance() < amount) {
                        // 余额不足，禁用余额支付
                        yuepay.setEnabled(false);
                        yueAmount.setText("¥" + SelectPayWay.this.changeF2Yuan(responce.getBalance()));
                    } else {
                        // Reached for a negative balance, or for a zero balance when amount is
                        // also zero. In those cases the method returns and the row keeps its
                        // previous enabled state and text.
                        if (responce.getBalance() <= 0 || responce.getBalance() < amount) {
                            return;
                        }
                        yuepay.setEnabled(true);
                        // The balance and its card number are stored only when balance payment is
                        // enabled, so a later screen sees values from the last query in which the
                        // balance covered the amount.
                        SaveIntSpData("yue", responce.getBalance());
                        SaveStringSpData("yueNo", responce.getCardNo());
                        yueAmount.setText("¥" + SelectPayWay.this.changeF2Yuan(responce.getBalance()));

                    }
                }

            }
        }).execute(new String[]{ConstantsInner.NET_ADDRESS, data, token});
    }

}
