/*
 * Collects and submits the buyer's identity data for an order, either as a company (account type
 * 2, the default) or as an individual (type 1), and then sends the order on to the payment screen.
 * On start it reads the order from the intent, asks the server for the user's stored registration
 * data and fills the form from the reply. Photos of both ID card sides and of the business licence
 * are picked through an action sheet from the camera or gallery, then compressed and uploaded.
 * Each upload callback writes the returned URL into both registerInfo and the pending request. The
 * submit button validates the form, then either posts a registration request or goes straight to
 * payment, depending on companyMode.
 */
package com.bradafen.purchase.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.bradafen.baselib.util.BitmapUtils;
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
import com.bradafen.purchase.entity.req.EnterpriseGeRenRequest;
import com.bradafen.purchase.entity.req.EnterpriseIsRegisterRequest;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.EnterpriseRegisterRequest;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.CompanyUsersLoginResp;
import com.bradafen.purchase.entity.rsp.EnterpriseGeRenBean;
import com.bradafen.purchase.entity.rsp.EnterpriseIsRegisterBean;
import com.bradafen.purchase.transform.DatePickerHelper;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.AppConfig;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own click, action-sheet item and dismiss listener, so onClick, onItemClick and
 * onDismiss below receive all of those events.
 */
public class EnterpriseGoukaXinXiActivity extends PubBaseActivity implements View.OnClickListener, OnDismissListener, OnItemClickListener {
    private ImageView btn_return;

    /**
     * Static handle to this screen, assigned in initIntent; it keeps pointing at the last created
     * instance until another one overwrites it.
     */
    public static EnterpriseGoukaXinXiActivity instance;
    private TextView tvTitle, tipText, statusText;
    private Button submitButton;
    private RadioGroup userTypeGroup;

    /**
     * 2-单位 1-个人
     */
    private int accountType = 2;

    private ImageView morePersonInfo, moreCompanyInfo, idFrontImage, idBackImage, businessLicenseImage;
    private EditText nameEdit, idNoEdit, companyNameEdit;
    private ProcessImageView idFrontProgress, idBackProgress, licenseProgress;

    /**
     * 2-未上传或上传失败 1-上传成功
     */
    private int frontUploadState = 2, backUploadState = 2, licenseUploadState = 2;

    /**
     * Last parsed reply of the registration query. It is null until the first reply arrives and
     * again after each account type switch, and the validators report that as a failed fetch.
     * Upload callbacks store new image URLs here, and the validators read them back from it.
     */
    private EnterpriseIsRegisterBean registerInfo;
    private EnterpriseRegisterRequest companyRequest;// 企业注册信息
    private EnterpriseGeRenRequest personRequest;// 个人
    /**
     * Order received under the "preToOrderBean" extra; this screen changes its person flag and
     * registration flags and hands it on to the payment screen.
     */
    private PreToOrderBean preOrder;
    private DatePickerHelper datePicker;
    private IdCardValidator validator;
    /**
     * endTime holds today's date from DateUtils2 and is the bound a picked licence expiry date is
     * compared against.
     */
    private String needRealName, endTime;

    private RadioGroup licenseTermGroup;
    private RadioButton licenseValidityRadio, longTermRadio;
    /**
     * Licence term sent to the server: the picked expiry date, or "0" when the long-term option is
     * checked. Empty or null means nothing chosen and blocks company submission.
     */
    private String licenseValidity;
    private AlertView actionSheet;
    private View idCardLayout, personNameLayout, businessLicenseLayout, companyNameLayout;
    /**
     * 1营业执照 2身份证正面 3身份证反面
     */
    private int index;

    /**
     * 大额订单标识
     */
    private boolean highValueOrder;

    /**
     * 正在选择要上传的照片
     */
    boolean uploadingIdBack = false, uploadingIdFront = false, uploadingLicense = false;

    /**
     * 是否需要提交注册资料
     */
    boolean companyMode = false;

    /**
     * The date picker must exist before initView, because bindListeners registers its date
     * listener on it. Views must be found before initIntent, because the status query it starts
     * fills them when the reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_enterprise_geren"));
        datePicker = new DatePickerHelper(this);
        validator = new IdCardValidator();
        endTime = DateUtils2.formatToday();
        initView();
        initIntent();
    }

    /**
     * Builds the status query for the given account type with the current mobile number and sends
     * it; the type goes out as a string, e.g. 2 becomes "2".
     */
    private void requestRegisterStatus(int userType) {
        EnterpriseIsRegisterRequest request = new EnterpriseIsRegisterRequest(getDeviceId_2(), "GetCompanyUserInfo.Req");
        request.setMobile(PurchaseConfig.mobile);
        request.setType(userType + "");
        queryRegisterStatus(gson.toJson(request));
    }

    /**
     * 提交注册资料
     */
    private void sendRegister(String _json) {
        Logger.logError("error", "sendQiYeRegisterPost" + _json);
        baseShowDialog();
        // Only a reply whose response code matches the fixed success code is acted on. Status "1"
        // shows the under-review message in the error dialog screen, status "2" goes on to
        // payment, and any other status or code leaves the screen as it is.
        HttpAsyncTask task = new HttpAsyncTask(new ResponseCallback(EnterpriseGoukaXinXiActivity.this) {
            @Override
            public void setOKData(String _json) {
                super.setOKData(_json);
                Logger.logError("error", "sendQiYeRegisterPost  setOKData" + _json);
                EnterpriseGeRenBean entity = EnterpriseGoukaXinXiActivity.this.gson.fromJson(_json, EnterpriseGeRenBean.class);
                if (entity != null && entity.getRespCode().equals("0000000")) {
                    String status = entity.getStatus();
                    if (status != null) {
                        if (status.equals("1")) {
                            // The code and message are handed over through the static AppConfig
                            // fields, set before FCErrorDialogActivity is started.
                            AppConfig.errorCode = "0009993";
                            AppConfig.errorMessage = "我们将在一个工作日内对您的资料进行审核。通过后，即可购买";
                            Intent intent = new Intent(EnterpriseGoukaXinXiActivity.this, FCErrorDialogActivity.class);
                            startActivity(intent);
                        } else if (status.equals("2")) {
                            navigateToPay();
                        }
                    }
                }
            }
        });
        task.execute(_json);
    }

    private void queryRegisterStatus(String _json) {
        // registerInfo is replaced by every parsed reply, but the form is filled only when the
        // response code matches the success code.
        BaseRequest(_json, new ResponseCallback(EnterpriseGoukaXinXiActivity.this) {
            @Override
            public void setOKData(String _json) {
                super.setOKData(_json);
                Logger.logError("error", "查看用户是否注册并授权" + _json);
                registerInfo = EnterpriseGoukaXinXiActivity.this.gson.fromJson(_json, EnterpriseIsRegisterBean.class);
                if (registerInfo != null && registerInfo.getRespCode().equals("0000000")) {
                    fillRegisterInfo();
                }
            }
        });
    }

    /**
     * Returns the given bitmap; when it is null and a path is known, it returns a scaled bitmap
     * loaded from that path instead. With both null the result stays null.
     */
    private Bitmap ensureBitmap(Bitmap bmp, String path) {
        if (bmp == null && path != null) {
            bmp = BitmapLoader.loadScaledBitmap(path);
        }
        return bmp;
    }

    /**
     * Chooses the uploader from index (2 front, 3 back, 1 licence) and binds the submit button,
     * preview image and progress view to it before starting. For any other index, such as the
     * initial 0, nothing is uploaded. The upload itself works from the file path.
     */
    private void uploadImage(Bitmap bmp, String path) {
        ImageUploader uploader = null;
        switch (index) {
            case 2:
                uploader = frontUploadCallback;
                frontUploadCallback.setSubmitButton(submitButton);
                frontUploadCallback.setImageView(idFrontImage);
                frontUploadCallback.setProgressView(idFrontProgress);
                break;
            case 3:
                uploader = backUploadCallback;
                backUploadCallback.setSubmitButton(submitButton);
                backUploadCallback.setImageView(idBackImage);
                backUploadCallback.setProgressView(idBackProgress);
                break;
            case 1:

                licenseUploadCallback.setSubmitButton(submitButton);
                licenseUploadCallback.setImageView(businessLicenseImage);
                licenseUploadCallback.setProgressView(licenseProgress);
                uploader = licenseUploadCallback;
                break;
            default:
                return;
        }

        uploadFile(path, uploader);
    }

    /**
     * 正面回调
     */
    private ImageUploader frontUploadCallback = new ImageUploader(this, new ImageUploader.UploadCallback() {
        @Override
        public void onSuccess(String url) {
            // On success the URL is stored in registerInfo, so validation sees it, and in the
            // request for the current account type, so a later submission carries it. State 1
            // stops the submit step from overwriting it with the stored URL.
            Logger.logError("error", "身份证正面返回地址" + url);
            registerInfo.setUserIDCardFront(url);
            if (accountType == 1) {
                personRequest.setUserCardIdFront(url);
            } else {
                companyRequest.setUserIDCardFront(url);
            }
            frontUploadState = 1;
        }

        @Override
        public void onFailure(HttpException e) {
            // Exception code 413 is the HTTP status for a request body that is too large, so the
            // toast asks for a smaller picture; any other failure shows a generic retry message.
            // State 2 lets the submit step fall back to the stored image URL.
            if (e.getExceptionCode() == 413) {
                showToast("图片过大,请重新上传!");
            } else {
                showToast("上传失败,请重新上传!");
            }
            frontUploadState = 2;
        }
    });

    /**
     * 反面回调
     */
    private ImageUploader backUploadCallback = new ImageUploader(this, new ImageUploader.UploadCallback() {
        @Override
        public void onSuccess(String url) {

            Logger.logError("error", "身份证反面返回地址" + url);
            // Works like the front callback: the URL goes to registerInfo and to the request of
            // the current account type, and state 1 stops the submit step from replacing it.
            registerInfo.setUserIDCardBack(url);


            if (accountType == 1) {
                personRequest.setUserIdCardBack(url);
            } else {
                companyRequest.setUserIDCardBack(url);
            }
            backUploadState = 1;
        }

        @Override
        public void onFailure(HttpException e) {
            // A failure marks the back image as not uploaded; 413 again means the picture was too
            // large.
            backUploadState = 2;
            if (e.getExceptionCode() == 413) {
                showToast("图片过大,请重新上传!");
            } else {
                showToast("上传失败,请重新上传!");
            }
        }
    });

    /**
     * 营业执照回调
     */
    private ImageUploader licenseUploadCallback = new ImageUploader(this, new ImageUploader.UploadCallback() {
        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "营业执照返回地址" + url);
            // The licence URL is written to registerInfo and the company request only; no field of
            // the personal request is set.
            registerInfo.setBusinessLicenseImg(url);
            companyRequest.setBusinessLicenseImg(url);
            licenseUploadState = 1;
        }

        @Override
        public void onFailure(HttpException e) {
            // A failure resets the licence state to 2 and shows either the size toast or the
            // generic error toast.
            licenseUploadState = 2;
            if (e.getExceptionCode() == 413) {
                showToast("图片过大,请重新上传!");
            } else {
                showToast("上传失败,请重新上传!");
            }
        }
    });

    /**
     * 校验单位开卡表单
     */
    private void validateCompanyForm() {
        // Checks run in order and only the first failing one is reported; e.g. an empty company
        // name hides a bad ID number until the name is filled. The image checks read registerInfo,
        // so photos already stored on the server pass without a new upload. Submission runs only
        // when every check passes.
        String msg = null;

        if (TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
            msg = "请输入企业名称";
        } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            msg = "请输入购买人姓名";
        } else if (TextUtils.isEmpty(idNoEdit.getText().toString().trim())) {
            msg = "请输入身份证号";
        } else if (!validator.isValidIdCard(idNoEdit.getText().toString().toString().trim())) {
            msg = "请输入正确的身份证号码";
        } else if (registerInfo == null) {
            msg = "获取信息失败,请稍后重试";
        } else if (TextUtils.isEmpty(registerInfo.getBusinessLicenseImg())) {
            msg = "请上传营业执照";
        } else if (TextUtils.isEmpty(licenseValidity)) {
            msg = "请选择营业执照有效期";
        } else if (TextUtils.isEmpty(registerInfo.getUserIDCardFront())) {
            msg = "请上传身份证正面";
        } else if (TextUtils.isEmpty(registerInfo.getUserIDCardBack())) {
            msg = "请上传身份证反面";
        } else {
            submitByMode();
        }

        if (msg != null) {
            showToast(msg);
        }
    }

    /**
     * 需要注册时提交资料，否则直接跳转支付页
     */
    private void submitByMode() {
        // companyMode is true after start, after switching to company and after any picture is
        // picked. Switching to individual sets it false, which sends a valid form straight to
        // payment.
        if (companyMode) {
            submitCompanyRegister();
        } else {
            navigateToPay();
        }
    }

    /**
     * 跳转支付页
     */
    private void navigateToPay() {
        // Builds the login response the payment screen receives, using the current form values,
        // the configured mobile number and registerInfo's user id.
        CompanyUsersLoginResp resp = new CompanyUsersLoginResp();
        resp.setUserId(registerInfo.getUserId());
        resp.setMobile(PurchaseConfig.mobile);
        resp.setRealName(nameEdit.getText().toString());
        resp.setIdentityNo(idNoEdit.getText().toString());
        resp.setCompanyName(companyNameEdit.getText().toString().trim());

        // Marks the order as registered and company-visible before passing it on under the same
        // "preToOrderBean" key it arrived with.
        preOrder.setReg(true);
        preOrder.setShowCompany(true);
        preOrder.setCompanyUsersLoginResp(resp);
        Intent intent = new Intent(this, FKPaySelectActivity.class);
        intent.putExtra("preToOrderBean", preOrder);
        startActivity(intent);
    }

    /**
     * 单位开卡注册提交
     */
    private void submitCompanyRegister() {
        // When no upload succeeded in this session (state not 1), the URLs already on record are
        // copied into the request, so the server still receives both ID images.
        if (registerInfo != null) {
            // 未重新上传时使用已有的证件照片
            if (!(frontUploadState == 1) && registerInfo.getUserIDCardFront() != null) {
                companyRequest.setUserIDCardFront(registerInfo.getUserIDCardFront());
            }

            if (!(backUploadState == 1) && registerInfo.getUserIDCardBack() != null) {
                companyRequest.setUserIDCardBack(registerInfo.getUserIDCardBack());
            }
        }

        companyRequest.setCompanyName(companyNameEdit.getText().toString().trim());
        companyRequest.setCardUserId(registerInfo.getUserId());
        companyRequest.setMobile(PurchaseConfig.mobile);
        companyRequest.setLegalPerson(nameEdit.getText().toString().trim());// 法人

        // The licence term is the picked date or "0" for long term, as set by the term radio group
        // and the date picker.
        companyRequest.setBusinessLicense(licenseValidity);
        companyRequest.setUserIdCardNo(idNoEdit.getText().toString().trim());// 证件号码
        // The ID type is copied from the stored data only when the server supplied one.
        if (registerInfo != null && registerInfo.getUserIDCardType() != null) {
            companyRequest.setUserIDCardType(registerInfo.getUserIDCardType());
        }
        String _json = gson.toJson(companyRequest);
        sendRegister(_json);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {

        // Hides the soft keyboard of whichever view has focus; with no focused view there is no
        // window token, so nothing is done.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * High-value orders need a name, an ID number and a valid ID number; other orders need only
     * the name. After that registerInfo must be present, and companyMode decides between
     * registering and paying directly.
     */
    private void validatePersonalForm() {
        if (highValueOrder) {
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showToast("请输入购买人姓名");
                return;
            }

            if (TextUtils.isEmpty(idNoEdit.getText().toString().trim())) {
                showToast("请输入身份证号");
                return;
            }

            if (!validator.isValidIdCard(idNoEdit.getText().toString().trim())) {
                showToast("请输入正确的身份证号码");
                return;
            }
        } else {
            String nameStr = nameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(nameStr)) {
                showToast("请输入购买人姓名");
                return;
            }
        }

        if (registerInfo != null) {
            if (companyMode) {
                submitPersonalRegister();
            } else {
                navigateToPay();
            }

        } else {
            showToast("获取信息失败,请稍后重试");
        }

    }

    private void submitPersonalRegister() {
        // As in the company path, stored ID image URLs fill in for images not re-uploaded in this
        // session.
        if (registerInfo != null) {

            // 未重新上传时使用已有的证件照片
            if (frontUploadState != 1 && registerInfo.getUserIDCardFront() != null) {
                personRequest.setUserCardIdFront(registerInfo.getUserIDCardFront());
            }

            if (backUploadState != 1 && registerInfo.getUserIDCardBack() != null) {
                personRequest.setUserIdCardBack(registerInfo.getUserIDCardBack());
            }
        }
        personRequest.setRealName(nameEdit.getText().toString().trim());
        personRequest.setCardUserId(registerInfo.getUserId());
        personRequest.setMobile(PurchaseConfig.mobile);
        personRequest.setIdCardNo(idNoEdit.getText().toString().trim());
        Logger.logInfo(gson.toJson(personRequest));
        String _json = gson.toJson(personRequest);
        sendRegister(_json);
    }

    /**
     * True when the order says the user is verified, or after returning from a successful
     * verification; fillRegisterInfo uses it to lock the name and ID fields.
     */
    private boolean isRealName;

    /**
     * Individual layout: hides the licence and company name rows and shows the prompt to confirm
     * personal data.
     */
    private void showPersonalView() {
        businessLicenseLayout.setVisibility(View.GONE);
        companyNameLayout.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        submitButton.setText("下一步");
        statusText.setText("请确认您的个人资料");
    }

    /**
     * Company layout: shows the licence and company name rows and the prompt to confirm company
     * data.
     */
    private void showCompanyView() {
        businessLicenseLayout.setVisibility(View.VISIBLE);
        companyNameLayout.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        submitButton.setText("下一步");
        statusText.setText("请确认您的企业资料");
    }

    /**
     * 根据订单总金额作出不同布局处理
     */
    private void updateViewVisibility() {
        // highValueOrder is only raised here, never cleared, so callers reset it first. It becomes
        // true when any single order amount exceeds 1000 or the total reaches 10000. For example,
        // amounts 600 and 900 with a total of 1500 leave it unchanged, while one order of 1200
        // sets it.
        for (EnterprisePreOrderBean order : preOrder.getOrderList()) {
            if (order.getOrder_amound() > 1000) {
                highValueOrder = true;
                break;
            }
        }

        // 订单总额较大
        if (preOrder.getTotal() >= 10000) {
            highValueOrder = true;
        }

        // Individuals see the ID and name rows only for high-value orders; companies always see
        // them.
        if (accountType == 1) {
            idCardLayout.setVisibility(highValueOrder ? View.VISIBLE : View.GONE);
            personNameLayout.setVisibility(highValueOrder ? View.VISIBLE : View.GONE);
        } else {
            idCardLayout.setVisibility(View.VISIBLE);
            personNameLayout.setVisibility(View.VISIBLE);
        }


    }

    private void bindListeners() {
        btn_return.setOnClickListener(this);
        morePersonInfo.setOnClickListener(this);
        moreCompanyInfo.setOnClickListener(this);
        idBackImage.setOnClickListener(this);
        idFrontImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        businessLicenseImage.setOnClickListener(this);

        // radioBtn1 selects company (type 2, person flag 1) and radioBtn2 selects individual (type
        // 1, person flag 2). Both values are set before updateViewVisibility, so it reads the new
        // type, and the company branch forces highValueOrder true. Clearing registerInfo and
        // re-querying makes validation fail with the fetch message until the new reply arrives.
        userTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioBtn1) {
                    accountType = 2;
                    preOrder.setIsPerson(1);
                    businessLicenseLayout.setVisibility(View.VISIBLE);
                    companyNameLayout.setVisibility(View.VISIBLE);
                    highValueOrder = true;
                    companyMode = true;
                } else if (checkedId == R.id.radioBtn2) {
                    accountType = 1;
                    preOrder.setIsPerson(2);
                    companyMode = false;
                    highValueOrder = false;
                } else {
                    return;
                }
                updateViewVisibility();

                // 重新对页面赋值
                registerInfo = null;
                requestRegisterStatus(accountType);
            }
        });
        licenseTermGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == licenseValidityRadio.getId()) {

                } else if (checkedId == longTermRadio.getId()) {
                    // The long-term licence option is sent as "0".
                    licenseValidity = "0";
                }
            }
        });
        licenseValidityRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dated option opens the picker; the chosen date arrives in
                // onDateSelected below.
                datePicker.init();
            }
        });
        datePicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The picked date is kept only if compareDate, given today and the formatted pick,
                // does not return 1. Otherwise it is cleared, the user is asked to pick again, and
                // the radio label keeps its old text.
                licenseValidity = date;
                String valitity = datePicker.formatDate(licenseValidity);
                if (datePicker.compareDate(endTime, valitity) == 1) {
                    showToast(" 您所选日期已过期，请重新选择");
                    licenseValidity = "";
                } else {
                    licenseValidityRadio.setText(licenseValidity);
                }
            }
        });
    }

    /**
     * 获取用户信息回来对页面赋值
     */
    private void fillRegisterInfo() {
        // Called only after a successful status reply, so registerInfo is set here. The name and
        // ID number come from the order when it carries both, otherwise from the stored
        // registration data; both cursors are then moved to the end of the text.
        if (accountType == 1) {
            showPersonalView();
        } else {
            showCompanyView();
        }

        tipText.setText("请上传经办人正反面身份证照片");
        // 优先使用订单中的实名信息
        if (preOrder.getRealName() != null && preOrder.getRealNameNum() != null) {
            nameEdit.setText(preOrder.getRealName());
            idNoEdit.setText(preOrder.getRealNameNum());
        } else {
            nameEdit.setText(registerInfo.getRealName());
            idNoEdit.setText(registerInfo.getIdentityNo());
        }
        nameEdit.setSelection(nameEdit.getText().toString().length());
        idNoEdit.setSelection(idNoEdit.getText().toString().length());

        // 已实名时不可修改姓名和身份证号
        if (isRealName) {
            nameEdit.setEnabled(false);
            idNoEdit.setEnabled(false);
        } else {
            nameEdit.setEnabled(true);
            idNoEdit.setEnabled(true);
        }

        // Stored ID images are loaded through Glide with the upload icon as placeholder; empty or
        // null URLs leave those views unchanged.
        if (registerInfo.getUserIDCardBack() != null && !registerInfo.getUserIDCardBack().equals("")) {
            Glide.with(this).load(registerInfo.getUserIDCardBack()).placeholder(R.drawable.shangchuan_icon).into(idBackImage);
        }

        if (registerInfo.getUserIDCardFront() != null && !registerInfo.getUserIDCardFront().equals("")) {
            Glide.with(this).load(registerInfo.getUserIDCardFront()).placeholder(R.drawable.shangchuan_icon).into(idFrontImage);
        }
    }



    // 初始化intent
    private void initIntent() {
        instance = this;
        if (getIntent().hasExtra("preToOrderBean")) {
            preOrder = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // Sets the person flag to 1, matching the default company account type.
        preOrder.setIsPerson(1);
        needRealName = preOrder.getIsNeedRealName();
        isRealName = preOrder.isRealName();


        personRequest = new EnterpriseGeRenRequest(getDeviceId_2(), "PersonalRegist.Req");
        companyRequest = new EnterpriseRegisterRequest(getDeviceId_2(), "RegistCompany.Req");
        // The action sheet offers camera (position 0) and album (position 1) plus cancel; this
        // activity receives both the item clicks and the dismissal.
        actionSheet = new AlertView("图片选择", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this, AlertView.Style.ActionSheet, this);
        // updateViewVisibility runs while accountType is 2, so the ID and name rows are shown.
        // highValueOrder and companyMode are then forced true before the first status query for
        // type 2.
        updateViewVisibility();
        highValueOrder = true;
        companyMode = true;
        requestRegisterStatus(accountType);
    }

    /**
     * View ids are looked up by name through ResourceUtils; bindListeners runs last, once every
     * view has been found.
     */
    private void initView() {
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
        tipText = (TextView) findViewById(ResourceUtils.getId(this, "gerenzc_shenfenc"));
        userTypeGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "radioGroup1"));

        morePersonInfo = (ImageView) findViewById(ResourceUtils.getId(this, "more_info_person"));
        moreCompanyInfo = (ImageView) findViewById(ResourceUtils.getId(this, "more_info_zz"));

        nameEdit = (EditText) findViewById(ResourceUtils.getId(this, "dailiren_nameET"));
        idNoEdit = (EditText) findViewById(ResourceUtils.getId(this, "dailiren_idno_ET"));
        idFrontImage = (ImageView) findViewById(ResourceUtils.getId(this, "idPhoneup_image"));
        idBackImage = (ImageView) findViewById(ResourceUtils.getId(this, "idPhonedown_image"));

        companyNameEdit = (EditText) findViewById(ResourceUtils.getId(this, "qiyezc_name_ET"));
        businessLicenseImage = (ImageView) findViewById(ResourceUtils.getId(this, "gongsi_image"));

        licenseProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "gongsi_processimageview"));
        licenseTermGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "cpy_rg"));
        licenseValidityRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "cpy_rb_1"));
        longTermRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "cpy_rb_2"));

        statusText = (TextView) findViewById(ResourceUtils.getId(this, "shenhe_tv"));
        submitButton = (Button) findViewById(ResourceUtils.getId(this, "gerenzc_queding"));

        idFrontProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "idPhoneup_processimageview"));
        idBackProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "idPhonedown_processimageview"));

        businessLicenseLayout = findViewById(ResourceUtils.getId(this, "qiyezhuce_yingyerela"));
        idCardLayout = findViewById(ResourceUtils.getId(this, "gerenzhuce_shenfenrela"));
        companyNameLayout = findViewById(ResourceUtils.getId(this, "qiyezc_nameLL"));
        personNameLayout = findViewById(ResourceUtils.getId(this, "gerenzc_namerela"));

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买信息");

        bindListeners();
    }

    /**
     * Sends the multipart parameters as a POST with xUtils' HttpUtils; the callback receives the
     * string response.
     */
    public void postMultipart(RequestParams params, String url, RequestCallBack<String> responseCallback) {
        new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, responseCallback);
    }

    private void uploadFile(String path, RequestCallBack<String> callback) {
        File file = null;
        try {
            // The picture is compressed before upload; if compression throws, the user is asked to
            // pick again and nothing is sent.
            file = new Compressor(this).compressToFile(new File(path));
        } catch (IOException e) {
            showToast("上传失败,请重新选择");
            return;
        }

        RequestParams params = new RequestParams();
        if (path != null) {
            // The form field name is the compressed file's path with every slash removed, e.g.
            // /a/b/c.jpg becomes abc.jpg.
            params.addBodyParameter(file.getPath().replace("/", ""), file);
        }

        postMultipart(params, PurchaseConfig.uploadUrl, callback);
    }


    @Override
    public void onItemClick(Object o, int position) {
        // Position -1 is the cancel entry and clears all picking flags. Position 0 starts the
        // camera with request code 1, and position 1 opens the image gallery with request code 2.
        Intent intent = null;
        int requestCode = 0;
        switch (position) {
            case -1:
                uploadingLicense = false;
                uploadingIdBack = false;
                uploadingIdFront = false;
                break;
            case 0:
                // Without camera permission, the permission is requested with code 18 and the
                // method returns, so no capture starts on this tap.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 18);
                    return;
                }

                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no app can handle the capture intent, nothing is started.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    requestCode = 1;
                } else {
                    return;
                }

                break;
            case 1:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                requestCode = 2;
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK clears the picking flags and ends here without an
        // upload.
        if (resultCode != RESULT_OK) {
            if (uploadingIdBack || uploadingIdFront || uploadingLicense) {
                uploadingIdBack = false;
                uploadingIdFront = false;
                uploadingLicense = false;
            }
            Logger.logError("resultCode" + resultCode);
            return;
        }

        Bitmap bmp = null;
        String path = null;
        switch (requestCode) {
            case 1:
                // Picking a picture puts the screen in register mode, so the next valid submit
                // posts a registration instead of paying directly.
                companyMode = true;
                // Camera results carry a bitmap in the "data" extra. It is saved to a file named
                // from the current time in the pattern yyyyMMdd_hhmmss plus .jpg, and that saved
                // path is uploaded.
                String fileName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                if (data != null) {
                    bmp = (Bitmap) data.getExtras().get("data");
                } else {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        bmp = extras.getParcelable("data");
                    }

                }

                path = BitmapUtils.saveBitmap(bmp, fileName);
                break;
            case 2:
                // getData 为空时从 intent 中获取图片地址
                companyMode = true;
                // When the gallery result has no data Uri, FileUtils derives one from the intent;
                // an empty resolved path aborts with a prompt to choose again.
                Uri uri = data.getData();
                uri = uri == null ? FileUtils.getUri(this, data) : uri;
                path = FileUtils.getPath(this, uri);

                if (TextUtils.isEmpty(path)) {
                    showToast("请重新选择图片");
                    return;
                }

                bmp = BitmapFactory.decodeFile(path);
                break;
            default:
                return;
        }

        // index, set by the image slot tapped before the sheet opened, decides which slot receives
        // this upload.
        bmp = ensureBitmap(bmp, path);
        uploadImage(bmp, path);

    }


    @Override
    public void onClick(View v) {
        // Routes clicks by view id: back, two guide pages, the three image slots and the submit
        // button. Each image slot hides the keyboard and records its index and picking flag before
        // opening the action sheet.
        int i = v.getId();
        if (i == R.id.btn_return) {
            mfinish();
        } else if (i == R.id.more_info_person) {
            // Guide pages open in PurProtocolActivity with a title and a URL taken from
            // PurchaseConfig.
            Intent intent = new Intent(this, PurProtocolActivity.class);
            intent.putExtra("title", "身份证引导");
            intent.putExtra("url", PurchaseConfig.IDENTITYCARD_URL);
            startActivity(intent);
        } else if (i == R.id.more_info_zz) {
            Intent intent = new Intent(this, PurProtocolActivity.class);
            intent.putExtra("title", "企业认证引导");
            intent.putExtra("url", PurchaseConfig.companyGuideUrl);
            startActivity(intent);
        } else if (i == R.id.idPhoneup_image) {
            hideKeyboard();
            index = 2;
            uploadingIdFront = true;
            actionSheet.show();
        } else if (i == R.id.idPhonedown_image) {
            hideKeyboard();
            index = 3;
            uploadingIdBack = true;
            actionSheet.show();
        } else if (i == R.id.gongsi_image) {
            hideKeyboard();
            uploadingLicense = true;
            index = 1;
            actionSheet.show();
        } else if (i == R.id.gerenzc_queding) {
            // Validation follows the current account type: 1 uses the individual rules, any other
            // value uses the company rules.
            if (accountType == 1) {
                validatePersonalForm();
            } else {
                validateCompanyForm();
            }
        }
    }

    @Override
    public void onDismiss(Object o) {
        // Closing the action sheet clears every picking flag and dismisses the sheet when it
        // exists.
        uploadingLicense = false;
        uploadingIdBack = false;
        uploadingIdFront = false;
        if (actionSheet != null) {
            actionSheet.dismiss();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the action sheet is showing only closes the sheet and returns false;
        // otherwise the screen finishes through mfinish and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actionSheet != null && actionSheet.isShowing()) {
                actionSheet.dismiss();
                return false;
            }

            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 实名成功后返回时更新实名状态
        if ("2".equals(PurchaseConfig.realNameFlag)) {
            isRealName = true;
            needRealName = "2";
        }
    }

}
