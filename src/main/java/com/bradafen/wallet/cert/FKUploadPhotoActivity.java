/*
 * Lets the user pick the front and back images of an ID card by camera or gallery, compresses each
 * into an encoded string, and uploads both. index records which side the action sheet was opened
 * for, and setImage uses it to choose where the result goes. Upload needs both strings, and on
 * success the response is handed to the identify-info screen.
 */
package com.bradafen.wallet.cert;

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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.purchase.transform.FileUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.IdentityUploadReq;
import com.bradafen.wallet.response.entity.IdentityUploadRsp;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.camera.photo.CameraActivity;
import com.privodex.utils.BitmapUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

/**
 * 证件上传
 */
public class FKUploadPhotoActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    @ViewInject(R.id.upload_photo_front)
    private ImageView frontImageView;

    @ViewInject(R.id.upload_photo_back)
    private ImageView backImageView;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * 1 means front, 2 means back, 0 after the sheet's -1 position; with 0, setImage stores
     * nothing.
     */
    private int index;
    private AlertView actionSheet;

    /**
     * Set by BitmapUtil.getSmallCompressImage in setImage; being empty blocks the upload.
     */
    private String frontImageData;
    private String backImageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_upload_photo_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");
        // The sheet reports its item positions to onItemClick, since this activity is passed as
        // the listener.
        actionSheet =  new AlertView(
                "图片选择",
                null,
                "取消",
                null,
                new String[] { "拍照", "从相册中选择"},
                this,
                AlertView.Style.ActionSheet, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.btn_return,
            R.id.upload_photo_front,
            R.id.upload_photo_back,
            R.id.f_upload_photo_btn,
            R.id.f_topay_aq_bz})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.upload_photo_front: // 正面选择
                index = 1;
                actionSheet.show();
                break;
            case R.id.upload_photo_back: // 反面选择
                index = 2;
                actionSheet.show();
                break;
            case R.id.f_upload_photo_btn:
                String msg = "";
                // The front is checked first, so with both missing only the front message appears.
                if(TextUtils.isEmpty(frontImageData)){
                    msg = "请选择身份证正面";
                } else if(TextUtils.isEmpty(backImageData)){
                    msg = "请重新身份证反面";
                }

                if(TextUtils.isEmpty(msg)){
                    // 提交身份证影像上传
                    submitIdentity();
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    /**
     * 提交身份证影像
     */
    private void submitIdentity() {
        IdentityUploadReq req = new IdentityUploadReq(getDeviceId_2(), "IdentityUpload.Req");
        req.setIdCardImgA(frontImageData);
        req.setIdCardImgB(backImageData);

        String json = gson.toJson(req);

        BaseRequest(json, new ActivityCallback(this){
            @Override
            public void setOKData(String jsonObject) {
                super.setOKData(jsonObject);

                LogUtils.i("TAG" ,"setOKData json=" + jsonObject);
                IdentityUploadRsp rsp = gson.fromJson(jsonObject, IdentityUploadRsp.class);
                // On success the whole response goes to the next screen as a serializable extra;
                // this screen stays open.
                if(null != rsp && rsp.getRespCode().equals("0000000")){
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("rsp", rsp);
                    openActivity(FKIdentifyInfoActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result is checked before the null check, so CameraActivity.getResult reads
        // data even when it is null.
        if (requestCode == 19 && resultCode == 20) {
            String filePath = CameraActivity.getResult(data);
            setImage(filePath);
            return;

        }
        // Every other result with data, whatever its request code, is treated as a gallery pick.
        if (data == null) {
            return;
        }
        String filePath;
        // A direct URI is preferred; otherwise FileUtils builds one from the intent.
        Uri selectedUri = data.getData();
        if (selectedUri != null) {
            filePath = FileUtils.getPath(this, selectedUri);
        } else {
            filePath = FileUtils.getPath(this, FileUtils.getUri(this, data));
        }
        if (TextUtils.isEmpty(filePath)) {
            showToast("请重新选择图片");
            return;
        }
        setImage(filePath);
    }

    private void setImage(String filePath){
        File file = null;
        try {
            // On an IOException the image is dropped silently and the stored data stays as it was.
            file = new Compressor(this).compressToFile(new File(filePath));
        } catch (IOException e) {
            return;
        }
        // The preview and the upload string both come from the compressed copy, not the original
        // file.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if(index == 1){
            frontImageData = BitmapUtil.getSmallCompressImage(file.getPath());
            frontImageView.setImageBitmap(bitmap);
        } else if(index == 2){
            backImageData = BitmapUtil.getSmallCompressImage(file.getPath());
            backImageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onItemClick(Object o, int position) {
        switch (position){
            case -1:
                index = 0;
                break;
            case 0:
                // 相机运行时权限判断
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 18);
                    return;
                }

                if(index == 2) {
                    //启动自定义证件拍照
                    CameraActivity.openCertificateCamera(this, 2, getDeviceId_2());
                } else if(index == 1) {
                    CameraActivity.openCertificateCamera(this, 1, getDeviceId_2());
                }
                break;
            case 1://打开图库
                // Opens the system image picker under request code 2; its result reaches the
                // gallery branch of onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 2);
                break;
        }
    }
}
