/*
 * Lets the user pick an area from a list handed over in the launching intent, then reports the
 * choice through the callback returned by ActivityCollector2 and closes. The intent's "areas" list
 * feeds both the adapter and the side index bar, which scrolls to the first entry whose pinyin
 * starts with the touched letter. An optional "selectCity" extra is passed back unchanged with
 * every result. Picking a row sends that area, while the return button, the all-areas label and
 * the hardware back key all send a null area.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.adapter.CityAreaAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.CityOrArea;
import com.bradafen.wallet.utils.ActivityCollector2;
import com.bradafen.wallet.view.QuickIndexBar;

import java.util.ArrayList;

public class FKMerChantAreaListActivity extends BaseActivity{

    @ViewInject(R.id.tv_letter)
    private TextView letterTip;

    /**
     * Posts the delayed hide of the letter tip; showLetterTip empties its queue before each new
     * post.
     */
    private Handler mHandler = new Handler();

    @ViewInject(R.id.lv)
    private ListView listView;

    private CityAreaAdapter adapter;
    /**
     * Stays null when the intent has no "selectCity" extra, and is then reported as null in every
     * callback.
     */
    private CityOrArea selectedCity;
    private ArrayList<CityOrArea> areas;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.all_area)
    private TextView allAreaView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_activity_citylist);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        allAreaView.setVisibility(View.VISIBLE);
        tvTitle.setText("选择地区");
        if (getIntent().hasExtra("selectCity")) {
            this.selectedCity = (CityOrArea) getIntent().getSerializableExtra("selectCity");
        }

        // The same list object backs the adapter and both listeners, so a position from the list
        // view indexes straight into it.
        areas = (ArrayList<CityOrArea>) getIntent().getSerializableExtra("areas");
        adapter = new CityAreaAdapter(areas, this);
        listView.setAdapter(adapter);
        ((QuickIndexBar) findViewById(R.id.bar))
                .setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

                    @Override
                    public void onLetterUpdate(String letter) {
                        showLetterTip(letter);
                        // 滚动到指定首字母的条目

                        for (int i = 0; i < areas.size(); i++) {
                            // Compares the touched letter with the first pinyin character as a
                            // one-character string, so letter "C" matches pinyin "chaoyang"; if no
                            // entry matches, the loop ends and the list keeps its position.
                            if (TextUtils.equals(letter, areas.get(i)
                                    .getPinyin().charAt(0) + "")) {

                                listView.setSelection(i);
                                break;
                            }
                        }

                    }
                });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position maps directly into areas because the adapter was built from this same
                // list.
                CityOrArea city = areas.get(position);
                ActivityCollector2.getInstance().getCallback().onSelected(selectedCity,city);
                mfinish();

            }
        });

        findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returning sends a null area, as the all-areas label does, so the receiver gets
                // the same result for both.
                ActivityCollector2.getInstance().getCallback().onSelected(selectedCity,null);
                mfinish();
            }
        });

        findViewById(R.id.all_area).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //传回所有的地区
                ActivityCollector2.getInstance().getCallback().onSelected(selectedCity,null);
                mfinish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that it reports a null area and closes through mfinish instead
        // of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector2.getInstance().getCallback().onSelected(selectedCity,null);
            mfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * 显示 字母提示框
     *
     * @param letter
     */
    private void showLetterTip(String letter) {
        // Each call restarts a 500 ms countdown: letters shown at 0 ms and 300 ms leave the tip
        // visible until 800 ms, because the second call drops the first pending hide.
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
}
