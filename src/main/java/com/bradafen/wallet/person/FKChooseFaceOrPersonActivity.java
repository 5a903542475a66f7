/*
 * Login-choice screen for a returning user that shows the saved head image and masked phone number
 * and offers four routes: face liveness login, account login through FKLoginActivity, face
 * registration, or a bottom dialog to pick SMS or password login. The face SDK is set up in
 * onCreate, and its init callback sets faceReady, which gates the face button. A liveness result
 * of type 2 is posted to the UI thread and sent to the server as a FaceRecognition request. The
 * isGesture and gestureType extras are passed on to the login screens, and on success they choose
 * between closing the pattern screen with the gesture lock turned off and opening the main screen
 * with auto-login.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.ProtocolAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.XinfuOpenProtrol;
import com.bradafen.wallet.gesture.ClosePatternPswActivity;
import com.bradafen.wallet.request.entity.FaceRegisterReq;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.SpUtils;
import com.bratenix.platform.bdface.FaceManager;
import com.bratenix.platform.gesture.view.util.GestureLockUtils;

import java.util.ArrayList;
import java.util.List;

public class FKChooseFaceOrPersonActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Points to the most recently created instance, set in onCreate; nothing here clears it.
     */
    public static FKChooseFaceOrPersonActivity instance;
    @ViewInject(R.id.f_wallet_normal_login_btn)
	private Button normalLoginButton;
    @ViewInject(R.id.f_wallet_face_login_btn)
	private Button faceLoginButton;
    @ViewInject(R.id.login_head_image)
	private ImageView headImage;
    /**
     * Only onInitSuccess sets this to true, so the face button refuses to start liveness until the
     * SDK reports its init.
     */
    private boolean faceReady;
    FaceManager faceDetector;
    BuildBean buildBean;
    Handler handler = new Handler();
    
    @ViewInject(R.id.person_info_tv)
    private TextView personInfoText;
    
    @ViewInject(R.id.f_wallet_face_register)
    private TextView faceRegisterText;
    
    /**
     * Set from the "isGesture" extra. When true, registration is hidden, back just finishes, and a
     * face success turns the gesture lock off instead of opening the main screen.
     */
    private boolean gestureEnabled;
    /**
     * Passed on unchanged to FKLoginActivity; it stays 0 when the extra is absent.
     */
    private int gestureType;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_face_person_login_layout);
        // Injection has to run before any annotated view field is used, because the calls below
        // dereference those fields.
        ViewUtils.inject(this);
        instance = this;
        
        showPersonHead();
        personInfoText.setText(CardNoUtils2.maskPhone(getLoginPhoneNumbers()));
        initFaceDetector();
        if (getIntent().hasExtra("isGesture")) {
			// getExtras is only read after hasExtra returned true, so the Bundle exists here.
			gestureEnabled = getIntent().getExtras().getBoolean("isGesture");
			if (gestureEnabled) {
				faceRegisterText.setVisibility(View.GONE);
			}
		}
        if (getIntent().hasExtra("gestureType")) {
			gestureType = getIntent().getExtras().getInt("gestureType");
			// The mere presence of the gestureType extra relabels both buttons, whatever its
			// value.
			faceLoginButton.setText("刷脸验证");
			normalLoginButton.setText("登录验证");
		}
    }

    private void showPersonHead(){
    	// Reads the bitmap under the same file and key names that FKPersonHeadActivity saves to; a
    	// null result keeps the layout's default image.
    	Bitmap bitmap = SpUtils.getSaveBitmap(this, "person_head_file", "person_head");
    	if(bitmap != null){
			headImage.setImageBitmap(bitmap);
		}
	}
    
    private void initFaceDetector(){
    	
    	// The callback is registered before initSdk is called, so onInitSuccess, the only place
    	// that flips faceReady, has a receiver.
    	faceDetector = FaceManager.getInstance(this);
    	faceDetector.setup();
    	faceDetector.setCallback(new FaceManager.FaceCallback() {

			@Override
			public void onResult(final String mBmpStr, final int mType) {
				LogUtils.i("TAG", "mBmpStr="+mBmpStr);
				// Handling is posted with runOnUiThread, so registerFace always starts on the main
				// thread whichever thread delivers the result.
				FKChooseFaceOrPersonActivity.this.runOnUiThread(new Runnable(){
				    @Override
				    public void run() {
				    	LogUtils.i("TAG", "人脸返回结果"+mType);
				    	// Type 2 is the liveness check started from the face login button
				    	if(mType ==2){
				    		registerFace(mBmpStr);
				    	}
				    	
				    }
						
					});
			}

			@Override
			public void onError(int code, String msg) {
				FKChooseFaceOrPersonActivity.this.runOnUiThread(new Runnable(){
				    @Override
				    public void run() {
				    	
				    }
						
					});
				
			}

			@Override
			public void onInitSuccess() {
				
				faceReady = true;
				
				FKChooseFaceOrPersonActivity.this.runOnUiThread(new Runnable(){
				    @Override
				    public void run() {
				    	
				    }});
				
				
				
			}

			
		});
    	faceDetector.initSdk();
    }
    
    
    private void showLoginTypeDialog() {
		View customview = View.inflate(this,R.layout.f_wallet_xinfu_open_protrol_layout, null);
		ListView listView = (ListView) customview.findViewById(R.id.xinfu_dialog_listview);
		// Shows the dialog first and then fills its list with the two entries from
		// buildLoginTypes.
		buildBean = DialogUIUtils.showCustomBottomAlert(this, customview, true, true);
		buildBean.show();
		ProtocolAdapter adapter = new ProtocolAdapter(this, buildLoginTypes());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The dialog is dismissed before navigating so it does not remain over this
				// screen.
				if (buildBean.dialog != null) {
					buildBean.dialog.dismiss();
				}
				// Each lookup rebuilds the list, and positions match because buildLoginTypes
				// always adds entries in the same order; for example, position 1 is the second
				// entry, which maps to loginType 0.
				if(!TextUtils.isEmpty(buildLoginTypes().get(position).name)){
					Bundle bundle = new Bundle();
					if("短信登录".equals(buildLoginTypes().get(position).name)){
						bundle.putInt("loginType", 1);
					}else if("密码登录".equals(buildLoginTypes().get(position).name)){
						bundle.putInt("loginType", 0);
					}
					// Every route from this screen marks the login as coming from the face screen;
					// gesture extras are added only in the gesture flow.
					bundle.putBoolean("isFace", true);
					if (FKChooseFaceOrPersonActivity.this.gestureEnabled) {
						bundle.putBoolean("isGesture", true);
						bundle.putInt("gestureType", gestureType);
					}
					openActivity(FKLoginActivity.class, bundle);
				}
			}
		});
		
	}
    
    /**
     * Builds two entries, SMS login and then password login, each with an empty second field;
     * their order defines the positions used by the item click handler.
     */
    public List<XinfuOpenProtrol> buildLoginTypes(){
		
		List<XinfuOpenProtrol> list = new ArrayList<XinfuOpenProtrol>();
		list.add(new XinfuOpenProtrol("短信登录", ""));
		list.add(new XinfuOpenProtrol("密码登录", ""));
		
		return list;
	}
    
    private void registerFace(String bmpstr){
    	// The image is the string delivered by the liveness result, paired with the stored user id
    	// and phone of the logged-in account.
    	FaceRegisterReq faceRegisterReq = new FaceRegisterReq(getDeviceId_2(), "FaceRecognition.Req");
    	faceRegisterReq.setUserId(getLoginUserIds());
    	faceRegisterReq.setUserPhone(getLoginPhoneNumbers());
    	faceRegisterReq.setImage(bmpstr);
    	BaseRequest(gson.toJson(faceRegisterReq), new ActivityCallback(this){
    		@Override
			public void setOKData(String data) {
				super.setOKData(data);
				ResponseBaseEntity resultBase = gson.fromJson(data, ResponseBaseEntity.class);
				// Only the code "0000000" counts as success; a null response or any other code
				// leaves the screen as it is.
				if (resultBase != null && resultBase.getRespCode().equals("0000000")) {
					if (FKChooseFaceOrPersonActivity.this.gestureEnabled) {
						// In the gesture flow, success closes the pattern screen and switches the
						// gesture lock off.
						ClosePatternPswActivity.instance.mfinish();
						GestureLockUtils.setGestureEnabled(FKChooseFaceOrPersonActivity.this, false);
					}else {
						// Otherwise it enables auto-login and opens the main screen with
						// "password" set to true, where FKFingerActivity passes false.
						SpUtils.setAutoLogin(FKChooseFaceOrPersonActivity.this, true);
						Intent intent = new Intent(FKChooseFaceOrPersonActivity.this, FKNewMainActivity.class);
						intent.putExtra("password", true);
						startActivity(intent);
					}
					showToast("登陆成功");
					
				}
			}
		});
    }    
    
    @Override
	@OnClick({R.id.f_wallet_normal_login_btn, R.id.f_wallet_face_login_btn, R.id.f_wallet_face_register, R.id.other_login_type})
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.f_wallet_normal_login_btn:
			bundle.putBoolean("isFace", true);
			if (gestureEnabled) {
				bundle.putBoolean("isGesture", true);
				bundle.putInt("gestureType", gestureType);
			}
			openActivity(FKLoginActivity.class, bundle);
			break;
		case R.id.f_wallet_face_login_btn:
			// Until SDK init has reported success, a tap only shows a wait toast.
			if(!faceReady){
				showToast("初始化中，请稍候...");
				return;
			}
			// initSdk is called again before every liveness run; the argument 2 is the type that
			// onResult checks before registering.
			faceDetector.initSdk();
			faceDetector.startLivenessActivity(2);
			break;
		case R.id.f_wallet_face_register:
			bundle.putBoolean("isFace", true);
			// Registration is opened with isFace only, so no gesture extras are passed on.
			openActivity(FKRegisterActivity.class, bundle);
			break;
		case R.id.other_login_type:
			showLoginTypeDialog();
			break;
		default:
			break;
		}
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed. The gesture flow finishes this screen, and otherwise the home screen
		// is brought forward and this activity is left in place. Other keys return false without
		// calling super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (this.gestureEnabled) {
				mfinish();
			}else {
				final Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);
			}
			return true;
		}
		return false;
	}
    
}
