/*
 * Runs a repayment checkout as three bottom sheets (PopupWindows) over a CCRepaymentNextActivity:
 * a summary with the amount, the card being repaid and the paying card; a picker for the paying
 * card; and a password sheet. openPayInfo dims the activity window through the shared windowParams
 * and builds the summary. Tapping the paying card opens the picker, and the pay button opens the
 * password sheet, whose confirm button calls submitRepay. submitRepay posts an encrypted JSON
 * request on a thread pool, and its callbacks hand results to the handler as Messages whose arg1
 * picks the branch. setList must run before openPayInfo, because the summary and the picker read
 * bankList only when they are built.
 */
package com.bratenix.paltform.credit.sdk.poppay;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.bumptech.glide.Glide;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.DefaultThreadPool;
import com.bradafen.common.net.HttpRequest;
import com.bradafen.common.net.RequestCallback;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.act.CCAddBankActivity;
import com.bratenix.paltform.credit.sdk.act.CCRepaymentNextActivity;
import com.bratenix.paltform.credit.sdk.act.CCRepaymentResultActivity;
import com.bratenix.paltform.credit.sdk.act.CCTokenBankListActivity;
import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;
import com.bratenix.paltform.credit.sdk.bean.req.UpRepay;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayRsp;
import com.bratenix.paltform.credit.sdk.common.AmountUtils;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.ActivityManager;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CreditCardUtils;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款弹出层
 */

public class BankPopPay {

    /**
     * Log tag used for the success and failure response traces in the handler.
     */
    public static final String TAG = "BankPopPay";

    /**
     * 还款PopupWindows
     */
    public PopupWindow bankPopView;

    /**
     * 还款方式PopupWindows
     */
    private PopupWindow bankInfoPopup;

    /**
     * 密码PopupWindows
     */
    private PopupWindow passwordPopup;

    /**
     * 付款银行文本
     */
    private TextView payForBankText;

    /**
     * 到账银行文本
     */
    private TextView toForBankText;

    /**
     * 显示还款金额文本
     */
    private TextView moneyInfoText;

    /**
     * 每个付款条目的适配器
     */
    BankPopAdapter adapter;

    /**
     * 付款按钮
     */
    private Button payButton;

    /**
     * PayInfo整个视图
     */
    private View payInfoView;
    /**
     * 付款银行列表视图
     */
    private View bankInfoView;
    /**
     * 密码视图
     */
    private View passwordView;

    /**
     * 包含多张银行卡
     */
    private List<UpRepayTokenListItem> bankList;

    /**
     * 密码输入框
     */
    PassGuardEdit passwordEdit;

    /**
     * 窗口属性
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * 窗口根视图
     */
    private View decorView;

    /**
     * 当前还款页面入口
     */
    private CCRepaymentNextActivity activity;

    /**
     * 接口标名称
     */
    private String requestType = "";

    /**
     * 处理程序收到回调消息
     */
    Handler handler = new Handler() {

        // The Handler is created with no Looper argument, so it binds to the Looper of the thread
        // that constructs this object, and every message is processed there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // arg1 picks the branch: 0 after a card is chosen in the picker, 1 with the raw
            // response string on success, and 2 with a ResponseBase on failure; other values are
            // ignored.
            switch (msg.arg1) {
                case 0:
                    // Rewrites the paying-card label as the bank name followed by the card number,
                    // shortened by CardNoUtils, in parentheses. Nothing changes while no card is
                    // selected.
                    if (selectedBankItem != null) {
                        String cardInfo = CardNoUtils.subCardNoFour(selectedBankItem.accountNo);
                        payForBankText.setText(selectedBankItem.bankName + "(" + cardInfo + ")");
                    }
                    break;
                case 1:
                    // The loading dialog opened in submitRepay is closed first, whatever the
                    // outcome of the response.
                    if (activity.buildBean != null && activity.buildBean.dialog.isShowing()) {
                        activity.buildBean.dialog.dismiss();
                    }
                    String json = (String) msg.obj;
                    LogUtil.v(TAG, "onSuccess \u54cd\u5e94=" + json, activity.isShowLog);

                    // submitRepay sets requestType to UpRepay before sending, so that is the
                    // branch taken. The toast in the else branch is reached only when requestType
                    // holds some other non-empty name; an empty requestType skips parsing
                    // entirely.
                    if (!TextUtils.isEmpty(requestType)) {
                        if ("UpRepay".equals(requestType)) {
                            UpRepayRsp upRepayRsp = activity.gson.fromJson(json,
                                    UpRepayRsp.class);
                            // Only a response code equal to CCConstant.HTTP_RESPONSE_CODE closes
                            // the sheets and leaves for the result screen. Any other code leaves
                            // the UI unchanged here.
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(upRepayRsp.getRespCode())) {
                                if (passwordPopup != null && passwordPopup.isShowing())
                                    passwordPopup.dismiss();
                                if (bankPopView != null && bankPopView.isShowing())
                                    bankPopView.dismiss();
                                // Every sheet dims the shared activity window to alpha 0.5, so
                                // full opacity must be written back before moving to another
                                // screen.
                                windowParams.alpha = 1f;
                                activity.getWindow().setAttributes(windowParams);
                                Bundle args = new Bundle();
                                args.putSerializable("upRepayRsp", upRepayRsp);
                                // The parsed response goes to the result screen under the key
                                // upRepayRsp, and then the current activity is finished.
                                activity.openActivity(CCRepaymentResultActivity.class, args);
                                activity.mFinish(activity);
                            }
                        } else {//非法参数
                            activity.showToast("接口名称为空");
                        }
                    }
                    break;
                case 2:
                    if (activity.buildBean != null && activity.buildBean.dialog.isShowing()) {
                        activity.buildBean.dialog.dismiss();
                    }
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed \u54cd\u5e94=" + responseBase.toString(), activity.isShowLog);
                    // These two response codes pass control to the host's exitLogin callback with
                    // the code and description, and then close every activity tracked by
                    // ActivityManager. Any other failure only shows its description as a toast.
                    if ("5011014".equals(responseBase.getRespCode())
                            || "5651014".equals(responseBase.getRespCode())) {
                        CreditCardUtils.getInstance(activity).getCreditCardCall().exitLogin(responseBase.getRespCode(), responseBase.getRespDesc());
                        ActivityManager.getInstance().killAllActivity();
                    } else {
                        activity.showToast(responseBase.getRespDesc(), 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 到账银行卡名称
     */
    private String toPayBankName;
    /**
     * 到账银行卡号
     */
    private String toPayAccountNo;
    /**
     * 订单号
     */
    public String orderNo;
    /**
     * 默认选择第一项，否则显示没有选择
     */
    private int selectedIndex = 0;

    /**
     * 更改选择银行卡
     */
    private UpRepayTokenListItem selectedBankItem;
    /**
     * 还款金额
     */
    private String amountFen;

    /**
     * 商业号
     */
    private String bizId;

    private LinearLayout popLayout;
    private LinearLayout noBankLayout;
    private ScrollView bankScrollView;
    private String deviceFinger;

    private Bundle args;

    /**
     * The activity is cast to CCRepaymentNextActivity, so passing any other BaseActivity throws
     * ClassCastException. args must be non-null, because readArguments reads it at once.
     */
    public BankPopPay(BaseActivity activity, String mbizId, String mamountFen, Bundle args) {
        this.activity = (CCRepaymentNextActivity) activity;
        this.args = args;
        this.bizId = mbizId;
        this.amountFen = mamountFen;

        readArguments();
    }

    private void readArguments() {
        // windowParams is the activity window's own attributes object and is shared by every
        // sheet. Each sheet dims or restores the window by changing alpha and writing the object
        // back with setAttributes.
        windowParams = activity.getWindow().getAttributes();

        // A missing key leaves the field null. createPayInfoView then skips the destination label,
        // and submitRepay sends null for that value.
        toPayBankName = args.getString("toPayBankName");
        toPayAccountNo = args.getString("toPayAccountNo");
        orderNo = args.getString("orderNo");
    }

    /**
     * 有无选择银行卡
     *
     * @param result true:有银行卡 false：没有银行卡
     */
    private void showBankList(boolean result) {
        // Switches between the card list and the empty-state layout. Both views exist only after
        // createBankInfoPopup has looked them up.
        if (result) {
            bankScrollView.setVisibility(View.VISIBLE);
            noBankLayout.setVisibility(View.GONE);
        } else {
            bankScrollView.setVisibility(View.GONE);
            noBankLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 还款详情
     */
    private void createPayInfoView() {
        // Every layout and view id in this class is resolved by name through ResourceIdUtils with
        // the activity's package name, not through generated R fields.
        payInfoView = LayoutInflater.from(activity).inflate(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "layout", "sdk_pay_pop_payinfo"), null);
        payInfoView.setFocusable(true);
        payInfoView.setFocusableInTouchMode(true);
        // Created focusable with a size of zero; the real width and height are set further down,
        // before the sheet is shown.
        bankPopView = new PopupWindow(payInfoView, 0, 0, true);
        TextView backView = (TextView) payInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_back"));
        moneyInfoText = (TextView) payInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_money_info_tv"));
        toForBankText = (TextView) payInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_tofor_bank"));
        payForBankText = (TextView) payInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_payfor_bank"));
        payButton = (Button) payInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_pay_btn"));
        popLayout = (LinearLayout) payInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_pop_layout"));
        //还款金额由分转为元显示
        try {
            // If the conversion throws, the stack trace is printed and the amount label keeps its
            // text from the layout.
            moneyInfoText.setText("¥" + AmountUtils.fentoY(amountFen));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果不为空
        if (!TextUtils.isEmpty(toPayAccountNo) && !TextUtils.isEmpty(toPayBankName)) {
            //取卡号后四位
            String cardWeihao = CardNoUtils.subCardNoFour(toPayAccountNo);
            toForBankText.setText(toPayBankName + "(" + cardWeihao + ")");
        }
        // The first card becomes selectedBankItem, which matches the default selectedIndex of 0,
        // so paying without opening the picker uses that card. With no cards, selectedBankItem
        // keeps its previous value and the label prompts for a choice.
        if (bankList != null && bankList.size() > 0) {
            //默认选择第一张
            selectedBankItem = bankList.get(0);
            String cardWeihao = CardNoUtils.subCardNoFour(bankList.get(0).accountNo);
            payForBankText.setText(bankList.get(0).bankName + "(" + cardWeihao + ")");
        } else {
            payForBankText.setText("选择银行卡");
        }
        // Tapping the paying-card label opens the card picker on top of this sheet.
        payForBankText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleBankInfoPopup();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing also fires the OnDismissListener set below, which clears bankPopView.
                bankPopView.dismiss();
                windowParams.alpha = 1.0f;
                activity.getWindow().setAttributes(windowParams);
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The password sheet opens only when at least one card exists; otherwise a toast
                // explains that no card can be used.
                if (bankList != null && bankList.size() > 0) {
                    togglePasswordPopup();
                } else {
                    activity.showToast("暂无可用于还款的银行卡!");
                }
            }
        });
        bankPopView.setContentView(payInfoView);
        //设置弹出窗体的宽
        bankPopView.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        bankPopView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        bankPopView.setFocusable(true);
        bankPopView.setAnimationStyle(R.style.PopupAnimation);
        bankPopView.setOutsideTouchable(false);
        // Unlike the picker and the password sheet, this sheet gets no semi-transparent background
        // drawable.
        bankPopView.setBackgroundDrawable(null);
        bankPopView.update();
        //弹窗关闭事件
        bankPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bankPopView.dismiss();
                // Clearing bankPopView makes openPayInfo build a fresh sheet next time, and makes
                // dismiss() return false afterwards.
                bankPopView = null;
                windowParams.alpha = 1.0f;
                activity.getWindow().setAttributes(windowParams);
            }
        });
        //触摸点不是窗体
        bankPopView.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //触摸屏幕
                if (motionEvent.getY() < 0) {
                    Log.i("TAG", "11111111");
                    // A touch with negative y lies above the sheet's top edge, in the dimmed area.
                    // It closes the sheet and restores alpha, and returning false still lets the
                    // popup handle the event.
                    bankPopView.dismiss();
                    bankPopView = null;
                    windowParams.alpha = 1.0f;
                    activity.getWindow().setAttributes(windowParams);
                    return false;
                } else {
                    return false;
                }
            }
        });
        //返回键关闭弹窗
        payInfoView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //4:KEYCODE_BACK
                if ((keyCode == KeyEvent.KEYCODE_BACK) && (bankPopView != null)) {
                    // The back key closes the sheet only while bankPopView is set. Returning true
                    // consumes the key, so the activity does not also handle it.
                    bankPopView.dismiss();
                    //为了再次点击为null
                    bankPopView = null;
                    windowParams.alpha = 1.0f;
                    activity.getWindow().setAttributes(windowParams);
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Asks the input method to hide any soft keyboard attached to the sheet's window.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(bankPopView.getContentView().getWindowToken(), 0);
        }
    }

    /**
     * 切换选择银行卡
     */
    private void toggleBankInfoPopup() {
        // Dims the window and hides the keyboard. It then closes the picker if the picker is
        // showing; otherwise it builds a new picker from the current bankList and selectedIndex
        // and shows it at the bottom of the decor view.
        decorView = activity.getWindow().getDecorView();
        //调整透明度
        windowParams.alpha = 0.5f;
        activity.getWindow().setAttributes(windowParams);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);//强制隐藏键盘
        }

        if (bankInfoPopup != null && bankInfoPopup.isShowing()) {
            bankInfoPopup.dismiss();
        } else {
            createBankInfoPopup();
            bankInfoPopup.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 切换到密码
     */
    private void togglePasswordPopup() {
        // Works like toggleBankInfoPopup. A new password view, and with it a new password field,
        // is inflated each time the sheet opens, so input typed earlier is not kept.
        decorView = activity.getWindow().getDecorView();
        //调整透明度
        windowParams.alpha = 0.5f;
        activity.getWindow().setAttributes(windowParams);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);//强制隐藏键盘
        }
        if (passwordPopup != null && passwordPopup.isShowing()) {
            passwordPopup.dismiss();
        } else {
            createPasswordPopup();
            passwordPopup.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 选择银行弹窗
     */
    private void createBankInfoPopup() {
        bankInfoView = LayoutInflater.from(activity).inflate(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "layout", "sdk_pay_pop_bankinfo"), null);
        // Not focusable when constructed; setFocusable(true) further down makes it focusable
        // before it is shown.
        bankInfoPopup = new PopupWindow(bankInfoView, 0, 0);
        TextView titleView = (TextView) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_bank_pop_title"));
        TextView backView = (TextView) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_bank_back"));
        TextView manageView = (TextView) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_bank_manage"));
        TextView addView = (TextView) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_bank_add"));
        noBankLayout = (LinearLayout) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_pop_nobank_layout"));
        bankScrollView = (ScrollView) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "bank_scrollview"));
        ListView bankListView = (ListView) bankInfoView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_bank_listview"));
        // With no cards, only the empty-state layout is shown, and no adapter or item listener is
        // attached.
        if (bankList == null || bankList.size() == 0) {
            showBankList(false);
        } else {
            showBankList(true);
            adapter = new BankPopAdapter(activity, bankList);
            bankListView.setAdapter(adapter);
            bankListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // selectedIndex decides which row BankPopAdapter.getView marks as selected, so
                    // the adapter is refreshed right after it changes.
                    selectedIndex = position;
                    adapter.notifyDataSetChanged();
                    //选择银行卡
                    selectedBankItem = bankList.get(position);
                    // Posts arg1 0 so that the handler rewrites the paying-card label from the new
                    // selectedBankItem. The picker then closes.
                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                    bankInfoPopup.dismiss();
                }
            });
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankInfoPopup.dismiss();
            }
        });
        manageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // bankList is cast to ArrayList so it can be passed as a Serializable. A list of
                // any other class throws ClassCastException here.
                bundle.putSerializable("list", (ArrayList) bankList);
                activity.openActivity(CCTokenBankListActivity.class, bundle);
                if (bankInfoPopup != null && bankInfoPopup.isShowing())
                    bankInfoPopup.dismiss();
                // Closing the summary sheet clears bankPopView and restores alpha through its
                // dismiss listener.
                if (bankPopView != null && bankPopView.isShowing())
                    bankPopView.dismiss();
            }
        });
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes both sheets and sets alpha back to 1 before opening CCAddBankActivity.
                if (bankInfoPopup != null && bankInfoPopup.isShowing())
                    bankInfoPopup.dismiss();
                if (bankPopView != null && bankPopView.isShowing())
                    bankPopView.dismiss();
                windowParams.alpha = 1.0f;
                activity.getWindow().setAttributes(windowParams);
                activity.openActivity(CCAddBankActivity.class);
            }
        });
        bankInfoPopup.setContentView(bankInfoView);
        //设置弹出窗体的宽
        bankInfoPopup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        bankInfoPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        bankInfoPopup.setFocusable(true);
        bankInfoPopup.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        bankInfoPopup.setBackgroundDrawable(dw);
        bankInfoPopup.setOutsideTouchable(false);
        bankInfoPopup.setFocusable(true);
        bankInfoPopup.update();
        //触摸点不是窗体
        bankInfoPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //触摸屏幕
                if (motionEvent.getY() < 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 密码弹窗
     */
    private void createPasswordPopup() {
        //渲染视图
        passwordView = LayoutInflater.from(activity).inflate(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "layout", "sdk_pay_pop_password"), null);
        // Focusable from construction so that the password field can receive input.
        passwordPopup = new PopupWindow(passwordView, 0, 0, true);
        passwordPopup.setTouchable(true);
        TextView titleView = (TextView) passwordView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_bank_pwd_title"));
        TextView backView = (TextView) passwordView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_pwd_back"));
        Button ensureBtn = (Button) passwordView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_pwd_btn"));
        TextView forgetPwdTV = (TextView) passwordView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_forget_pwd"));
        passwordEdit = (PassGuardEdit) passwordView.findViewById(ResourceIdUtils.getResourceID(activity, activity.getPackageName(), "id", "repay_paypop_pwd_et"));
        //下划线忘记密码
        forgetPwdTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The password field's keyboard is set up by the activity's passGuardEridUtils helper with
        // the arguments shown.
        activity.passGuardEridUtils.setPassGuardKeyBoard(passwordEdit, 20, true);

        forgetPwdTV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the password sheet closes. The summary sheet stays open, and the window
                // stays dimmed, while the host's forgetPwd callback runs.
                passwordPopup.dismiss();
                CreditCardUtils.getInstance(activity).getCreditCardCall().forgetPwd();
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordPopup.dismiss();
            }
        });
        ensureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stops with a prompt. Otherwise a selected card is required, and
                // an exception thrown by submitRepay is only printed.
                if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    activity.showToast("请输入密码");
                    return;
                }
                if (selectedBankItem != null) {
                    try {
                        submitRepay();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("请先选择银行卡");
                }
            }
        });
        passwordPopup.setContentView(passwordView);
        //设置弹出窗体的宽
        passwordPopup.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        //设置弹出窗体的高
        passwordPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        passwordPopup.setFocusable(true);
        passwordPopup.setAnimationStyle(R.style.PopupAnimation);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        passwordPopup.setBackgroundDrawable(dw);
        passwordPopup.setOutsideTouchable(false);
        passwordPopup.setFocusable(true);
        passwordPopup.update();
        //触摸点不是窗体
        passwordPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //触摸屏幕
                if (motionEvent.getY() < 0) {
                    // Same rule as the picker: touches above the sheet's top edge are consumed, so
                    // they do not reach it.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void submitRepay() {
        // Set before the request is sent, so the handler knows to parse the reply as UpRepayRsp.
        requestType = "UpRepay";

        // The request name is requestType plus ".Req", here "UpRepay.Req", and the request carries
        // the device id obtained through CCRepaymentNextActivity.
        UpRepay upRepay = new UpRepay(requestType + ".Req", CCRepaymentNextActivity.getDeviceId(activity));

        upRepay.userid = activity.getUserId_2();
        upRepay.phone = activity.getUserPhone();

        // The card being repaid comes from the arguments read at construction. The paying card is
        // the current selectedBankItem, which the confirm button has already checked for null.
        upRepay.creditCardName = toPayBankName;
        upRepay.creditCardNo = toPayAccountNo;

        upRepay.cashCardName = selectedBankItem.bankName;
        upRepay.cashCardNo = selectedBankItem.accountNo;

        // The amount is sent in fen as received, the same string that the summary shows converted
        // to yuan.
        upRepay.txnAmt = this.amountFen;
        upRepay.orderNo = this.orderNo;

        // The password sent is the field's getOutput0 value, not its getText content.
        upRepay.payPassWord = passwordEdit.getOutput0();

        //发起请求
        String strUrl = CCConstant.REQUEST_URL + "";
        String postJson = activity.gson.toJson(upRepay);

        // The loading dialog opens here. The handler closes it in both the success branch and the
        // failure branch.
        activity.buildBean.show();
        URLData mData = new URLData();
        try {
            // If WalletEncryptUtils.encode throws, the error is only printed and the request setup
            // continues.
            mData.setEncryptJson(WalletEncryptUtils.encode(postJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mData.setUrl(strUrl);
        mData.setWallet(true);
        mData.setEncrypt(true);
        mData.setNetType("post");

        // The request runs on DefaultThreadPool, so each callback only wraps its data in a Message
        // for the handler instead of touching views directly.
        HttpRequest request = activity.getRequestManager().createRequest(mData, new RequestCallback() {

            @Override
            public void onSuccess(String object) {
                Message msg1 = Message.obtain();
                msg1.obj = object;
                msg1.arg1 = 1;
                handler.sendMessage(msg1);
            }

            @Override
            public void onFail(String error) {
                // Passes a null code to onErrorMsg, so this failure reaches the handler with a
                // description only and never matches the logout codes.
                onErrorMsg(error, null);
            }

            @Override
            public void onError(ResponseBean responseBean) {

            }

            @Override
            public void onErrorMsg(String s, String s1) {
                // The first argument becomes the description and the second becomes the code,
                // which the handler compares with its two logout codes.
                ResponseBase responseBase = new ResponseBase();
                responseBase.setRespCode(s1);
                responseBase.setRespDesc(s);
                Message msg = Message.obtain();
                msg.obj = responseBase;
                msg.arg1 = 2;
                handler.sendMessage(msg);
            }
        });

        DefaultThreadPool.getInstance().execute(request);
    }

    /**
     * Returns true whenever the summary sheet object still exists, restoring alpha before
     * dismissing it. After any close path that clears bankPopView, it returns false.
     */
    public boolean dismiss() {
        boolean result = false;
        if (bankPopView != null) {
            windowParams.alpha = 1.0f;
            activity.getWindow().setAttributes(windowParams);
            bankPopView.dismiss();
            result = true;
        }
        return result;
    }

    /**
     * Entry point for the checkout: it dims the window and hides the keyboard. It then closes an
     * open summary sheet, or otherwise builds a fresh one from the current bankList and shows it
     * at the bottom of the screen.
     */
    public void openPayInfo() {
        decorView = activity.getWindow().getDecorView();
        //调整透明度
        windowParams.alpha = 0.5f;
        activity.getWindow().setAttributes(windowParams);
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);//强制隐藏键盘
        }

        if ((bankPopView != null) && bankPopView.isShowing()) {
            bankPopView.dismiss();
        } else {
            createPayInfoView();
            bankPopView.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    public void setDiveceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    /**
     * Stores the caller's list reference. The summary and the picker read it only when they are
     * built, so a new list takes effect the next time either is opened.
     */
    public void setList(List<UpRepayTokenListItem> list) {
        this.bankList = list;
    }

    /**
     * Declared as an inner class, not a static one, so getView can read the outer selectedIndex to
     * mark the chosen row.
     */
    public class BankPopAdapter extends BaseAdapter {

        Context context;
        List<UpRepayTokenListItem> items;

        public BankPopAdapter(Context context, List<UpRepayTokenListItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Row views are looked up once per inflated row and kept in a ViewHolder tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, ResourceIdUtils.getResourceID(context, context.getPackageName(), "layout", "sdk_pay_pop_bankinfo_item"), null);
                holder.nameText = (TextView) convertView.findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "bankpop_item_info_name"));
                holder.logoImage = (ImageView) convertView.findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "bankpop_item_img"));
                holder.selectStateImage = (ImageView) convertView.findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "bankpop_item_select_state"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Exactly one row, the one at selectedIndex, gets the selected icon; every other row
            // gets the unselected one.
            if (selectedIndex == position) {
                holder.selectStateImage.setBackgroundResource(ResourceIdUtils.getResourceID(context, context.getPackageName(), "drawable", "bank_pop_select"));
            } else {
                holder.selectStateImage.setBackgroundResource(ResourceIdUtils.getResourceID(context, context.getPackageName(), "drawable", "bank_pop_unselect"));
            }

            // An empty staticURL still goes through Glide with a null model, which replaces any
            // load left on a recycled row instead of leaving the previous bank logo in place.
            if (!TextUtils.isEmpty(items.get(position).staticURL)) {
                Glide.with(context).load(items.get(position).staticURL).placeholder(0).into(holder.logoImage);
            } else {
                Glide.with(context).load((String) null).placeholder(0).into(holder.logoImage);
            }

            if (!TextUtils.isEmpty(items.get(position).accountNo)) {
                // Same label format as the summary: the bank name followed by the shortened card
                // number in parentheses.
                String cardWeihao = CardNoUtils.subCardNoFour(items.get(position).accountNo);
                holder.nameText.setText(items.get(position).bankName + "(" + cardWeihao + ")");
            }

            return convertView;
        }

        /**
         * Holds the three child views of one row, so a recycled row can be refilled without
         * looking them up again.
         */
        private class ViewHolder {

            ImageView logoImage;
            TextView nameText;
            ImageView selectStateImage;
        }
    }
}
