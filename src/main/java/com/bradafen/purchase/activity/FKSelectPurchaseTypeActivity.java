/*
 * Collects buyer details for an order and registers them with the server, either as a person or on
 * behalf of a company, before opening the payment screen. The order arrives as a PreToOrderBean
 * extra, and its isPerson flag picks the mode once, in initIntent. queryUserInfo then loads the
 * user's stored profile into registerBean and prefills the form. Photos picked through the action
 * sheet are compressed and posted by one of three ImageUploader fields, whose callbacks write the
 * returned URLs into registerBean and the active request. The submit button runs the matching
 * validator chain, which ends in sendRegisterRequest; the server's status decides between a review
 * notice and the jump to payment.
 */
package com.bradafen.purchase.activity;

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
import com.bradafen.baselib.http.HttpAsyncTask;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.base.FCErrorDialogActivity;
import com.bradafen.baselib.util.BitmapLoader;
import com.bradafen.baselib.util.DateUtils2;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.view.ProcessImageView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.act.buyentity.FKPaySelectActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.upload.ImageUploader;
import com.bradafen.purchase.transform.DatePickerHelper;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.purchase.transform.MoneyUtil;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.purchase.entity.req.EnterpriseGeRenRequest;
import com.bradafen.purchase.entity.req.EnterpriseIsRegisterRequest;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.EnterpriseRegisterRequest;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.CompanyInfo;
import com.bradafen.purchase.entity.rsp.CompanyUsersLoginResp;
import com.bradafen.purchase.entity.rsp.EnterpriseGeRenBean;
import com.bradafen.purchase.entity.rsp.EnterpriseIsRegisterBean;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 选择购买类型 个人 || 企业
 */
public class FKSelectPurchaseTypeActivity extends PubBaseActivity implements View.OnClickListener, OnItemClickListener,
        OnDismissListener {
    /**
     * Which photo slot the action sheet is picking for: 1 business licence, 2 ID front, 3 ID back.
     * onClick sets it and uploadSelectedImage reads it to choose the uploader and views.
     */
    private int index;
    private EditText companyNameEdit, companyPersonNameEdit, companyIdNoEdit;
    private EditText personNameEdit, personIdNoEdit;
    /**
     * The order handed in by the caller; it is read unchecked during onCreate and forwarded to
     * payment or the company chooser with registration flags added.
     */
    private PreToOrderBean preOrderBean;
    private TextView companyNameView;
    private RadioButton companyRadio, personRadio;
    private RadioButton longTermRadio, permanentRadio, chooseTimeRadio, fixedExpiryRadio;
    private DatePickerHelper dateHelper;
    private RelativeLayout photoLayout, personIdNoLayout, companyNameClick;
    private LinearLayout businessLayout, personLayout;
    private LinearLayout companyHaveLayout, companyNoHaveLayout;
    private RadioGroup typeGroup, photoDateGroup,
            businessPhotoGroup;
    private EditText companyHavePersonName, companyHaveIdNo;
    private TextView tvTitle, statusTextView;
    private ImageView moreHintView, businessHintView;
    private ImageView frontImage, backImage, businessImage;
    private AlertView actionSheet;
    private Button submitButton;
    private ProcessImageView businessLicenseProgress, businessLicenseProgress2, backProgress;
    /**
     * Only the request matching the mode chosen in initIntent is constructed: companyRequest for
     * company mode, personalRequest for personal mode. Code that touches one of them branches on
     * userType first.
     */
    private EnterpriseRegisterRequest companyRequest;
    private EnterpriseGeRenRequest personalRequest;
    /**
     * Replaced by each queryUserInfo response and by every mode switch. Upload callbacks write new
     * image URLs into it, and the validators check those URLs to decide whether each image exists.
     */
    private EnterpriseIsRegisterBean registerBean = new EnterpriseIsRegisterBean();
    /**
     * expiryDate holds the licence expiry sent to the server. "0" is set when the permanent option
     * is chosen and is shown that way when prefilled; an empty value fails validateCompanyDocs.
     * endTime is today's date, used to reject past expiry dates.
     */
    private String needRealName, expiryDate, endTime, idNo, realName;
    /**
     * When true, the name and ID fields are locked, and realName/idNo keep the values filled in by
     * fillUserInfo rather than being re-read from the fields.
     */
    private boolean isRealName;
    /**
     * userType is 1 for personal and 2 for company. Each upload state starts at 2, becomes 1 when
     * its upload succeeds and goes back to 2 when it fails; the check chain and the submit methods
     * compare against 1.
     */
    private int userType = 1, frontUploadState = 2, backUploadState = 2, licenseUploadState = 2;
    /**
     * Set when the user opens the action sheet for a slot, and cleared on cancel or a non-OK
     * result. While one is set, submission is refused until that slot's upload state is 1.
     */
    boolean isPickingBack = false, isPickingFront = false, isPickingLicense = false, hasChanges = false;
    /**
     * hasCompany is true when the profile lists at least one company, which selects the
     * existing-company layout and validation. hasHighAmount adds the ID number and photo
     * requirements in personal mode.
     */
    private boolean hasCompany = false, hasHighAmount;
    private IdCardValidator idCardValidator;
    private CompanyInfo selectedCompany; // 当前选定的公司
    /**
     * Target file of the current camera capture, read back in onActivityResult request 1.
     */
    private String photoPath;
    Uri imageUri;

    private ImageView btn_return;
    /**
     * Company list from the last company-mode profile response, passed to the company chooser when
     * it is non-empty.
     */
    List<CompanyInfo> companyInfos;

    // 个人信息校验
    private void validatePersonalForm() {
        // The first failing check wins and its message is shown. High-value personal orders need a
        // name, a valid ID number and both ID photos already recorded in registerBean. Other
        // personal orders need only a name.
        String errorMsg = null;
        if (hasHighAmount) {
            if (TextUtils.isEmpty(personNameEdit.getText().toString().trim())) {
                errorMsg = "请输入购买人姓名";
            } else if (TextUtils.isEmpty(personIdNoEdit.getText().toString().trim())) {
                errorMsg = "请输入身份证号";
            } else {
                // Users who are already verified keep the prefilled realName/idNo, because their
                // fields are disabled and may show formatted text.
                if (!isRealName) {
                    realName = personNameEdit.getText().toString();
                    idNo = personIdNoEdit.getText().toString().trim();
                }
                // idNo can be the prefilled value, so for verified users the prefilled number is
                // the one validated.
                if (!idCardValidator.isValid(idNo)) {
                    errorMsg = "请输入正确的身份证号码";
                } else if (TextUtils.isEmpty(registerBean.getUserIDCardFront())) {
                    errorMsg = "请上传身份证正面";
                } else if (TextUtils.isEmpty(registerBean.getUserIDCardBack())) {
                    errorMsg = "请上传身份证反面";
                }
            }
        } else {
            if (TextUtils.isEmpty(personNameEdit.getText().toString().trim())) {
                errorMsg = "请输入购买人姓名";
            } else if (!isRealName) {
                realName = personNameEdit.getText().toString();
            }
        }
        if (errorMsg != null) {
            showToast(errorMsg);
            return;
        }
        if (registerBean == null) {
            showToast("获取信息失败,请稍后重试");
            return;
        }
        // Even when URLs exist, a pick the user started must have finished uploading. For example,
        // a new front photo whose upload failed leaves frontUploadState at 2 and blocks
        // submission.
        if (checkFrontUploaded()) {
            submitPersonalRegister();
        }
    }

    /**
     * First link of a chain: front, then back, then licence. Each link only matters if its slot's
     * picking flag is set, and it returns true only when every picked slot reached state 1.
     */
    private boolean checkFrontUploaded() {
        if (isPickingFront) {
            if (frontUploadState != 1) {
                showToast("身份证正面上传失败,请重新上传");
                return false;
            } else {
                return checkBackUploaded();
            }
        } else {
            return checkBackUploaded();
        }
    }

    private boolean checkBackUploaded() {
        if (isPickingBack) {
            if (backUploadState != 1) {
                showToast("身份证反面上传失败,请重新上传");
                return false;
            } else {
                return checkLicenseUploaded();
            }
        } else {
            return checkLicenseUploaded();
        }
    }

    /**
     * The last link has no further step, so it returns true unless a licence pick is still pending
     * or has failed.
     */
    private boolean checkLicenseUploaded() {
        if (isPickingLicense) {
            if (licenseUploadState != 1) {
                showToast("公司营业执照上传失败,请重新上传");
                return false;
            }
        }
        return true;
    }

    // 单购物车个人信息注册
    private void submitPersonalRegister() {
        // When no new upload succeeded this session, the image URLs already on the stored profile
        // are copied into the request, so earlier photos are sent again. Successful uploads write
        // their URLs in their callbacks instead.
        if (registerBean != null) {
            if (frontUploadState != 1) {
                if (registerBean.getUserIDCardFront() != null) {
                    personalRequest.setUserCardIdFront(registerBean.getUserIDCardFront());
                }
            }
            if (backUploadState != 1) {
                if (registerBean.getUserIDCardBack() != null) {
                    personalRequest.setUserIdCardBack(registerBean.getUserIDCardBack());
                }
            }
        }
        // idNo may still be null for low-value orders where no ID was entered or prefilled; it is
        // sent as it is.
        personalRequest.setRealName(realName);
        personalRequest.setCardUserId(registerBean.getUserId());
        personalRequest.setMobile(PurchaseConfig.mobile);
        personalRequest.setIdCardNo(idNo);
        String request = gson.toJson(personalRequest);
        Logger.logError("error", "个人信息完善" + request);
        sendRegisterRequest(request);
    }

    // 注册请求
    private void sendRegisterRequest(String request) {
        Logger.logError("error", "sendQiYeRegisterPost" + request);
        // Shared by the personal and company paths; the JSON request already carries its own
        // request type set in initIntent.
        baseShowDialog();
        new HttpAsyncTask(new ResponseCallback(FKSelectPurchaseTypeActivity.this) {
            @Override
            public void setOKData(String data) {
                super.setOKData(data);
                Logger.logError("error", "sendQiYeRegisterPost  setOKData" + data);
                EnterpriseGeRenBean bean = gson.fromJson(data, EnterpriseGeRenBean.class);
                if (bean != null) {
                    // Only a bean with respCode "0000000" is acted on. Status "1" opens the shared
                    // error dialog activity with the review message placed in AppConfig, status
                    // "2" goes to payment, and any other status or code does nothing here.
                    if (bean.getRespCode().equals("0000000")) {
                        String status = bean.getStatus();
                        if (status != null) {
                            if (status.equals("1")) {
                                // 状态为1 资料待审核
                                AppConfig.errorCode = "0009993";
                                AppConfig.errorMessage = "我们将在一个工作日内对您的资料进行审核。通过后，即可购买";
                                // 显示错误信息
                                Intent errorIntent = new Intent(FKSelectPurchaseTypeActivity.this,
                                        FCErrorDialogActivity.class);
                                startActivity(errorIntent);
                            } else if (status.equals("2")) {
                                // 信息通过 跳转付款
                                goToPayment();
                            }
                        }
                    }
                }
            }
        }).execute(request);
    }

    /**
     * Builds the login summary that FKPaySelectActivity receives inside preOrderBean, using the
     * same realName and idNo that were registered.
     */
    private void goToPayment() {
        CompanyUsersLoginResp companyUsersLoginResp = new CompanyUsersLoginResp();
        companyUsersLoginResp.setUserId(registerBean.getUserId());
        companyUsersLoginResp.setMobile(PurchaseConfig.mobile);
        companyUsersLoginResp.setRealName(realName);
        companyUsersLoginResp.setIdentityNo(idNo);
        // The company name is empty for personal buyers; otherwise it comes from the selected
        // existing company or from the typed new-company name.
        companyUsersLoginResp.setCompanyName(userType == 1 ? "" : hasCompany ? selectedCompany
                .getCompanyName() :
                companyNameEdit.getText().toString().trim());
        // The flags and the attached login summary travel with the same order object the activity
        // received.
        preOrderBean.setReg(true);
        preOrderBean.setShowCompany(true);
        preOrderBean.setCompanyUsersLoginResp(companyUsersLoginResp);
        Intent it = new Intent(this, FKPaySelectActivity.class);
        it.putExtra("preToOrderBean", preOrderBean);
        startActivity(it);
    }

    // 公司信息完善校验
    private void validateCompanyForm() {
        // With an existing company the agent must give a name, a valid ID number and both ID
        // photos. For a new company, name, agent and a valid ID are checked here, and the
        // documents are checked next in validateCompanyDocs.
        String errorMsg = null;
        if (hasCompany) {
            if (TextUtils.isEmpty(companyHavePersonName.getText())) {
                errorMsg = "请输入经办人名称";
            } else if (TextUtils.isEmpty(companyHaveIdNo.getText())) {
                errorMsg = "请输入身份证号";
            } else {
                if (!isRealName) {
                    realName = companyHavePersonName.getText().toString();
                    idNo = companyHaveIdNo.getText().toString().trim();
                }
                if (!idCardValidator.isValid(idNo)) {
                    errorMsg = "请输入正确的身份证号码";
                } else if (TextUtils.isEmpty(registerBean.getUserIDCardFront())) {
                    errorMsg = "请上传身份证正面";
                } else if (TextUtils.isEmpty(registerBean.getUserIDCardBack())) {
                    errorMsg = "请上传身份证反面";
                }
            }
        } else {
            // These checks use getText directly without trim, so a field holding only spaces
            // passes them, unlike the personal form.
            if (TextUtils.isEmpty(companyNameEdit.getText())) {
                errorMsg = "请输入企业名称";
            } else if (TextUtils.isEmpty(companyPersonNameEdit.getText())) {
                errorMsg = "请输入经办人名称";
            } else if (TextUtils.isEmpty(companyIdNoEdit.getText())) {
                errorMsg = "请输入身份证号";
            } else {
                if (!isRealName) {
                    realName = companyPersonNameEdit.getText().toString();
                    idNo = companyIdNoEdit.getText().toString().trim();
                }
                if (!idCardValidator.isValid(idNo)) {
                    errorMsg = "请输入正确的身份证号码";
                }
            }
        }

        if (errorMsg != null) {
            showToast(errorMsg);
            return;
        }
        if (registerBean == null) {
            showToast("获取信息失败,请稍后重试");
            return;
        }
        // The registerBean null check above runs before document checks, which call its getters.
        validateCompanyDocs();
    }

    /**
     * 检查证件状态
     */
    private void validateCompanyDocs() {
        // Only a new company must supply a licence image, an expiry date and both ID photos; an
        // existing company's documents were checked in validateCompanyForm or come from
        // selectedCompany.
        String errorMsg = null;
        if (!hasCompany) {
            if (TextUtils.isEmpty(registerBean.getBusinessLicenseImg())) {
                errorMsg = "请上传营业执照";
            } else if (TextUtils.isEmpty(expiryDate)) {
                errorMsg = "请选择营业执照有效期";
            } else if (TextUtils.isEmpty(registerBean.getUserIDCardFront())) {
                errorMsg = "请上传身份证正面";
            } else if (TextUtils.isEmpty(registerBean.getUserIDCardBack())) {
                errorMsg = "请上传身份证反面";
            }
        }

        if (errorMsg != null) {
            showToast(errorMsg);
            return;
        }
        submitCompanyRegister();
    }

    /**
     * Same fallback as the personal path: stored profile URLs fill any image that was not freshly
     * uploaded, and then names, IDs, company fields and the card type are added.
     */
    private void submitCompanyRegister() {
        if (registerBean != null) {
            if (licenseUploadState != 1) {
                if (registerBean.getBusinessLicenseImg() != null) {
                    companyRequest.setBusinessLicenseImg(registerBean.getBusinessLicenseImg());
                }
            }
            if (frontUploadState != 1) {
                if (registerBean.getUserIDCardFront() != null) {
                    companyRequest.setUserIDCardFront(registerBean.getUserIDCardFront());
                }
            }
            if (backUploadState != 1) {
                if (registerBean.getUserIDCardBack() != null) {
                    companyRequest.setUserIDCardBack(registerBean.getUserIDCardBack());
                }
            }
        }
        companyRequest.setLegalPerson(realName);
        companyRequest.setUserIdCardNo(idNo);
        // For an existing company the licence, name and expiry come from the chosen CompanyInfo
        // and replace any licence URL set above.
        if (hasCompany) {
            // 公司存在
            companyRequest.setCompanyName(selectedCompany.getCompanyName());
            companyRequest.setExpiryDate(selectedCompany.getExpiryDate());
            companyRequest.setBusinessLicenseImg(selectedCompany.getBusinessLicense());
        } else {
            // 新公司需要输入信息
            companyRequest.setCompanyName(companyNameEdit.getText().toString().trim());
            companyRequest.setExpiryDate(expiryDate);
        }
        companyRequest.setCardUserId(registerBean.getUserId());
        companyRequest.setMobile(PurchaseConfig.mobile);
        if (registerBean != null) {
            if (registerBean.getUserIDCardType() != null) {
                companyRequest.setUserIDCardType(registerBean.getUserIDCardType());
            }
        }
        String request = gson.toJson(companyRequest);
        sendRegisterRequest(request);
    }

    /**
     * 初始化方法:判断是个人还是公司
     */
    private void initIntent() {
        // The extra is required: preOrderBean is dereferenced right after, so an intent without it
        // fails here.
        if (getIntent().hasExtra("preToOrderBean")) {
            preOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // 是否需要验证
        needRealName = preOrderBean.getIsNeedRealName();
        // checkHighAmount must run before the mode switch, because switchToPersonalMode reads
        // hasHighAmount to show or hide the ID fields.
        isRealName = preOrderBean.isRealName();
        checkHighAmount();
        // The mode is fixed here; the type radio group is hidden in initView, so this is the only
        // switch performed on the shown paths.
        if (preOrderBean.getIsPerson() == 1) {
            // 直接走公司购买
            companyRequest = new EnterpriseRegisterRequest(getDeviceId_2(), "RegistCompany.Req");
            switchToCompanyMode();
        } else {
            // 个人购买
            personalRequest = new EnterpriseGeRenRequest(getDeviceId_2(), "PersonalRegist.Req");
            switchToPersonalMode();
        }
    }

    /**
     * 检查是否高额: 任一订单金额大于1000或者总额不少于10000
     */
    private void checkHighAmount() {
        // One order line above 1000 is enough, for example amounts 500 and 1200. Otherwise a total
        // of at least 10000 also counts; lines of 800 each adding up to 9000 do not. The flag is
        // only ever set, never cleared.
        for (EnterprisePreOrderBean eb : preOrderBean.getOrderList()) {
            if (eb.getOrder_amound() > 1000) {
                hasHighAmount = true;
                break;
            }
        }
        if (preOrderBean.getTotal() >= 10000) {
            hasHighAmount = true;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // With no focused view there is no window token to hide the keyboard from, so the method
        // does nothing.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService
                    (Context
                            .INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 切换公司模式
     */
    private void switchToCompanyMode() {
        // The company layouts are left for queryUserInfo to show once it knows whether the user
        // already has a company.
        personLayout.setVisibility(View.GONE);
        photoLayout.setVisibility(View.GONE);
        userType = 2;
        // A fresh bean clears URLs from any earlier mode, so stale images cannot satisfy
        // validation before the profile response arrives.
        registerBean = new EnterpriseIsRegisterBean();
        queryUserInfo(userType);
    }

    /**
     * 切换个人模式
     */
    private void switchToPersonalMode() {
        companyHaveLayout.setVisibility(View.GONE);
        companyNoHaveLayout.setVisibility(View.GONE);
        businessLayout.setVisibility(View.GONE);
        personLayout.setVisibility(View.VISIBLE);
        userType = 1;
        registerBean = new EnterpriseIsRegisterBean();
        // ID number and ID photos are only asked for on high-value personal orders, which matches
        // the high-amount branch in validatePersonalForm.
        if (hasHighAmount) {
            photoLayout.setVisibility(View.VISIBLE);// 上传身份证正反面
            personIdNoLayout.setVisibility(View.VISIBLE);// 证件号码
        } else {
            photoLayout.setVisibility(View.GONE);
            personIdNoLayout.setVisibility(View.GONE);
        }
        queryUserInfo(userType);
    }

    // 页面控件绑定
    private void initView() {
        // View ids are resolved by name through ResourceUtils. dateHelper must already exist
        // because a listener is registered on it at the end of this method.
        btn_return = findViewById(ResourceUtils.getId(this, "btn_return"));
        tvTitle = findViewById(ResourceUtils.getId(this, "tv_title"));
        statusTextView = findViewById(ResourceUtils.getId(this, "select_purchase_type_shenhe_tv"));
        typeGroup = findViewById(ResourceUtils.getId(this, "select_type_radiogroup"));
        companyRadio = findViewById(ResourceUtils.getId(this, "select_type_radio_company"));
        personRadio = findViewById(ResourceUtils.getId(this, "select_type_radio_person"));

        companyHaveLayout = findViewById(ResourceUtils.getId(this, "company_reserve_have_layout"));
        companyNoHaveLayout = findViewById(ResourceUtils.getId(this, "company_reserve_nohave_layout"));
        // 公司名称(已存在)
        companyNameClick = findViewById(ResourceUtils.getId(this, "company_reserve_name_click"));
        // 公司名称(不存在)
        companyNameEdit = findViewById(ResourceUtils.getId(this, "company_reserve_name_nohave_tv"));
        // 经办人姓名(不存在)
        companyPersonNameEdit = findViewById(ResourceUtils.getId(this, "company_reserve_person_name_nohave_tv"));
        // 经办人证件号(不存在)
        companyIdNoEdit = findViewById(ResourceUtils.getId(this, "company_reserve_person_idno_nohave_tv"));

        // 跳转到营业执照指南
        businessHintView = findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_hint_tv"));
        businessLayout = findViewById(ResourceUtils.getId(this, "company_reserve_business_layout"));
        personLayout = findViewById(ResourceUtils.getId(this, "person_reserve_layout"));
        personIdNoLayout = findViewById(ResourceUtils.getId(this, "person_reserve_idno_layout"));
        // 个人姓名/身份证号
        personNameEdit = findViewById(ResourceUtils.getId(this, "person_reserve_name_et"));
        personIdNoEdit = findViewById(ResourceUtils.getId(this, "person_reserve_idno_et"));


        // 上传身份证正反面
        photoLayout = findViewById(ResourceUtils.getId(this, "person_reserve_photo_layout"));
        moreHintView = findViewById(ResourceUtils.getId(this, "person_reserve_photo_more_tv"));
        frontImage = findViewById(ResourceUtils.getId(this, "person_reserve_photo_front_img"));
        // Although it is named for the licence, this is the front ID slot's progress view;
        // uploadSelectedImage passes it to frontUploader.
        businessLicenseProgress = findViewById(ResourceUtils.getId(this, "person_reserve_photo_front_imgpiv"));
        backImage = findViewById(ResourceUtils.getId(this, "person_reserve_photo_back_img"));
        backProgress = findViewById(ResourceUtils.getId(this, "person_reserve_photo_back_imgpiv"));
        //营业执照
        businessImage = findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_img"));
        businessLicenseProgress2 = findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_imgpiv"));
        businessPhotoGroup = findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rg"));// 长期有效/选择有限
        fixedExpiryRadio = findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rb1"));
        permanentRadio = findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rb2"));
        photoDateGroup = findViewById(ResourceUtils.getId(this, "person_reserve_photo_date_group"));
        longTermRadio = findViewById(ResourceUtils.getId(this, "photo_changqi_time"));//长期
        chooseTimeRadio = findViewById(ResourceUtils.getId(this, "photo_choose_time"));



        companyNameView = findViewById(ResourceUtils.getId(this, "company_reserve_name_have_tv"));
        companyHavePersonName = findViewById(ResourceUtils.getId(this,
                "company_reserve_person_name_have_tv"));
        companyHaveIdNo = findViewById(ResourceUtils.getId(this, "company_reserve_person_idno_have_tv"));
        submitButton = findViewById(ResourceUtils.getId(this, "select_purchase_type_btn"));
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买信息");
        btn_return.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // 身份证
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // 营业执照
        businessImage.setOnClickListener(this);
        companyNameView.setOnClickListener(this);
        companyNameClick.setOnClickListener(this);
        // 跳转到营业执照指南
        businessHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent protocol = new Intent(FKSelectPurchaseTypeActivity.this, PurProtocolActivity
                        .class);
                protocol.putExtra("title", "企业认证引导");
                protocol.putExtra("url", PurchaseConfig.companyGuideUrl);
                startActivity(protocol);
            }
        });


        // 证件照指南
        moreHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent protocol = new Intent(FKSelectPurchaseTypeActivity.this, PurProtocolActivity
                        .class);
                protocol.putExtra("title", "身份证引导");
                protocol.putExtra("url", PurchaseConfig.IDENTITYCARD_URL);
                startActivity(protocol);
            }
        });


        // 其他业务
        typeGroup.setVisibility(View.GONE);
        // Rebuilds the form for the chosen type through the same mode switches used in initIntent,
        // each of which reloads the profile.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.select_type_radio_company) {
                    switchToCompanyMode();
                } else if (checkedId == R.id.select_type_radio_person) {
                    switchToPersonalMode();
                }
            }
        });

        // Choosing the fixed expiry option opens the date picker; the date arrives in the listener
        // below.
        fixedExpiryRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateHelper.init();
            }
        });

        // The picked date is stored first and cleared if rejected, so validateCompanyDocs then
        // asks for an expiry again. It is rejected when compareDate(today, formatted date) returns
        // 1; otherwise it is shown on the radio button.
        dateHelper.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                expiryDate = date;
                String fixedDate = dateHelper.formatDate(expiryDate);
                Log.i("TAG", fixedDate + "|" + endTime);
                if (dateHelper.compareDate(endTime, fixedDate) == 1) {
                    showToast("您所选日期已过期，请重新选择");
                    expiryDate = "";
                } else {
                    fixedExpiryRadio.setText(expiryDate);
                }
            }
        });

    }

    private void takePhoto(){
        // Writes the capture to a file in a yufu_images folder under external storage, named from
        // the current time in yyyyMMdd_HHmmss form. The folder is created if it is absent.
        photoPath = Environment.getExternalStorageDirectory()
                .getPath();
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/yufu_images");
        if (!file.exists()) {
            file.mkdir();

        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        File avatar = new File(file, dateFormat.format(new Date()) + ".png");
        photoPath = avatar.getPath();
        // From Android N a plain file URI cannot be handed to another app, so a FileProvider
        // content URI is used there and a file URI below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            imageUri = FileProvider.getUriForFile(this,
                    "com.android.yufupay.FileProvider", avatar);
        } else {
            imageUri = Uri.fromFile(new File(photoPath));
        }
        // Request code 1 is handled as a camera result in onActivityResult, which reads the image
        // back from photoPath.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * 查看该用户的信息
     */
    private void queryUserInfo(int type) {
        // Asks the server for the user's stored profile of the given type (1 personal, 2 company).
        // The response callback prefills the form and picks the company layout.
        final EnterpriseIsRegisterRequest reqBean = new EnterpriseIsRegisterRequest
                (getDeviceId_2(), "GetCompanyUserInfo.Req");
        reqBean.setMobile(PurchaseConfig.mobile);
        reqBean.setType("" + type);
        String request = gson.toJson(reqBean);
        Logger.logError("error", "查看该用户名下信息请求" + request);
        BaseRequest(request, new ResponseCallback(FKSelectPurchaseTypeActivity.this) {
            @Override
            public void setOKData(String data) {
                super.setOKData(data);
                Logger.logError("error", "查看该用户名下信息返回" + data);
                // The response replaces registerBean entirely, so image URLs uploaded before this
                // reply arrives are no longer held in it.
                registerBean = gson.fromJson(data, EnterpriseIsRegisterBean.class);
                if (registerBean != null && registerBean.getRespCode().equals("0000000")) {
                    if (userType == 1) {
                        // 个人
                        showPersonalTip();
                        frontImage.setImageResource(R.drawable.shangchuan_icon);
                        backImage.setImageResource(R.drawable.shangchuan_icon);
                        fillUserInfo(personNameEdit, personIdNoEdit, frontImage, backImage);
                        watchEditText(personNameEdit);
                        watchEditText(personIdNoEdit);
                    } else {
                        // 公司
                        companyInfos = registerBean.getCompanyInfos();
                        showCompanyTip();
                        // With at least one company on file, the first is preselected and only ID
                        // details are collected. The user can pick another company through the
                        // chooser, which returns through onActivityResult.
                        if (companyInfos != null && companyInfos.size() > 0) {
                            hasCompany = true;
                            companyHaveLayout.setVisibility(View.VISIBLE);
                            companyNoHaveLayout.setVisibility(View.GONE);
                            photoLayout.setVisibility(View.VISIBLE);
                            businessLayout.setVisibility(View.GONE);
                            frontImage.setImageResource(R.drawable.shangchuan_icon);
                            backImage.setImageResource(R.drawable.shangchuan_icon);
                            selectedCompany = companyInfos.get(0);// 默认取第一家公司
                            companyNameView.setText(selectedCompany.getCompanyName());
                            fillUserInfo(companyHavePersonName, companyHaveIdNo, frontImage,
                                    backImage);
                        } else {
                            // 未查询到公司信息
                            hasCompany = false;
                            companyHaveLayout.setVisibility(View.GONE);
                            companyNoHaveLayout.setVisibility(View.VISIBLE);
                            photoLayout.setVisibility(View.VISIBLE);
                            businessLayout.setVisibility(View.VISIBLE);
                            businessImage.setImageResource(R.drawable.shangchuan_icon);// 营业执照框
                            frontImage.setImageResource(R.drawable.shangchuan_icon);
                            backImage.setImageResource(R.drawable.shangchuan_icon);
                            // A company name or expiry stored on the profile is prefilled even
                            // though the user has no registered company, and the cursor is placed
                            // at the end of the text.
                            if (!TextUtils.isEmpty(registerBean.getCompanyName())) {
                                companyNameEdit.setText(registerBean.getCompanyName());
                                companyNameEdit.setSelection(registerBean.getCompanyName()
                                        .length());
                            }
                            if (!TextUtils.isEmpty(registerBean.getExpiryDate())) {
                                expiryDate = registerBean.getExpiryDate();
                                // "0" is the value this class writes for the permanent option, so
                                // it checks the permanent radio; any other value is shown on the
                                // fixed-date radio.
                                if ("0".equals(registerBean.getExpiryDate())) {
                                    permanentRadio.setChecked(true);
                                    fixedExpiryRadio.setChecked(false);
                                } else {
                                    fixedExpiryRadio.setChecked(true);
                                    permanentRadio.setChecked(false);
                                    fixedExpiryRadio.setText(registerBean.getExpiryDate());
                                }
                            }
                            fillUserInfo(companyPersonNameEdit, companyIdNoEdit, frontImage,
                                    backImage);

                            if (registerBean.getBusinessLicenseImg() != null
                                    && !registerBean.getBusinessLicenseImg().equals("")) {
                                Glide.with(FKSelectPurchaseTypeActivity.this).load(registerBean.getBusinessLicenseImg())
                                        .placeholder(R.drawable.shangchuan_icon)
                                        .into(businessImage);
                            }
                            watchEditText(companyNameEdit);
                            watchEditText(companyPersonNameEdit);
                            watchEditText(companyIdNoEdit);
                            // Registered only in this branch, since the licence section is shown
                            // only for new companies. Picking the permanent option sets expiryDate
                            // to "0"; picking the fixed option waits for the date picker.
                            businessPhotoGroup.setOnCheckedChangeListener(new RadioGroup
                                    .OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    hasChanges = true;
                                    // 选择长期有效
                                    if (checkedId != fixedExpiryRadio.getId()
                                            && checkedId == permanentRadio.getId()) {
                                        expiryDate = "0";
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Real-name data from the order takes priority over the profile's. The raw values go into
     * realName/idNo and a formatted copy goes into the fields, so submission uses the raw values
     * while the fields are locked.
     */
    private void fillUserInfo(EditText nameEdit, EditText idEdit, ImageView frontView,
                              ImageView backView) {
        if (registerBean != null) {
            // Both name and number must be present on the order; if either is missing the profile
            // values are used instead.
            if (preOrderBean.getRealName() != null && preOrderBean.getRealNameNum() != null) {
                // 优先使用订单中的实名信息
                idNo = preOrderBean.getRealNameNum();
                realName = preOrderBean.getRealName();
                nameEdit.setText(MoneyUtil.formatName(preOrderBean.getRealName()));
                idEdit.setText(MoneyUtil.formatIdNo(preOrderBean.getRealNameNum()));
            } else {
                idNo = registerBean.getIdentityNo();
                realName = registerBean.getRealName();
                nameEdit.setText(MoneyUtil.formatName(registerBean.getRealName()));
                idEdit.setText(MoneyUtil.formatIdNo(registerBean.getIdentityNo()));
            }

            // Moves the cursor to the end of the prefilled text.
            nameEdit.setSelection(nameEdit.getText().toString().length());
            idEdit.setSelection(idEdit.getText().toString().length());
            // Verified users cannot edit, which keeps the fields and the stored raw values in
            // step. Others can edit, and their edits are read back in the validators.
            if (isRealName) {
                nameEdit.setEnabled(false);
                idEdit.setEnabled(false);
            } else {
                nameEdit.setEnabled(true);
                idEdit.setEnabled(true);
                watchEditText(nameEdit);
                watchEditText(idEdit);
            }

            // Stored ID photos are loaded with Glide into the views passed in, keeping the upload
            // icon as placeholder. An empty URL keeps the icon set by the caller.
            if (registerBean.getUserIDCardBack() != null && !registerBean.getUserIDCardBack()
                    .equals("")) {
                Glide.with(FKSelectPurchaseTypeActivity.this).load(registerBean.getUserIDCardBack())
                        .placeholder(R.drawable.shangchuan_icon)
                        .into(backImage);
            }

            if (registerBean.getUserIDCardFront() != null && !registerBean.getUserIDCardFront()
                    .equals("")) {
                Glide.with(FKSelectPurchaseTypeActivity.this).load(registerBean.getUserIDCardFront())
                        .placeholder(R.drawable.shangchuan_icon)
                        .into(frontImage);
            }
        }
    }

    /**
     * Marks the form as changed on any text edit and on gaining focus. A new watcher is added on
     * each call, so repeated profile loads stack watchers on the same field.
     */
    private void watchEditText(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hasChanges = true;
                }
            }
        });
    }

    /**
     * Shows the status line, which stays hidden from company mode, where showCompanyTip only sets
     * the text.
     */
    private void showPersonalTip() {
        statusTextView.setVisibility(View.VISIBLE);
        statusTextView.setText("请确认您的个人资料");
    }

    private void showCompanyTip() {
        statusTextView.setText("请确认您的企业资料");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views, and initView must run before
        // initIntent, whose mode switch changes their visibility.
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_select_purchase_type"));
        actionSheet = new AlertView("图片选择", null, "取消", null, new String[]{"拍照",
                "从相册中选择"}, this, AlertView.Style.ActionSheet, this);
        // Created before initView, which registers the date listener on it.
        dateHelper = new DatePickerHelper(this);
        idCardValidator = new IdCardValidator();
        endTime = DateUtils2.formatToday();
        initView();
        initIntent();
    }

    /**
     * The uploader for the ID front. Its callback records the returned URL in registerBean and in
     * whichever request matches userType, and sets frontUploadState, which checkFrontUploaded and
     * submitPersonalRegister read.
     */
    private ImageUploader frontUploader = new ImageUploader
            (FKSelectPurchaseTypeActivity.this, new ImageUploader.UploadCallback() {
                @Override
                public void onFailure(HttpException e) {
                    // 413 is the HTTP code for a request entity that is too large, so the user is
                    // told the image is too big.
                    if (e.getExceptionCode() == 413) {
                        showToast("图片过大,请重新上传!");
                    } else {
                        showToast("上传失败,请重新上传!");
                    }
                    frontUploadState = 2;
                }

                @Override
                public void onSuccess(String url) {
                    Logger.logError("error", "身份证正面返回地址" + url);
                    // Storing the URL in registerBean is what makes the "please upload" checks in
                    // the validators pass.
                    registerBean.setUserIDCardFront(url);
                    if (userType == 1) {
                        personalRequest.setUserCardIdFront(url);
                    } else {
                        companyRequest.setUserIDCardFront(url);
                    }
                    frontUploadState = 1;
                }
            });

    /**
     * Same pattern as frontUploader, for the ID back and backUploadState.
     */
    private ImageUploader backUploader = new ImageUploader
            (FKSelectPurchaseTypeActivity.this, new ImageUploader.UploadCallback() {
                @Override
                public void onFailure(HttpException e) {
                    backUploadState = 2;
                    if (e.getExceptionCode() == 413) {
                        showToast("图片过大,请重新上传!");
                    } else {
                        showToast("上传失败,请重新上传!");
                    }
                }

                @Override
                public void onSuccess(String url) {
                    Logger.logError("error", "身份证反面返回地址" + url);
                    registerBean.setUserIDCardBack(url);
                    if (userType == 1) {
                        personalRequest.setUserIdCardBack(url);
                    } else {
                        companyRequest.setUserIDCardBack(url);
                    }
                    backUploadState = 1;
                }
            });

    /**
     * Licence uploads exist only in company mode, so the success callback writes to companyRequest
     * without checking userType.
     */
    private ImageUploader businessUploader = new ImageUploader
            (FKSelectPurchaseTypeActivity.this, new ImageUploader.UploadCallback() {
                @Override
                public void onFailure(HttpException e) {
                    licenseUploadState = 2;
                    if (e.getExceptionCode() == 413) {
                        showToast("图片过大,请重新上传!");
                    } else {
                        showToast("上传失败,请重新上传!");
                    }
                }

                @Override
                public void onSuccess(String url) {
                    Logger.logError("error", "营业执照返回地址" + url);
                    // For an existing company, submitCompanyRegister later replaces this URL with
                    // the selected company's licence.
                    companyRequest.setBusinessLicenseImg(url);
                    registerBean.setBusinessLicenseImg(url);
                    licenseUploadState = 1;
                }
            });

    /**
     * Scales to the given width and keeps the aspect ratio. For example, 1280x960 to width 640
     * gives a scale of 0.5 and a height of 960/1280*640 = 480. The height is truncated to int.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        int newHeight = (int) ((float) height / width * newWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, newHeight / (float) height);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The source bitmap is recycled here, so callers must not draw it again after this call.
        bitmap.recycle();
        return newBitmap;
    }

    /**
     * Falls back to loading a scaled bitmap from the file when direct decoding returned null, for
     * example for an image too large to decode whole.
     */
    private Bitmap loadBitmapOrFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            if (path != null) {
                bitmap = BitmapLoader.loadScaledBitmap(path);
            }
        }
        return bitmap;
    }

    /**
     * Picks the uploader for the current slot from index and attaches that slot's image, progress
     * and submit views before uploading. An index outside 1 to 3 uploads nothing.
     */
    private void uploadSelectedImage(Bitmap bitmap, String path) {
        ImageUploader uploader = null;
        switch (index) {
            case 1: //营业执照
                businessUploader.setSubmitButton(submitButton);
                businessUploader.setImageView(businessImage);
                businessUploader.setProgressView(businessLicenseProgress2);
                uploader = businessUploader;
                break;
            case 2:// 正面
                frontUploader.setSubmitButton(submitButton);
                frontUploader.setImageView(frontImage);
                frontUploader.setProgressView(businessLicenseProgress);
                uploader = frontUploader;
                break;
            case 3:// 反面
                backUploader.setSubmitButton(submitButton);
                backUploader.setImageView(backImage);
                backUploader.setProgressView(backProgress);
                uploader = backUploader;
                break;
        }
        if (uploader != null) {
            uploadImageFile(path, uploader);
        }
    }

    /**
     * Compresses the file before posting it; if compression throws, the user is asked to pick
     * again and nothing is sent, so that slot's upload state is left unchanged.
     */
    private void uploadImageFile(String path, RequestCallBack<String> callback) {
        File compressedImg = null;
        try {
            compressedImg = new Compressor(this).compressToFile(new File(path));
        } catch (IOException e) {
            Logger.logInfo("TAG", "E" + e.getMessage());
            showToast("上传失败,请重新选择");
            return;
        }
        RequestParams requestParams = new RequestParams();
        if (path != null) {
            // The form part name is the compressed file's path with every slash removed, for
            // example "/data/cache/a.png" becomes "datacachea.png".
            requestParams.addBodyParameter(compressedImg.getPath().replace("/", ""), compressedImg);
        }
        postUpload(requestParams, PurchaseConfig.uploadUrl, callback);
    }

    /**
     * Sends the multipart POST with xUtils; the ImageUploader passed as the callback receives the
     * progress, success and failure events.
     */
    public void postUpload(RequestParams pararms, String url, RequestCallBack<String> back) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, url, pararms, back);
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Positions come from the action sheet: -1 is cancel, 0 is take photo, 1 is choose from
        // the album.
        switch (position) {
            case -1: // 上传图片取消

                isPickingBack = false;
                isPickingFront = false;
                break;
            case 0:
                // 判断权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission
                        .READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 19);
                } else {
                    // Once storage access is in place, the camera permission is checked next, and
                    // takePhoto runs only when it is granted; otherwise it is requested with code
                    // 18.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED){
                        takePhoto();
                    }else {
                        // 申请相机权限
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CAMERA},
                                18);
                    }
                }

                break;
            case 1:
                // Request code 2 routes the result to the album branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 1231/1321 is the request/result pair for the company chooser; its result carries the
        // chosen CompanyInfo, which becomes selectedCompany and is used on submit.
        if (requestCode == 1231 && resultCode == 1321) {
            // 子界面返回
            if (data.hasExtra("companyInfo")) {
                selectedCompany = (CompanyInfo) data.getExtras().getSerializable("companyInfo");
                companyNameView.setText(selectedCompany.getCompanyName());
            }
            return;
        }

        // A cancelled pick clears every picking flag, so the upload chain does not block
        // submission over an image that was never chosen.
        if (resultCode != RESULT_OK) {
            isPickingBack = false;
            isPickingFront = false;
            isPickingLicense = false;
            return;
        }

        // Target width in pixels for camera photos passed to scaleBitmap.
        final int sampleSize = 640;
        switch (requestCode) {
            case 1:// 拍照
                hasChanges = true;
                try {
                    // Decoding and scaling are wrapped in a catch-all, so a missing or unreadable
                    // capture is only logged and no upload starts.
                    Bitmap raw = BitmapFactory.decodeFile(photoPath);
                    uploadSelectedImage(scaleBitmap(raw,
                            sampleSize), photoPath);
                    raw.recycle();
                } catch (Exception e) {
                    Logger.logInfo("TAG", "E" + e.getMessage());
                }

                break;
            case 2:// 相册选择图片
                hasChanges = true;
                // Some pickers leave getData empty, so FileUtils tries to get a URI from the rest
                // of the intent before it is turned into a file path.
                Uri uri = data.getData();
                if (uri == null)
                    uri = FileUtils.getUri(FKSelectPurchaseTypeActivity.this, data);

                // An empty path means the file could not be located, and the user is asked to
                // choose again.
                String pickedImagePath = FileUtils.getPath(FKSelectPurchaseTypeActivity
                        .this, uri);
                if (TextUtils.isEmpty(pickedImagePath)) {
                    showToast("请重新选择图片");
                    return;
                }
                Bitmap rawBitmap = BitmapFactory.decodeFile(pickedImagePath);
                uploadSelectedImage(loadBitmapOrFile(rawBitmap, pickedImagePath),
                        pickedImagePath);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the return button, the three photo slots, the company chooser and submit; the
        // validator run depends on userType.
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.person_reserve_photo_business_img) {
            hideKeyboard();
            // Each photo slot sets index and its picking flag before showing the sheet, because
            // the later result is routed only by index.
            isPickingLicense = true;
            index = 1;
            actionSheet.show();
        } else if (id == R.id.person_reserve_photo_front_img) {// 正面
            hideKeyboard();
            index = 2;
            isPickingFront = true;
            actionSheet.show();
        } else if (id == R.id.person_reserve_photo_back_img) {// 反面
            hideKeyboard();
            index = 3;
            isPickingBack = true;
            actionSheet.show();
        } else if (id == R.id.company_reserve_name_click) {
            // The current company list and the order go to the chooser, which replies through
            // request code 1231.
            Intent intent = new Intent(FKSelectPurchaseTypeActivity.this, FKChooseCompanyActivity
                    .class);
            Bundle bundle = new Bundle();
            if (companyInfos != null && companyInfos.size() > 0) {
                bundle.putSerializable("companyInfos", (Serializable) companyInfos);
            }
            bundle.putSerializable("preToOrderBean", preOrderBean);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1231);
        } else if (id == R.id.select_purchase_type_btn) {
            if (userType == 1) {
                // 个人业务
                validatePersonalForm();
            } else {
                // 公司业务
                validateCompanyForm();
            }
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Dismissing the sheet clears the ID picking flags before it is closed; isPickingLicense
        // is not cleared here.
        isPickingBack = false;
        isPickingFront = false;
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
    }
}
