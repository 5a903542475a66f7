/*
 * Runs a screen that collects a person's name and ID-card number, checks them locally and sends a
 * certification request. onCreate binds the views, reads returnTag from the intent, and either
 * fills the fields from intent extras (tag 7) or, when getPayStatus() parses to at least 1, calls
 * queryPayStatus to load stored details. queryPayStatus keeps the parsed reply in payStatusRsp,
 * which onClick reads later to pick the ID number when the number field is locked. A tap on submit
 * goes through the checks in onClick and then submitRealNameCert, whose success path closes the
 * page and writes a message flag.
 */
package com.bradafen.wallet.cert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.CertificationRealNameRespsone;
import com.bradafen.purchase.entity.req.UserCertificationRealName;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.wallet.utils.InputUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;

/**
 * 实名认证
 */
public class FKPaymentAccountActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Bound by ViewUtils.inject in onCreate, like the other annotated views, so it is null before
     * that call.
     */
    @ViewInject(com.bradafen.purchase.R.id.real_name_et)
    private EditText realNameEt;

    @ViewInject(com.bradafen.purchase.R.id.real_name_number_et)
    private EditText realNameNumberEt;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.f_real_name_btn)
    private Button submitBtn;

    /**
     * Set only in queryPayStatus's OK callback, so it stays null if the query never ran or has not
     * answered yet.
     */
    private UserManagerPayStatusRsp payStatusRsp;

    private IdCardValidator idCardValidator;

    /**
     * Stays 0 when the intent has no "returnTag" extra; the values 7 and 99 pick branches in
     * onCreate and queryPayStatus.
     */
    private int returnTag;

    /**
     * Filled from intent extras for tag 7, but onClick overwrites both values from the fields
     * before any submit.
     */
    private String realName;

    private String realNameNum;

    private void queryPayStatus() {
        RequestBaseEntity enity = new RequestBaseEntity(getDeviceId_2(), "QueryMemUserInfo.Req");
        BaseRequest(gson.toJson(enity), new ActivityCallback(this) {
            @Override
            public void setConnectDesc(String s) {
                // Each failure callback hides the dialog and shows the submit button, so the user
                // can still type and submit by hand.
                baseDissmissDialog();
                submitBtn.setVisibility(View.VISIBLE);
                LogUtils.i("TAG", "queryMemberUserInfo--->" + s);
            }

            @Override
            public void setErrorData(String s, String s1) {
                baseDissmissDialog();
                submitBtn.setVisibility(View.VISIBLE);
                LogUtils.i("TAG", "queryMemberUserInfo--->" + s + s1);
            }

            @Override
            public void setNoData(String s) {
                baseDissmissDialog();
                submitBtn.setVisibility(View.VISIBLE);
                LogUtils.i("TAG", "queryMemberUserInfo--->" + s);
            }

            @Override
            public void setOKData(String s) {
                LogUtils.i("TAG", "queryMemberUserInfo--->" + s);
                baseDissmissDialog();
                payStatusRsp = gson.fromJson(s, UserManagerPayStatusRsp.class);
                // Only this response code fills the fields; any other code leaves them as they
                // were.
                if (payStatusRsp.getRespCode().equals("0000000")) {
                    if(returnTag == 99) {
                        // Tag 99 with a cert status of 2 or more shows the stored details
                        // read-only.
                        if(Integer.parseInt(getCertStatus()) >= 2) {
                            realNameEt.setText(payStatusRsp.getAuthName());
                            // 身份证号只显示首尾各一位
                            String idNo = payStatusRsp.getIdNo().substring(0, 1) + "*********"
                                    + payStatusRsp.getIdNo().substring((payStatusRsp.getIdNo().length()-1), payStatusRsp.getIdNo().length());
                            // With the number "123456789012345678" the field shows "1*********8":
                            // always nine asterisks, whatever the real length.
                            realNameNumberEt.setText(idNo);
                            realNameEt.setEnabled(false);
                            realNameNumberEt.setEnabled(false);
                            // The early return skips the re-enabling below, so the fields stay
                            // locked and submit stays hidden.
                            submitBtn.setVisibility(View.GONE);
                            return;
                        }
                    } else {
                        // Other tags show the full, unmasked number in editable fields.
                        realNameEt.setText(payStatusRsp.getAuthName());
                        realNameNumberEt.setText(payStatusRsp.getIdNo());
                    }
                    // Reached for every tag except 99, and for tag 99 when the cert status is
                    // below 2.
                    realNameEt.setEnabled(true);
                    realNameNumberEt.setEnabled(true);
                    submitBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void submitRealNameCert() {

        UserCertificationRealName req = new UserCertificationRealName(getDeviceId_2(), "CertificationRealName.Req");
        req.setRealName(realName);
        req.setIdCardNo(realNameNum);
        req.setUserId(getLoginUser().getUserId());

        // The dialog stays up until setOKData below dismisses it.
        baseShowDialog();
        RequestTask work = new RequestTask(new ActivityCallback(this) {

            @Override
            public void setOKData(String req) {
                LogUtils.i("TAG", req);
                baseDissmissDialog();
                CertificationRealNameRespsone response = gson.fromJson(req, CertificationRealNameRespsone.class);
                LogUtils.i("TAG", response.toString());
                if (response.getRespCode().equals("0000000")) {
                    // The page is closed first, then the "msg" key in "msg_ext" is set to "2" and
                    // the toast is shown.
                    finishPage();
                    // 将消息状态置为2
                    SpUtils.setSaveString(FKPaymentAccountActivity.this, "msg_ext", "msg", "2");
                    showToast("实名认证成功");
                }
            }

        });

        work.execute(gson.toJson(req));
    }

    private void finishPage() {
        mfinish();
    }

    @OnClick({ R.id.btn_return, R.id.f_real_name_btn })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finishPage();
                break;
            case R.id.f_real_name_btn:
                String msg;
                realName = realNameEt.getText().toString();
                // A disabled number field holds the masked text, so the full number from
                // payStatusRsp is used instead; otherwise the typed text is sent.
                if(payStatusRsp != null && !TextUtils.isEmpty(payStatusRsp.getIdNo()) && !realNameNumberEt.isEnabled()) {
                    realNameNum = payStatusRsp.getIdNo();
                } else {
                    realNameNum = realNameNumberEt.getText().toString();
                }
                // The checks run in order: empty name, then empty number, then the validator. The
                // first failure's message is shown; only a full pass submits, and its break skips
                // the toast.
                if (TextUtils.isEmpty(realName)) {
                    msg = "请输入合法名字";
                } else if (TextUtils.isEmpty(realNameNum)) {
                    msg = "请输入身份证号";
                } else {
                    if (!idCardValidator.isValid(realNameNum)) {
                        msg = "身份证信息有误";
                    } else {
                        submitRealNameCert();
                        break;
                    }
                }
                showToast(msg);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.f_wallet_real_name_step_layout);
        // Must run before any use of the annotated view fields.
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");

        idCardValidator = new IdCardValidator();
        InputUtils.setupIdCardInput(realNameNumberEt);
        if(getIntent().hasExtra("returnTag")){
            returnTag = getIntent().getExtras().getInt("returnTag");
        }
        // Tag 7 shows the values passed in the intent and sends no server query.
        if(returnTag == 7) {
            if(getIntent().hasExtra("name")){
                realName = getIntent().getExtras().getString("name");
            }
            if(getIntent().hasExtra("idNo")){
                realNameNum = getIntent().getExtras().getString("idNo");
            }
            realNameEt.setText(realName);
            realNameNumberEt.setText(realNameNum);
        } else {
            if(Integer.parseInt(getCertStatus()) >= 2) {
                tvTitle.setText("实名信息");
            }
            // Every mode except tag 7 right-aligns the field text.
            realNameEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            realNameNumberEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            // Without this query the fields stay empty and the submit button keeps its layout
            // visibility.
            if(Integer.parseInt(getPayStatus()) >= 1) {
                queryPayStatus();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through finishPage so it closes the page the same way as the return button;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishPage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
