/*
 * Runs the purchase-information screen, where the buyer picks personal or company registration,
 * fills in name and ID number, and attaches ID card and business licence photos before the order
 * goes on. Choosing a type queries the server for what it already holds, replaces registerInfo
 * with the answer and fills the matching form. Each picked photo is compressed and uploaded by one
 * of three ImageUploader callbacks, which write the returned URL into registerInfo and the request
 * object and set a status flag. On submit, the input is validated, the request is posted, and the
 * reply opens either a review notice or the payment screen. onCreate must build the date picker
 * and validator before initView, and initView must run before initIntent.
 */
package com.bradafen.purchase.act.buyentity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.bradafen.baselib.base.FCErrorDialogActivity;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.http.HttpAsyncTask;
import com.bradafen.baselib.util.BitmapLoader;
import com.bradafen.baselib.util.DateUtils2;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.view.ProcessImageView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.activity.FKChooseCompanyActivity;
import com.bradafen.purchase.activity.PurProtocolActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.EnterpriseGeRenRequest;
import com.bradafen.purchase.entity.req.EnterpriseIsRegisterRequest;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.EnterpriseRegisterRequest;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.CompanyInfo;
import com.bradafen.purchase.entity.rsp.CompanyUsersLoginResp;
import com.bradafen.purchase.entity.rsp.EnterpriseGeRenBean;
import com.bradafen.purchase.entity.rsp.EnterpriseIsRegisterBean;
import com.bradafen.purchase.transform.DatePickerHelper;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.purchase.upload.ImageUploader;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：企业/个人 选择及判断， 身份证号验证, 上传身份证
 */

public class FKPersonBuyCardActivity extends PubBaseActivity implements View.OnClickListener, OnItemClickListener, OnDismissListener {

    private ImageView btn_return;
    private TextView tvTitle;//标题
    private TextView hintText;
    private RadioGroup typeGroup;//单选框
    private RadioButton companyRadio;//单选按钮
    private RadioButton personRadio;//单选按钮

    private LinearLayout existingCompanyLayout;//已选中公司
    private LinearLayout newCompanyLayout;//选择添加公司

    private RelativeLayout companyNameLayout; //点击选择公司
    private EditText companyNameInput;//公司名称
    private EditText legalNameInput;//经办人名称

    private EditText legalIdInput;//经办人身份证号

    private ImageView licenseGuideView;//营业执照引导
    private LinearLayout licenseLayout; //营业执照部分布局

    private LinearLayout personLayout; //个人布局
    private EditText personNameInput;//个人 姓名
    private EditText personIdInput;//个人 身份证
    private RelativeLayout personIdLayout;
    private RelativeLayout photoLayout;//个人照片部分
    private ImageView identityGuideView;//身份证引导

    private ImageView frontImage; //身份证正面
    private ProcessImageView frontProgress;

    private ImageView backImage; //身份证背面
    private ProcessImageView backProgress;

    private ImageView licenseImage; //营业执照
    private ProcessImageView licenseProgress;

    private RadioGroup licenseGroup; //营业执照有效期
    private RadioButton validDateButton;//有效期按钮
    private RadioButton permanentButton;//长期按钮

    private RadioGroup dateGroup;
    private RadioButton longTermButton;//长期按钮
    private RadioButton chooseTimeButton;

    private TextView existingCompanyName;
    private EditText existingLegalNameInput;
    private EditText existingLegalIdInput;

    private String needRealName;
    /**
     * Becomes true only in checkAmount; when set, the personal form must also carry an ID number
     * and both ID card photos.
     */
    private boolean needsVerification;
    /**
     * Taken from the incoming order bean; when true, fillRealName locks the name and ID fields
     * against editing.
     */
    private boolean isRealName;
    /**
     * Set by the company branch of queryUserInfo: true when the server returned at least one
     * company, which switches validation, submission and payment data to the existing-company
     * fields.
     */
    private boolean hasExistingCompany = false;

    List<CompanyInfo> companyInfos;//送过来的公司列表
    private CompanyInfo selectedCompany;//已选公司

    private EnterpriseGeRenRequest personRequest;//个人请求数据
    /**
     * Replaced wholesale by each server query response and reset to an empty bean on every type
     * switch, so an uploaded URL held here lasts only until the next switch or query.
     */
    private EnterpriseIsRegisterBean registerInfo = new EnterpriseIsRegisterBean();//查询该用户名下信息
    private EnterpriseRegisterRequest companyRequest;//公司信息请求

    private AlertView actionSheet;

    private PreToOrderBean preOrderBean;//传递过来的对象

    private int registerType = 1; //用户类型 1个人 2公司
    /**
     * 1 means this slot's last upload succeeded, and 2 means not yet or failed; submitCompany and
     * submitPerson use any value other than 1 to fall back to URLs held in registerInfo.
     */
    private int frontStatus = 2;
    private int backStatus = 2;
    private int licenseStatus = 2;//营业执照图片
    private String endTime; //用于判断所选日期是否过期
    /**
     * Set to true whenever a watched field is edited or focused, a photo result arrives or the
     * licence validity choice changes.
     */
    boolean dataChanged = false;
    private Button submitButton;
    /**
     * "0" stands for the permanent choice, matching how a server value of "0" ticks the permanent
     * button; it is cleared to empty when the picked date fails the check against today.
     */
    private String expiryDate;// 营业执照有效期
    /**
     * Photo slot the next picker result is for: 1 business licence, 2 ID front, 3 ID back;
     * handleImage ignores any other value.
     */
    private int index;//选择图片位置
    /**
     * Fixed camera output path, so each capture overwrites the previous file, which
     * onActivityResult then decodes.
     */
    private String photoPath;//拍照图片路径
    private DatePickerHelper datePicker;
    private IdCardValidator validator;//身份证验证

    Uri imageUri;

    /**
     * Upload callback for the ID card front; the URL goes to registerInfo, where validation looks
     * for it, and to whichever request matches registerType at the moment the reply arrives.
     */
    private ImageUploader frontUploader = new ImageUploader(this, new ImageUploader.UploadCallback() {
        @Override
        public void onFailure(HttpException e) {
            // HTTP status 413 is the server refusing the request body as too large, so the toast
            // asks for a smaller image instead of a plain retry.
            if (e.getExceptionCode() == 413) {
                showToast("图片过大,请重新上传!");
            } else {
                showToast("上传失败,请重新上传!");
            }
            frontStatus = 2;
        }

        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "身份证正面返回地址" + url);
            registerInfo.setUserIDCardFront(url);
            if (registerType == 1) {//个人
                personRequest.setUserCardIdFront(url);
            } else {//公司
                companyRequest.setUserIDCardFront(url);
            }
            frontStatus = 1;
        }
    });

    /**
     * Same flow as the front uploader but for the ID card back; here the status is reset before
     * the toast rather than after.
     */
    private ImageUploader backUploader = new ImageUploader(this, new ImageUploader.UploadCallback() {
        @Override
        public void onFailure(HttpException e) {
            backStatus = 2;
            if (e.getExceptionCode() == 413) {
                showToast("图片过大,请重新上传!");
            } else {
                showToast("上传失败,请重新上传!");
            }
        }

        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "身份证反面返回地址" + url);
            registerInfo.setUserIDCardBack(url);
            if (registerType == 1) {//个人
                personRequest.setUserIdCardBack(url);
            } else {//公司
                companyRequest.setUserIDCardBack(url);
            }
            backStatus = 1;
        }
    });

    /**
     * Licence uploads only feed the company request, because only the company form shows a licence
     * slot.
     */
    private ImageUploader licenseUploader = new ImageUploader(this, new ImageUploader.UploadCallback() {
        @Override
        public void onFailure(HttpException e) {
            licenseStatus = 2;
            if (e.getExceptionCode() == 413) {
                showToast("图片过大,请重新上传!");
            } else {
                showToast("上传失败,请重新上传!");
            }
        }

        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "营业执照返回地址" + url);
            companyRequest.setBusinessLicenseImg(url);
            registerInfo.setBusinessLicenseImg(url);
            licenseStatus = 1;
        }
    });

    ///判断所有照片上传成功 进行提交服务器
    boolean backPending = false;
    /**
     * These three flags mark that the picker was opened for a slot and an upload is expected; the
     * check chain only demands a successful status for slots whose flag is still set.
     */
    boolean frontPending = false;
    boolean licensePending = false;

    /**
     * Walks front, then back, then licence, returning false at the first slot that is pending but
     * not uploaded. For example, frontPending true with frontStatus 2 shows the front toast and
     * stops, while frontPending false goes straight on to the back check.
     */
    private boolean checkFrontUpload() {

        if (frontPending) {
            if (frontStatus == 1) {
                return checkBackUpload();
            }
            showToast("身份证正面上传失败,请重新上传");
            return false;
        } else {
            return checkBackUpload();
        }

    }

    private boolean checkBackUpload() {
        if (backPending) {
            if (backStatus == 1) {
                return checkLicenseUpload();
            }
            showToast("身份证反面上传失败,请重新上传");
            return false;
        } else {
            return checkLicenseUpload();
        }
    }

    /**
     * Last link of the chain: a pending licence with status 1 returns true, a pending licence with
     * any other status shows a toast and returns false, and a licence never picked returns true.
     */
    private boolean checkLicenseUpload() {
        if (licensePending) {
            if (licenseStatus == 1) {
                return true;
            }

            showToast("公司营业执照上传失败,请重新上传");
        } else {
            return true;
        }
        return false;
    }

    //切换到公司
    private void switchToCompany() {
        // Only hides the personal layouts; which company layout appears is decided when the
        // queryUserInfo reply arrives. The bean's isPerson is set to 1 for company, the reverse of
        // the personal switch.
        personLayout.setVisibility(View.GONE);
        photoLayout.setVisibility(View.GONE);
        registerType = 2;
        preOrderBean.setIsPerson(1);
        registerInfo = new EnterpriseIsRegisterBean();
        queryUserInfo(registerType);
    }

    //公司 提交验证
    private void validateCompanyInput() {
        String tip = null;
        // An existing company needs only the handler's name, a valid ID number and both ID photos;
        // a new company is checked for company name, handler name and ID number here, and its
        // photos are checked in validateCompanyPhotos.
        if (hasExistingCompany) {

            if (TextUtils.isEmpty(existingLegalNameInput.getText())) {
                tip = "请输入经办人名称";
            } else if (TextUtils.isEmpty(existingLegalIdInput.getText())) {
                tip = "请输入身份证号";
            } else if (!validator.isValidIdCard(existingLegalIdInput.getText().toString())) {
                tip = "请输入正确的身份证号码";
            } else if (TextUtils.isEmpty(registerInfo.getUserIDCardFront())) {
                tip = "请上传身份证正面";
            } else if (TextUtils.isEmpty(registerInfo.getUserIDCardBack())) {
                tip = "请上传身份证反面";
            }

        } else {
            if (TextUtils.isEmpty(companyNameInput.getText())) {
                tip = "请输入企业名称";
            } else if (TextUtils.isEmpty(legalNameInput.getText())) {
                tip = "请输入经办人名称";
            } else if (TextUtils.isEmpty(legalIdInput.getText())) {
                tip = "请输入身份证号";
            } else if (!validator.isValidIdCard(legalIdInput.getText().toString())) {
                tip = "请输入正确的身份证号码";
            }
        }

        // The first failing check wins, because the else-if chain stops at the first empty or
        // invalid field, so one toast names one problem at a time.
        if (tip != null) {
            showToast(tip);
        } else if (registerInfo != null) {
            validateCompanyPhotos();
        } else {
            showToast("获取信息失败,请稍后重试");
        }
    }

    //公司照片 验证
    private void validateCompanyPhotos() {

        String tip = null;

        // An existing company has its licence and expiry taken from selectedCompany in
        // submitCompany, so no photo check runs for it here.
        if (hasExistingCompany) {

        } else if (TextUtils.isEmpty(registerInfo.getBusinessLicenseImg())) {
            tip = "请上传营业执照";
        } else if (TextUtils.isEmpty(expiryDate)) {
            tip = "请选择营业执照有效期";
        }else if (TextUtils.isEmpty(registerInfo.getUserIDCardFront())) {
            tip = "请上传身份证正面";
        } else if (TextUtils.isEmpty(registerInfo.getUserIDCardBack())) {
            tip = "请上传身份证反面";
        }

        if (tip != null) {
            showToast(tip);
        } else {
            submitCompany();
        }
    }


    //提交公司审核
    private void submitCompany() {

        // URLs from this session's successful uploads are already in companyRequest through the
        // callbacks; for slots whose status is not 1, the URLs the server returned in registerInfo
        // are copied in instead.
        if (registerInfo != null) {
            if (licenseStatus != 1) {
                if (registerInfo.getBusinessLicenseImg() != null) {
                    companyRequest.setBusinessLicenseImg(registerInfo.getBusinessLicenseImg());
                }
            }

            if (frontStatus != 1) {
                if (registerInfo.getUserIDCardFront() != null) {
                    companyRequest.setUserIDCardFront(registerInfo.getUserIDCardFront());
                }
            }

            if (backStatus != 1) {
                if (registerInfo.getUserIDCardBack() != null) {
                    companyRequest.setUserIDCardBack(registerInfo.getUserIDCardBack());
                }
            }
        }
        //公司信息
        if (hasExistingCompany) {
            // For an existing company, the name, expiry and licence image all come from
            // selectedCompany, which replaces any licence URL set above.
            companyRequest.setCompanyName(selectedCompany.getCompanyName());
            companyRequest.setLegalPerson(existingLegalNameInput.getText().toString().trim());
            companyRequest.setUserIdCardNo(existingLegalIdInput.getText().toString().trim());
            companyRequest.setExpiryDate(selectedCompany.getExpiryDate());
            companyRequest.setBusinessLicenseImg(selectedCompany.getBusinessLicense());
        } else {
            companyRequest.setCompanyName(companyNameInput.getText().toString().trim());
            companyRequest.setLegalPerson(legalNameInput.getText().toString().trim());
            companyRequest.setUserIdCardNo(legalIdInput.getText().toString().trim());
            companyRequest.setExpiryDate(expiryDate);
        }

        // The user id comes from the last query response, so submitting before that reply has
        // filled registerInfo sends whatever the empty bean holds.
        companyRequest.setCardUserId(registerInfo.getUserId());
        companyRequest.setMobile(PurchaseConfig.mobile);
        if (registerInfo != null && registerInfo.getUserIDCardType() != null) {
            companyRequest.setUserIDCardType(registerInfo.getUserIDCardType());
        }

        String json = gson.toJson(companyRequest);
        postRegister(json);
    }

    /**
     * Sets needsVerification when any single line amount is above 1000 or the order total is at
     * least 10000. For example, lines of 800 and 900 with a total of 1700 leave it unchanged,
     * while a single line of 1500, or a total of exactly 10000, sets it.
     */
    private void checkAmount() {
        List<EnterprisePreOrderBean> orderBeanList = preOrderBean.getOrderList();  //商品集合
        double total = preOrderBean.getTotal();//商品总金额

        for (EnterprisePreOrderBean orderBean : orderBeanList) {
            if (orderBean.getOrder_amound() > 1000) {
                needsVerification = true;
                break;
            }
        }

        if (total >= 10000) {
            needsVerification = true;
        }
    }

    private void hideKeyboard() {

        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Hides every company layout, records type 1 with isPerson set to 2, and shows the ID number
     * and photo rows only when checkAmount required verification, so a small order asks for a name
     * alone.
     */
    private void switchToPerson() {
        existingCompanyLayout.setVisibility(View.GONE);
        newCompanyLayout.setVisibility(View.GONE);
        licenseLayout.setVisibility(View.GONE);
        personLayout.setVisibility(View.VISIBLE);

        registerType = 1;
        preOrderBean.setIsPerson(2);
        registerInfo = new EnterpriseIsRegisterBean();
        if (needsVerification) {
            photoLayout.setVisibility(View.VISIBLE);
            personIdLayout.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setVisibility(View.GONE);
            personIdLayout.setVisibility(View.GONE);
        }
        queryUserInfo(registerType);
    }

    //个人 提交验证
    private void validatePersonInput() {
        String tip = null;
        // With verification on, the name, a valid ID number and both ID photo URLs in registerInfo
        // are required; without it, only a non-empty trimmed name is checked.
        if (needsVerification) {

            if (TextUtils.isEmpty(personNameInput.getText().toString().trim())) {
                tip = "请输入购买人姓名";
            } else if (TextUtils.isEmpty(personIdInput.getText().toString().trim())) {
                tip = "请输入身份证号";
            } else if (!validator.isValidIdCard(personIdInput.getText().toString().trim())) {
                tip = "请输入正确的身份证号码";
            } else if (TextUtils.isEmpty(registerInfo.getUserIDCardFront())) {
                tip = "请上传身份证正面";
            } else if (TextUtils.isEmpty(registerInfo.getUserIDCardBack())) {
                tip = "请上传身份证反面";
            }
        } else if (TextUtils.isEmpty(personNameInput.getText().toString().trim())) {
            tip = "请输入购买人姓名";
        }

        if (tip != null) {
            showToast(tip);
        } else if (registerInfo != null) {
            // Only the personal path runs the upload check chain before submitting, so a slot the
            // user is still re-uploading blocks the request.
            if (checkFrontUpload()) {//图片处理完毕 提交请求
                submitPerson();
            }


        } else {
            showToast("获取信息失败,请稍后重试");
        }
    }

    //提交个人审核
    private void submitPerson() {
        // Mirrors submitCompany's fallback: the front or back URL from registerInfo is used only
        // when this session's upload for that side has not succeeded.
        if (registerInfo != null) {
            if (frontStatus != 1) {
                if (registerInfo.getUserIDCardFront() != null) {
                    personRequest.setUserCardIdFront(registerInfo.getUserIDCardFront());
                }
            }
            if (backStatus != 1) {
                if (registerInfo.getUserIDCardBack() != null) {
                    personRequest.setUserIdCardBack(registerInfo.getUserIDCardBack());
                }
            }
        }

        personRequest.setRealName(personNameInput.getText().toString().trim());
        personRequest.setCardUserId(registerInfo.getUserId());
        personRequest.setMobile(PurchaseConfig.mobile);
        personRequest.setIdCardNo(personIdInput.getText().toString().trim());
        String json = gson.toJson(personRequest);
        Logger.logError("error", "个人信息完善" + json);
        postRegister(json);
    }

    //提交申请
    private void postRegister(String json) {
        // Shows the base progress dialog and posts the JSON asynchronously; every outcome is
        // handled inside setOKData once the base callback has run.
        Logger.logError("error", "sendQiYeRegisterPost" + json);
        baseShowDialog();

        new HttpAsyncTask(new ResponseCallback(this) {
            @Override
            public void setOKData(String value) {
                super.setOKData(value);
                Logger.logError("error", "sendQiYeRegisterPost  setOKData" + value);
                EnterpriseGeRenBean geRenBean = FKPersonBuyCardActivity.this.gson.fromJson(value, EnterpriseGeRenBean.class);
                // A reply is acted on only when respCode equals the string compared here; any
                // other code, or an unknown status, leaves the user on this screen with only what
                // the base callback does.
                if (geRenBean != null && geRenBean.getRespCode().equals("0000000")) {
                    String status = geRenBean.getStatus();
                    if (status != null) {
                        // Status "1" stores a code and message in AppConfig and then opens
                        // FCErrorDialogActivity, which shows the review-pending text; status "2"
                        // goes straight to payment.
                        if (status.equals("1")) {
                            AppConfig.errorCode = "0009993";
                            AppConfig.errorMessage = "我们将在一个工作日内对您的资料进行审核。通过后，即可购买";
                            Intent intent = new Intent(FKPersonBuyCardActivity.this, FCErrorDialogActivity.class);
                            FKPersonBuyCardActivity.this.startActivity(intent);
                        } else if (status.equals("2")) {
                            gotoPay();
                        }
                    }
                }
            }
        }).execute(json);
    }

    //跳转到支付
    private void gotoPay() {
        // Builds the login-style record the payment screen reads from the same fields that were
        // submitted: the personal inputs, the existing company's handler fields with
        // selectedCompany's name, or the new-company inputs; for a person the company name stays
        // empty.
        CompanyUsersLoginResp baseResponse = new CompanyUsersLoginResp();
        baseResponse.setUserId(this.registerInfo.getUserId());
        baseResponse.setMobile(PurchaseConfig.mobile);
        String companyName = "";
        if (registerType == 1) {

            baseResponse.setRealName(personNameInput.getText().toString());
            baseResponse.setIdentityNo(personIdInput.getText().toString());

        } else if (hasExistingCompany) {
            baseResponse.setRealName(existingLegalNameInput.getText().toString());
            baseResponse.setIdentityNo(existingLegalIdInput.getText().toString());
            companyName = selectedCompany.getCompanyName();
        } else {
            baseResponse.setRealName(legalNameInput.getText().toString().trim());
            baseResponse.setIdentityNo(legalIdInput.getText().toString().trim());
            companyName = companyNameInput.getText().toString().trim();
        }

        baseResponse.setCompanyName(companyName);

        // The updated preOrderBean, now carrying the registration flags and the built record, is
        // passed on under the same "preToOrderBean" key this screen was started with.
        preOrderBean.setReg(true);
        preOrderBean.setShowCompany(true);
        preOrderBean.setCompanyUsersLoginResp(baseResponse);
        Intent intent = new Intent(this, FKPaySelectActivity.class);
        intent.putExtra("preToOrderBean", preOrderBean);
        startActivity(intent);
    }

    /**
     * Marks the form as changed on any text edit or when the field gains focus; the text listener
     * is added on each call while the focus listener replaces the earlier one.
     */
    private void watchInput(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                dataChanged = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dataChanged = true;
                }
            }
        });
    }

    //显示个人 信息
    private void showPersonHint() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText("请确认您的个人资料");
    }

    //显示公司信息
    private void showCompanyHint() {
        hintText.setText("请确认您的企业资料");
    }

    //填写实名信息 是否能编辑
    private void fillRealName(EditText name, EditText idCard, ImageView front, ImageView back) {

        // Prefers the real name and ID number carried in preOrderBean when both are present,
        // otherwise uses the server's stored values, then moves each cursor to the end of its
        // text.
        if (registerInfo != null) {
            if (preOrderBean.getRealName() != null && preOrderBean.getRealNameNum() != null) {
                name.setText(preOrderBean.getRealName());
                idCard.setText(preOrderBean.getRealNameNum());
            } else {
                name.setText(registerInfo.getRealName());
                idCard.setText(registerInfo.getIdentityNo());

            }

            name.setSelection(name.getText().toString().length());
            idCard.setSelection(idCard.getText().toString().length());

            // A verified real name locks both fields; otherwise they stay editable and get change
            // listeners.
            if (isRealName) {
                name.setEnabled(false);
                idCard.setEnabled(false);
            } else {
                name.setEnabled(true);
                idCard.setEnabled(true);
                watchInput(name);
                watchInput(idCard);
            }

            // Previously stored ID photos are shown only for non-empty URLs, with the upload icon
            // as placeholder, so an empty string keeps the icon that queryUserInfo set just
            // before.
            if (registerInfo.getUserIDCardBack() != null && !registerInfo.getUserIDCardBack().equals("")) {
                Glide.with(FKPersonBuyCardActivity.this).load(registerInfo.getUserIDCardBack()).placeholder(R.drawable.shangchuan_icon).into(backImage);
            }

            if (registerInfo.getUserIDCardFront() != null && !registerInfo.getUserIDCardFront().equals("")) {
                Glide.with(FKPersonBuyCardActivity.this).load(registerInfo.getUserIDCardFront()).placeholder(R.drawable.shangchuan_icon).into(frontImage);
            }

        }

    }

    //初始化intent
    private void initIntent() {
        // The launching intent must carry "preToOrderBean"; if it does not, preOrderBean stays
        // null and the next line fails.
        if (getIntent().hasExtra("preToOrderBean")) {
            this.preOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        preOrderBean.setIsPerson(2);
        needRealName = preOrderBean.getIsNeedRealName();
        isRealName = preOrderBean.isRealName();

        // checkAmount must run before switchToPerson, since the switch reads needsVerification to
        // decide which personal rows to show.
        checkAmount();

        // Both request objects are built once with the device id and their request names; the
        // upload callbacks write into them from then on, so they must exist before any photo is
        // picked.
        personRequest = new EnterpriseGeRenRequest(getDeviceId_2(), "PersonalRegist.Req");
        companyRequest = new EnterpriseRegisterRequest(getDeviceId_2(), "RegistCompany.Req");
        switchToPerson();
    }

    /**
     * Views are looked up by resource name through ResourceUtils, and click handling goes to
     * onClick; datePicker must already exist because its listener is registered at the end.
     */
    private void initView() {
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));

        hintText = (TextView) findViewById(ResourceUtils.getId(this, "select_purchase_type_shenhe_tv"));
        typeGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "select_type_radiogroup"));
        companyRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "select_type_radio_company"));
        personRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "select_type_radio_person"));

        existingCompanyLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "company_reserve_have_layout"));
        newCompanyLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "company_reserve_nohave_layout"));

        companyNameLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "company_reserve_name_click"));
        companyNameInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_name_nohave_tv"));
        legalNameInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_name_nohave_tv"));
        legalIdInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_idno_nohave_tv"));

        licenseGuideView = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_hint_tv"));
        licenseLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "company_reserve_business_layout"));

        personLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "person_reserve_layout"));
        personIdLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "person_reserve_idno_layout"));
        personNameInput = (EditText) findViewById(ResourceUtils.getId(this, "person_reserve_name_et"));
        personIdInput = (EditText) findViewById(ResourceUtils.getId(this, "person_reserve_idno_et"));
        photoLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "person_reserve_photo_layout"));
        identityGuideView = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_more_tv"));
        frontImage = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_front_img"));
        frontProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_front_imgpiv"));
        backImage = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_back_img"));
        backProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_back_imgpiv"));
        licenseImage = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_img"));
        licenseProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_imgpiv"));

        licenseGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rg"));
        validDateButton = (RadioButton) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rb1"));
        permanentButton = (RadioButton) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rb2"));

        dateGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "person_reserve_photo_date_group"));
        longTermButton = (RadioButton) findViewById(ResourceUtils.getId(this, "photo_changqi_time"));
        chooseTimeButton = (RadioButton) findViewById(ResourceUtils.getId(this, "photo_choose_time"));

        existingCompanyName = (TextView) findViewById(ResourceUtils.getId(this, "company_reserve_name_have_tv"));
        existingLegalNameInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_name_have_tv"));
        existingLegalIdInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_idno_have_tv"));


        submitButton = (Button) findViewById(ResourceUtils.getId(this, "select_purchase_type_btn"));

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买信息");

        btn_return.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        licenseImage.setOnClickListener(this);

        existingCompanyName.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);

        licenseGuideView.setOnClickListener(new View.OnClickListener() {//引导
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FKPersonBuyCardActivity.this, PurProtocolActivity.class);
                intent.putExtra("title", "企业认证引导");
                intent.putExtra("url", PurchaseConfig.companyGuideUrl);
                startActivity(intent);

            }
        });

        identityGuideView.setOnClickListener(new View.OnClickListener() {//身份证引导
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FKPersonBuyCardActivity.this, PurProtocolActivity.class);
                intent.putExtra("title", "身份证引导");
                intent.putExtra("url", PurchaseConfig.IDENTITYCARD_URL);
                startActivity(intent);
            }
        });


        //点击选择个人 、公司
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the radio choice triggers a full type switch, including a fresh server
                // query that replaces registerInfo.
                if (checkedId == R.id.select_type_radio_company) {//公司
                    switchToCompany();
                } else if (checkedId == R.id.select_type_radio_person) {//个人
                    switchToPerson();
                }
            }
        });


        validDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker.init();
            }
        });

        // A picked date is stored first and then compared with today's endTime; when compareDate
        // returns 1 the date counts as past, expiryDate is cleared so validation asks again, and
        // the button text is left unchanged.
        datePicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {

                expiryDate = date;
                String chooseTime=datePicker.formatDate(expiryDate);
                Log.i("TAG", chooseTime+"|"+endTime);
                int compareDate=datePicker.compareDate(endTime, chooseTime);
                if (compareDate==1){
                    showToast("您所选日期已过期，请重新选择");
                    expiryDate = "";
                }else {
                    validDateButton.setText(expiryDate);
                }
            }
        });
    }

    //拍照
    private void takePhoto() {
        // Saves the shot to a fixed file under external storage and launches the camera with
        // request code 0x01, which onActivityResult matches to decode that same path.
        photoPath = Environment.getExternalStorageDirectory().getPath();
        photoPath = photoPath + "/yufu_images/takephoto.png";

        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.android.yufupay.FileProvider",//与清单文件的authorities保持一致
                    new File(photoPath));
        } else {
            imageUri = Uri.fromFile(new File(photoPath));
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 0x01);
    }

    //查询身份信息
    private void queryUserInfo(int type) {

        // Asks the server what it holds for this mobile number under the given type, 1 personal or
        // 2 company, and rebuilds the matching form from the reply.
        EnterpriseIsRegisterRequest isRegisterRequest = new EnterpriseIsRegisterRequest(getDeviceId_2(), "GetCompanyUserInfo.Req");
        isRegisterRequest.setMobile(PurchaseConfig.mobile);
        isRegisterRequest.setType(type + "");
        String json = gson.toJson(isRegisterRequest);
        Logger.logError("error", "查看该用户名下信息请求" + json);
        BaseRequest(json, new ResponseCallback(this) {
            @Override
            public void setOKData(String value) {
                super.setOKData(value);
                Logger.logError("error", "查看该用户名下信息返回" + value);
                // The parsed reply replaces registerInfo, including any upload URLs written into
                // the earlier bean.
                registerInfo = FKPersonBuyCardActivity.this.gson.fromJson(value, EnterpriseIsRegisterBean.class);
                if (registerInfo != null) {

                    if (registerInfo.getRespCode().equals("0000000")) {

                        // The branch follows registerType at the time the reply arrives, which is
                        // the type of the latest switch.
                        if (registerType == 1) {//个人

                            showPersonHint();
                            frontImage.setImageResource(R.drawable.shangchuan_icon);
                            backImage.setImageResource(R.drawable.shangchuan_icon);
                            fillRealName(personNameInput, personIdInput, frontImage, backImage);
                            watchInput(personNameInput);
                            watchInput(personIdInput);

                        } else {
                            companyInfos = registerInfo.getCompanyInfos();
                            showCompanyHint();
                            // One or more companies select the existing-company layout with the
                            // first entry preselected; the user can change it through
                            // FKChooseCompanyActivity. An empty or missing list shows the
                            // new-company form with a licence slot.
                            if (companyInfos != null && companyInfos.size() > 0) {//已存在公司
                                hasExistingCompany = true;

                                existingCompanyLayout.setVisibility(View.VISIBLE);
                                newCompanyLayout.setVisibility(View.GONE);
                                photoLayout.setVisibility(View.VISIBLE);
                                licenseLayout.setVisibility(View.GONE);
                                frontImage.setImageResource(R.drawable.shangchuan_icon);
                                backImage.setImageResource(R.drawable.shangchuan_icon);

                                selectedCompany = companyInfos.get(0);
                                existingCompanyName.setText(selectedCompany.getCompanyName());

                                fillRealName(existingLegalNameInput, existingLegalIdInput, frontImage, backImage);

                            } else {//不存在公司信息
                                hasExistingCompany = false;

                                existingCompanyLayout.setVisibility(View.GONE);
                                newCompanyLayout.setVisibility(View.VISIBLE);
                                photoLayout.setVisibility(View.VISIBLE);
                                licenseLayout.setVisibility(View.VISIBLE);
                                licenseImage.setImageResource(R.drawable.shangchuan_icon);
                                frontImage.setImageResource(R.drawable.shangchuan_icon);
                                backImage.setImageResource(R.drawable.shangchuan_icon);

                                if (!TextUtils.isEmpty(registerInfo.getCompanyName())) {
                                    companyNameInput.setText(registerInfo.getCompanyName());
                                    companyNameInput.setSelection(registerInfo.getCompanyName().length());
                                }
                                // A stored expiry of "0" ticks the permanent button, while any
                                // other value ticks the validity button and shows that date as its
                                // text.
                                if (!TextUtils.isEmpty(registerInfo.getExpiryDate())) {
                                    expiryDate = registerInfo.getExpiryDate();
                                    if ("0".equals(registerInfo.getExpiryDate())) {
                                        permanentButton.setChecked(true);
                                        validDateButton.setChecked(false);
                                    } else {
                                        validDateButton.setChecked(true);
                                        permanentButton.setChecked(false);
                                        validDateButton.setText(registerInfo.getExpiryDate());
                                    }
                                }

                                fillRealName(legalNameInput, legalIdInput, frontImage, backImage);
                                if (registerInfo.getBusinessLicenseImg() != null && !registerInfo.getBusinessLicenseImg().equals("")) {
                                    Glide.with(FKPersonBuyCardActivity.this).load(registerInfo.getBusinessLicenseImg()).placeholder(R.drawable.shangchuan_icon).into(licenseImage);
                                }

                                watchInput(companyNameInput);
                                watchInput(legalNameInput);
                                watchInput(legalIdInput);

                                // Choosing permanent sets expiryDate to "0"; choosing a validity
                                // date leaves expiryDate as it is until the picker delivers a
                                // date.
                                licenseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        dataChanged = true;
                                        if (checkedId == validDateButton.getId()) {
                                        } else if (checkedId == permanentButton.getId()) {
                                            expiryDate = "0";
                                        }
                                    }
                                });
                            }
                        }
                    }
                }

            }
        });
    }

    ///上传文件
    private void uploadFile(String path, RequestCallBack<String> callback) {
        // Compresses the picked file and posts it as a multipart body; if compression throws
        // IOException the user is told to pick again and nothing is sent.
        File file = null;
        try {
            file = new Compressor(this).compressToFile(new File(path));
        } catch (IOException e) {
            showToast("上传失败,请重新选择");
            return;
        }

        RequestParams params = new RequestParams();
        if (path != null) {
            // The form field name is the compressed file's path with every slash removed, for
            // example "/a/b/c.jpg" becomes "abc.jpg".
            params.addBodyParameter(file.getPath().replace("/", ""), file);
        }

        post(params, PurchaseConfig.uploadUrl, callback);
    }

    public void post(RequestParams requestParams, String url, RequestCallBack<String> callBack) {
        // A new HttpUtils is made for each call, and the callback, here an ImageUploader, receives
        // the upload's outcome.
        final HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, requestParams, callBack);
    }

    //按指定宽度等比缩放图片，并回收原图
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth) {
        // Keeps the aspect ratio. For example, 1280x960 scaled to width 640 gives newHeight = 960
        // / 1280 * 640 = 480, so both scale factors are 0.5. The input bitmap is recycled, so only
        // the returned bitmap may be drawn afterwards.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newHeight = (int) ((float) height / width * newWidth);
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, newHeight / (float) height);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        bitmap.recycle();
        return scaled;
    }

    //图片解码失败时根据路径重新加载
    private Bitmap loadBitmap(Bitmap bitmap, String path) {
        // Falls back to BitmapLoader's scaled load only when decoding gave null and a path exists;
        // otherwise the decoded bitmap is returned as it is.
        return bitmap == null && path != null ? BitmapLoader.loadScaledBitmap(path) : bitmap;
    }

    /**
     * 图片选择菜单关闭
     */
    @Override
    public void onDismiss(Object o) {
        // Closing the action sheet clears the front and back pending flags, so the check chain no
        // longer demands those uploads.
        backPending = false;
        frontPending = false;
        if (actionSheet != null)
            actionSheet.dismiss();
    }

    /**
     * 菜单选项
     */
    @Override
    public void onItemClick(Object o, int pos) {
        // Item 0 is the camera and item 1 the gallery; position -1 is treated like closing the
        // sheet.
        switch (pos) {
            case 0:
                if (ContextCompat.checkSelfPermission(FKPersonBuyCardActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without camera permission, only a request is made (code 18), and the camera
                    // is not opened in this call.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
                } else {
                    takePhoto();
                }
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 0x02);
                break;
            case -1:
                backPending = false;
                frontPending = false;
                break;
        }

    }

    /**
     * 响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        //选择公司返回
        if (requestCode == 1231 && resultCode == 1321) {

            // The chooser's reply replaces selectedCompany, and submitCompany and gotoPay read
            // their company name from it.
            if (intent.hasExtra("companyInfo")) {
                selectedCompany = (CompanyInfo) intent.getExtras().getSerializable("companyInfo");
                existingCompanyName.setText(selectedCompany.getCompanyName());
            }

        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x01:
                    dataChanged = true;
                    Bitmap bitmap;
                    try {
                        // Camera result: the file at photoPath is decoded, scaled to width 640 and
                        // uploaded; any exception here is swallowed, so a failed decode just
                        // uploads nothing.
                        bitmap = BitmapFactory.decodeFile(photoPath);
                        handleImage(scaleBitmap(bitmap, 640), photoPath);
                        bitmap.recycle();
                    } catch (Exception e) {

                    }

                    break;
                case 0x02:
                    dataChanged = true;
                    // Some gallery apps return no data URI, so FileUtils rebuilds one from the
                    // intent before resolving a file path; an unresolved path stops here with a
                    // toast.
                    Uri uri = intent.getData();
                    if (uri == null) {
                        uri = FileUtils.getUri(this, intent);
                    }
                    String realPath = FileUtils.getPath(this, uri);
                    if (TextUtils.isEmpty(realPath)) {
                        showToast("请重新选择图片");
                        return;
                    }
                    bitmap = BitmapFactory.decodeFile(realPath);
                    bitmap = loadBitmap(bitmap, realPath);
                    handleImage(bitmap, realPath);
                    break;
            }
        } else {
            // A cancelled or failed picker clears all three pending flags, so the check chain does
            // not demand an upload that never started.
            backPending = false;
            frontPending = false;
            licensePending = false;
        }

    }

    //判断获取的图片
    private void handleImage(Bitmap bitmap, String path) {
        // Binds the uploader for the slot in index to its image, progress view and submit button,
        // then uploads the file at path; any index other than 1, 2 or 3 returns without uploading.
        ImageUploader imageUploader = null;
        switch (index) {
            case 1://营业执照
                licenseUploader.setSubmitButton(submitButton);
                licenseUploader.setImageView(licenseImage);
                licenseUploader.setProgressView(licenseProgress);
                imageUploader = licenseUploader;
                break;
            case 2://身份证正面
                frontUploader.setSubmitButton(submitButton);
                frontUploader.setImageView(frontImage);
                frontUploader.setProgressView(frontProgress);
                imageUploader = frontUploader;
                break;
            case 3://身份证背面
                backUploader.setSubmitButton(submitButton);
                backUploader.setImageView(backImage);
                backUploader.setProgressView(backProgress);
                imageUploader = backUploader;
                break;
            default:
                return;
        }

        uploadFile(path, imageUploader);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the action sheet, date picker, validator and endTime must exist
        // before initView registers listeners and before initIntent triggers the first query.
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_select_purchase_type"));

        actionSheet = new AlertView("图片选择", null, "取消", null,
                new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this);

        datePicker = new DatePickerHelper(this);
        validator = new IdCardValidator();
        endTime = DateUtils2.formatToday();
        initView();
        initIntent();

    }

    @Override
    public void onClick(View v) {
        // Each photo slot records its index and pending flag before the sheet opens, so the later
        // result is routed to the right uploader.
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.person_reserve_photo_business_img) {
            hideKeyboard();
            licensePending = true;
            index = 1;
            actionSheet.show();
        } else if (id == R.id.person_reserve_photo_front_img) {
            hideKeyboard();
            index = 2;
            frontPending = true;
            actionSheet.show();
        } else if (id == R.id.person_reserve_photo_back_img) {
            hideKeyboard();
            index = 3;
            backPending = true;
            actionSheet.show();
        } else if (id == R.id.company_reserve_name_click) {//选择公司

            // The company chooser receives the known company list, when there is one, and the
            // order bean, and is started with request code 1231, which onActivityResult checks.
            Intent intent = new Intent(this, FKChooseCompanyActivity.class);
            Bundle bundle = new Bundle();
            if (companyInfos != null && companyInfos.size() > 0) {
                bundle.putSerializable("companyInfos", (Serializable) companyInfos);
            }
            bundle.putSerializable("preToOrderBean", preOrderBean);

            intent.putExtras(bundle);
            startActivityForResult(intent, 1231);

        } else if (id == R.id.select_purchase_type_btn) {
            // Submit dispatches on registerType: 1 runs the personal checks, and any other value
            // runs the company checks.
            if (registerType == 1) {
                validatePersonInput();
            } else {
                validateCompanyInput();
            }
        }
    }
}
