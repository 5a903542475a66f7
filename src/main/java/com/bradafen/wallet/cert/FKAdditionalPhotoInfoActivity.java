/*
 * Lets a user who already has real-name data attach front and back ID card photos and confirm what
 * is read from them. onCreate fetches the stored real-name record. The user picks each side by
 * camera or gallery, and each picture is compressed and kept as a string. The main button then
 * uploads both sides. If the recognised name and ID number match the stored record and the expiry
 * date is not past, confirmation is sent at once; otherwise the recognised fields are shown for
 * the user to check and edit before confirming. uploadStep switches the main button between these
 * two stages, and index records which side the next chosen picture fills.
 */
package com.bradafen.wallet.cert;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.request.entity.IdentityConfirmReq;
import com.bradafen.wallet.request.entity.IdentityUploadReq;
import com.bradafen.wallet.response.entity.GetAuthRealNameResponse;
import com.bradafen.wallet.response.entity.IdentityUploadRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.ui.FKProtocolActivity;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.DialogHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.NameMasker;
import com.bratenix.camera.photo.CameraActivity;
import com.privodex.utils.BitmapUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 已实名用户补充上传身份证照片的页面
 * 上传照片后由系统识别信息，识别信息与实名信息不一致时由用户核对
 */
public class FKAdditionalPhotoInfoActivity extends BaseActivity implements OnClickListener,
        OnItemClickListener {

    @ViewInject(R.id.addition_photo_info_name_et)
    private EditText nameEditText;
    @ViewInject(R.id.addition_photo_info_idno_et)
    private EditText idNoEditText;
    @ViewInject(R.id.additional_hint_tv)
    private TextView hintTextView;
    @ViewInject(R.id.person_toview_expire_tv)
    private TextView expireTextView;
    /**
     * Hidden until an upload result does not match the stored record; fillForm shows it and the
     * restart path hides it again.
     */
    @ViewInject(R.id.cert_info_layout)
    LinearLayout certInfoLayout;
    @ViewInject(R.id.addition_upload_photo_front)
    private ImageView frontPhotoView;
    @ViewInject(R.id.addition_upload_photo_back)
    private ImageView backPhotoView;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * One action sheet serves both photo slots; onItemClick relies on index, set just before
     * show(), to know which slot it is filling.
     */
    private AlertView actionSheet;
    private DialogHelper confirmDialog;

    /**
     * 存放用户输入的姓名
     **/
    private String name;
    /**
     * 存放用户输入的证件号码
     **/
    private String idNo;
    /**
     * 存放用户选择的有效期
     **/
    private Date expireDate;
    /**
     * 存放用户选择的有效期
     **/
    private String expireDateText;
    /**
     * 当前时间
     **/
    private String todayDate;
    /**
     * 标示用户选择的是拍照上传，1=选择了正面，2=选择了反面
     **/
    private int index;
    /**
     * 存放用户上传的身份证正面照
     **/
    private String frontImageData;
    /**
     * 存放用户上传的身份证反面照
     **/
    private String backImageData;
    /**
     * 已实名用户的实名信息
     **/
    GetAuthRealNameResponse authResponse;
    /**
     * 上传照片后 返回到此页面的实名信息
     **/
    IdentityUploadRsp uploadResponse;
    /**
     * 流程步骤，1上传照片 2上传照片成功后核对信息
     */
    private int uploadStep = 1;

    /**
     * 日期转字符串
     *
     * @param date
     * @return
     */
    private String formatDate(Date date) {
        // The result, e.g. 2030-01-31, is the form kept in expireDateText, shown in the expiry
        // label and sent by confirmIdentity.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 修改字体颜色
     */
    private void applyTextColor(TextView textView) {
        textView.setTextColor(this.getResources().getColor(com.bradafen.etcsdk.R.color.corlor_221815));
    }

    /**
     * 填充识别出的姓名、证件号和有效期
     *
     * @param identityUploadRsp
     */
    private void fillForm(IdentityUploadRsp identityUploadRsp) {
        certInfoLayout.setVisibility(View.VISIBLE);
        nameEditText.setText(identityUploadRsp.getName());
        // The cursor is moved to the end of the filled text so the user can edit from there.
        nameEditText.setSelection(identityUploadRsp.getName().length());
        idNoEditText.setText(identityUploadRsp.getIdCardNo());
        idNoEditText.setSelection(identityUploadRsp.getIdCardNo().length());
        // The response gives the date as yyyyMMdd, e.g. 20300131, which is reparsed and
        // reformatted to 2030-01-31 for display and confirmation.
        expireDate = DateUtils2.parseStringToDate(identityUploadRsp.getExpirationDate(), "yyyyMMdd");
        expireDateText = formatDate(expireDate);
        expireTextView.setText(expireDateText);
        applyTextColor(expireTextView);

        // From here the main button confirms the edited fields instead of uploading the photos
        // again.
        uploadStep = 2;
    }

    /**
     * 判断照片识别出的信息与已实名信息是否一致
     */
    private boolean isSameAsRealName(IdentityUploadRsp identityUploadRsp) {
        // With no stored record the result counts as a mismatch, so the caller shows the form for
        // a manual check.
        if (authResponse == null) {
            return false;
        } else {
            // Both values must be exactly equal as strings; a difference in either one sends the
            // user to the manual check.
            return identityUploadRsp.getName().equals(authResponse.getCustomName())
                    && identityUploadRsp.getIdCardNo().equals(authResponse.getCertNo());
        }
    }

    /**
     * 显示时间选择器
     */
    private void showDatePicker() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this,
                new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked date is stored even when it is rejected below; only the label is left
                // unchanged in that case.
                expireDate = date;
                expireDateText = formatDate(date);
                // A result of 1 is treated as the picked date being earlier than todayDate, going
                // by the toast shown.
                if (DateUtils2.compareDate(todayDate, expireDateText) == 1) {
                    showToast("该日期已过期");
                } else {
                    expireTextView.setText(expireDateText);
                    applyTextColor(expireTextView);
                }
            }
        });
        // The picker opens on the current expiry when one is known, otherwise on the picker's own
        // default.
        if (expireDate != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(expireDate);
            timePickerBuilder.setDate(calendar);
        }
        TimePickerView timePickerView = timePickerBuilder.build();
        Dialog mDialog = timePickerView.getDialog();
        if (mDialog != null) {
            // Full width with no side margins, so the picker sits as a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bradafen.purchase.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        timePickerView.show();
    }

    /**
     * 上传身份证照片
     */
    private void uploadIdCardImages() {
        IdentityUploadReq identityUploadReq = new IdentityUploadReq(getDeviceId_2(), "IdentityUpload.Req");
        identityUploadReq.setUserId(getLoginUserIds());
        identityUploadReq.setIdCardImgA(frontImageData);
        identityUploadReq.setIdCardImgB(backImageData);
        // onClick only calls this when the record is loaded, but the check still keeps a null
        // record from throwing here.
        if (authResponse != null) {
            identityUploadReq.setName(authResponse.getCustomName());
            identityUploadReq.setIdCardNo(authResponse.getCertNo());
        }
        BaseRequest(gson.toJson(identityUploadReq), new ActivityCallback(this) {

            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                LogUtils.i("TAG", "setOKData json=" + json);
                uploadResponse = gson.fromJson(json, IdentityUploadRsp.class);
                // "0000000" is the success code; a null body or any other code hides the form and
                // keeps the flow at step 1.
                if (uploadResponse != null && uploadResponse.getRespCode().equals("0000000")) {
                    boolean isCompile = isSameAsRealName(uploadResponse);
                    LogUtils.i("TAG", "isCompile=" + isCompile);
                    if (isCompile) {
                        //识别信息与实名信息一致，校验有效期后直接确认实名
                        name = uploadResponse.getName();
                        idNo = uploadResponse.getIdCardNo();
                        expireDate = DateUtils2.parseStringToDate(uploadResponse.getExpirationDate(), "yyyyMMdd");
                        expireDateText = formatDate(expireDate);
                        // When the date is not past, the confirmation request is sent and the
                        // screen is finished straight away, without waiting for the confirmation
                        // callback.
                        if (DateUtils2.compareDate(todayDate, expireDateText) != 1) {
                            confirmIdentity();
                            mfinish();
                        } else {
                            // Nothing is reset here; uploadStep is still 1, so the next tap on the
                            // main button uploads the same photos again.
                            showToast("该有效期已过期，请重新上传照片");
                        }
                    } else {
                        fillForm(uploadResponse);
                    }
                } else {
                    certInfoLayout.setVisibility(View.GONE);
                    uploadStep = 1;
                }

            }

        });
    }

    /**
     * 调用确认实名识别接口,用户信息核对完毕后
     */
    private void confirmIdentity() {
        // Name, idNo and expireDateText come from fields, so every caller sets them first; address
        // and gender are added only when an upload response exists.
        IdentityConfirmReq identityConfirmReq = new IdentityConfirmReq(this.getDeviceId_2(), "IdentityConfirm.Req");
        identityConfirmReq.setUserId(getLoginUserIds());
        identityConfirmReq.setName(name);
        identityConfirmReq.setIdCardNo(idNo);
        identityConfirmReq.setExpirationDate(expireDateText);
        if (uploadResponse != null) {
            identityConfirmReq.setCertAddress(uploadResponse.getCertAddress());
            identityConfirmReq.setGender(uploadResponse.getGender());
        }
        BaseRequest(gson.toJson(identityConfirmReq), new ActivityCallback(this) {

            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                ResponseBaseEntity confirmRes = gson.fromJson(json, ResponseBaseEntity.class);
                // The toast and finish happen only on the success code; any other reply leaves
                // this screen open.
                if (confirmRes != null && confirmRes.getRespCode().equals("0000000")) {
                    showToast("上传照片成功");
                    mfinish();
                }
            }

        });
    }

    /**
     * 使用压缩算法,对照片进行压缩
     *
     * @param path
     */
    private void setImage(String path) {
        File file;

        try {
            // On an IOException the method returns early, so the slot keeps its previous picture
            // and data.
            file = new Compressor(this).compressToFile(new File(path));
        } catch (IOException e) {
            return;
        }

        // The compressed file is decoded for the preview, and a further reduced string from
        // BitmapUtil is what the upload request sends.
        Bitmap bt = BitmapFactory.decodeFile(file.getPath());
        // When index is 0, as after a cancel, the picture is dropped and neither slot changes.
        if (index == 1) {
            frontImageData = BitmapUtil.getSmallCompressImage(file.getPath());
            frontPhotoView.setImageBitmap(bt);
        } else if (index == 2) {
            backImageData = BitmapUtil.getSmallCompressImage(file.getPath());
            backPhotoView.setImageBitmap(bt);
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        // Positions follow the AlertView built in onCreate: 0 is the camera, 1 the gallery, and -1
        // the cancel button.
        switch (position) {
            // 拍照
            case 0: {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // The method returns without opening the camera, so the user has to choose
                    // again once permission is granted.
                    ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.CAMERA}, 18);
                    return;
                }

                if (index == 2) {
                    // The second argument tells the camera which side is being shot;
                    // onActivityResult treats request 19 with result 20 as a finished capture.
                    CameraActivity.openCertificateCamera(this, 2, getDeviceId_2());
                }

                if (index == 1) {
                    CameraActivity.openCertificateCamera(this, 1, getDeviceId_2());
                }

            }
            break;
            // 系统相册
            case 1: {
                Intent systemImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                systemImageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 carries no special meaning in onActivityResult; every result
                // other than the camera pair goes through the gallery branch.
                startActivityForResult(systemImageIntent, 2);
            }
            break;
            case -1:
                // 取消
                index = 0;
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户实名信息,主要用来比较系统识别出的用户信息与实名信息是否一致
     */
    public void requestRealName() {
        CommonRequest realNameReq = new CommonRequest(this.getDeviceId_2(),
                "GetAuthRealName.Req");
        realNameReq.setUserId(getLoginUserIds());
        // The progress dialog is closed in setOKData.
        baseShowDialog();
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String json) {
                LogUtils.i("TAG", json);
                baseDissmissDialog();
                // Kept for the later comparisons in isSameAsRealName and onClick; only a masked
                // form of the name is shown in the hint.
                authResponse = gson.fromJson(json, GetAuthRealNameResponse.class);
                Spanned htmlText = Html.fromHtml(
                        "请上传<font><big>" + NameMasker.mask(authResponse.getCustomName()) + "</big></font>本人身份证");
                hintTextView.setText(htmlText);
            }
        }).execute(gson.toJson(realNameReq));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        // A camera result counts only for request 19 with result 20; every other pair, including a
        // cancelled pick, goes to the gallery branch, and null data ends it there.
        if (requestCode == 19
                && resultCode == 20) {
            // 调拍照成功
            path = CameraActivity.getResult(data);
        } else {
            if (data == null)
                return;
            // 获取系统图片路径
            Uri uri = data.getData();
            // When the intent carries no data Uri, FileUtils.getUri builds one from the intent; an
            // empty path asks the user to pick again.
            path = FileUtils.getPath(this, uri == null ? FileUtils.getUri(this, data) : uri);
            if (TextUtils.isEmpty(path)) {
                showToast("请重新选择图片");
                return;
            }
        }
        setImage(path);
    }

    @OnClick({R.id.btn_return, R.id.addition_upload_photo_front, R.id.addition_upload_photo_back,
            R.id.person_toview_expire_layout, R.id.f_addition_photo_info_btn, R.id.addition_photo_sample_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f_addition_photo_info_btn:
                // Step 1 needs the stored record and both sides; a missing record starts a new
                // fetch, and the user taps again afterwards.
                if (uploadStep == 1) {
                    if (authResponse == null) {
                        showToast("获取用户信息失败,请稍后重试");
                        requestRealName();
                        return;
                    }

                    if (TextUtils.isEmpty(frontImageData)) {
                        showToast("请选择身份证正面");
                        return;
                    }
                    if (TextUtils.isEmpty(backImageData)) {
                        showToast("请重新身份证反面");
                        return;
                    }
                    uploadIdCardImages();
                } else if (uploadStep == 2) {
                    if (authResponse == null) {
                        showToast("获取用户信息失败,请重试");
                        requestRealName();
                        return;
                    }

                    name = nameEditText.getText().toString();
                    idNo = idNoEditText.getText().toString();
                    // Even at step 2 a past date blocks confirmation until a newer one is picked
                    // in the date picker.
                    if (DateUtils2.compareDate(todayDate, expireDateText) == 1) {
                        showToast("该日期已过期");
                    } else {
                        // The fields the user may have edited are compared again with the stored
                        // record; any mismatch opens a dialog to close it or start over.
                        if (name.equals(authResponse.getCustomName()) && idNo.equals(authResponse.getCertNo())) {
                            confirmIdentity();
                            mfinish();
                        } else {
                            confirmDialog.showDialog("识别出的姓名和证件号与实名信息不符，请确认上传照片是否正确", "关闭", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dialog.dismiss();
                                }
                            }, "重新上传照片", new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Starting over resets the previews and fields, but
                                    // frontImageData and backImageData keep their strings, so the
                                    // next upload sends the earlier pictures unless new ones are
                                    // chosen.
                                    uploadStep = 1;
                                    frontPhotoView.setImageBitmap(BitmapFactory.decodeResource(
                                            getResources(), R.drawable.upload_photo_front_small_icon));
                                    backPhotoView.setImageBitmap(BitmapFactory.decodeResource(
                                            getResources(), R.drawable.upload_photo_back_small_icon));
                                    certInfoLayout.setVisibility(View.GONE);
                                    nameEditText.setText("");
                                    idNoEditText.setText("");
                                    expireTextView.setText("");
                                    expireTextView.setTextColor(getResources().getColor(com.bradafen.purchase.R.color.color_7d7d7d));
                                    confirmDialog.dialog.dismiss();
                                }
                            });
                        }
                    }
                }
                break;
            case R.id.person_toview_expire_layout:
                showDatePicker();
                break;
            case R.id.addition_upload_photo_front:
                // Choosing either side always returns the flow to step 1, so the next main-button
                // tap uploads again instead of confirming.
                uploadStep = 1;
                index = 1;
                actionSheet.show();
                break;
            case R.id.addition_upload_photo_back:
                uploadStep = 1;
                index = 2;
                actionSheet.show();
                break;
            case R.id.addition_photo_sample_tv:
                Intent intent = new Intent(this, FKProtocolActivity.class);
                intent.putExtra("url", NetAddressURL.IDENTITYCARD_URL);
                intent.putExtra("title", "身份证照片示例");
                startActivity(intent);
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
        setContentView(R.layout.f_wallet_additional_photo_info_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("上传身份证照片");
        // Read once at creation; every expiry check on this screen compares against this value.
        todayDate = DateUtils2.getDate();
        // This activity is passed as the item listener, so picks on the sheet reach onItemClick.
        actionSheet = new AlertView("图片选择", null, "取消", null, new String[]{"拍照", "从相册中选择"}, this,
                AlertView.Style.ActionSheet, this);
        confirmDialog = new DialogHelper(this);
        // Loaded at start so the comparisons have data; onClick asks again if it is still null.
        requestRealName();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through mfinish, the same as the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
