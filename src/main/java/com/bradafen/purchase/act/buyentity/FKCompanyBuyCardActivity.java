/*
 * Collects the purchaser's enterprise details before an order can be paid, switching between an
 * existing-company form and a new-company form based on what loadUserInfo returns for the user's
 * mobile. Tapping a photo slot opens an action sheet. The camera or gallery result reaches
 * uploadImage, which picks an ImageUploader by the shared index field, and that uploader's
 * callback writes the returned URL into both registerInfo and registerRequest. Submitting runs
 * validateForm, validateCompany, buildRegisterRequest and postRegister in that order. The reply
 * then either shows a review notice or opens payment.
 */
package com.bradafen.purchase.act.buyentity;

import android.Manifest;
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
import com.bradafen.purchase.activity.FKChooseCompanyActivity;
import com.bradafen.purchase.activity.PurProtocolActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.upload.ImageUploader;
import com.bradafen.purchase.transform.DatePickerHelper;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.AppConfig;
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
import java.util.List;

/**
 * Acts as its own click listener, action-sheet item listener and action-sheet dismiss listener, so
 * onClick, onItemClick and onDismiss all receive their events here.
 */
public class FKCompanyBuyCardActivity extends PubBaseActivity implements View.OnClickListener, OnDismissListener, OnItemClickListener {

    private ImageView btn_return;
    private TextView tvTitle;
    private LinearLayout existingCompanyLayout;
    private LinearLayout newCompanyLayout;
    private RelativeLayout companyNameLayout;
    private RelativeLayout idNoLayout;
    private EditText companyNameInput;
    private EditText personNameInput;
    private EditText idNoInput;
    private TextView companyNameText;
    private EditText legalPersonInput;
    private EditText legalIdNoInput;
    private Button submitButton;
    private RelativeLayout photoLayout;
    /**
     * One sheet serves all three photo slots; the slot a pick belongs to is carried by index, not
     * by the sheet.
     */
    private AlertView actionSheet;
    private DatePickerHelper expiryDatePicker;
    private ImageView idGuideButton;
    private ImageView frontImage;
    private ImageView backImage;
    private ProcessImageView frontImageProgress;
    private ProcessImageView backImageProgress;
    private ImageView businessImage;
    private ImageView businessGuideButton;
    private ProcessImageView businessImageProgress;
    private RadioGroup businessGroup;
    private RadioButton dateRadio;
    private RadioGroup dateGroup;
    private RadioButton foreverRadio;
    private RadioButton chooseTimeRadio;
    private RadioButton longTermRadio;
    /**
     * Outgoing registration payload, created once in initIntent. Upload callbacks fill its image
     * URLs as they arrive, and buildRegisterRequest fills the remaining fields at submit time.
     */
    private EnterpriseRegisterRequest registerRequest;
    /**
     * Fixed file path the camera writes to; onActivityResult decodes the photo back from here.
     */
    private String photoPath;
    private PreToOrderBean preOrderBean;
    /**
     * Licence expiry sent for a new company: "0" for a permanent licence, a picked date string, or
     * "" after a picked date was rejected as past.
     */
    private String expiryDate;
    private String needRealName;
    private LinearLayout businessLayout;
    /**
     * When true, fillRealName locks the name and ID inputs and attaches no edit watchers to them.
     */
    private boolean isRealName;
    private IdCardValidator validator;
    List<CompanyInfo> companyInfos;

    /**
     * What the server holds for this user. It starts as an empty bean so reads made before
     * loadUserInfo answers don't hit null, and each successful response replaces it entirely.
     */
    private EnterpriseIsRegisterBean registerInfo = new EnterpriseIsRegisterBean();

    /**
     * Sent as the type field of the user-info request; switchToPersonal sets it to 2 before making
     * that request.
     */
    private int userType = 1;
    /**
     * CAMERA and GALLERY are request codes for startActivityForResult and are matched again in
     * onActivityResult's switch.
     */
    private final int CAMERA = 1;
    private final int GALLERY = 2;
    /**
     * Request code for the company chooser; onActivityResult accepts its reply only when it
     * arrives with result code 1321.
     */
    private final int REQUEST_CHOOSE_COMPANY = 1231;
    Uri imageUri;
    /**
     * Today's date from DateUtils2, fixed in onCreate; a picked licence expiry date is compared
     * against it.
     */
    private String endTime;

    /**
     * Uploader for the ID front. On success it records the URL in registerInfo, which validation
     * reads, and in registerRequest, which is sent, so both agree; it then sets frontStatus to 1.
     */
    private ImageUploader frontUploader = new ImageUploader(this, new ImageUploader.UploadCallback() {

        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "身份证正面返回地址" + url);
            registerInfo.setUserIDCardFront(url);
            registerRequest.setUserIDCardFront(url);
            frontStatus = 1;
        }

        @Override
        public void onFailure(HttpException exception) {
            // HTTP 413 is Payload Too Large, so that code gets a message asking for a smaller
            // image; any other failure gets a generic retry message.
            showToast(exception.getExceptionCode() == 413 ? "图片过大,请重新上传!" : "上传失败,请重新上传!");
            frontStatus = 2;
        }
    });

    /**
     * Uploader for the ID back; same flow as the front uploader, writing the back-side URL and
     * setting backStatus.
     */
    private ImageUploader backUploader = new ImageUploader(this, new ImageUploader.UploadCallback() {

        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "身份证反面返回地址" + url);
            registerInfo.setUserIDCardBack(url);
            registerRequest.setUserIDCardBack(url);
            backStatus = 1;
        }

        @Override
        public void onFailure(HttpException exception) {
            backStatus = 2;
            showToast(exception.getExceptionCode() == 413 ? "图片过大,请重新上传!" : "上传失败,请重新上传!");
        }
    });

    /**
     * Uploader for the business licence; stores the licence URL in both beans and sets
     * businessStatus.
     */
    private ImageUploader businessUploader = new ImageUploader(this, new ImageUploader.UploadCallback() {

        @Override
        public void onSuccess(String url) {
            Logger.logError("error", "营业执照返回地址" + url);
            registerRequest.setBusinessLicenseImg(url);
            registerInfo.setBusinessLicenseImg(url);
            businessStatus = 1;
        }

        @Override
        public void onFailure(HttpException exception) {
            businessStatus = 2;
            showToast(exception.getExceptionCode() == 413 ? "图片过大,请重新上传!" : "上传失败,请重新上传!");
        }
    });

    //1-成功，2-失败
    private int frontStatus = 2;
    /**
     * All three statuses start at 2, so buildRegisterRequest falls back to registerInfo's stored
     * URL for a slot until an upload for that slot succeeds during this visit.
     */
    private int backStatus = 2;
    private int businessStatus = 2;
    /**
     * Set when the matching photo slot is tapped. onDismiss and item -1 clear the two ID flags; a
     * non-OK activity result clears all three.
     */
    boolean backPending = false;
    boolean frontPending = false;
    boolean businessPending = false;//营业执照
    boolean formEdited = false;
    /**
     * Chooses which form is live: true routes validation, request building and goToPay through
     * selectedCompany and the legal-person inputs, false through the new-company inputs.
     */
    private boolean hasExistingCompany = false;
    private CompanyInfo selectedCompany;
    /**
     * Set to true by checkHighValue; nothing in this class resets it to false.
     */
    private boolean highValueOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is resolved by name through ResourceUtils rather than by an R.layout
        // constant.
        setContentView(ResourceUtils.getLayoutId(this, "activity_company_buycard"));
        // The order of the item array fixes the positions onItemClick receives: 0 is the camera
        // entry and 1 is the gallery entry.
        actionSheet = new AlertView("图片选择", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this,
                AlertView.Style.ActionSheet, this);
        // Must exist before initView runs, because initView registers the date-selected listener
        // on it.
        expiryDatePicker = new DatePickerHelper(this);
        validator = new IdCardValidator();
        endTime = DateUtils2.formatToday();
        initView();
        // Runs after initView because switchToPersonal hides photoLayout and the user-info reply
        // updates views that initView looked up.
        initIntent();

    }


    /**
     * Sends the serialized registration JSON with a progress dialog shown. Status "1" means the
     * data goes to review and "2" means payment can proceed. Any other status, a non-success code
     * or a null parse leaves the user on this screen.
     */
    private void postRegister(String code) {
        Logger.logError("error", "sendQiYeRegisterPost" + code);
        baseShowDialog();


        new HttpAsyncTask(new ResponseCallback(this) {

            @Override
            public void setOKData(String response) {
                super.setOKData(response);
                Logger.logError("error", "sendQiYeRegisterPost  setOKData" + response);
                EnterpriseGeRenBean result = gson.fromJson(response, EnterpriseGeRenBean.class);

                // "0000000" is the success code this class checks on every server reply.
                if (result != null && result.getRespCode().equals("0000000")) {

                    String status = result.getStatus();
                    if (status != null) {
                        if (status.equals("1")) {
                            // The code and text are stored in AppConfig's static fields, not
                            // passed as intent extras, before FCErrorDialogActivity is started.
                            AppConfig.errorCode = "0009993";
                            AppConfig.errorMessage = "我们将在一个工作日内对您的资料进行审核。通过后，即可购买";
                            Intent intent = new Intent(FKCompanyBuyCardActivity.this, FCErrorDialogActivity.class);
                            startActivity(intent);
                        } else if (status.equals("2")) {
                            goToPay();
                        }
                    }

                }


            }
        }).execute(code);
    }


    /**
     * Scales the image to viewWidth while keeping its aspect ratio. Example: a 1280x960 photo with
     * viewWidth 640 gives scale 0.5 and newHeight 960/1280*640 = 480. The source bitmap is
     * recycled, so callers must not draw it afterwards.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int viewWidth) {
        int width = origin.getWidth();
        int height = origin.getHeight();
        int newWidth = viewWidth;
        float scale = ((float) newWidth) / width;
        // The height is computed in float and then truncated, and the y factor uses the truncated
        // value. Example: 1000x333 at width 640 gives 213.12, stored as 213.
        int newHeight = (int) (((float) height) / width * newWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, (float) newHeight / height);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        origin.recycle();
        return newBM;
    }

    /**
     * Returns the given bitmap unchanged when it is non-null. Only when BitmapFactory returned
     * null does it retry with BitmapLoader's scaled loader; with a null path the result stays
     * null.
     */
    private Bitmap loadBitmap(Bitmap bitmap, String imagePath) {
        if (bitmap == null) {
            if (imagePath != null) {
                bitmap = BitmapLoader.loadScaledBitmap(imagePath);
            }
        }
        return bitmap;
    }

    /**
     * Photo slot the current pick is for: 1 business licence, 2 ID front, 3 ID back. onClick sets
     * it before showing the sheet, and uploadImage reads it after the pick returns.
     */
    private int index;


    /**
     * Selects the uploader by index and wires it to that slot's image view, progress view and the
     * submit button before the upload starts. The upload itself reads the file at imagePath.
     */
    private void uploadImage(Bitmap bm, String imagePath) {
        ImageUploader uploader = null;
        switch (index) {
            case 1:
                uploader = businessUploader;
                businessUploader.setSubmitButton(submitButton);
                businessUploader.setImageView(businessImage);
                businessUploader.setProgressView(businessImageProgress);
                break;
            case 2:
                uploader = frontUploader;
                frontUploader.setSubmitButton(submitButton);
                frontUploader.setImageView(frontImage);
                frontUploader.setProgressView(frontImageProgress);
                break;
            case 3:
                uploader = backUploader;
                backUploader.setSubmitButton(submitButton);
                backUploader.setImageView(backImage);
                backUploader.setProgressView(backImageProgress);
                break;
            default:
                // An index outside 1–3 means no slot was chosen, so nothing is uploaded.
                return;
        }
        uploadFile(imagePath, uploader);
    }

    /**
     * Marks the form as touched on any text change, or when the field gains focus.
     */
    private void bindWatcher(EditText text) {
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formEdited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    formEdited = true;
                }
            }
        });
    }

    /**
     * Fills one form's name and ID fields and shows any stored ID images. The order bean's values
     * are used only when both its name and number are present; otherwise both fields come from
     * registerInfo.
     */
    private void fillRealName(EditText name, EditText id, ImageView front, ImageView back) {
        if (this.registerInfo == null)
            return;


        // Example: a name with a null number in the order bean means both fields are taken from
        // registerInfo instead.
        if (preOrderBean.getRealName() != null && preOrderBean.getRealNameNum() != null) {
            name.setText(preOrderBean.getRealName());
            id.setText(preOrderBean.getRealNameNum());

        } else {
            name.setText(registerInfo.getRealName());
            id.setText(registerInfo.getIdentityNo());

        }


        // Puts the cursor after the prefilled text so typing continues at the end.
        name.setSelection(name.getText().toString().length());
        id.setSelection(id.getText().toString().length());
        // An already-verified identity is locked; only editable fields get the touch watcher.
        if (isRealName == true) {
            name.setEnabled(false);
            id.setEnabled(false);
        } else {
            name.setEnabled(true);
            id.setEnabled(true);

            bindWatcher(name);
            bindWatcher(id);
        }
        //back
        if (registerInfo.getUserIDCardBack() != null && !registerInfo.getUserIDCardBack().equals("")) {
            // Only a non-empty stored URL replaces the upload icon the caller already set; Glide
            // shows that same icon while loading.
            Glide.with(this).load(registerInfo.getUserIDCardBack()).placeholder(R.drawable.shangchuan_icon).into(back);
        }
        //front
        if (registerInfo.getUserIDCardFront() != null && !registerInfo.getUserIDCardFront().equals("")) {
            Glide.with(this).load(registerInfo.getUserIDCardFront()).placeholder(R.drawable.shangchuan_icon).into(front);
        }
    }


    /**
     * Compresses the chosen image with Compressor, then posts it as a multipart form to
     * PurchaseConfig.uploadUrl, with the ImageUploader acting as the xUtils callback. If
     * compression throws an IOException, a toast is shown and no request is sent.
     */
    private void uploadFile(final String filePath, RequestCallBack<String> requestCallBack) {

        RequestParams params = new RequestParams();

        File actualImage;
        try {
            actualImage = new Compressor(this)
                    .compressToFile(new File(filePath));
        } catch (IOException e) {
            showToast("上传失败,请重新选择");
            return;
        }
        if (filePath != null) {
            // The form field name is the compressed file's path with every slash removed. Example:
            // /data/cache/a.jpg becomes datacachea.jpg.
            params.addBodyParameter(actualImage.getPath().replace("/", ""), actualImage);
        }

        postForm(params, PurchaseConfig.uploadUrl, requestCallBack);
    }

    /******************************* 个人信息 **********************************/

    private void switchToPersonal() {
        // Hides the photo section until the user-info reply decides which photo slots to show,
        // resets registerInfo to a blank bean, and requests the user's info with type 2.
        photoLayout.setVisibility(View.GONE);

        userType = 2;
        // Overrides the isPerson value of 2 that initIntent set just before calling this method.
        preOrderBean.setIsPerson(1);
        registerInfo = new EnterpriseIsRegisterBean();
        loadUserInfo(userType);
    }

    /**
     * 校验表单
     */
    private void validateForm() {
        // Checks the live form's fields in a fixed order and shows only the first failure.
        // Example: with an empty name and a bad ID number, only the name prompt appears.
        String tip = null;
        if (hasExistingCompany) {
            if (TextUtils.isEmpty(legalPersonInput.getText())) {
                tip = "请输入经办人名称";
            } else if (TextUtils.isEmpty(legalIdNoInput.getText())) {
                tip = "请输入身份证号";
            } else if (!validator.isValid(legalIdNoInput.getText().toString())) {
                tip = "请输入正确的身份证号码";
            } else if (TextUtils.isEmpty(registerInfo.getUserIDCardFront())) {
                tip = "请上传身份证正面";
            } else if (TextUtils.isEmpty(registerInfo.getUserIDCardBack())) {
                tip = "请上传身份证反面";
            }
        } else {
            if (TextUtils.isEmpty(companyNameInput.getText())) {
                tip = "请输入企业名称";
            } else if (TextUtils.isEmpty(personNameInput.getText())) {
                tip = "请输入经办人名称";
            } else if (TextUtils.isEmpty(idNoInput.getText())) {
                tip = "请输入身份证号";
            } else if (!validator.isValid(idNoInput.getText().toString())) {
                tip = "请输入正确的身份证号码";
            }
        }
        // tip is still null only when every check passed; then control moves on to validateCompany
        // instead of showing a toast.
        if (tip == null) {
            if (registerInfo == null) {
                tip = "获取信息失败,请稍后重试";
            } else {
                validateCompany();
                return;
            }
        }
        showToast(tip);
    }

    /**
     * Further checks for a new company, in order: licence image, expiry date, then both ID images.
     * An existing company skips them because its licence and expiry come from selectedCompany.
     */
    private void validateCompany() {
        if (!hasExistingCompany) {

            if (TextUtils.isEmpty(registerInfo.getBusinessLicenseImg())) {
                showToast("请上传营业执照");
                return;
            }
            // An expiry of "0" counts as set; the "" left by a rejected past date stops submission
            // here.
            if (TextUtils.isEmpty(expiryDate)) {
                showToast("请选择营业执照有效期");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getUserIDCardFront())) {
                showToast("请上传身份证正面");
                return;
            }
            if (TextUtils.isEmpty(registerInfo.getUserIDCardBack())) {
                showToast("请上传身份证反面");
                return;
            }
        }

        buildRegisterRequest();
    }

    /**
     * Builds the login response the payment screen needs from the live form, attaches it to the
     * order bean, and opens FKPaySelectActivity with the bean under "preToOrderBean".
     */
    private void goToPay() {
        CompanyUsersLoginResp companyInfo = new CompanyUsersLoginResp();
        companyInfo.setUserId(registerInfo.getUserId());
        companyInfo.setMobile(PurchaseConfig.mobile);
        String companyName = null;
        if (hasExistingCompany) {
            companyInfo.setRealName(legalPersonInput.getText().toString());
            companyInfo.setIdentityNo(legalIdNoInput.getText().toString());
            // selectedCompany is the first company from loadUserInfo unless the chooser returned a
            // different one.
            companyName = selectedCompany.getCompanyName();
        } else {
            companyInfo.setRealName(personNameInput.getText().toString().trim());
            companyInfo.setIdentityNo(idNoInput.getText().toString().trim());
            companyName = companyNameInput.getText().toString().trim();
        }
        companyInfo.setCompanyName(companyName);
        // Flags the order as coming from a completed enterprise registration, with the company
        // shown.
        preOrderBean.setReg(true);
        preOrderBean.setShowCompany(true);
        preOrderBean.setCompanyUsersLoginResp(companyInfo);
        Intent intent = new Intent(FKCompanyBuyCardActivity.this, FKPaySelectActivity.class);
        intent.putExtra("preToOrderBean", preOrderBean);
        startActivity(intent);
    }

    /**
     * Fills registerRequest from the live form plus stored server data, serializes it with gson,
     * and sends it.
     */
    private void buildRegisterRequest() {

        if (registerInfo != null) {
            // A slot that has not uploaded successfully during this visit falls back to the URL
            // the server already holds, so previously registered images are resubmitted without
            // uploading them again.
            if (businessStatus != 1) {
                if (registerInfo.getBusinessLicenseImg() != null)
                    registerRequest.setBusinessLicenseImg(registerInfo.getBusinessLicenseImg());
            }
            if (frontStatus != 1) {
                if (registerInfo.getUserIDCardFront() != null)
                    registerRequest.setUserIDCardFront(registerInfo.getUserIDCardFront());
            }
            if (backStatus != 1) {
                if (registerInfo.getUserIDCardBack() != null)
                    registerRequest.setUserIDCardBack(registerInfo.getUserIDCardBack());
            }
        }

        if (hasExistingCompany) {
            registerRequest.setCompanyName(selectedCompany.getCompanyName());
            registerRequest.setLegalPerson(legalPersonInput.getText().toString().trim());
            registerRequest.setUserIdCardNo(legalIdNoInput.getText().toString().trim());
            registerRequest.setExpiryDate(selectedCompany.getExpiryDate());
            // For an existing company the licence always comes from selectedCompany, replacing
            // whatever the status fallback above put in.
            registerRequest.setBusinessLicenseImg(selectedCompany.getBusinessLicense());
        } else {
            registerRequest.setCompanyName(companyNameInput.getText().toString().trim());
            registerRequest.setLegalPerson(personNameInput.getText().toString().trim());
            registerRequest.setUserIdCardNo(idNoInput.getText().toString().trim());
            // For a new company this is "0" for a permanent licence, or the picked date.
            registerRequest.setExpiryDate(expiryDate);
        }


        registerRequest.setCardUserId(registerInfo.getUserId());


        registerRequest.setMobile(PurchaseConfig.mobile);
        // The ID card type is copied only when the server supplied one.
        if (registerInfo != null && registerInfo.getUserIDCardType() != null) {
            registerRequest.setUserIDCardType(registerInfo.getUserIDCardType());
        }


        String requestString = gson.toJson(registerRequest);
        postRegister(requestString);
    }

    /**
     * Marks the order as high value when any line amount exceeds 1000 or the total reaches 10000.
     * Example: lines of 800 and 1200 trigger it at 1200; lines all at or under 1000 with a total
     * of exactly 10000 also trigger it.
     */
    private void checkHighValue() {
        List<EnterprisePreOrderBean> orderList = preOrderBean.getOrderList();
        for (EnterprisePreOrderBean enterprisePreOrderBean : orderList
                ) {
            if (enterprisePreOrderBean.getOrder_amound() > 1000) {
                highValueOrder = true;
                break;
            }
        }
        if (preOrderBean.getTotal() >= 10000) {
            highValueOrder = true;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Hides the keyboard only when a view has focus, using that view's window token.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reads the order bean, derives the real-name flags and the high-value flag, creates the
     * registration request, and then loads user info. The order bean is dereferenced
     * unconditionally, so the starting intent must carry "preToOrderBean".
     */
    private void initIntent() {
        if (getIntent().hasExtra("preToOrderBean")) {
            preOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        preOrderBean.setIsPerson(2);


        needRealName = preOrderBean.getIsNeedRealName();
        isRealName = preOrderBean.isRealName();
        checkHighValue();

        // Created before switchToPersonal so the payload exists before any upload callback can
        // write into it.
        registerRequest = new EnterpriseRegisterRequest(getDeviceId_2(), "RegistCompany.Req");
        switchToPersonal();
    }

    /**
     * Looks up every view by its resource name and registers listeners; onClick later matches
     * these views by their R.id values.
     */
    private void initView() {
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));

        existingCompanyLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "company_reserve_have_layout"));
        newCompanyLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "company_reserve_nohave_layout"));
        companyNameLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "company_reserve_name_click"));
        companyNameInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_name_nohave_tv"));
        personNameInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_name_nohave_tv"));
        idNoInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_idno_nohave_tv"));
        businessGuideButton = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_hint_tv"));
        businessLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "company_reserve_business_layout"));
        idNoLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "person_reserve_idno_layout"));
        photoLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "person_reserve_photo_layout"));
        idGuideButton = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_more_tv"));
        frontImage = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_front_img"));
        frontImageProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_front_imgpiv"));
        backImage = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_back_img"));
        backImageProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_back_imgpiv"));
        businessImage = (ImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_img"));
        businessImageProgress = (ProcessImageView) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_imgpiv"));
        businessGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rg"));
        dateRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rb1"));
        foreverRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "person_reserve_photo_business_rb2"));
        dateGroup = (RadioGroup) findViewById(ResourceUtils.getId(this, "person_reserve_photo_date_group"));
        longTermRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "photo_changqi_time"));
        chooseTimeRadio = (RadioButton) findViewById(ResourceUtils.getId(this, "photo_choose_time"));
        companyNameText = (TextView) findViewById(ResourceUtils.getId(this, "company_reserve_name_have_tv"));
        legalPersonInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_name_have_tv"));
        legalIdNoInput = (EditText) findViewById(ResourceUtils.getId(this, "company_reserve_person_idno_have_tv"));
        submitButton = (Button) findViewById(ResourceUtils.getId(this, "select_purchase_type_btn"));

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买信息");

        btn_return.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        frontImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        businessImage.setOnClickListener(this);
        companyNameText.setOnClickListener(this);
        companyNameLayout.setOnClickListener(this);

        // Both guide buttons open PurProtocolActivity with a title and a page URL passed as
        // extras.
        businessGuideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent companyIn = new Intent(FKCompanyBuyCardActivity.this, PurProtocolActivity.class);
                companyIn.putExtra("title", "企业认证引导");
                companyIn.putExtra("url", PurchaseConfig.companyGuideUrl);
                startActivity(companyIn);
            }
        });

        idGuideButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent companyIn = new Intent(FKCompanyBuyCardActivity.this, PurProtocolActivity.class);
                companyIn.putExtra("title", "身份证引导");
                companyIn.putExtra("url", PurchaseConfig.IDENTITYCARD_URL);
                startActivity(companyIn);

            }
        });

        // Each tap on the dated option reopens the picker, so the user can change a chosen date.
        dateRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryDatePicker.init();
            }
        });

        // Stores the picked date, then compares a formatted copy of it against today.
        expiryDatePicker.setOnDateSelectListener(new DatePickerHelper.DateSelectListener() {
            @Override
            public void onDateSelected(String endTime2) {

                expiryDate = endTime2;
                endTime2 = expiryDatePicker.formatDate(expiryDate);
                Log.i("TAG", endTime2 + "|" + endTime);
                // A result of 1 is treated as the picked date lying before today, as the toast
                // says.
                if (expiryDatePicker.compareDate(endTime, endTime2) == 1) {
                    showToast("您所选日期已过期，请重新选择");
                    // Clearing it makes validateCompany ask for an expiry date again.
                    expiryDate = "";
                } else
                    dateRadio.setText(expiryDate);

            }
        });
    }

    /**
     * Always writes the capture to the same file, so each new photo replaces the previous one;
     * onActivityResult reads it back from photoPath.
     */
    private void takePhoto() {
        //存储路径
        photoPath = Environment.getExternalStorageDirectory().getPath();
        photoPath = photoPath + "/yufu_images/takephoto.png";
        //适应7.0
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(FKCompanyBuyCardActivity.this,
                    "com.android.yufupay.FileProvider", new File(photoPath));
        } else {
            imageUri = Uri.fromFile(new File(photoPath));
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA);
    }

    /**
     * Asks the server for the user's registration data by mobile and type, then configures the
     * form from the reply.
     */
    private void loadUserInfo(int type) {
        EnterpriseIsRegisterRequest request = new EnterpriseIsRegisterRequest(getDeviceId_2(), "GetCompanyUserInfo.Req");
        request.setMobile(PurchaseConfig.mobile);
        request.setType(type + "");
        String body = gson.toJson(request);
        Logger.logError("error", "查看该用户名下信息请求" + body);
        BaseRequest(body, new ResponseCallback(FKCompanyBuyCardActivity.this) {

            @Override
            public void setOKData(String response) {
                super.setOKData(response);
                Logger.logError("error", "查看该用户名下信息返回" + response);
                registerInfo = gson.fromJson(response, EnterpriseIsRegisterBean.class);
                if (registerInfo != null)
                    if (registerInfo.getRespCode().equals("0000000")) {

                        companyInfos = registerInfo.getCompanyInfos();
                        // Any registered company switches the screen to the existing-company form
                        // with the first company preselected; otherwise the new-company form is
                        // shown and prefilled from the stored registration.
                        if (companyInfos != null && companyInfos.size() > 0) {
                            hasExistingCompany = true;
                            existingCompanyLayout.setVisibility(View.VISIBLE);
                            newCompanyLayout.setVisibility(View.GONE);
                            photoLayout.setVisibility(View.VISIBLE);
                            businessLayout.setVisibility(View.GONE);
                            frontImage.setImageResource(R.drawable.shangchuan_icon);
                            backImage.setImageResource(R.drawable.shangchuan_icon);
                            selectedCompany = companyInfos.get(0);
                            companyNameText.setText(selectedCompany.getCompanyName());
                            fillRealName(legalPersonInput, legalIdNoInput, frontImage, backImage);
                        } else {
                            hasExistingCompany = false;
                            existingCompanyLayout.setVisibility(View.GONE);
                            newCompanyLayout.setVisibility(View.VISIBLE);
                            photoLayout.setVisibility(View.VISIBLE);
                            businessLayout.setVisibility(View.VISIBLE);
                            businessImage.setImageResource(R.drawable.shangchuan_icon);
                            frontImage.setImageResource(R.drawable.shangchuan_icon);
                            backImage.setImageResource(R.drawable.shangchuan_icon);

                            if (!TextUtils.isEmpty(registerInfo.getCompanyName())) {
                                companyNameInput.setText(registerInfo.getCompanyName());
                                companyNameInput.setSelection(registerInfo.getCompanyName().length());
                            }
                            if (!TextUtils.isEmpty(registerInfo.getExpiryDate())) {
                                expiryDate = registerInfo.getExpiryDate();
                                // An expiry of "0" means a permanent licence and checks the
                                // permanent option; any other value is shown as the date.
                                if ("0".equals(registerInfo.getExpiryDate())) {
                                    foreverRadio.setChecked(true);
                                    dateRadio.setChecked(false);
                                } else {
                                    dateRadio.setChecked(true);
                                    foreverRadio.setChecked(false);
                                    dateRadio.setText(registerInfo.getExpiryDate());
                                }
                            }
                            fillRealName(personNameInput, idNoInput, frontImage, backImage);


                            if (registerInfo.getBusinessLicenseImg() != null && !registerInfo.getBusinessLicenseImg().equals("")) {
                                Glide.with(FKCompanyBuyCardActivity.this).load(registerInfo.getBusinessLicenseImg()).placeholder(R.drawable.shangchuan_icon).into(businessImage);
                            }
                            bindWatcher(companyNameInput);
                            bindWatcher(personNameInput);
                            bindWatcher(idNoInput);
                            businessGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    formEdited = true;
                                    // Choosing the permanent option stores "0"; choosing the dated
                                    // option leaves expiryDate unchanged until the picker supplies
                                    // a date.
                                    if (checkedId != dateRadio.getId() && checkedId == foreverRadio.getId()) {
                                        expiryDate = "0";
                                    }
                                }
                            });

                        }

                    }

            }

        });
    }


    /**
     * Sends a POST with a new xUtils HttpUtils client on each call and reports the outcome through
     * requestCallBack.
     */
    public void postForm(RequestParams params, String path, RequestCallBack<String> requestCallBack) {

        HttpUtils http = new HttpUtils();

        http.send(HttpRequest.HttpMethod.POST, path, params, requestCallBack);

    }

    @Override
    public void onItemClick(Object o, int position) {
        switch (position) {

            case -1:
                backPending = false;
                frontPending = false;
                break;
            case 0:
                // Without camera permission it only requests it, with request code 18; the camera
                // opens on this tap only when permission is already granted.
                if (ContextCompat.checkSelfPermission(FKCompanyBuyCardActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //动态申请权限
                    ActivityCompat.requestPermissions(FKCompanyBuyCardActivity.this, new String[]{Manifest.permission.CAMERA}, 18);
                } else {
                    takePhoto();
                }
                break;
            case 1:
                // Opens the system picker over external images; the result arrives in
                // onActivityResult under GALLERY.
                Intent openAlbumIntent = new Intent(
                        Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                openAlbumIntent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(openAlbumIntent, GALLERY);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Takes the chosen company from the chooser and shows its name; buildRegisterRequest and
        // goToPay use selectedCompany from then on.
        if (requestCode == REQUEST_CHOOSE_COMPANY && resultCode == 1321) {
            if (data.hasExtra("companyInfo")) {
                selectedCompany = (CompanyInfo) data.getExtras().getSerializable("companyInfo");
                companyNameText.setText(selectedCompany.getCompanyName());
            }
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA:
                    formEdited = true;
                    Bitmap bitmap = null;
                    try {
                        bitmap = BitmapFactory.decodeFile(photoPath);
                        // The photo is decoded and scaled to 640 px wide. Any exception from
                        // decoding or scaling, such as a null bitmap when no file was written,
                        // skips the upload.
                        uploadImage(scaleBitmap(bitmap, 640), photoPath);
                        bitmap.recycle();
                    } catch (Exception e) {
                        // 读取或缩放照片失败时不上传
                    }
                    break;

                case GALLERY:
                    formEdited = true;
                    // Some pickers return no data URI, so FileUtils recovers one from the intent
                    // before the path is resolved.
                    Uri uri = data.getData();
                    if (uri == null) {
                        uri = FileUtils.getUri(FKCompanyBuyCardActivity.this, data);
                    }
                    String imagePath = FileUtils.getPath(FKCompanyBuyCardActivity.this, uri);
                    if (TextUtils.isEmpty(imagePath)) {
                        showToast("请重新选择图片");
                        return;
                    }
                    // If direct decoding fails, loadBitmap retries with the scaled loader; the
                    // upload still reads the file at imagePath.
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    bitmap = loadBitmap(bitmap, imagePath);
                    uploadImage(bitmap, imagePath);
                    break;
            }
        } else {
            // Any cancelled or failed result clears all three pending flags.
            backPending = false;
            frontPending = false;
            businessPending = false;
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.person_reserve_photo_business_img) {
            hideKeyboard();
            businessPending = true;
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
        } else if (id == R.id.company_reserve_name_click) {
            Intent chooseCompany = new Intent(this, FKChooseCompanyActivity.class);
            Bundle bundle = new Bundle();
            // The company list is passed only when one exists. It is cast to Serializable for the
            // bundle, so the runtime list type must implement that interface.
            if (companyInfos != null && companyInfos.size() > 0) {
                bundle.putSerializable("companyInfos", (Serializable) companyInfos);
            }
            bundle.putSerializable("preToOrderBean", preOrderBean);
            chooseCompany.putExtras(bundle);
            startActivityForResult(chooseCompany, REQUEST_CHOOSE_COMPANY);
        } else if (id == R.id.select_purchase_type_btn) {
            validateForm();
        }
    }

    @Override
    public void onDismiss(Object o) {
        backPending = false;
        frontPending = false;
        if (actionSheet != null)
            actionSheet.dismiss();

    }
}
