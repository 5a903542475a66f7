/*
 * Add or edit screen for a delivery address. The province, city and district picker data is read
 * from the asset "province_data.json" on a background thread. It is flattened into three parallel
 * nested lists, where cities.get(i) and districts.get(i) belong to provinces.get(i). Handler
 * message 2 then marks the data loaded and dismisses the dialog, and the picker opens only after
 * that. On submit the form fields are copied into the request fields and checked in a fixed order.
 * The first failing check shows a toast; otherwise a save request is sent (editType 1) or an
 * update carrying the existing address id.
 */
package com.bradafen.purchase.act.buyentity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.google.gson.Gson;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.AssetReader;
import com.bradafen.purchase.transform.MoneyUtil;
import com.bradafen.purchase.entity.req.Province_Data_Bean;
import com.bradafen.purchase.entity.req.Province_Data_Bean.ProvinceEntity;
import com.bradafen.purchase.entity.req.Province_Data_Bean.ProvinceEntity.CityEntity;
import com.bradafen.purchase.entity.req.Province_Data_Bean.ProvinceEntity.CityEntity.DistrictEntity;
import com.bradafen.purchase.entity.req.SaveExpressAddressReq;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressItem;
import com.bradafen.purchase.entity.rsp.QueryExpressAddressResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加收货人,收货人地址界面
 */
public class FKAddPersonAddressActivity extends PubBaseActivity implements
		View.OnClickListener{
	private TextView tvTitle;//标题
	private ImageView btn_return;//返回
	private EditText nameEdit;//收货人姓名
	private EditText phoneEdit;//收货人手机号
	private EditText locationEdit;//收货人地域
	private EditText detailEdit;//收货人详细地址
	private ImageView locationButton;//选择收货人地域按钮
	private CheckBox defaultCheckBox;//设置为默认地址
	private Button submitButton;//保存收货人地址
	/*------------------------请求参数---------------------*/
	private String design= "0";//是否为默认地址,0表示否,1表示是
	private String username;//收货人姓名
	private String telephone;//收货人手机号
	private String delocation;//收货人地域
	private String deaddress;//收货人详细地址
	/*------------------------请求参数---------------------*/
	private Thread loadThread;
	private String address;//本地选择的地址
	/**
	 * Overwritten in onCreate from the "editType" extra, which defaults to 0 when the key is
	 * absent.
	 */
	private int editType = 1;// 1 表示新增，2表示修改
	private ProvinceEntity selectedProvince;//选中的省份地址
	private CityEntity selectedCity;//选中的城市信息
	/* 地址控件 */
	private List<ProvinceEntity> provinces = new ArrayList<Province_Data_Bean.ProvinceEntity>();
	private ArrayList<ArrayList<CityEntity>> cities = new ArrayList<ArrayList<CityEntity>>();
	private ArrayList<ArrayList<ArrayList<DistrictEntity>>> districts = new ArrayList<ArrayList<ArrayList<DistrictEntity>>>();
	/**
	 * Set only on the main thread by handler message 2; onClick checks it before opening the
	 * picker.
	 */
	private boolean dataLoaded = false;
	QueryExpressAddressItem queryExpressAddressItem;
	/**
	 * 解析本地地址信息
	 */
	private void loadAddressData(){
		AssetReader reader = new AssetReader();
		String operation = reader.readAsString(FKAddPersonAddressActivity.this,"province_data.json");
		// A parse failure yields an empty list, so the loops below add nothing and the picker
		// would have no rows.
		ArrayList<ProvinceEntity> result = parseProvinces(operation);

		provinces = result;
		for (int i = 0; i < provinces.size(); i++) {// 遍历省份
			ArrayList<CityEntity> CityList = new ArrayList<CityEntity>();// 该省的城市列表（第二级）
			ArrayList<ArrayList<DistrictEntity>> Province_AreaList = new ArrayList<ArrayList<DistrictEntity>>();// 该省的所有地区列表（第三级）
			for (int c = 0; c < provinces.get(i).getCity().size(); c++) {// 遍历该省份的所有城市
				CityList.add(provinces.get(i).getCity().get(c));
				// 该城市的所有地区列表
				ArrayList<DistrictEntity> City_AreaList = new ArrayList<DistrictEntity>();
				// Each city's districts are copied into a new list, so the picker's nested lists
				// are separate from the parsed entities' own lists.
				City_AreaList.addAll(provinces.get(i).getCity().get(c).getDistrict());
				Province_AreaList.add(City_AreaList);
			}
			cities.add(CityList);
			districts.add(Province_AreaList);
		}
		// Runs on the loader thread; posting through mHandler moves the completion work (flag and
		// dialog dismissal) onto the main thread, where the dialog may be touched.
		mHandler.sendEmptyMessage(2);

	}
	/**
	 * 带有弹框加载地址信息
	 */
	private void loadDataWithDialog() {
		// The dialog stays up until handler message 2 dismisses it once parsing finishes.
		baseShowDialog();
		loadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				loadAddressData();
			}
		});
		loadThread.start();
	}
	private void saveAddress(){
		SaveExpressAddressReq req;
		if (editType == 1) {
			// Any editType other than 1 takes the update branch below, which needs
			// queryExpressAddressItem for the id.
			req = new SaveExpressAddressReq(getDeviceId_2(),"SaveExpressAddress.Req");
		} else {
			req = new SaveExpressAddressReq(getDeviceId_2(),"UpdateExpressAddress.Req");
			req.setId(queryExpressAddressItem.getId());
		}
		req.setUsername(username);
		req.setDeaddress(deaddress);
		req.setDelocation(delocation);
		req.setTelephone(telephone);
		req.setDesign(design);
		req.setUserid(PurchaseConfig.userId);
		// The response body is parsed as QueryExpressAddressResp; the screen closes with a toast
		// only on code "0000000", and other codes leave it open for whatever the base callback
		// does.
		BaseRequest(gson.toJson(req), new ResponseCallback(this) {
			@Override
			public void setOKData(String json) {
				super.setOKData(json);
				QueryExpressAddressResp resp=gson.fromJson(json,QueryExpressAddressResp.class);
				if(resp.getRespCode().equals("0000000")){
					showToast("添加成功");
					mfinish();
				}
			}
		});
	}
	/**
	 * 选择收货城市
	 */
	private void showPickerView() {// 弹出地址选择器

		com.bigkoo.pickerview.view.OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(
				FKAddPersonAddressActivity.this, new OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1,int options2,int options3,View v) {
						// 返回的分别是三个级别的选中位置
						String tx = provinces.size() > 0 ? provinces.get(
								options1).getPickerViewText() : "";
						String zipcodeP = provinces.get(options1).getZipcode()
								.substring(0, 2);
						selectedProvince = provinces.get(options1);
						String tx2 = cities.size() > 0 ? (cities.get(options1)
								.size() > 0 ? cities.get(options1)
								.get(options2).getPickerViewText() : "") : "";
						String zipcodeC = cities.get(options1).get(options2)
								.getZipcode().substring(0, 4);
						selectedCity = cities.get(options1).get(options2);

						String tx3 = cities.size() > 0 ? (districts
								.get(options1).size() > 0 ? (districts
								.get(options1).get(options2).size() > 0 ? (districts
								.get(options1).get(options2).get(options3)
								.getPickerViewText()) : "")
								: "")
								: "";
						String zipcodeC4 = districts.get(options1)
								.get(options2).get(options3).getZipcode();
						// The shown address is the three names joined with no separator, e.g.
						// province "A", city "B" and district "C" give "ABC".
						address = tx + tx2 + tx3;
						locationEdit.setText(address);
					}
				}).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20)
				.build();

		pvOptions.setPicker(provinces, cities, districts);
		pvOptions.show();
	}

	/**
	 * 返回
	 */
	private void goBack() {
		finish();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		/*-------标题栏---------*/
		tvTitle = (TextView) findViewById(ResourceUtils.getId(this,"tv_title"));
		btn_return=(ImageView) findViewById(ResourceUtils.getId(this,"btn_return"));
		/*-------标题栏---------*/
		nameEdit=(EditText) findViewById(ResourceUtils.getId(this,"person_addaddress_name_et"));//收货人姓名
		phoneEdit=(EditText) findViewById(ResourceUtils.getId(this,"person_addaddress_phone_et"));//收货人手机号
		locationEdit=(EditText) findViewById(ResourceUtils.getId(this,"person_addaddress_location_et"));//收货人地域
		detailEdit=(EditText) findViewById(ResourceUtils.getId(this,"person_addaddress_detial_et"));//收货人详细地址
		locationButton=(ImageView) findViewById(ResourceUtils.getId(this,"person_addaddress_location_img"));//选择地域
		defaultCheckBox=(CheckBox) findViewById(ResourceUtils.getId(this,"person_addaddress_default_cb"));//设置默认地址
		submitButton=(Button) findViewById(ResourceUtils.getId(this,"person_addaddress_btn"));//保存地址,提交
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("添加收货地址");
		btn_return.setVisibility(View.VISIBLE);
		
		btn_return.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		// Maps the checkbox to the string flag the request expects: checked gives "1", unchecked
		// gives "0".
		defaultCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						design="1";
					}else{
						design="0";
					}
					
				}
			});

	}

	/**
	 * Any exception during parsing is logged and an empty list is returned, so callers get an
	 * empty list instead of an exception.
	 */
	public ArrayList<ProvinceEntity> parseProvinces(String province_data) {
		ArrayList<ProvinceEntity> result = new ArrayList<ProvinceEntity>();
		try {
			Province_Data_Bean province_Data_Bean = new Gson()
					.fromJson(province_data, Province_Data_Bean.class);

			result = province_Data_Bean.getProvince();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Created on the main thread, so its messages are handled there even when the loader thread
	 * posts them.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler= new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1:// 开始加载数据
				// The loadThread null check means message 1 starts the loader only if no thread
				// has been created yet.
				if (loadThread == null) {
					loadThread = new Thread(new Runnable() {
						@Override
						public void run() {
							loadAddressData();
						}
					});
					loadThread.start();
				}
				break;
			case 2:// 加载数据完成
				dataLoaded = true;
				baseDissmissDialog();
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.btn_return){//返回
			goBack();
		}else if(view.getId() == R.id.person_addaddress_btn){//提交,保存收货人信息
			// Request fields are refreshed from the inputs on every submit, so edits made after a
			// failed check are picked up.
			username=nameEdit.getText().toString();
			telephone=phoneEdit.getText().toString();
			deaddress=detailEdit.getText().toString();
			delocation=locationEdit.getText().toString();
			// Checks run in this order and stop at the first failure: name, phone present, phone
			// format, region, detail address, then detail length.
			if(TextUtils.isEmpty(username)){showToast("请输入收货人姓名");}
			else if(TextUtils.isEmpty(telephone)){showToast("请输入收货人手机号");}
			else if ( !MoneyUtil.isMobileNO(telephone)) {showToast("请输入正确的手机号");}
			else if(TextUtils.isEmpty(delocation)){showToast("请选择收货人地区");}
			else if(TextUtils.isEmpty(deaddress)){showToast("请输入收货人详细地址");}
			else if(deaddress.length() > 60){showToast("详细地址最多可输入60个汉字!");}
			else {
				saveAddress();
			}
		}else if(view.getId() == R.id.person_addaddress_location_img){//收货人地域
			/* 加载后才能选择地址 */
			if (dataLoaded)
				showPickerView();
			else
				loadDataWithDialog();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "activity_addperson_address_layout"));
		editType = getIntent().getExtras().getInt("editType", 0);
		initView();
		// In edit mode the form is prefilled from the passed item; if the extra is missing, the
		// fields stay empty.
		if (editType == 2) {
			queryExpressAddressItem = (QueryExpressAddressItem) getIntent()
					.getExtras().getSerializable("queryExpressAddressItem");
			if (queryExpressAddressItem != null) {
				nameEdit.setText(queryExpressAddressItem.getUsername());
				phoneEdit.setText(queryExpressAddressItem
						.getTelephone());
				locationEdit.setText(queryExpressAddressItem
						.getDelocation());
				detailEdit.setText(queryExpressAddressItem
						.getDeaddress());
			}
		}
		// Loading starts at once so the picker is usually ready by the time the user taps the
		// region button.
		loadDataWithDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {
			// Drops queued messages so a pending completion message is not handled after the
			// screen is gone.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen through goBack and is consumed, so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
