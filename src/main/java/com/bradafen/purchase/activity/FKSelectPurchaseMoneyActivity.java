/*
 * Lets the user pick a card face value, typed or tapped in a grid, plus a quantity, and gathers
 * these into a pre-order list that a PurchaseMoneyPopup shows for confirmation. On create and on
 * each restart a user-info request runs; its callback sets the real-name flag and then starts a
 * fee request, whose result rewrites the hint text and is passed to the popup. The pay button
 * validates the amount and quantity, merges the entry into the list, hands the list, the real-name
 * flag and the pay status to the popup, and toggles it. While the popup is showing, back closes it
 * and touches on this screen are dropped; cancelling the popup clears the list.
 */
package com.bradafen.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.baselib.view.CustomDialogs;
import com.bradafen.baselib.view.MyGridView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.AmountRangeFilter;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.GetExpenseFeeResponse;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择购卡面值和数量
 */
public class FKSelectPurchaseMoneyActivity extends PubBaseActivity implements
        View.OnClickListener {

    private ImageView btn_return;
    private TextView tvTitle;
    private TextView rightTv;
    private Button paymentBtn;
    private TextView hintTv;
    //付款方式
    private int payMode = 2;


    // 付款界面
    private MyGridView gridView;
    private EditText addInputEt;
    private EditText cardNumEt;

    private String realName;// 实名认证名称
    private String realNameNum;// 实名认证身份证号


    /**
     * Mirror of the amount field, rewritten by the text watcher after every edit; the pay button
     * parses it as a float, so it must hold a plain number or be empty.
     */
    private String money;


    /**
     * Only written in onActivityResult, where the returned real name and ID number are copied into
     * it and into its login response.
     */
    private PreToOrderBean preToOrder;
    /**
     * Holds at most one entry per face value, because onClick adds to an existing entry's count
     * instead of appending; the popup's cancel callback empties it.
     */
    private ArrayList<EnterprisePreOrderBean> preOrderList;
    private EnterprisePreOrderBean currentOrder;

    /**
     * Recomputed from every user-info response; stays false until the first one arrives, so a pay
     * tap before then passes false to the popup.
     */
    private boolean realNameVerified;

    private PurchaseMoneyPopup popupHelper;

    //公本费信息
    private GetExpenseFeeResponse expenseFee;

    /**
     * Last parsed user-info response, null until the first request returns; handed to the popup on
     * each pay tap.
     */
    public UserManagerPayStatusRsp payStatus;



    /**
     * 提示弹窗，flag为1时点击后清空输入的金额
     */
    private void showConfirmDialog(int type,int amountNum,String content,final int flag){
        // When flag is 1, confirming the dialog also clears the amount field, which the watcher
        // then turns into an empty money value; the over-5000 check uses this.
        final CustomDialogs dialog  =  new CustomDialogs(FKSelectPurchaseMoneyActivity.this,
                content,type,amountNum);
        dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
            @Override
            public void onDialogClick(String inital) {
                dialog.dismiss();
                if(flag==1){
                    addInputEt.setText("");
                }
            }

            @Override
            public void setForgetClick(View view) {

            }
        });
        dialog.show();
    }

    //查询公本费
    private void queryExpenseFee() {
        // Only sent from the user-info callback, so the fee always follows a completed user-info
        // request.
        String exprnseFeeJson = gson.toJson(new RequestBaseEntity(getDeviceId_2(),
                "GetExpenseFee.Req"));

        BaseRequest(exprnseFeeJson, new ResponseCallback(this) {
            @Override
            public void setOKData(String result) {
                baseDissmissDialog();
                Logger.logError("error", "工本费" + result);
                // A null parse result skips every step below, so the hint text and the popup keep
                // whatever they held before.
                expenseFee = gson.fromJson(result, GetExpenseFeeResponse.class);

                //1.提示语根据公本费更改
                if (expenseFee != null) {
                    String lessFee = null;
                    String overFee = null;
                    if (expenseFee.getLessFee() != null) {
                        // Each bound goes through AmountFormatter with pattern "0" only when
                        // present; a missing bound reaches getGetTextConfValue as null together
                        // with the hint view it fills.
                        lessFee = AmountFormatter.formatYuanWithPattern(expenseFee.getLessFee(),"0");
                    }
                    if (expenseFee.getLimitAmount() != null) {
                        overFee = AmountFormatter.formatYuanWithPattern(expenseFee.getLimitAmount(),"0");
                    }
                    getGetTextConfValue("gongbenfei", overFee, lessFee, hintTv);
                    //2.把公本费信息传给弹窗
                    if(popupHelper!=null){
                        // popupHelper is created in onCreate before any request is sent, so the
                        // fee normally reaches the popup.
                        popupHelper.setExpenseFee(expenseFee);
                    }

                }

            }
        });
    }

    private void setupGridView() {
        // The adapter and the click handler each call getStrings, which returns the same nine
        // values in the same order, so a clicked position maps to the value shown there.
        final AmountGridAdapter adapter = new AmountGridAdapter(getStrings(),
                FKSelectPurchaseMoneyActivity.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                adapter.setSeclection(position);
                adapter.notifyDataSetChanged();
                // Writing into the field fires the amount watcher, so a grid tap also updates
                // money without going through the typed-input path.
                addInputEt.setText(AmountFormatter.formatWithPattern(getStrings().get(position),"0"));

                addInputEt.setSelection(addInputEt.getText().length());

            }
        });
    }

    // 获取用户信息
    private void queryUserInfo() {
        String customLoginJson = gson.toJson(new RequestBaseEntity(getDeviceId_2(),
                "QueryMemUserInfo.Req"));

        BaseRequest(customLoginJson, new ResponseCallback(this) {

            @Override
            public void setOKData(String result) {
                Logger.logInfo("TAG", "queryMemberUserInfo--->" + result);
                baseDissmissDialog();

                payStatus = gson.fromJson(result, UserManagerPayStatusRsp.class);
                // Verified means a non-empty auth name or ID number, plus an auth level of at
                // least 2; for example name "X" with level "1" gives false, and ID only with level
                // "2" gives true.
                if (payStatus != null
                        && ((payStatus.getAuthName() != null && !payStatus.getAuthName().equals(""))
                        || (payStatus.getIdNo() != null && !payStatus.getIdNo().equals("")))
                        && payStatus.getAuthLevel() != null
                        && Integer.parseInt(payStatus.getAuthLevel()) >= 2) {
                    realNameVerified = true;
                } else {
                    realNameVerified = false;
                }
                // Chained here so the fee request starts only after the user info has been read.
                queryExpenseFee();

            }
        });

    }

    /**
     * Fixed face values from 100 to 5000; a new list is built on each call.
     */
    private List<String> getStrings() {
        List<String> strings = new ArrayList<String>();
        strings.add("100");
        strings.add("200");
        strings.add("300");
        strings.add("500");
        strings.add("1000");
        strings.add("2000");
        strings.add("3000");
        strings.add("4000");
        strings.add("5000");

        return strings;
    }

    private void goBack() {
        finish();
    }


    private void init() {
        // Views are looked up by resource name through ResourceUtils instead of generated R ids,
        // while onClick compares against R.id values.
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));

        rightTv = (TextView) findViewById(ResourceUtils.getId(this, "title_right_tv"));

        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));


        hintTv = (TextView) findViewById(ResourceUtils.getId(this, "buy_hint_tv1"));

        addInputEt = (EditText) findViewById(ResourceUtils.getId(this, "selectmoney_addinputs"));
        cardNumEt = (EditText) findViewById(ResourceUtils.getId(this, "selectmoney_cardnum"));
        gridView = (MyGridView) findViewById(ResourceUtils.getId(this, "selectmoney_gridview"));
        paymentBtn = (Button) findViewById(ResourceUtils.getId(this, "selectmoney_payment_TV"));

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买福卡");

        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("退出");

        // The back arrow is hidden, so the right-hand "退出" text is the on-screen way to leave.
        btn_return.setVisibility(View.GONE);

        rightTv.setOnClickListener(this);
        btn_return.setOnClickListener(this);
        paymentBtn.setOnClickListener(this);


        setupGridView();
    }

    /**
     * @descrption: 弹窗显示时不分发触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Returning false drops every touch for this window while the popup is up; popupHelper
        // itself must already exist, which onCreate ensures before the content is shown.
        if ((popupHelper.popupWindow != null)
                && popupHelper.popupWindow.isShowing()) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 输入框
     */
    private void initEditText() {
        addInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**
                 * 判断截取'.'
                 */
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    addInputEt.setText(s);
                    addInputEt.setSelection(s.length());
                }

                /**
                 * 判断开头为.的替换为0.
                 */
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    addInputEt.setText(s);
                    addInputEt.setSelection(2);
                }

                /**
                 * 判断第一个为0的不能输入0以外的数字
                 */
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        addInputEt.setText(s.subSequence(0, 1));
                        addInputEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable, so the value seen is the one left
                // after any rewrite above.
                money = addInputEt.getText().toString();
            }
        });

        // Quantity input is bounded by AmountRangeFilter with the range "0" to "999", the same
        // ceiling the merge loop enforces per face value.
        cardNumEt.setFilters(new InputFilter[]{new AmountRangeFilter("0", "999")});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.logError("error", requestCode + "");
        // Only a request code of -1 is handled; the intent must carry the realName and realNameNum
        // extras, which are copied into the pre-order and its login response, and the global
        // real-name flag is set to "2".
        if (requestCode == -1) {
            PurchaseConfig.realNameFlag="2";
            realName = data.getStringExtra("realName");
            realNameNum = data.getStringExtra("realNameNum");
            preToOrder.setRealName(realName);
            preToOrder.setRealNameNum(realNameNum);

            preToOrder.getCompanyUsersLoginResp().setRealName(realName);
            preToOrder.getCompanyUsersLoginResp().setIdentityNo(realNameNum);

        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return || id == R.id.title_right_tv) {
            goBack();
        } else if (id == R.id.selectmoney_payment_TV) {
            // Checks run in order: empty or zero amount, amount above 5000 (dialog that clears the
            // field), then empty or zero quantity; the first failure stops the tap.
            if (TextUtils.isEmpty(money)) {
                showToast("请输入或选择卡面值");
                return;
            }
            float isPriceLegal = Float.parseFloat(money);
            if (isPriceLegal == 0) {
                showToast("请输入或选择卡面值");
                return;
            }
            if (isPriceLegal > 5000) {
                showConfirmDialog(2, 1, "您输入的购卡金额大于卡余额最大限额，请重新输入卡面额度", 1);
                return;
            }
            if (TextUtils.isEmpty(cardNumEt.getText())) {
                showToast("请输入数量");
                return;
            }

            int number = Integer.parseInt(cardNumEt.getText()
                    .toString());
            if (number == 0) {
                showToast("请输入数量");
                return;
            }

            // Merge rule: an entry with the same face value is replaced by a new bean carrying the
            // summed count if that stays at or below 999, for example 600 plus 300 gives 900, but
            // 600 plus 500 gives 1100 and only shows a toast; reaching the last index with no
            // match appends a new entry.
            currentOrder = new EnterprisePreOrderBean();
            if (preOrderList.size() > 0) {
                for (int i = 0; i < preOrderList.size(); i++) {
                    EnterprisePreOrderBean oldItem = preOrderList.get(i);

                    //如果是同一个面值的，累加数量
                    if (oldItem.getOrder_amound() == isPriceLegal) {
                        int oldNumber = oldItem.getOrder_count();
                        int newNumber = number + oldNumber;
                        if (newNumber <= 999) {
                            currentOrder.setOrder_count(newNumber);
                            currentOrder.setOrder_amound(isPriceLegal);

                            preOrderList.set(i, currentOrder);
                            break;
                        } else {
                            showToast("同一面值购买数量最多为999张");
                            return;
                        }
                    } else {
                        //如果不是同一面值的，需要判断循环到遍历最后一个，则是没有这个Item
                        if (i == preOrderList.size() - 1) {
                            currentOrder.setOrder_count(number);
                            currentOrder.setOrder_amound(isPriceLegal);
                            preOrderList.add(currentOrder);
                            break;
                        }
                    }
                }
            } else {
                currentOrder.setOrder_count(number);
                currentOrder.setOrder_amound(isPriceLegal);
                preOrderList.add(currentOrder);
            }

            // The popup always gets the whole list plus the current real-name flag and pay status
            // before toggle, so it reflects the latest merge.
            popupHelper.setOrderList(preOrderList);
            popupHelper.setCustomState(realNameVerified);
            popupHelper.setUserPayStatus(payStatus);
            popupHelper.toggle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_select_purchase_money"));
        // The order holders and the popup are built before init and the network calls, since the
        // touch dispatch, the callbacks and the cancel handler all use them.
        preToOrder = new PreToOrderBean();
        preOrderList = new ArrayList<>();
        popupHelper = new PurchaseMoneyPopup(this);

        // Cancelling the popup discards every pending entry, so the next pay tap starts a fresh
        // list.
        popupHelper.setCancelCallback(new PurchaseMoneyPopup.CancelCallback() {
            @Override
            public void cancle() {
                if(preOrderList!=null && preOrderList.size()>0) {
                    preOrderList.clear();
                }
            }
        });
        init();
        // Without a network only a toast is shown; the fee request is skipped too, because it is
        // started from the user-info callback.
        if (isNetworkConnected(this)) {
            queryUserInfo();
        } else {
            showToast("当前无网络连接");
        }
        initEditText();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a showing popup; otherwise it finishes the activity, and either
            // way the key is consumed.
            if((popupHelper != null) && (popupHelper.popupWindow != null)
                    && popupHelper.popupWindow.isShowing()){
                popupHelper.dismiss();
                return true;
            }else{
                goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // User info, and through it the fee, is requested again on every restart, so the real-name
        // flag and hint follow the latest server state.
        if (isNetworkConnected(this)) {
            queryUserInfo();
        } else {
            showToast("网络异常,请稍后重试!");
        }
    }
}
