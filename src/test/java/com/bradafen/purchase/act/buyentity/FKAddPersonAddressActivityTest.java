package com.bradafen.purchase.act.buyentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.R;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.purchase.PurchaseTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address checks: receiver, mobile number, region and the detail's length. */
@RunWith(RobolectricTestRunner.class)
public class FKAddPersonAddressActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    @Test
    public void addressIsCheckedBeforeItIsSaved() {
        String userId = PurchaseTestSupport.logIn("13800012015").userId;
        com.bradafen.purchase.transform.PurchaseConfig.userId = userId;
        FKAddPersonAddressActivity add = Robolectric.buildActivity(FKAddPersonAddressActivity.class,
                new Intent().putExtra("editType", 1)).setup().get();
        EditText name = (EditText) add.findViewById(R.id.person_addaddress_name_et);
        EditText phone = (EditText) add.findViewById(R.id.person_addaddress_phone_et);
        EditText region = (EditText) add.findViewById(R.id.person_addaddress_location_et);
        EditText detail = (EditText) add.findViewById(R.id.person_addaddress_detial_et);
        add.findViewById(R.id.person_addaddress_btn).performClick();
        assertEquals("请输入收货人姓名", PurchaseTestSupport.lastToast());
        name.setText("周八");
        add.findViewById(R.id.person_addaddress_btn).performClick();
        assertEquals("请输入收货人手机号", PurchaseTestSupport.lastToast());
        phone.setText("1380001201");
        add.findViewById(R.id.person_addaddress_btn).performClick();
        assertEquals("请输入正确的手机号", PurchaseTestSupport.lastToast());
        phone.setText("13800012015");
        add.findViewById(R.id.person_addaddress_btn).performClick();
        assertEquals("请选择收货人地区", PurchaseTestSupport.lastToast());
        region.setText("天津市天津市和平区");
        add.findViewById(R.id.person_addaddress_btn).performClick();
        assertEquals("请输入收货人详细地址", PurchaseTestSupport.lastToast());
        StringBuilder tooLong = new StringBuilder();
        for (int i = 0; i < 61; i++) {
            tooLong.append('路');
        }
        detail.setText(tooLong);
        add.findViewById(R.id.person_addaddress_btn).performClick();
        assertEquals("详细地址最多可输入60个汉字!", PurchaseTestSupport.lastToast());
        assertNull(server.module(PurchaseModule.class).addresses.get(userId));
    }
}
