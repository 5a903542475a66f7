/*
 * Runs one step of a utility-bill payment: it reads the channel, area code and company data from
 * the launching Intent. It then either asks the server for the user's bills to pick from, or shows
 * a field where the user types an amount. initIntent runs from onCreate, fills the four
 * charge-field types and sets payMode; requestOrderData turns those into S1–S4 values in a JSON
 * query, and queryPaymentList sends it and shows either a bill list or a company panel. onClick
 * copies the saved S1–S4, company id and charge key onto a PaymentQueryRsp and passes it to
 * FKLifeServiceFastPaymentActivity. The fields s1–s4, date and chargeSetType are shared between
 * these steps, so the bill query has to finish before a picked bill can be submitted.
 */
package com.bradafen.wallet.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.PaymentAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.SDMQueryOrderRequest;
import com.bradafen.wallet.response.entity.CompanyQueryRsp;
import com.bradafen.wallet.response.entity.PaymentQueryListRsp;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;

import java.math.BigDecimal;
import java.util.List;

public class FKLiftServiceFastListActivity extends BaseActivity implements
        View.OnClickListener {

    @ViewInject(R.id.sdm_nextbtn)
    private Button btnNext;
    @ViewInject(R.id.huoqujine_linear)
    private LinearLayout ll_haveCompany;
    @ViewInject(R.id.sdm_shurulinear)
    private LinearLayout ll_input;
    @ViewInject(R.id.selectzhangdan_rela)
    private RelativeLayout rl_selectBill;
    @ViewInject(R.id.sdm_jflist_inputmoney)
    private EditText inputmoney;

    /**
     * Copied from the "flag" extra. Only 2 loads company data, and at submit any value other than
     * 1 copies the corp id and pre-charge type from companyInfo.
     */
    private int flags;
    private CompanyQueryRsp companyInfo;
    private List<PaymentQueryRsp> list;
    private PaymentAdapter adapter;
    /**
     * Holds different things over time: the "zhangqi" period or an amount in hundredths from
     * initIntent, then each default value or "1"/"2" written by requestOrderData. onClick later
     * compares its final value with "000000".
     */
    private String date;
    private String areaCode;
    @ViewInject(R.id.success_gongsitv)
    private TextView tv_success_company;
    @ViewInject(R.id.success_bianma)
    private TextView tv_success_bicode;

    private String chargeType1;
    private String chargeType2;
    private String chargeType3;
    private String chargeType4;
    private String s1;
    private String s2;
    private String s3;
    private String s4;
    private String qudao;
    private String bianma;
    private String corpId;
    /**
     * 1 means the user types an amount (the company is not "QP"), and -1 means a bill list was
     * queried. The default 0 also takes the bill-list branch in onClick.
     */
    private int payMode;
    /**
     * chargeSetType is taken from whichever S field has type NM; when several do, the last of
     * S1–S4 wins. It is read only in the area code "021" branch of onClick.
     */
    private String isPreChargeType, chargeSetType;
    @ViewInject(R.id.jiaofei_mlist)
    private ListView mList;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @Override
    @OnClick({R.id.btn_return, R.id.sdm_nextbtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdm_nextbtn:
                // Amount mode: no bill is picked, so a fresh PaymentQueryRsp is filled by hand.
                if (payMode == 1) {
                    if (TextUtils.isEmpty(inputmoney.getText())) {
                        showToast("请输入金额！");
                        return;
                    }
                    // The text is parsed as a whole number, so only amounts above zero move on to
                    // the payment screen.
                    if (Integer.parseInt(inputmoney.getText().toString()) > 0) {
                        PaymentQueryRsp rsp = new PaymentQueryRsp();
                        if (flags != 1) {
                            showToast("dp查询公司");
                            if (null != companyInfo) {
                                corpId = companyInfo.getCorpId();
                                isPreChargeType = companyInfo.getIsPreChargeType();
                                chargeKey = bianma;
                            }
                        }

                        // s1–s4 are only written by requestOrderData and by the bill branch below,
                        // and neither runs in amount mode, so here they still hold null.
                        rsp.setS1(s1);
                        rsp.setS2(s2);
                        rsp.setS3(s3);
                        rsp.setS4(s4);
                        rsp.setIsPreChargeType(isPreChargeType);
                        rsp.setCorpId(corpId);
                        rsp.setChargeKey(chargeKey);
                        // Scales to hundredths, matching the ×100 done on "jine" in initIntent: a
                        // typed 25 becomes a payAmount of 2500.
                        int intInputmoney = Integer.parseInt(inputmoney.getText()
                                .toString()) * 100;
                        rsp.setPayAmount(new BigDecimal(intInputmoney));
                        Bundle bundle = new Bundle();
                        // The keys repeat the extras this screen reads, so the payment screen gets
                        // the same channel and area code.
                        bundle.putString("qufensdm", qudao);
                        bundle.putString("quhao",
                                areaCode);
                        bundle.putSerializable("item", rsp);
                        openActivity(FKLifeServiceFastPaymentActivity.class, bundle);
                    } else {
                        showToast("请输入>0的缴费金额！");
                    }
                } else {
                    // The adapter reports -1 while no row is selected, and submitting stops until
                    // the user picks a bill.
                    int position = adapter.getSelectedPosition();
                    if (position == -1) {
                        showToast("请选择账单");
                        return;
                    }
                    // This is the list's own object, so the setters below also change the entry
                    // the adapter shows.
                    PaymentQueryRsp rsp = list.get(position);
                    if (flags != 1) {
                        if (null != companyInfo) {
                            corpId = companyInfo.getCorpId();
                            isPreChargeType = companyInfo.getIsPreChargeType();
                            chargeKey = bianma;
                        }
                    }

                    // For each DV field, when date ends up as "000000" the picked bill's start
                    // date replaces the default value that went into the query.
                    if (chargeType1.equals("DV") && date.equals("000000")) {
                        s1 = rsp.getChargeStartDate();
                    }
                    if (chargeType2.equals("DV") && date.equals("000000")) {
                        s2 = rsp.getChargeStartDate();
                    }
                    if (chargeType3.equals("DV") && date.equals("000000")) {
                        s3 = rsp.getChargeStartDate();
                    }
                    if (chargeType4.equals("DV") && date.equals("000000")) {
                        s4 = rsp.getChargeStartDate();
                    }
                    // With area code "021", chargeSetType alone decides: AM puts the bill start
                    // date in S1, NM puts it in S3. Any other value only logs, and a null
                    // chargeSetType leaves the bill's S fields as the server sent them.
                    if (areaCode.equals("021")) {//上海特例
                        if (chargeSetType != null) {
                            if (chargeSetType.equals("AM")) {
                                String getChargeStartDate = rsp.getChargeStartDate();
                                rsp.setS1(getChargeStartDate);
                                rsp.setS2(s2);
                                rsp.setS3(s3);
                                rsp.setS4(s4);
                            } else if (chargeSetType.equals("NM")) {
                                rsp.setS1(s1);
                                rsp.setS2(s2);
                                String getChargeStartDate = rsp.getChargeStartDate();
                                rsp.setS3(getChargeStartDate);
                                rsp.setS4(s4);
                            } else {
                                LogUtils.e("error", "错错错");
                            }
                        }
                    } else {
                        rsp.setS1(s1);
                        rsp.setS2(s2);
                        rsp.setS3(s3);
                        rsp.setS4(s4);
                    }
                    // These three values are set in both area branches, so the payment screen
                    // always receives the company id, pre-charge type and user code.
                    rsp.setIsPreChargeType(isPreChargeType);
                    rsp.setCorpId(corpId);
                    rsp.setChargeKey(chargeKey);

                    Bundle bundle = new Bundle();
                    bundle.putString("qufensdm", qudao);
                    bundle.putString("quhao", areaCode);
                    bundle.putSerializable("item", rsp);
                    openActivity(FKLifeServiceFastPaymentActivity.class, bundle);
                    LogUtils.e("error", "success- s1--s4值   " + s1 + "   ```  " + s2 + "   ```" + s3 + "   ```  " + s4);

                }
                break;
            case R.id.btn_return:
                mfinish();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_shuidianmei_jiaofelist);
        // The @ViewInject fields stay null until this injection runs, so it must come before
        // tvTitle or initIntent touch any view.
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        initIntent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through mfinish, like the return button, and returns true
        // so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取初始信息
     */
    private void initIntent() {
        // Flag defaults to 0. Only 2 loads the company and sets up the screen; other values leave
        // the layout in its initial state.
        flags = getIntent().getIntExtra("flag", 0);
        qudao = getIntent().getStringExtra("qufensdm");
        areaCode = getIntent().getStringExtra("quhao");
        // "WC" and "EC" pick their own titles, and any other channel gets the third title.
        if (qudao.equals("WC")) {
            tvTitle.setText(R.string.sdm_sfjiaofei);
        } else if (qudao.equals("EC")) {
            tvTitle.setText(R.string.sdm_dfjiaofei);
        } else {
            tvTitle.setText(R.string.sdm_trqjiaofei);
        }

        switch (flags) {
            case 2:
                LogUtils.e("error", " 选择缴费公司过来 " + areaCode);
                // The company object must carry non-null S1–S4 entries, because each one's field
                // type is read right away.
                companyInfo = (CompanyQueryRsp) getIntent().getSerializableExtra("querybean");
                chargeType1 = companyInfo.getS1().getChargeFieldType();
                chargeType2 = companyInfo.getS2().getChargeFieldType();
                chargeType3 = companyInfo.getS3().getChargeFieldType();
                chargeType4 = companyInfo.getS4().getChargeFieldType();
                bianma = getIntent().getStringExtra("bianma");
                // Stores the user code in the "life" preferences under the channel key.
                SpUtils.setSaveString(this, "life", qudao,bianma);
                // isneed 1 passes a billing period string. isneed 2 passes an amount that is
                // turned into hundredths: "12.34" parses to about 1234.0 after ×100, and
                // Math.round absorbs the float error to give "1234".
                switch (getIntent().getIntExtra("isneed", 0)) {
                    case 1:
                        date = getIntent().getStringExtra("zhangqi");
                        break;
                    case 2:
                        String jine = getIntent().getStringExtra("jine");
                        LogUtils.e("error", jine + "   ~~~");
                        jine = Math.round(Float.parseFloat(jine) * 100) + "";
                        date = jine;
                        break;
                    default:
                        break;
                }
                // 请求查询帐单
                if (companyInfo.getIsPreChargeType().equals("QP")) {
                    payMode = -1;
                    requestOrderData();
                } else {
                    payMode = 1;
                    ll_input.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.VISIBLE);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Set from bianma at submit time, and only when flags is not 1.
     */
    private String chargeKey;
    /**
     * 发送有账单请求
     */
    private void requestOrderData() {

        GsonBuilder gson = new GsonBuilder();
        gson.disableHtmlEscaping();
        Gson gs = gson.create();
        // The request carries the device id and the message type the server uses to route the
        // query.
        SDMQueryOrderRequest order_request = new SDMQueryOrderRequest(getDeviceId_2(),"PaymentQuerySign.Req");

        if (companyInfo != null){
            order_request.setCorpId(companyInfo.getCorpId());
            order_request.setProvince(areaCode);
            order_request.setChargeKey(bianma);
            order_request.setChargeType(qudao);
            // Keeps the value passed in before the DV and NM branches overwrite date, so every CI
            // field gets the original period or amount and not a value written for an earlier
            // field.
            String inputValue = date;

            // The three checks are not chained with else, but the type codes differ, so at most
            // one matches for each field. A field with any other type leaves its S value unset.
            if (chargeType1.equals("DV")){
                date = companyInfo.getS1().getDefaultValue();
                s1 = date;
                order_request.setS1(date);
            }if (chargeType1.equals("CI")){
                order_request.setS1(inputValue);
                s1 = inputValue;
            }if (chargeType1.equals("NM")){
                // An NM field's value depends on the length of the user code: more than 10
                // characters sends "1", otherwise "2". For example, a 12-digit code gives "1".
                if (bianma.length()>10){
                    date = "1";
                }else{
                    date = "2";
                }
                s1 = date;
                chargeSetType = companyInfo.getS1().getChargeSetType();
                order_request.setS1(date);
            }

            if (chargeType2.equals("DV")){
                date = companyInfo.getS2().getDefaultValue();
                s2 = date;
                order_request.setS2(date);
            }if (chargeType2.equals("CI")){
                order_request.setS2(inputValue);
                s2 = inputValue;
            }if (chargeType2.equals("NM")){
                if (bianma.length()>10){
                    date = "1";
                }else{
                    date = "2";
                }
                s2 = date;
                chargeSetType = companyInfo.getS2().getChargeSetType();
            order_request.setS2(date);
            }
            if (chargeType3.equals("DV")){
                date = companyInfo.getS3().getDefaultValue();
                s3 = date;
                order_request.setS3(date);
            }if (chargeType3.equals("CI")){
                order_request.setS3(inputValue);

                s3 = inputValue;
            }if (chargeType3.equals("NM")){
                if (bianma.length()>10){
                    date = "1";
                }else{
                    date = "2";
                }
                s3 = date;
                chargeSetType = companyInfo.getS3().getChargeSetType();
                order_request.setS3(date);
            }
            if (chargeType4.equals("DV")){
                date = companyInfo.getS4().getDefaultValue();
                s4 = date;
                order_request.setS4(date);
            }if (chargeType4.equals("CI")){
                order_request.setS4(inputValue);
                s4 = inputValue;
            }if (chargeType4.equals("NM")){
                if (bianma.length()>10){
                    date = "1";
                }else{
                    date = "2";
                }
                s4 = date;
                chargeSetType = companyInfo.getS4().getChargeSetType();
                order_request.setS4(date);
            }

        }

        String order = gs.toJson(order_request);
        queryPaymentList(order);
        LogUtils.e("error","选择完公司后查询订单的请求： "+gs.toJson(order_request));

    }

    private void queryPaymentList(String params) {
        baseShowDialog();
        // The callback's four methods are the only ways the request finishes; each one dismisses
        // the progress dialog first.
        RequestTask task = new RequestTask(new ActivityCallback(this) {

            @Override
            public void setOKData(String response) {
                baseDissmissDialog();
                Gson gson = new Gson();
                LogUtils.e("error", "查询帐单的结果： " + response);
                PaymentQueryListRsp rsp = gson.fromJson(response,
                        PaymentQueryListRsp.class);
                // Only response code "0000000" counts as success. Any other code in an OK reply
                // closes the dialog and leaves the screen unchanged.
                if (null != rsp
                        && rsp.getRespCode().equals(
                        "0000000")) {
                    list = rsp.getPaymentQueryRsp();

                    // A success without a bill list falls back to the company panel.
                    if (list!=null){
                        ll_haveCompany.setVisibility(View.GONE);
                        mList.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.VISIBLE);
                        rl_selectBill.setVisibility(View.VISIBLE);
                        // A new adapter is created for every successful reply, so a selection from
                        // an earlier list is not kept.
                        adapter = new PaymentAdapter(FKLiftServiceFastListActivity.this, list);
                        mList.setAdapter(adapter);
                    }else{
                        showCompanyPanel();
                    }

                }
            }

            @Override
            public void setNoData(String code) {
                baseDissmissDialog();
                showToast(code);
                mfinish();
            }

            @Override
            public void setErrorData(String errorCode, String msg) {
                LogUtils.e("error", errorCode + msg);
                baseDissmissDialog();
                showCompanyPanel();
            }

            @Override
            public void setConnectDesc(String msg) {
                baseDissmissDialog();
                showToast(msg);
                mfinish();
            }
        });
        // The JSON built in requestOrderData is the only parameter passed to the task.
        task.execute(params);
    }
    /**
     * Needs companyInfo to be set. It hides the next button, so the user cannot submit while no
     * bill list is showing.
     */
    private void showCompanyPanel() {
        // 无账单列表时显示公司和用户编码
        btnNext.setVisibility(View.GONE);
        ll_haveCompany.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        rl_selectBill.setVisibility(View.GONE);
        tv_success_company.setText(companyInfo.getCorpName());
        tv_success_bicode.setText("用户编码： " + bianma);

    }
}
