package com.bradafen.wallet.life;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.LifeDetailAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.SDMQueryPayCostRequest;
import com.bradafen.wallet.response.entity.LifeDetailQueryListRsp;
import com.bradafen.wallet.response.entity.LifeDetailQueryRsp;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费: 选择水费(WC)/电费(EC)/燃气费(GC)和地区, 列出缴过费的户号 (LifeDetailQuery.Req) 供快速缴费,
 * 新增缴费进入 FKLiftServiceInputNumActivity, 缴费记录进入 FKLifeServiceHistoryActivity.
 */
public class FKLifeServiceMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String[] TYPES = { "WC", "EC", "GC" };
	private static final String[] REGION_NAMES = { "北京", "上海" };
	private static final String[] REGION_CODES = { "010", "021" };

	private TextView[] typeTabs;
	private TextView regionText;
	private LifeDetailAdapter adapter;
	private List<LifeDetailQueryRsp> details = new ArrayList<LifeDetailQueryRsp>();
	private String type = TYPES[0];
	private int region;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_life_service_main);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("生活缴费");
		findViewById(R.id.btn_return).setOnClickListener(this);
		typeTabs = new TextView[] { (TextView) findViewById(R.id.life_water_tv), (TextView) findViewById(R.id.life_electric_tv),
				(TextView) findViewById(R.id.life_gas_tv) };
		for (TextView tab : typeTabs) {
			tab.setOnClickListener(this);
		}
		regionText = (TextView) findViewById(R.id.life_region_tv);
		regionText.setOnClickListener(this);
		findViewById(R.id.life_new_pay_btn).setOnClickListener(this);
		findViewById(R.id.life_history_tv).setOnClickListener(this);
		((ListView) findViewById(R.id.life_quick_list)).setOnItemClickListener(this);

		String saved = SpUtils.getSaveString(this, "life", "quhao");
		region = REGION_CODES[1].equals(saved) || (TextUtils.isEmpty(saved) && AppConstants.cityName != null
				&& AppConstants.cityName.contains(REGION_NAMES[1])) ? 1 : 0;
		regionText.setText(REGION_NAMES[region]);
		selectType(0);
	}

	private void selectType(int index) {
		type = TYPES[index];
		for (int i = 0; i < typeTabs.length; i++) {
			typeTabs[i].setSelected(i == index);
		}
		adapter = new LifeDetailAdapter(this, details, type);
		((ListView) findViewById(R.id.life_quick_list)).setAdapter(adapter);
		queryAccounts();
	}

	/** 查询这一类缴过费的户号 */
	private void queryAccounts() {
		SDMQueryPayCostRequest request = new SDMQueryPayCostRequest(getDeviceId_2(), "LifeDetailQuery.Req");
		request.setQueryCount("10");
		request.setPageCount("1");
		request.setChargeType(type);
		request.setUserId(getLoginUserIds());
		final String requestType = type;
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				LifeDetailQueryListRsp rsp = gson.fromJson(data, LifeDetailQueryListRsp.class);
				if (rsp != null && requestType.equals(type) && rsp.getLifeDetailQueryRsp() != null) {
					details = rsp.getLifeDetailQueryRsp();
					adapter.setDetails(details);
				}
			}

			@Override
			public void setNoData(String desc) {
				details = new ArrayList<LifeDetailQueryRsp>();
				adapter.setDetails(details);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.life_water_tv) {
			selectType(0);
		} else if (id == R.id.life_electric_tv) {
			selectType(1);
		} else if (id == R.id.life_gas_tv) {
			selectType(2);
		} else if (id == R.id.life_region_tv) {
			region = (region + 1) % REGION_CODES.length;
			regionText.setText(REGION_NAMES[region]);
			SpUtils.setSaveString(this, "life", "quhao", REGION_CODES[region]);
		} else if (id == R.id.life_new_pay_btn) {
			Bundle bundle = new Bundle();
			bundle.putString("qufensdm", type);
			bundle.putString("quhao", REGION_CODES[region]);
			bundle.putInt("isKuaisu", 0);
			openActivity(FKLiftServiceInputNumActivity.class, bundle);
		} else if (id == R.id.life_history_tv) {
			Bundle bundle = new Bundle();
			bundle.putString("qufensdm", type);
			openActivity(FKLifeServiceHistoryActivity.class, bundle);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LifeDetailQueryRsp item = details.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("qufensdm", TextUtils.isEmpty(item.getChargeType()) ? type : item.getChargeType());
		bundle.putString("quhao", TextUtils.isEmpty(item.getProvince()) ? REGION_CODES[region] : item.getProvince());
		bundle.putInt("isKuaisu", 1);
		bundle.putSerializable("kuaisuitem", item);
		openActivity(FKLiftServiceInputNumActivity.class, bundle);
	}
}
