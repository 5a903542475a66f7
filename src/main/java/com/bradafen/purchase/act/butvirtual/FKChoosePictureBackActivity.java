/*
 * Shows the cropped picture received under "pic_uri" above a grid filled by PictureGridAdapter.
 * The change link reopens the same camera, gallery and crop flow as the previous screen. A
 * successful crop replaces both pictureUri and the displayed image. Tapping any grid cell opens
 * FKPicturePreivewActivity with the current pictureUri, whatever cell was tapped.
 */
package com.bradafen.purchase.act.butvirtual;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.kevin.crop.UCrop;
import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.baselib.util.BitmapUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.PictureGridAdapter;
import com.bradafen.purchase.transform.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class FKChoosePictureBackActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,OnDismissListener,OnItemClickListener{
	private View returnButton;
	private TextView tvTitle;
	private TextView changeText;
	private ImageView pictureImage;
	private GridView gridView;
	PictureGridAdapter pictureAdapter;
	private AlertView actionSheet;
	private Uri cropUri; // 裁剪时的uri
	/**
	 * Starts as the Uri passed in by the caller. After that, only a successful crop in
	 * handleCropResult replaces it.
	 */
	private Uri pictureUri; 
	private void startCrop(Uri uri) {//根据uri对图片进行裁剪
			// Crops into the shared cache file cropUri at a 1:1 ratio. The result returns under
			// request code 69.
			UCrop crop = UCrop.of(uri, cropUri).withTargetActivity(FKCropActivity.class);
			crop.withAspectRatio(1.0f,1.0f).start(this);
    }
	private void goBack() {
		this.mfinish();
	}
    private void handleCropResult(Intent result) { // 处理裁剪成功的结果
        // A non-null output replaces pictureUri, so later grid taps pass the new crop on.
        pictureUri = UCrop.getOutput(result);
        if (pictureUri != null) {
        	try {
    			  Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pictureUri);//得到bitmap图片
    			  pictureImage.setImageBitmap(bm);
          	} catch (IOException e) {
    				return;
    			}
        } else {
            Toast.makeText(this, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }
	private void initAdapter() {
		// 初始化adapter
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		pictureAdapter = new PictureGridAdapter(this);
		gridView.setAdapter(pictureAdapter);
		// Grid taps are handled by the AdapterView overload of onItemClick, while the action sheet
		// uses the other overload.
		gridView.setOnItemClickListener(this);
	}
	private void initView() {
		tvTitle = (TextView)findViewById(R.id.tv_title);
		changeText = (TextView)findViewById(R.id.change_picture_tv);
		pictureImage = (ImageView)findViewById(R.id.choose_picture_img);
		gridView = (GridView)findViewById(R.id.chose_card_back_listView);
		returnButton = findViewById(R.id.btn_return);
		returnButton.setOnClickListener(this);
		changeText.setOnClickListener(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("选择定制卡面");
		// Must run after gridView is found above, because initAdapter sets the selector and
		// adapter on it.
		initAdapter();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_chose_picture_back_layout);
		actionSheet = new AlertView("图片选择", null, "取消", null, new String[] { "拍照", "从相册中选择" }, this, AlertView.Style.ActionSheet,
				this);
		// Every crop on this screen uses this same cache file as its destination.
		cropUri = Uri.fromFile(new File(getCacheDir(), "cropImage.jpeg"));
		initView();
		// Requires the starting intent to carry extras with a "pic_uri" Uri, which
		// FKChoosePictureActivity supplies. Without extras, getExtras() returns null and this line
		// throws.
		pictureUri = getIntent().getExtras().getParcelable("pic_uri");
		try {
			  Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pictureUri);//得到bitmap图片
			  pictureImage.setImageBitmap(bm);
    	} catch (IOException e) {
			  e.printStackTrace();
				return;
			}
	}
	@Override
	public void onItemClick(Object obj, int i) {
		Intent intent = null;
		switch (i) {
		case 0:
			// 判断有没有相机权限，没有则主动申请
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// Without camera permission the method requests it under code 18 and stops, so the
				// user has to tap the camera item again.
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 18);
				return;
			}
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Skips the launch when no app can handle the capture intent, which would otherwise
			// throw.
			if (intent.resolveActivity(getPackageManager()) == null) {
				return;
			}
			startActivityForResult(intent, 1);
			break;
		case 1:
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, 2);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
	        Bitmap bitmap = null;
	        switch (requestCode) {
	        // A camera shot is only saved to a file here. Neither the displayed image nor
	        // pictureUri changes.
	        case 1:
	            String picName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
	            if (data != null){
	                Bundle extras = data.getExtras();
	                if (extras != null) {
	                    bitmap = extras.getParcelable("data");
	                }
	            }
	            BitmapUtils.saveBitmap(bitmap, picName);
	            break;
	        case 2:
	            // Uses the picked image's Uri, and falls back to FileUtils.getUri when the intent
	            // has no data Uri.
	            Uri mUri = data.getData();
	            if (mUri == null) {
	                mUri = FileUtils.getUri(this, data);
	            }
	            startCrop(mUri);
	            break;
	        case 69: // 裁剪后回调处理
	            handleCropResult(data);
	            break;
	        }
	    } 
	}

	@SuppressLint("ShowToast") @Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return){
			goBack();
		} else if (v.getId() == R.id.change_picture_tv) {
			actionSheet.show();
		}
	}

	@Override
	public void onDismiss(Object obj) {
		if (actionSheet != null) {
			actionSheet.dismiss();
		}
	}
	/**
	 * Ignores position and id, and always previews the current pictureUri.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("pic_uri", pictureUri);
		openActivity(FKPicturePreivewActivity.class, bundle);
		
	}
    
}
