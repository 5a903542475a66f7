/*
 * Drives a single-card payment screen. It reads order and session values from stored preferences,
 * shows the order amount, lets the user pick one card, takes a password in a PassGuardEdit and
 * submits one payment. Each network call goes through TokenAsyncTask with a gson-built JSON body
 * and the stored token, and its callbacks turn failure codes into toasts; some codes also set a
 * result with SDKUtils.setIresult and call exitApp. The card list comes from the launching intent
 * or, when that is absent or empty, from a QueryFKList request, and its first card becomes the
 * default. A bottom popup, rebuilt each time it opens, changes the card through a confirmed index
 * and a pending index.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.google.gson.reflect.TypeToken;
import com.privodex.entity.FukaCardInfo;
import com.privodex.entity.PayInfo;
import com.privodex.request.GetFKListRequest;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.PayAllSignRequest;
import com.privodex.responce.GetFKListResponce;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;
import cn.fingerprint.sdk.core.DeviceFingerprint;

import java.util.ArrayList;
import java.util.List;

/**
 * 单张福卡支付主页
 */
public class FCardSinglePay extends BaseActivity {

    private Context context;

    /**
     * Card the payment draws from. It is set to the first list entry by initSome or the list
     * response, replaced when a popup row is tapped, and read by yufuPay for its balance and card
     * number.
     */
    private FukaCardInfo cardInfo = null;

    /**
     * Scratch string reused for every formatted amount: the order amount in onCreate, the default
     * card's balance and each list row's balance. It holds whichever was formatted last and is
     * only read right after being set.
     */
    private String Balance;
    /**
     * Order amount from stored preferences. onCreate shows -1 as an unknown amount; yufuPay
     * compares it with the card balance and sends it as the payment amount.
     */
    private int amount;
    /**
     * Cards offered for payment, taken from the intent extra "fukaList" or the QueryFKList
     * response. A successful response never leaves it null.
     */
    private List<FukaCardInfo> fukaList;
    private String orderNo;
    /**
     * Filled by the background thread started in initData; yufuPay sends whatever value it holds
     * when the pay button is pressed.
     */
    String diveceFinger;
    private String mallUserName;
    private String isRealName;
    private String merNo;
    private String token;
    private String personCustomId;

    private BaseAdapter listItemAdapter;

    private TextView btnOk;
    private TextView findPw;
    private TextView addFuka;
    private TextView btnSelectOk;
    private FrameLayout btnSelectBack;

    private PassGuardEdit PayPw;
    private String isNewUser;

    private SdkTitleBar titleBar;

    private LinearLayout selectFuka;
    private TextView singleAmount;
    private TextView defText;
    private TextView defNum;
    private TextView defBalance;

    private ListView fukaListView;

    private PopupWindow popView;

    /**
     * Index of the confirmed card in fukaList. It is copied from tempPost only when the popup's OK
     * button is pressed.
     */
    private int post = 0;
    /**
     * Index of the row last tapped in the open popup, not yet confirmed.
     */
    private int tempPost = 0;

    /**
     * Chooses which index the adapter marks as checked: true marks post, false marks tempPost.
     * Example: with card 0 confirmed, the user taps row 2 and cancels; the next initPopup resets
     * this to true, so row 0 is marked again while tempPost still holds 2.
     */
    private boolean refresh =true;

    /**
     * 获取福卡列表
     */
    private void getFukaList() {
        // Builds the card-list query for personCustomId with fixed filter values and sends it as
        // JSON with the stored token.
        GetFKListRequest reportRequest = new GetFKListRequest(
                getDeviceId_2(), "QueryFKList.Req");
        reportRequest.setUserId(personCustomId);
        reportRequest.setType("0");
        reportRequest.setRegisterNameCard("0");
        reportRequest.setOwnCard("0");
        reportRequest.setIsDefault("2");
        String jsonstr = gson.toJson(reportRequest);

        TokenAsyncTask request = new TokenAsyncTask(FCardSinglePay.this, true,
                new RequestCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        // On success a null card list becomes an empty list, so later size() and
                        // isEmpty() calls work, and the selector row is enabled even when the list
                        // is empty.
                        GetFKListResponce reportResponce = gson.fromJson(
                                result, new TypeToken<GetFKListResponce>() {
                                }.getType());
                        fukaList = reportResponce.getCardInfos();
                        if (fukaList == null) {
                            fukaList = new ArrayList<FukaCardInfo>();
                        }

                        // 设置TextView可点
                        selectFuka.setEnabled(true);
                        // With no cards nothing is selected: cardInfo keeps its previous value and
                        // the password watcher is not attached.
                        if (fukaList.isEmpty()) {
                            return;
                        }

                        textChangeLisner listener = new textChangeLisner();
                        PayPw.addTextChangedListener(listener);

                        // With at least one card, the first becomes the default, the same setup
                        // initSome does when it already has a list.
                        cardInfo = fukaList.get(0);

                        defNum.setText(cardNum24(cardInfo.getCardNo()));
                        // A balance of -1 marks a balance that could not be queried; it gets a
                        // text message instead of an amount.
                        if (-1 != cardInfo.getBalance()) {
                            Balance = changeF2Yuan(cardInfo.getBalance());
                            defBalance.setText("￥" + Balance);
                        } else {
                            defBalance.setText("余额未查出");
                        }
                        defText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        // errorCode is split on '|'. The second field is the result code compared
                        // here and the third is passed to SDKUtils.Errordecode for the message.
                        // Code 5031004 is a payment timeout: result "2" is recorded and exitApp
                        // ends the flow.
                        String[] errors = errorCode.split("\\|");
                        if ("5031004".equals(errors[1])) {
                            showToast("支付超时，请重新支付");
                            SDKUtils.setIresult("2");
                            exitApp();
                        } else {
                            String errorDetail = null;
                            // If decoding throws, the stack trace is printed and errorDetail is
                            // still null when it reaches showToast.
                            try {
                                errorDetail = SDKUtils.Errordecode(errors[2]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showToast(errorDetail);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // onError receives a marker string, not a code. "connecteError" and
                        // "rusultError" get their own toasts; any other text is logged and shown
                        // as a generic system error.
                        if ("connecteError".equals(errorMessage)) {// 连接超时
                            showToast("连接超时，请检查网络");
                        } else if ("rusultError".equals(errorMessage)) {// 请求无响应
                            showToast("请求无响应，请稍后再试");
                        } else { // 系统异常
                            showToast("系统异常，请稍后再试");
                            Log.e("error", errorMessage);
                        }
                    }
                });
        request.execute(ConstantsInner.NET_ADDRESS, jsonstr, token);
    }

    /**
     * 获取新的支付控件密钥
     */
    private void getKey() {
        // Requests a new key for the password field. On success the response's msgExt becomes
        // PayPw's cipher key; failures are handled the same way as in the card-list request.
        GetKeyBoardKeyRequest reportRequest = new GetKeyBoardKeyRequest(
                getDeviceId_2(), "GetKeyBoardKey.Req");

        String jsonstr = gson.toJson(reportRequest);

        TokenAsyncTask request = new TokenAsyncTask(FCardSinglePay.this, false,
                new RequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        GetKeyBoardKeyResponce reportResponce = gson.fromJson(
                                result, new TypeToken<GetKeyBoardKeyResponce>() {
                                }.getType());
                        // Applied when the response arrives, after onCreate has already returned.
                        PayPw.setCipherKey(reportResponce.getMsgExt());
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        String[] errors = errorCode.split("\\|");
                        if ("5031004".equals(errors[1])) {
                            showToast("支付超时，请重新支付");
                            SDKUtils.setIresult("2");
                            exitApp();
                        } else {
                            String errorDetail = null;
                            try {
                                errorDetail = SDKUtils.Errordecode(errors[2]);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showToast(errorDetail);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if ("connecteError".equals(errorMessage)) {// 连接超时
                            showToast("连接超时，请检查网络");
                        } else if ("rusultError".equals(errorMessage)) {// 请求无响应
                            showToast("请求无响应，请稍后再试");
                        } else { // 系统异常
                            showToast("系统异常，请稍后再试");
                            Log.e("error", errorMessage);
                        }
                    }
                });
        request.execute(ConstantsInner.NET_ADDRESS, jsonstr, token);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate and before any resource lookup, because
        // SDKUtils.getResourceID resolves layouts, ids and styles by name through this context.
        context = FCardSinglePay.this;
        super.onCreate(savedInstanceState);
        // Layouts and view ids are looked up by name, so these names must match resources present
        // in the running package.
        setContentView(SDKUtils.getResourceID(context, getPackageName(),
                "layout", "yf_sdk_a_fcard_single_pay"));

        // Order matters: initData supplies amount and token, and initView binds the views that
        // initEvent and the display code below use.
        initData();
        initView();
        initEvent();

        // A stored amount is formatted through changeF2Yuan and prefixed with ¥; -1 shows the
        // unknown-amount message.
        if (amount != -1) {
            Balance = changeF2Yuan(amount);
            singleAmount.setText("¥" + Balance);
        } else {
            singleAmount.setText("订单金额未查出");
        }
        getKey();
        // A list passed in the launching intent is used directly; if it is missing or empty,
        // initSome requests one from the server.
        fukaList =  (List<FukaCardInfo>) getIntent().getSerializableExtra("fukaList");
        initSome();
    }

    /**
     * Runs after onCreate and on every return to this screen: preferences are read again, the
     * password field is cleared, and the default card goes back to the first entry of fukaList.
     */
    public void onResume() {
        super.onResume();
        initData();
        PayPw.clear();
        initSome();
    }

    /**
     * Holds a row's three text views so that a recycled row view skips the id lookups.
     */
    private class ViewHolder {
        TextView SingleItemCardNo;
        TextView SingleItemBalance;
        TextView SingleItemText;
    }

    /**
     * Reads session and order values stored under fixed keys, then fetches the device fingerprint
     * on a separate thread, off the main thread. diveceFinger keeps its earlier value until that
     * thread finishes.
     */
    private void  initData(){
        token = getStringSpData("token");
        amount = getIntSpData("amount");
        orderNo = getStringSpData("orderNo");
        merNo = getStringSpData("merNo");
        isRealName = getStringSpData("isRealName");
        mallUserName = getStringSpData("mallUserName");
        personCustomId = getStringSpData("personCustomId");
        isNewUser = getStringSpData("isNewUser");
        new Thread(new Runnable() {
            @Override
            public void run() {
                diveceFinger = DeviceFingerprint.getFingerprint(FCardSinglePay.this, "", "");
            }
        }).start();
    }

    /**
     * Binds the screen's views by resource name and styles the title bar and OK button from
     * ConstantsInner values.
     */
    private void initView() {
        btnOk = (TextView) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "btn_ok"));
        PayPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "fuka_single_pay_pw"));
        findPw = (TextView) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "singlePay_find_pay_pw"));
        selectFuka = (LinearLayout) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "select_single_fuka"));
        singleAmount = (TextView) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "single_amount"));
        defText = (TextView) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "defFuka_text"));
        defNum = (TextView) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "defFuka_last_num"));
        defBalance = (TextView) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "defFuka_balance"));

        titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "activity_title"));

        titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
        titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
        titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
        setBtnColor(btnOk,ConstantsInner.BTN_COLOR,ConstantsInner.BTN_BACK_COLOR);


        titleBar.setTitleName("福卡单卡支付");
        // 设置输入框的属性
        PayPw.setMaxLength(30);
        PayPw.setEncrypt(true);
        PayPw.setButtonPressAnim(true);
        PayPw.setWatchOutside(true);
        PayPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        PayPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
        PayPw.initPassGuardKeyBoard();
    }


    private void initEvent() {
        // 确定按钮点击事件
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay action runs only when SDKUtils.isFastDoubleClick returns true; otherwise
                // the tap is rejected with a repeated-operation toast. The same guard wraps the
                // popup's OK and add-card actions.
                if(SDKUtils.isFastDoubleClick()){
                    yufuPay();
                }else{
                    showToast("请勿连续操作");
                }
            }
        });

        // 标题栏返回按钮
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 找回密码
        findPw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the network before the click guard; only then is FindPayPw opened.
                if(isNetworkAvailable(FCardSinglePay.this)) {
                    if(SDKUtils.isFastDoubleClick()){
                        Intent setPw = new Intent(FCardSinglePay.this,
                                FindPayPw.class);
                        startActivity(setPw);
                    }else{
                        showToast("请勿连续操作");
                    }
                } else {
                    showToast("请检查网络连接");
                }
            }
        });

        // popupwindow弹窗点击事件
        selectFuka.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tapping the card row toggles the popup. Each opening builds a new popup and
                // adapter through initPopup, so the list shows the current fukaList.
                if (popView != null && popView.isShowing()) {
                    popView.dismiss();
                } else {
                    initPopup();
                    popView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
    }

    /**
     * 初始化popup
     */
    private void initPopup() {
        // Resets refresh so the rebuilt list marks the confirmed index, and keeps OK disabled
        // until a row is tapped.
        refresh = true;
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(SDKUtils.getResourceID(context,
                getPackageName(), "layout", "yf_sdk_w_pop_fcard_list"), null, false);

        fukaListView = (ListView) view.findViewById(SDKUtils.getResourceID(
                context, getPackageName(), "id", "fuka_single_listview"));
        btnSelectBack = (FrameLayout) view.findViewById(SDKUtils.getResourceID(
                context, getPackageName(), "id", "select_fuka_single_back"));
        btnSelectOk = (TextView) view.findViewById(SDKUtils.getResourceID(
                context, getPackageName(), "id", "select_fuka_single_ok"));
        addFuka = (TextView) view.findViewById(SDKUtils.getResourceID(context,
                getPackageName(), "id", "single_add_Fuka"));
        btnSelectOk.setEnabled(false);

        listItemAdapter = new BaseAdapter() { // 创建一个Adapter

            @Override
            public int getCount() {
                // Row count and items come straight from fukaList, which initSome or the list
                // response fills before the selector is enabled.
                return fukaList.size();
            }

            @Override
            public Object getItem(int position) {
                return fukaList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                View view2;
                if (convertView == null) {
                    holder = new ViewHolder();
                    view2 = View.inflate(FCardSinglePay.this, SDKUtils.getResourceID(context,
                            context.getPackageName(), "layout", "yf_sdk_w_item_fcard_single"), null);
                    holder.SingleItemCardNo = (TextView) view2
                            .findViewById(SDKUtils.getResourceID(context,
                                    context.getPackageName(), "id", "SingleItemCardNo"));
                    holder.SingleItemBalance = (TextView) view2
                            .findViewById(SDKUtils.getResourceID(context,
                                    context.getPackageName(), "id", "SingleItemBalance"));
                    holder.SingleItemText = (TextView) view2
                            .findViewById(SDKUtils.getResourceID(context,
                                    context.getPackageName(), "id", "SingleItemText"));
                    view2.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                    view2 = convertView;
                }

                // Marks the row as checked in the ListView from inside getView: the confirmed row
                // when refresh is true, the tapped row otherwise. Entries here are only ever set
                // to true.
                if(refresh){
                    if(post == position){
                        fukaListView.getCheckedItemPositions().put(post,true);
                    }
                }else {
                    if(tempPost == position){
                        fukaListView.getCheckedItemPositions().put(tempPost,true);
                    }
                }
                FukaCardInfo cardInfoAdd = fukaList.get(position);

                holder.SingleItemCardNo.setText(cardNum24(cardInfoAdd
                        .getCardNo()));

                // Only rows with a known balance, that is not -1, get the label made visible and a
                // formatted amount.
                if ( -1 != cardInfoAdd.getBalance()) {
                    holder.SingleItemText.setVisibility(View.VISIBLE);
                    Balance = changeF2Yuan(cardInfoAdd.getBalance());
                    holder.SingleItemBalance.setText("￥" + Balance);
                }
                return view2;
            }
        };

        fukaListView.setAdapter(listItemAdapter);
        // Sizes the list to show every row before the popup measures its content height.
        SDKUtils.setListViewHeightToAllRows(fukaListView);
        fukaListView.setVisibility(View.VISIBLE);

        fukaListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parentView, View itemView,
                                            int indexpost, long itemId) {
                        // A tap makes the tapped card the current cardInfo at once but only stages
                        // its index; post changes when OK is pressed.
                        btnSelectOk.setEnabled(true);
                        cardInfo = fukaList.get(indexpost);
                        tempPost = indexpost;
                        refresh =false;
                    }
                });

        // 取消按钮点击事件
        btnSelectBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.dismiss();
            }
        });

        // 确定按钮点击事件
        btnSelectOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SDKUtils.isFastDoubleClick()){
                    // Confirming commits the staged index and updates the default card area. An
                    // unknown balance hides both the balance and its label, rather than showing
                    // the message initSome uses.
                    post = tempPost;
                    refresh = true;
                    defNum.setText(cardNum24(cardInfo
                            .getCardNo()));
                    if (-1 != cardInfo.getBalance()) {
                        Balance = changeF2Yuan(cardInfo.getBalance());
                        defBalance.setText("￥" + Balance);
                        defBalance.setVisibility(View.VISIBLE);
                        defText.setVisibility(View.VISIBLE);
                    } else {
                        defBalance.setVisibility(View.INVISIBLE);
                        defText.setVisibility(View.INVISIBLE);
                    }
                    popView.dismiss();
                }else{
                    showToast("请勿连续操作");
                }
            }
        });

        // 增加福卡按钮点击事件
        addFuka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SDKUtils.isFastDoubleClick()){
                    // Opens FCardInfo and closes this screen; the popup is dismissed before finish
                    // so its window is not left on a finishing activity.
                    Intent addFuka = new Intent(FCardSinglePay.this,
                            FCardInfo.class);
                    startActivity(addFuka);
                    popView.dismiss();
                    finish();
                }else{
                    showToast("请勿连续操作");
                }
            }
        });

        // Created with zero size, then set to full width and content height. It is focusable, so
        // it takes key input, and its animation style is looked up by name.
        popView = new PopupWindow(view, 0, 0);
        popView.setContentView(view);
        popView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setFocusable(true);
        popView.setAnimationStyle(SDKUtils.getResourceID(context,
                getPackageName(), "style", "PopupAnimation"));

        // Sets a ColorDrawable as the popup window's background behind the inflated view.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popView.setBackgroundDrawable(dw);

        popView.update();
    }

    /**
     * 初始化福卡金额等信息，没有福卡列表时先获取福卡列表
     */
    private void initSome() {
        // Uses the list only when it has at least one entry; otherwise it asks the server, whose
        // success handler does the same setup. Each call attaches another text watcher to PayPw.
        if (fukaList != null && !fukaList.isEmpty()) {
            // 设置TextView可点
            selectFuka.setEnabled(true);

            // The watcher enables the OK button once six or more characters have been entered.
            textChangeLisner listener = new textChangeLisner();
            PayPw.addTextChangedListener(listener);

            cardInfo = fukaList.get(0);

            defNum.setText(cardNum24(cardInfo.getCardNo()));
            if(-1 != cardInfo.getBalance()){
                Balance = changeF2Yuan(cardInfo.getBalance());
                defBalance.setText("￥" + Balance);
            }else{
                defBalance.setText("余额未查出");
            }
            defText.setVisibility(View.VISIBLE);
        }else{
            getFukaList();
        }
    }

    /**
     * 单卡付款
     */
    private void yufuPay() {
        /*********************** 组装参数 ********************************/
        List<PayInfo> payList = new ArrayList<PayInfo>();
        PayInfo payinfo;
        // Checks an unknown balance (-1) first, then a balance below the order amount. Example:
        // balance 5000 with amount 6000 shows the insufficient-balance toast and sends nothing;
        // equal values pass.
        if(-1 == cardInfo.getBalance()){
            showToast("余额查询失败，请稍后再试");
        }else if (cardInfo.getBalance() < amount) {
            showToast("余额不足，请选择其它福卡");
        } else {
            // Builds a single PayInfo that draws the whole amount from the selected card, with
            // fixed type and account values.
            payinfo = new PayInfo();
            payinfo.setPayType("0");
            payinfo.setTractId("0");
            payinfo.setCacheId("0");

            payinfo.setBankNo("FKN");

            payinfo.setOutAccount(cardInfo.getCardNo());
            payinfo.setOutAcctType("p5");
            payinfo.setAmount(amount);

            payList.add(payinfo);

            PayAllSignRequest reportRequest = new PayAllSignRequest(
                    getDeviceId_2(),"PayAllSign.Req");

            reportRequest.setUserId(personCustomId);
            reportRequest.setOrderNo(orderNo);
            // The password is read from PayPw.getOutput0 at submit time, together with the order
            // and merchant values from preferences.
            reportRequest.setPaypwd(PayPw.getOutput0());
            reportRequest.setPaySource("01");
            reportRequest.setInfos(payList);

            reportRequest.setMerNo(merNo);
            reportRequest.setMallUserName(mallUserName);


            reportRequest.setDeviceFinger(diveceFinger);

            String jsonstr = gson.toJson(reportRequest);

            TokenAsyncTask request = new TokenAsyncTask(FCardSinglePay.this,
                    true, new RequestCallBack() {

                @Override
                public void onSuccess(String result) {
                    // 付款成功，设置值为1
                    SDKUtils.setIresult("1");
                    // A successful payment records result "1" and leaves through exitApp.
                    exitApp();
                }

                @Override
                public void onFailure(String errorCode) {
                    String[] errors = errorCode.split("\\|");
                    // Result codes map to outcomes: 5031004 timeout gives "2", 1000010 repeat
                    // payment gives "6" and 1000015 expired order gives "7", each exiting. 5031022
                    // opens ConfirmRealName and keeps this screen; any other code shows the
                    // decoded detail.
                    if("5031004".equals(errors[1])){
                        showToast("支付超时，请重新支付");
                        SDKUtils.setIresult("2");
                        exitApp();
                    } else if("1000010".equals(errors[1])){
                        showToast("支付失败，重复支付");
                        SDKUtils.setIresult("6");
                        exitApp();
                    } else if("1000015".equals(errors[1])){
                        showToast("支付失败，订单过期");
                        SDKUtils.setIresult("7");
                        exitApp();
                    } else if("5031022".equals(errors[1])){
                        showToast("该订单需要实名认证");
                        Intent confirmRealName = new Intent(FCardSinglePay.this,
                                ConfirmRealName.class);
                        startActivity(confirmRealName);
                    } else {
                        String errorDetail = null;
                        try {
                            errorDetail = SDKUtils.Errordecode(errors[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast(errorDetail);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    if ("connecteError".equals(errorMessage)) {// 连接超时
                        showToast("连接超时，请检查网络");
                    } else if ("rusultError".equals(errorMessage)) {// 请求无响应
                        showToast("请求无响应，请稍后再试");
                    } else { // 系统异常
                        showToast("系统异常，请稍后再试");
                        Log.e("error", errorMessage);
                    }
                }
            });
            request.execute(ConstantsInner.NET_ADDRESS, jsonstr, token);
        }
    }

    // 监听密码控件
    private class textChangeLisner implements TextWatcher {

        @Override

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Reads PayPw.length() rather than s. Dropping below six characters disables the
            // button again.
            if (PayPw.length() >= 6) {
                btnOk.setEnabled(true);
            } else {
                btnOk.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
