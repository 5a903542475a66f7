/*
 * Walks the user down an area hierarchy, province then city then district, and returns the picks
 * to the caller. Each level is an AreaFragment that reports a tap through onAreaSelected with its
 * level number (1, 2 or 3). The activity records that item's id and name in map, then either
 * finishes or hides the current fragment and adds the next level on the back stack. A leaf item at
 * level 1 or 2 ends the walk early, and a null item returns whatever map holds so far; every
 * finish reports RESULT_OK with the map under "addressInfo".
 */
package com.bradafen.purchase.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.fragment.AreaFragment;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.ProvinceList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class FKCitySelectActivity extends PubBaseActivity implements View.OnClickListener, com.bradafen.purchase.fragment.AreaFragment.AreaSelectListener {

    private TextView tvTitle;
    private ImageView btn_return;
    private Fragment provinceFragment, cityFragment;
    /**
     * Holds provId/provName, cityId/cityName and districtId/districtName, each id turned into a
     * string; it is a HashMap, which is why the casts to Serializable below hold.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private PreToOrderBean preToOrder;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "activity_area_select"));
        init();

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("选择地区");

        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrder = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // The root level gets the string "0" where deeper levels get the chosen parent's id; it
        // replaces the container without a back stack entry, so the home button at this level
        // finishes the activity.
        provinceFragment = AreaFragment.newInstance("0", 1);
        getFragmentManager().beginTransaction().replace(R.id.content, provinceFragment).commit();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        tvTitle = (TextView) this.findViewById(ResourceUtils.getId(this, "tv_title"));
        btn_return = (ImageView) this.findViewById(ResourceUtils.getId(this, "btn_return"));
        btn_return.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            mfinish();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onAreaSelected(ProvinceList info, int type) {
        // A null item ends the walk with the map as filled so far and also returns the order bean.
        if (info == null) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", (Serializable) map);
            intent.putExtra("preToOrderBean", preToOrder);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        switch (type) {
            case 1:
                map.put("provId", info.getId() + "");
                map.put("provName", info.getProvinceCity());
                if (info.isLeaf()) {
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                } else {
                    // Example: tapping a non-leaf province with id 11 stores provId "11", hides
                    // the province list and adds AreaFragment.newInstance("11", 2); the hide and
                    // the add form one back stack entry, so popping it shows the province list
                    // again.
                    fragmentTransaction.hide(provinceFragment);
                    cityFragment = AreaFragment.newInstance(info.getId() + "", 2);
                    fragmentTransaction.add(R.id.content, cityFragment)
                            .addToBackStack(null).commit();
                }
                break;
            case 2:
                map.put("cityId", info.getId() + "");
                map.put("cityName", info.getProvinceCity());
                if (info.isLeaf()) {
                    Intent intent = new Intent();
                    intent.putExtra("addressInfo", (Serializable) map);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                } else {
                    fragmentTransaction.hide(cityFragment);
                    Fragment fragment = AreaFragment.newInstance(info.getId() + "", 3);
                    fragmentTransaction.add(R.id.content, fragment)
                            .addToBackStack(null).commit();
                }
                break;
            // The district level finishes whether or not the item is a leaf, and like the null
            // case it also returns the order bean.
            case 3:
                map.put("districtId", info.getId() + "");
                map.put("districtName", info.getProvinceCity());
                Intent intent = new Intent();
                intent.putExtra("addressInfo", (Serializable) map);
                intent.putExtra("preToOrderBean", preToOrder);
                setResult(Activity.RESULT_OK, intent);
                finish();
            default:
                break;
        }

    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fm = getFragmentManager();
                // Each pop undoes one level's hide-and-add; with no entries left the activity
                // closes instead.
                if (fm.getBackStackEntryCount() > 0) {
                    fm.popBackStack();
                } else {
                    finish();
                }
                break;
        }
        return true;
    }

}
