/*
 * Shows a city list fetched through MerchantApi and, once a city is tapped, fetches that city's
 * areas and hands them to FKMerChantAreaListActivity. The city request starts in onCreate; its
 * success callback fills cities, sorts it and only then attaches the adapter, so the index bar and
 * item clicks work on whatever cities holds at that moment. A city with areas opens the area
 * screen with the city and its sorted areas in a bundle; a city with none is reported straight
 * through the ActivityCollector2 callback with a null area. After a successful area response this
 * screen closes on either branch.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.adapter.CityAreaAdapter;
import com.bradafen.wallet.api.MerchantApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.CityOrArea;
import com.bradafen.wallet.response.entity.GetCityTableItem;
import com.bradafen.wallet.response.entity.GetCityTableResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.utils.ActivityCollector2;
import com.bradafen.wallet.utils.PinyinUtils;
import com.bradafen.wallet.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FKMerChantCityListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_letter)
    private TextView letterTip;

    private Handler mHandler = new Handler();

    @ViewInject(R.id.lv)
    private ListView listView;

    /**
     * Scratch list for one area response: it is filled, sorted, put in the bundle and then cleared
     * inside loadAreas.
     */
    private ArrayList<CityOrArea> areas;
    private CityAreaAdapter adapter;
    private List<GetCityTableItem> cityItems;
    /**
     * Backs both the adapter and the index bar; it stays empty until the city response arrives, so
     * letter touches before then find nothing.
     */
    private ArrayList<CityOrArea> cities;
    /**
     * Set on each tap, before the area request starts, and read later by the area callback to
     * report or forward the chosen city.
     */
    private CityOrArea selectedCity;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
   private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_activity_citylist);
        // Runs before loadCities, so the dictionary is set up before any city entries are built.
        PinyinUtils.initDictionary(this, "duoyinzi_dic.txt");

        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择城市");
        loadCities();
        cities = new ArrayList<CityOrArea>();
        areas = new ArrayList<CityOrArea>();
        //设置侧边栏
        ((QuickIndexBar)findViewById(R.id.bar))
                .setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

                    @Override
                    public void onLetterUpdate(String letter) {
                        showLetterTip(letter);
                        // 滚动到指定首字母的条目

                        for (int i = 0; i < cities.size(); i++) {
                            // The same first-letter match as the area screen: the first city whose
                            // pinyin starts with the letter is selected, and no match leaves the
                            // list where it is.
                            if (TextUtils.equals(letter, cities.get(i).getPinyin().charAt(0)+"")) {
                                listView.setSelection(i);
                                break;
                            }
                        }

                    }
                });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                String cityId = cities.get(position).getId();
                // Kept in a field because the area callback runs later and needs the tapped city.
                selectedCity = cities.get(position);
                loadAreas(selectedCity.getId());

            }
        });

        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A plain finish: leaving the city list this way reports no selection through the
                // callback.
                finish();
            }
        });
    }

    /**
     * 显示 字母提示框
     *
     * @param letter
     */
    private void showLetterTip(String letter) {
        letterTip.setText(letter);
        letterTip.setVisibility(View.VISIBLE);

        // 清空之前所有的消息，确保只有一个runnable被执行
        mHandler.removeCallbacksAndMessages(null);

        // 开启一个延时任务，让提示框0.5秒后消失
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                letterTip.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * Requests one city's areas; the response is read as a GetCityTableResponse, the same type the
     * city table uses. A null or empty list reports the city with a null area; otherwise each item
     * becomes a CityOrArea from its id and node, and the sorted list goes with the city to the
     * area screen. Unlike loadCities, this callback reads the list without checking respCode.
     */
    private void loadAreas(String cityId){
        MerchantApi.queryAreaTable(cityId, this, new MerchantApi.MerchantCallback() {
            @Override
            public void onSuccess(ResponseBaseEntity entity) {
                GetCityTableResponse response = (GetCityTableResponse) entity;
                List<GetCityTableItem> areasItem = new ArrayList<>();
                areasItem = response.getCities();
                if(areasItem == null || areasItem.size() == 0){
                    //选中
                    ActivityCollector2.getInstance().getCallback().onSelected(selectedCity,null);
                }else {
                    for (int i = 0; i < areasItem.size(); i++) {
                        areas.add(new CityOrArea(areasItem.get(i).getId(), areasItem.get(i).getNode()));
                    }
                    Collections.sort(areas);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectCity",selectedCity);
                    bundle.putSerializable("areas",areas);
                    openActivity(FKMerChantAreaListActivity.class,bundle);
                    // Cleared after the bundle is built so that a later response does not append
                    // to this city's areas.
                    areas.clear();
                }
                // Runs on both branches, so a successful area response closes the city list
                // whether or not the area screen was opened.
                mfinish();
            }
            @Override
            public void onFailed(String error) {

            }
        });
    }

    /**
     * Requests the city table. Only when the response exists and its respCode equals the expected
     * literal does it convert each item to a CityOrArea, sort the list and build the adapter;
     * until then the list view has no adapter.
     */
    public void loadCities() {
        MerchantApi.queryCityTable(this, new MerchantApi.MerchantCallback() {
            @Override
            public void onSuccess(ResponseBaseEntity entity) {
                GetCityTableResponse response = (GetCityTableResponse) entity;
                if (response != null && response.getRespCode().equals("0000000")) {
                    cityItems = new ArrayList<>();
                    cityItems = response.getCities();
                    for (int i =0;i<cityItems.size();i++){
                        cities.add(new CityOrArea(cityItems.get(i).getId(),cityItems.get(i).getNode()));
                    }
                    Collections.sort(cities);
                    adapter = new CityAreaAdapter(cities, FKMerChantCityListActivity.this);
                    listView.setAdapter(adapter);
                }
            }
            @Override
            public void onFailed(String error) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

}
