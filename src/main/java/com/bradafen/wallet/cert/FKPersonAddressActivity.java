/*
 * Loads a province, city and district hierarchy from a bundled JSON asset on a background thread
 * and feeds it to a three-level cascading picker, then returns the chosen address to the caller.
 * The loader parses the JSON with Gson, splits it into three index-aligned lists and posts message
 * 2 to the main-thread handler, which marks loading done and dismisses the progress dialog.
 * Picking an entry builds the address text and records the selected province and city beans. The
 * confirm button checks both fields, puts them in a result bundle with code 101 and finishes.
 */
package com.bradafen.wallet.cert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.Province_Data_Bean;
import com.bradafen.wallet.utils.AssetFileReader;

import java.util.ArrayList;
import java.util.List;

public class FKPersonAddressActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.person_toview_detial_address_tv)
	private EditText detailAddressEdit;

	@ViewInject(R.id.person_toview_address_tv)
	private TextView addressView;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	/**
	 * Replaced wholesale by each load, while cities and districts are appended to; the picker
	 * relies on cities.get(i) holding the cities of provinces.get(i) and districts.get(i).get(c)
	 * holding the districts of city c.
	 */
	private List<Province_Data_Bean.ProvinceEntity> provinces = new ArrayList<Province_Data_Bean.ProvinceEntity>();
	private ArrayList<ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity>> cities = new ArrayList<ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity>>();
	private ArrayList<ArrayList<ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity.DistrictEntity>>> districts = new ArrayList<ArrayList<ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity.DistrictEntity>>>();

	private String address;
	private String detialAddress;
	/**
	 * Static, so once any instance receives message 2 the flag stays true for later instances of
	 * this activity in the same process, and tapping the address row then opens the picker
	 * directly.
	 */
	private static boolean dataLoaded = false;

	private Thread loadThread;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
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
			case 2:
				dataLoaded = true;
				baseDissmissDialog();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Runs off the main thread and touches no views; it posts message 2 only after all three lists
	 * are filled. If the asset cannot be parsed, parseProvinces returns an empty list, the loops
	 * do nothing and message 2 still clears the dialog.
	 */
	private void loadAddressData() {
		AssetFileReader fh = new AssetFileReader();
		String JsonData = fh.readAssetFile(this, "province_data.json");//获取json文件数据
		ArrayList<Province_Data_Bean.ProvinceEntity> JsonBean = parseProvinces(JsonData);//用Gson 转成实体

		provinces = JsonBean;
		for (int i = 0; i < JsonBean.size(); i++) {//遍历省份
			ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity> CityList = new ArrayList<>();//该省的城市列表（第二级）
			ArrayList<ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity.DistrictEntity>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
			for (int c = 0; c <JsonBean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
				CityList.add(JsonBean.get(i).getCity().get(c));
				ArrayList<Province_Data_Bean.ProvinceEntity.CityEntity.DistrictEntity> City_AreaList = new ArrayList<>();//该城市的所有地区列表
				City_AreaList.addAll(JsonBean.get(i).getCity().get(c).getDistrict());

				Province_AreaList.add(City_AreaList);//添加该城市所有地区数据
			}
			cities.add(CityList);//添加城市数据

			districts.add(Province_AreaList);//添加地区数据
		}
		mHandler.sendEmptyMessage(2);
	}

	/**
	 * The dialog shown here is closed only by message 2 from the loader. Each call starts a new
	 * thread regardless of any earlier one.
	 */
	private void startLoadingData() {
		baseShowDialog();
		loadThread = new Thread(new Runnable() {
			@Override
			public void run() {
				loadAddressData();
			}
		});
		loadThread.start();
	}

	/**
	 * 使用bigkoo三级联动选择器
	 */
	private void showPickerView() {// 弹出选择器
		// The picker reports one index per level. For example, options 0, 1, 2 select
		// provinces.get(0), cities.get(0).get(1) and districts.get(0).get(1).get(2).
		OptionsPickerView pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				//返回的分别是三个级别的选中位置
				String Province = provinces.size() > 0 ? provinces.get(options1).getPickerViewText() : "";//省份名称
				// The province zipcode must have at least two characters, and the city zipcode at
				// least four below, or substring throws inside the callback.
				String provinceCode = provinces.get(options1).getZipcode().substring(0, 2);//省份代码
				selectedProvince = provinces.get(options1);
				String City = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2).getPickerViewText() : "";//城市名称
				String cityCode = cities.get(options1).get(options2).getZipcode().substring(0, 4);//城市代码
				selectedCity = cities.get(options1).get(options2);
				String area = cities.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(options2).size() > 0 ?
						districts.get(options1).get(options2).get(options3).getPickerViewText() : "";//区名称
				String areaCode = districts.get(options1).get(options2).get(options3).getZipcode();//区域代码

				// The names are joined with no separator, and this string is what the confirm
				// button checks for emptiness.
				address = Province + City + area;
				addressView.setText(address);
			}
		}).setTitleText("城市选择")
				.setDividerColor(0xFF000000)
				.setTextColorCenter(0xFF000000)
				.setContentTextSize(20)
				.build();
		pvOptions.setPicker(provinces, cities, districts);//设置数据
		pvOptions.show();
	}


	/**
	 * Any exception from Gson, including a null result from fromJson, is caught and printed, and
	 * the empty list created above is returned.
	 */
	public ArrayList<Province_Data_Bean.ProvinceEntity> parseProvinces(String result) {//Gson 解析
		ArrayList<Province_Data_Bean.ProvinceEntity> provinceList = new ArrayList<>();
		try {
			Gson gson = new Gson();
			Province_Data_Bean entity = gson.fromJson(result, Province_Data_Bean.class);
			provinceList = entity.getProvince();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinceList;
	}

	/**
	 * xUtils binds these three view ids to this method through the annotation.
	 */
	@OnClick({ R.id.btn_return, R.id.person_toview_address_layout, R.id.person_address_btn })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.person_toview_address_layout:
			if (dataLoaded) {
				showPickerView();
			} else {
				startLoadingData();
			}
			break;
		case R.id.person_address_btn:
			// The address from the picker or the incoming intent is checked before the typed
			// detail, so only the first missing field gets a toast.
			if (TextUtils.isEmpty(address)) {
				showToast("请选择城市");
				return;
			}
			String detailAddress = detailAddressEdit.getText().toString().trim();
			if (TextUtils.isEmpty(detailAddress)) {
				showToast("请输入详细地址");
				return;
			}
			Intent breakIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("address", address);
			bundle.putString("detialAddress", detailAddress);
			// The beans are added only after a picker selection, so an address that came in
			// through the intent is returned without them.
			if (selectedProvince != null) {
				bundle.putSerializable("provinceBean", selectedProvince);
			}
			if (selectedProvince != null) {
				bundle.putSerializable("cityBean", selectedCity);
			}
			breakIntent.putExtras(bundle);
			// There is no break after this, so execution falls into the return case and the screen
			// finishes right after setting the result.
			setResult(101, breakIntent);
		case R.id.btn_return:
			mfinish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_person_address_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("地址");
		// The intent extras use the same keys as the result bundle, so a caller can pass back an
		// earlier result to prefill the screen. setSelection puts the cursor at the end of the
		// text.
		if (getIntent().hasExtra("address")) {
			address = getIntent().getStringExtra("address");
			addressView.setText(address);
		}
		if (getIntent().hasExtra("detialAddress")) {
			detialAddress = getIntent().getStringExtra("detialAddress");
			detailAddressEdit.setText(detialAddress);
			detailAddressEdit.setSelection(detialAddress.length());
		}
		// Loading starts on every creation, even if the static flag is already set.
		startLoadingData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping queued messages keeps message 2 from reaching a destroyed activity; the loader
		// thread itself keeps running.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}


	/**
	 * Set only in the picker callback and null until the user picks an entry.
	 */
	private Province_Data_Bean.ProvinceEntity selectedProvince;
	private Province_Data_Bean.ProvinceEntity.CityEntity selectedCity;

}
