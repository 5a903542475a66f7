package com.bradafen.purchase.act.common;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.act.buyentity.FKAddPersonAddressActivity;
import com.bradafen.purchase.act.buyentity.FKPaySelectActivity;
import com.bradafen.purchase.act.buyentity.FKPersonAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Delivery: a new address for express delivery, and the address list's edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class FKMakeWayActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    /** Opens the delivery screen from the order and picks express delivery. */
    static ActivityController<FKMakeWayActivity> express(FKPaySelectActivity pay, Intent[] started) {
        pay.findViewById(R.id.distribution_RL).performClick();
        started[0] = next(pay);
        ActivityController<FKMakeWayActivity> controller = Robolectric.buildActivity(FKMakeWayActivity.class, started[0]).setup();
        FKMakeWayActivity way = controller.get();
        // the regions answered, the screen shows the choice kept in the order (none: picking up)
        waitFor("the regions", () -> ((TextView) way.findViewById(R.id.show_hint)).getText().length() > 0);
        GridView ways = (GridView) way.findViewById(R.id.select_makeway_grid);
        ways.performItemClick(null, 1, 1);
        return controller;
    }

    @Test
    public void backingOutOfTheDeliveryScreenLeavesTheDeliveryToChoose() {
        FKPaySelectActivity pay = PurchaseTestSupport.paySelect("13800012018");
        pay.findViewById(R.id.distribution_RL).performClick();
        next(pay);
        pay.findViewById(R.id.pay_select_btn).performClick();
        assertEquals("请选择配送方式", PurchaseTestSupport.lastToast());
    }

    @Test
    public void newAddressIsKeptAndChosenForExpressDelivery() {
        FKPaySelectActivity pay = PurchaseTestSupport.paySelect("13800012003");
        Intent[] wayIntent = new Intent[1];
        ActivityController<FKMakeWayActivity> controller = express(pay, wayIntent);
        FKMakeWayActivity way = controller.get();
        waitFor("the member's addresses", () -> org.robolectric.util.ReflectionHelpers.getField(way, "expressAddressDtos") != null);
        way.findViewById(R.id.choose_person_address).performClick();

        FKAddPersonAddressActivity add = open(FKAddPersonAddressActivity.class, next(way));
        ((EditText) add.findViewById(R.id.person_addaddress_name_et)).setText("王五");
        ((EditText) add.findViewById(R.id.person_addaddress_phone_et)).setText("13800012003");
        waitFor("the regions to pick", () -> !AppTestSupport.texts(add).isEmpty() && add.findViewById(R.id.person_addaddress_location_img) != null
                && Boolean.TRUE.equals(org.robolectric.util.ReflectionHelpers.getField(add, "dataLoaded")));
        add.findViewById(R.id.person_addaddress_location_img).performClick();
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市北京市东城区", ((EditText) add.findViewById(R.id.person_addaddress_location_et)).getText().toString());
        ((EditText) add.findViewById(R.id.person_addaddress_detial_et)).setText("东四十条1号");
        ((CheckBox) add.findViewById(R.id.person_addaddress_default_cb)).setChecked(true);
        add.findViewById(R.id.person_addaddress_btn).performClick();
        waitFor("the address saved", add::isFinishing);
        List<Map<String, Object>> kept = server.module(PurchaseModule.class).addresses.get(server.store.byMobile("13800012003").userId);
        assertEquals("东四十条1号", kept.get(0).get("deaddress"));
        assertEquals("1", kept.get(0).get("design"));

        controller.pause().stop().restart().resume();
        waitFor("the new address", () -> "北京市北京市东城区东四十条1号".equals(((TextView) way.findViewById(R.id.address_address_tv)).getText().toString()));
        waitFor("the post fee", () -> ((TextView) way.findViewById(R.id.address_yunfei_tv)).getText().length() > 0);
        way.findViewById(R.id.choose_way_btn).performClick();
        PurchaseTestSupport.returnResult(way, wayIntent[0], pay);
        assertEquals("快递寄送", ((TextView) pay.findViewById(R.id.distribution_TV)).getText().toString());
        assertEquals("快捷支付", ((TextView) pay.findViewById(R.id.Pay_TV)).getText().toString());
        assertEquals("免邮费", ((TextView) pay.findViewById(R.id.yunfei_tv)).getText().toString());
    }

    @Test
    public void addressListEditsAndDeletesTheKeptAddresses() {
        String userId = PurchaseTestSupport.logIn("13800012004").userId;
        List<Map<String, Object>> kept = new ArrayList<Map<String, Object>>();
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> a = new LinkedHashMap<String, Object>();
            a.put("id", 9000 + i);
            a.put("username", "赵六");
            a.put("telephone", "13800012004");
            a.put("delocation", "广东省广州市天河区");
            a.put("deaddress", "体育西路" + i + "号");
            a.put("design", i == 1 ? "1" : "0");
            kept.add(a);
        }
        server.module(PurchaseModule.class).addresses.put(userId, kept);
        FKPaySelectActivity pay = PurchaseTestSupport.paySelect("13800012004");
        FKMakeWayActivity way = express(pay, new Intent[1]).get();
        waitFor("the default address", () -> "广东省广州市天河区体育西路1号".equals(((TextView) way.findViewById(R.id.address_address_tv)).getText().toString()));
        // outside the delivery regions the post costs 10 yuan
        waitFor("the post fee", () -> "运费:¥10.00".equals(((TextView) way.findViewById(R.id.address_yunfei_tv)).getText().toString()));
        way.findViewById(R.id.select_person_address).performClick();

        FKPersonAddressActivity list = open(FKPersonAddressActivity.class, next(way));
        ListView addresses = (ListView) list.findViewById(R.id.address_listview);
        waitFor("the address list", () -> addresses.getAdapter().getCount() == 2);
        addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.person_address_edit_img).performClick();
        FKAddPersonAddressActivity edit = open(FKAddPersonAddressActivity.class, next(list));
        assertEquals("体育西路1号", ((EditText) edit.findViewById(R.id.person_addaddress_detial_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.person_addaddress_detial_et)).setText("天河路9号");
        edit.findViewById(R.id.person_addaddress_btn).performClick();
        waitFor("the address changed", () -> "天河路9号".equals(kept.get(0).get("deaddress")));

        View second = addresses.getAdapter().getView(1, null, addresses);
        second.findViewById(R.id.person_address_delete_img).performClick();
        waitFor("the address deleted", () -> kept.size() == 1);
        waitFor("the list without it", () -> addresses.getAdapter().getCount() == 1);
        assertTrue(PurchaseTestSupport.asked("DeleteExpressAddress.Req").body.contains("\"id\":9002"));
    }
}
