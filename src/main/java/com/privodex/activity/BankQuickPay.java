/*
 * Collects card details and an encrypted password to pay an order with a saved bank card, or, when
 * the stored payType is set and not "1", only to verify the pay password. onCreate loads stored
 * order and session values, binds views, configures the PassGuardEdit and wires listeners. It then
 * selects the first card from the intent's "cardInfos" extra, or from a GetCardList request.
 * Selecting a card copies its fields into activity state, and its transFields string decides which
 * inputs appear and when OK is enabled. OK sends either PayGenerat.Req or PayAllSign.Req, and each
 * final outcome goes to SDKUtils.setIresult before exitApp.
 */
package com.privodex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import cn.fingerprint.sdk.core.DeviceFingerprint;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.privodex.R;
import com.privodex.entity.CardInfos;
import com.privodex.entity.PayInfo;
import com.privodex.request.GetCardListRequest;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.PayAllSignRequest;
import com.privodex.request.PayGenerate;
import com.privodex.request.SendQuickPaySmsRequest;
import com.privodex.responce.GetCardListResponce;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.responce.PayGenerateResponse;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are shared by UI callbacks and TokenAsyncTask callbacks. The card fields
 * cardNo, bankNo, tractId, cacheId, cardType, phone and bankName are written only by setPayCard,
 * and every later request reads whatever it last stored.
 */
public class BankQuickPay extends BaseActivity {

    /**
     * Card list shown in the popup and used for the default choice. It comes from the intent extra
     * or is replaced whole by the GetCardList response, and the popup adapter reads this field
     * directly.
     */
    private List<CardInfos> cardInfos;
    private LinearLayout select_bank_ly;
    private TextView banklist_btn, single_add_bankcard, back_pay_btn;
    private LinearLayout date_ly, cvn2_ly, smsCode_ly;
    private ListView bankcard_listview;
    private Context context;
    private SdkTitleBar titleBar;
    /**
     * Order amount read as an int from stored data. onCreate treats -1 as "amount not found";
     * otherwise the value is passed to changeF2Yuan for display and sent unchanged in the SMS and
     * PayAllSign requests.
     */
    private int amount;
    private TextView bankname, cardno;
    private TextView get_confirm_sms, zhzfmm;
    private String Balance;
    private TextView quickAmount, quick_amount_tv;
    private String expired;
    private CardInfos pickedCard;
    private String cardNo, bankName;
    private String cacheId, tractId;
    private String orderNo, token, orderAmount;
    private BaseAdapter cardListAdapter;
    /**
     * Index of the row drawn with the selected mark in the popup list, with -1 when no valid card
     * is chosen. tempPost holds the row tapped in the popup until its confirm button copies it
     * back.
     */
    private int post = -1;
    private int tempPost = 0;
    private TimeCount time;
    /**
     * One watcher shared by the password, SMS code, CVN2 and expiry fields. It must exist before
     * setPayCard runs, because setPayCard hands it the card's transFields.
     */
    private PayInputEidtLisener payInputListener;
    private EditText cvv2, date, confirm_code;
    private TextView btnOk;
    private String payType, cardType, bankNo, phone, userId, isNewUser, keyBoard, merNo, mallUserName;
    /**
     * Gate checked by the OK button: 1 lets a submission through, 0 shows the short-password
     * toast. setTransFields sets it to 0 when the card needs an SMS code and to 1 otherwise, and
     * requesting an SMS code sets it to 1.
     */
    private int clickable = 0;

    private PassGuardEdit et;
    private PopupWindow popView;

    private int CNlength;
    /**
     * Device fingerprint written by the background thread started in initData and read by
     * btnOnClick for PayAllSign. It stays null until that thread finishes.
     */
    String diveceFinger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before anything uses it, since setContentView and initView pass it
        // to SDKUtils.getResourceID for every resource lookup.
        context = this;
        super.onCreate(savedInstanceState);
        // Layouts, ids, drawables and styles are resolved by name at runtime through
        // SDKUtils.getResourceID with the package name, not through generated R constants.
        setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_bank_quick_pay"));
        // The order matters. initData fills payType and keyBoard, which initView reads. initEvent
        // attaches listeners to views that initView looked up and creates payInputListener, which
        // setChooseBank below needs.
        initData();
        initView();
        initEvent();

        // The extra is cast unchecked to a list of CardInfos. When it is missing or empty the list
        // is fetched from the server instead, and selection then happens in that request's success
        // callback.
        cardInfos = (List<CardInfos>) getIntent().getSerializableExtra("cardInfos");
        if (cardInfos != null && !cardInfos.isEmpty()) {
            setChooseBank(cardInfos.get(0));
        } else {
            getCardListfunction();
        }

        // An empty payType or "1" is the card payment path and shows amount as the order amount.
        // Any other payType shows the stored orderAmount string as the credited amount. For
        // example, payType "2" with orderAmount "1500" parses to 1500, and changeF2Yuan(1500) is
        // shown after "¥". A non-numeric orderAmount throws NumberFormatException here.
        if (TextUtils.isEmpty(payType) || payType.equals("1")) {
            if (amount == -1) {
                quickAmount.setText("金额未查出");
            } else {
                Balance = changeF2Yuan(amount);
                quick_amount_tv.setText("订单金额");
                quickAmount.setText("¥" + Balance);
            }
        } else {
            if (TextUtils.isEmpty(orderAmount)) {
                quickAmount.setText("金额未查出");
            } else {
                Balance = changeF2Yuan(Integer.parseInt(orderAmount));
                quick_amount_tv.setText("到账金额");
                quickAmount.setText("¥" + Balance);
            }
        }

        // 60-second countdown that ticks once per second for the SMS button. It is created here
        // but only started in get_confirm_smsOnClick.
        time = new TimeCount(60000, 1000);

    }

    private void initData() {
        // Session values come from getStringSpData and getIntSpData under fixed keys. The userId
        // sent in every request is stored under "personCustomId".
        orderNo = getStringSpData("orderNo");
        merNo = getStringSpData("merNo");
        token = getStringSpData("token");
        mallUserName = getStringSpData("mallUserName");
        amount = getIntSpData("amount");
        userId = getStringSpData("personCustomId");
        isNewUser = getStringSpData("isNewUser");
        payType = getStringSpData("payType");
        orderAmount = getStringSpData("orderAmount");
        keyBoard = getStringSpData("keyboard");

        // 设备指纹在后台线程中获取
        new Thread(new Runnable() {
            @Override
            public void run() {
                diveceFinger = DeviceFingerprint.getFingerprint(BankQuickPay.this, "", "");
            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The password field is wiped each time the activity returns to the foreground, so a typed
        // password does not survive leaving the screen.
        if (et != null) {
            et.clear();
        }

        // Reapplies the first card on every resume, replacing any card picked in the popup.
        // Because onResume also runs right after onCreate, a first launch without cards starts a
        // card list request both from onCreate and from here.
        if (cardInfos != null && !cardInfos.isEmpty()) {
            setChooseBank(cardInfos.get(0));
        } else {
            getCardListfunction();
        }
    }

    // 初始化view
    private void initView() {
        select_bank_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "select_bank_ly"));
        confirm_code = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "confirm_code"));
        cvv2 = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "cvv2"));
        date = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "date"));
        date_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "date_ly"));
        cvn2_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "cvn2_ly"));
        smsCode_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "smsCode_ly"));
        get_confirm_sms = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "get_confirm_sms"));
        zhzfmm = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "zhzfmm"));

        quickAmount = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "quick_amount"));
        quick_amount_tv = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "quick_amount_tv"));
        bankname = (TextView) findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "bankname"));
        cardno = (TextView) findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "cardno"));
        btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok"));
        et = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "pay_pwd"));

        titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));

        // Hides any soft keyboard already open on the window, so the screen opens without the
        // system keyboard.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
        titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
        titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
        setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);

        // Uses the same payType test as onCreate and the OK button. Empty or "1" titles the screen
        // as bank card quick pay; anything else titles it as pay password verification.
        if (TextUtils.isEmpty(payType) || payType.equals("1")) {
            titleBar.setTitleName("银行卡快捷支付");
        } else {
            titleBar.setTitleName("验证支付密码");
        }

        // PassGuardEdit setup: at most 30 characters, encrypted output, and the public key from
        // ConstantsInner. The cipher key comes either from the stored "keyboard" value or from
        // keyBoardFunction. initPassGuardKeyBoard runs right after, so in the fetch case the
        // cipher key is set later from the response callback.
        et.setMaxLength(30);
        et.setEncrypt(true);
        et.setButtonPressAnim(true);
        et.setWatchOutside(true);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
        if (TextUtils.isEmpty(getStringSpData("keyboard"))) {
            keyBoardFunction();
        } else {
            et.setCipherKey(keyBoard);
        }

        et.initPassGuardKeyBoard();
    }

    /**
     * Requests a keyboard cipher key for this device and, on success, sets the response's msgExt
     * as the PassGuardEdit cipher key. Failures only show a toast and leave the key unset.
     */
    private void keyBoardFunction() {
        GetKeyBoardKeyRequest request = new GetKeyBoardKeyRequest(getDeviceId_2(), "GetKeyBoardKey.Req");
        String json = gson.toJson(request);
        new TokenAsyncTask(this, false, new RequestCallBack() {
            @Override
            public void onError(String error) {
                // onError receives marker strings from TokenAsyncTask. "connecteError" and
                // "rusultError" map to network toasts; anything else is logged and shown as a
                // generic system error. The same three-way mapping repeats in every request below.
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
            public void onFailure(String result) {
                // Failure results are split on "|": field 1 is a result code, and field 2 is
                // passed to SDKUtils.Errordecode for the toast text. For "x|5031004|y" the first
                // branch runs, reporting result "2" and calling exitApp. If decoding throws, msg
                // stays null and showToast receives null.
                String[] str_array = result.split("\\|");
                if ("5031004".equals(str_array[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str_array[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                GetKeyBoardKeyResponce responce = (GetKeyBoardKeyResponce) gson.fromJson(result, new TypeToken<GetKeyBoardKeyResponce>() {
                }.getType());
                et.setCipherKey(responce.getMsgExt());
            }
        }).execute(ConstantsInner.NET_ADDRESS, json, token);
    }

    /**
     * Fetches the saved cards for userId and merNo. The success callback replaces cardInfos with
     * the response list and selects its first entry. A null or empty list leaves the previous
     * selection and label as they were.
     */
    private void getCardListfunction() {
        GetCardListRequest request = new GetCardListRequest(getDeviceId_2(), "GetCardList.Req");
        request.setUserId(userId);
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
            public void onFailure(String result) {
                String[] str_array = result.split("\\|");
                if ("5031004".equals(str_array[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str_array[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                GetCardListResponce responce = (GetCardListResponce) gson.fromJson(result, new TypeToken<GetCardListResponce>() {
                }.getType());
                cardInfos = responce.getNewCardInfos();
                if (cardInfos != null && !cardInfos.isEmpty()) {
                    setChooseBank(cardInfos.get(0));
                }
            }
        }).execute(ConstantsInner.NET_ADDRESS, json, token);
    }

    private void initEvent() {

        // One listener instance serves all four inputs, so an edit in any of them rechecks every
        // required field at once.
        payInputListener = new PayInputEidtLisener();
        confirm_code.addTextChangedListener(payInputListener);
        cvv2.addTextChangedListener(payInputListener);
        date.addTextChangedListener(payInputListener);
        et.addTextChangedListener(payInputListener);

        // When the password field gains focus, hintKeyBoard hides the system soft keyboard.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == et) {
                    if (hasFocus) {
                        hintKeyBoard();
                    }
                }
            }
        });

        get_confirm_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_confirm_smsOnClick();
            }
        });

        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zhzfmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BankQuickPay.this, FindPayPw.class);
                startActivity(intent);
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click proceeds only when SDKUtils.isFastDoubleClick returns true; otherwise
                // a "do not repeat" toast is shown.
                if (SDKUtils.isFastDoubleClick()) {
                    if (clickable == 1) {
                        // A non-empty payType other than "1" verifies the password with
                        // PayGenerat.Req. Empty or "1" pays by card with PayAllSign.Req, the same
                        // split used for the title and amount.
                        if (!TextUtils.isEmpty(payType) && !payType.equals("1")) { // 验证支付密码
                            doPayGenerate();
                        } else {
                            btnOnClick();
                        }

                    } else {
                        showToast("密码长度不足");
                    }
                } else {
                    showToast("请勿连续操作");
                }

            }
        });

        select_bank_ly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap while the popup is showing closes it. Otherwise initPopup builds a fresh
                // popup, adapter and listeners and shows it at the bottom, keeping post as the
                // highlighted row.
                hintKeyBoard();
                if (popView != null && popView.isShowing()) {
                    popView.dismiss();
                    return;
                }
                initPopup();

                popView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
    }

    /**
     * Builds the card chooser popup. It is rebuilt on every open, so only post, tempPost and
     * pickedCard carry over between opens.
     */
    private void initPopup() {
        View view = getLayoutInflater().inflate(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_w_pop_bank_card_list_before"), null, false);
        bankcard_listview = (ListView) view.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bankcard_listview"));
        single_add_bankcard = (TextView) view.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "single_add_bankcard"));
        banklist_btn = (TextView) view.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "select_bank_single_ok"));
        back_pay_btn = (TextView) view.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "back_pay_btn"));
        // The confirm button stays disabled until a supported card is tapped in this popup.
        banklist_btn.setEnabled(false);
        cardListAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                // Reads cardInfos directly, so the list reflects whatever the latest card list
                // response stored.
                return cardInfos.size();
            }

            @Override
            public Object getItem(int position) {
                return cardInfos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = View.inflate(BankQuickPay.this, SDKUtils.getResourceID(context, context.getPackageName(), "layout", "yf_sdk_w_item_bank_single"),
                            null);
                    holder.bank_item_layout = (LinearLayout) convertView.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "bank_item_layout"));
                    holder.SingleItemCardNo = (TextView) convertView.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "ItemCardNo"));
                    holder.SingleItemText = (TextView) convertView.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "list_bankname"));
                    holder.ItemCardHint = (TextView) convertView.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "ItemCardHint"));
                    holder.bank_icon = (ImageView) convertView.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "bank_icon"));
                    holder.ItemIcon = (ImageView) convertView.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "ItemIcon"));

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Rows are recycled through ViewHolder, so the mark drawable is set on every bind.
                // The row equal to post gets the selected mark and every other row gets the
                // unchecked one.
                if (post == position) {
                    holder.bank_icon.setBackgroundResource(SDKUtils.getResourceID(context, context.getPackageName(), "drawable", "y_sdk_fuka_select"));
                } else {
                    holder.bank_icon.setBackgroundResource(SDKUtils.getResourceID(context, context.getPackageName(), "drawable", "yf_sdk_p_uncheckmark"));
                }
                CardInfos cardinfo = cardInfos.get(position);
                if (!TextUtils.isEmpty(cardinfo.getIconURL())) {
                    Glide.with(context).load(cardinfo.getIconURL()).placeholder(0).into(holder.ItemIcon);
                }
                // The row label is the bank name, the card type word and cardNum24 of the card
                // number. For cardType "P1" the middle part is "储蓄卡", for "P2" it is "信用卡", and
                // otherwise it is empty.
                holder.SingleItemText.setText(cardinfo.getBankName() + getBankCardType(cardinfo.getCardType()) + cardNum24(cardinfo.getCardNo()));
                // Cards whose isSupport is not 1 are drawn with the gray background color from
                // R.color.
                if (cardinfo.getIsSupport() != 1) {// 无效银行卡
                    holder.bank_item_layout.setBackgroundColor(context.getResources().getColor(R.color.corlor_dcdcdc));
                    if (!TextUtils.isEmpty(cardinfo.getSupportExplain())) {
                        holder.ItemCardHint.setText(cardinfo.getSupportExplain());
                    }
                    holder.ItemCardHint.setVisibility(View.GONE);
                }
                return convertView;
            }
        };

        bankcard_listview.setAdapter(cardListAdapter);
        SDKUtils.setListViewHeightToAllRows(bankcard_listview);

        back_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popView.dismiss();
            }
        });

        bankcard_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an unsupported card shows its supportExplain text, when present, and
                // leaves the selection unchanged.
                if (cardInfos.get(position).getIsSupport() != 1) {// 无效银行卡
                    if (!TextUtils.isEmpty(cardInfos.get(position).getSupportExplain())) {
                        showToast(cardInfos.get(position).getSupportExplain());
                    }
                    return;
                }
                // A supported tap moves the mark and enables confirm. The card is only stored in
                // pickedCard here and is applied to the pay fields when confirm is pressed.
                tempPost = position;
                post = tempPost;
                cardListAdapter.notifyDataSetChanged();
                banklist_btn.setEnabled(true);
                pickedCard = cardInfos.get(position);

            }
        });

        single_add_bankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adding a new card opens BankCardBin and finishes this activity, so the flow
                // continues from that screen.
                Intent intent = new Intent(BankQuickPay.this, BankCardBin.class);
                startActivity(intent);
                popView.dismiss();
                finish();
            }
        });

        // The popup spans the screen width and wraps its content height. Being focusable with a
        // background drawable lets it take key events and be dismissed by a touch outside.
        popView = new PopupWindow(view, 0, 0);
        popView.setContentView(view);
        popView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setFocusable(true);
        popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popView.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popView.setAnimationStyle(SDKUtils.getResourceID(context, getPackageName(), "style", "PopupAnimation"));
        // Semi-transparent black background: alpha 0xb0 over RGB 0.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        popView.setBackgroundDrawable(dw);
        popView.setFocusable(true);// 设置PopupWindow可获得焦点
        popView.update();

        banklist_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm applies pickedCard through setChooseBank, which fills the pay fields and
                // the transFields-driven inputs, then closes the popup.
                post = tempPost;
                setChooseBank(pickedCard);
                popView.dismiss();
            }
        });

    }

    /**
     * Description:选择银行卡
     */
    private void setChooseBank(CardInfos cardInfo) {
        // A supported card (isSupport 1) sets post to 0 and becomes the pay card. An unsupported
        // one sets post to -1 and only resets the label, leaving the previously stored card fields
        // in place.
        if (cardInfo.getIsSupport() == 1) {// 有效银行卡
            post = 0;
            setPayCard(cardInfo);
        } else {// 无效银行卡
            post = -1;
            bankname.setText("选择银行卡");
        }
    }

    /**
     * @Description:选中银行卡
     */
    public void setPayCard(CardInfos cardInfo) {
        // Copies the card fields that the SMS, PayGenerat and PayAllSign requests read later and
        // shows the card label. It then passes transFields to the watcher, which decides the
        // visible inputs and resets clickable.
        cardNo = cardInfo.getCardNo();
        bankName = cardInfo.getBankName();
        expired = cardInfo.getExpireDate();
        bankNo = cardInfo.getBankNo();
        phone = cardInfo.getMobile();
        cacheId = cardInfo.getCacheId();
        tractId = cardInfo.getTractId();
        cardType = cardInfo.getCardType();
        bankname.setText(cardInfo.getBankName() + getBankCardType(cardType) + cardNum24(cardInfo.getCardNo()));
        payInputListener.setTransFields(cardInfo.getTransFields());

    }

    /**
     * Drives the SMS button during the resend wait. The button stays disabled while the timer
     * ticks and is re-enabled with "重新获取" when it finishes.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            get_confirm_sms.setText("重新获取");
            get_confirm_sms.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            get_confirm_sms.setEnabled(false);
            // millisUntilFinished is divided by 1000 with integer division, so 59800 ms shows
            // "59秒后重发". The tick right after start shows 60 or 59.
            get_confirm_sms.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        public void onCancel() {
            get_confirm_sms.setText("获取验证码");
            get_confirm_sms.setEnabled(true);
        }
    }

    /**
     * clickable is set to 1 and the countdown started before the request is sent. OK is therefore
     * usable, and the SMS button locked, even if the SMS request later fails.
     */
    private void get_confirm_smsOnClick() {
        clickable = 1;
        time.start();

        // The SMS request carries the selected card's bank number, tractId, card number, card type
        // and phone, plus the int amount.
        SendQuickPaySmsRequest request = new SendQuickPaySmsRequest(getDeviceId_2(), "SendQuickPaySms.Req");
        request.setUserId(userId);
        request.setBankNo(bankNo);
        request.setTractId(tractId);
        request.setCardNo(cardNo);
        request.setCardType(cardType);
        request.setPhone(phone);
        request.setTransAmt(amount);
        String json = gson.toJson(request);
        new TokenAsyncTask(this, false, new RequestCallBack() {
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
            public void onFailure(String result) {
                String[] str_array = result.split("\\|");
                if ("5031004".equals(str_array[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str_array[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                get_confirm_sms.setEnabled(true);
                get_confirm_sms.setText("重新获取");
            }
        }).execute(ConstantsInner.NET_ADDRESS, json, token);
    }

    /**
     * Password verification path. It sends the order, the selected card and the encrypted output
     * of getOutput0, but no SMS code, CVN2 or expiry.
     */
    private void doPayGenerate() {
        PayGenerate generate1 = new PayGenerate(getDeviceId_2(), "PayGenerat.Req");
        generate1.setOrderNo(orderNo);
        generate1.setAccountType(cardType);
        generate1.setBankName(bankName);
        generate1.setBankNo(bankNo);
        generate1.setCardNo(cardNo);
        generate1.setPwd(et.getOutput0());
        generate1.setUserId(userId);
        String json = gson.toJson(generate1);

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
            public void onFailure(String result) {
                String[] str_array = result.split("\\|");
                if ("5031004".equals(str_array[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else if ("1000010".equals(str_array[1])) {
                    showToast("支付失败，重复支付");
                    SDKUtils.setIresult("6");
                    exitApp();
                } else if ("1000015".equals(str_array[1])) {
                    showToast("支付失败，订单过期");
                    SDKUtils.setIresult("7");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str_array[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                PayGenerateResponse response = (PayGenerateResponse) gson.fromJson(result, new TypeToken<PayGenerateResponse>() {
                }.getType());
                // The success result is "11" followed by the response's card number, bank name,
                // order number and user name, then the stored orderAmount, each preceded by "|".
                // With C, B, O, U and "1500" it becomes "11|C|B|O|U|1500".
                String result1 = "|" + response.getCardNo() + "|" + response.getBankName() + "|" + response.getOrderNo() + "|" + response.getUserName() + "|" + orderAmount;
                SDKUtils.setIresult("11" + result1);
                exitApp();

            }
        }).execute(ConstantsInner.NET_ADDRESS, json, token);

    }

    private void btnOnClick() {
        // Card payment sends a single PayInfo with payType "1" for the selected card and amount.
        // Expiry, CVN2 and SMS code are read from their fields even when transFields keeps those
        // rows hidden.
        List<PayInfo> infos = new ArrayList<PayInfo>();
        PayInfo info = new PayInfo();
        info.setTractId(tractId);
        info.setCacheId(cacheId);
        info.setPayType("1");
        info.setBankNo(bankNo);
        info.setOutAccount(cardNo);
        info.setOutAcctType(cardType);
        info.setAmount(amount);
        Log.e("PAY", "银行卡扣费:" + amount);
        info.setPhone(phone);
        info.setExpired(date.getText().toString());
        info.setCvn2(cvv2.getText().toString());
        info.setSmsCode(confirm_code.getText().toString());
        infos.add(info);

        // PaySource "01", the merchant, the mall user name and the device fingerprint complete the
        // request. The password again comes from getOutput0.
        PayAllSignRequest request = new PayAllSignRequest(getDeviceId_2(), "PayAllSign.Req");
        request.setUserId(userId);
        request.setOrderNo(orderNo);
        request.setPaypwd(et.getOutput0());
        request.setPaySource("01");
        request.setInfos(infos);
        request.setMerNo(merNo);
        request.setMallUserName(mallUserName);
        request.setDeviceFinger(diveceFinger);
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
            public void onFailure(String result) {
                String[] str_array = result.split("\\|");
                if ("5031004".equals(str_array[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else if ("1000010".equals(str_array[1])) {
                    showToast("支付失败，重复支付");
                    SDKUtils.setIresult("6");
                    exitApp();
                } else if ("1000015".equals(str_array[1])) {
                    showToast("支付失败，订单过期");
                    SDKUtils.setIresult("7");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str_array[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onSuccess(String result) {
                // A successful card payment reports result "1" and leaves through exitApp.
                SDKUtils.setIresult("1");
                exitApp();

            }
        }).execute(ConstantsInner.NET_ADDRESS, json, token);

    }

    /**
     * Enables OK once every input the chosen card needs is filled. transFields is read by
     * position: '1' at index 2, 3 or 4 makes the SMS code, CVN2 or expiry required.
     */
    private class PayInputEidtLisener implements TextWatcher {

        String transFields;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Nothing is checked until setTransFields has supplied a non-empty string.
            if (!TextUtils.isEmpty(transFields)) {
                char[] c = transFields.toCharArray();
                // good starts at -3 and gains 1 for each of four passing checks, so only all four
                // passing reach 1. Example with c[2] '1' and c[3], c[4] not '1': a 6-character
                // password and a 6-character code give -3+1+1+1+1 = 1 and enable OK. A 5-character
                // code leaves good at 0 and disables OK.
                int good = -3;
                // 密码
                if (et.length() >= 6) {
                    good++;
                }
                // 验证码
                if ('1' != c[2] || confirm_code.getText().toString().length() >= 6) {
                    good++;
                }
                // 安全码
                if ('1' != c[3] || cvv2.getText().toString().length() >= 3) {
                    good++;
                }
                // 有效期
                if ('1' != c[4] || date.getText().toString().length() >= 4) {
                    good++;
                }
                // The minimum lengths are 6 for the password and SMS code, 3 for CVN2 and 4 for
                // expiry. Longer inputs also pass, and a field that is not required passes
                // whatever it contains.
                if (good == 1) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        public void setTransFields(String transFields) {
            this.transFields = transFields;

            // Indexes 2 to 4 are read directly, so transFields must have at least five characters.
            char[] c = this.transFields.toCharArray();
            // 验证码
            if ('1' == c[2]) {
                smsCode_ly.setVisibility(View.VISIBLE);
                // When an SMS code is required, clickable stays 0 until get_confirm_smsOnClick
                // sets it to 1. These visibility changes do not recompute OK's enabled state; the
                // next text change in any watched field does.
                clickable = 0;
            } else {
                clickable = 1;
                smsCode_ly.setVisibility(View.GONE);
            }
            // 安全码
            if ('1' == c[3]) {
                cvn2_ly.setVisibility(View.VISIBLE);
            } else {
                cvn2_ly.setVisibility(View.GONE);
            }
            // 有效期
            if ('1' == c[4]) {
                date_ly.setVisibility(View.VISIBLE);
            } else {
                date_ly.setVisibility(View.GONE);
            }

        }

    }

    private class ViewHolder {
        /**
         * Caches the row views found once per inflated row. The holder is stored as the row's tag
         * and reused when the row is recycled.
         */
        LinearLayout bank_item_layout;
        TextView SingleItemCardNo, SingleItemText, ItemCardHint;
        ImageView ItemIcon, bank_icon;

    }

    // 获取银行卡类型
    public String getBankCardType(String cardType) {
        // Maps the card type code to a display word: "P1" gives "储蓄卡", "P2" gives "信用卡", and
        // empty, null or any other code gives "".
        if (TextUtils.isEmpty(cardType)) {
            return "";
        }
        String card_type = "";

        if (cardType.equals("P1")) // 借记卡
        {
            card_type = "储蓄卡";
        } else if (cardType.equals("P2")) // 信用卡
        {
            card_type = "信用卡";
        }
        return card_type;
    }

    /**
     * @Description:隐藏键盘
     */
    public void hintKeyBoard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
