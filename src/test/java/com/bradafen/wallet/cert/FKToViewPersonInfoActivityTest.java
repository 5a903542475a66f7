package com.bradafen.wallet.cert;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.person.FKPersonHeadActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Personal information: details with the address picker, and the avatar, from "我的 → 个人信息". */
@RunWith(RobolectricTestRunner.class)
public class FKToViewPersonInfoActivityTest {

    private static void pick() {
        BankMembers.clickInDialog("确定");
    }

    @Test
    public void editsTheDetailsAddressAndAvatar() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = BankMembers.logIn(server, "13810460001", "2");
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.person_info).performClick();
        FKPersonInfoActivity info = Robolectric.buildActivity(FKPersonInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        info.findViewById(R.id.person_info_layout).performClick();
        FKToViewPersonInfoActivity view = Robolectric.buildActivity(FKToViewPersonInfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        waitFor("the member's details", () -> "*三".equals(((TextView) view.findViewById(R.id.person_toview_name_tv)).getText().toString()));
        view.findViewById(R.id.person_save_btn).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        view.findViewById(R.id.person_toview_sex_layout).performClick();
        pick();
        view.findViewById(R.id.person_save_btn).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.person_toview_address_layout).performClick();
        Intent addressIntent = shadowOf(view).getNextStartedActivity();
        FKPersonAddressActivity address = Robolectric.buildActivity(FKPersonAddressActivity.class, addressIntent).setup().get();
        AppTestSupport.runFor(300);
        address.findViewById(R.id.person_toview_address_layout).performClick();
        pick();
        assertEquals("北京市北京市东城区", ((TextView) address.findViewById(R.id.person_toview_address_tv)).getText().toString());
        address.findViewById(R.id.person_address_btn).performClick();
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.person_toview_detial_address_tv)).setText("东直门南大街1号");
        address.findViewById(R.id.person_address_btn).performClick();
        assertTrue(address.isFinishing());
        shadowOf(view).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());

        view.findViewById(R.id.person_toview_professional_layout).performClick();
        pick();
        view.findViewById(R.id.person_save_btn).performClick();
        waitFor("the saved details", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        BankModule.Identity id = server.module(BankModule.class).identity(m.userId);
        assertEquals("1", id.gender);
        assertEquals("北京市北京市东城区", id.city);
        assertEquals("东直门南大街1号", id.street);
        assertEquals("1", id.profession);

        // the avatar
        info.findViewById(R.id.person_head_layout).performClick();
        FKPersonHeadActivity head = Robolectric.buildActivity(FKPersonHeadActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) head.findViewById(R.id.gridview_head);
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        head.findViewById(R.id.person_head_sure_layout).performClick();
        assertNotNull(SpUtils.getSaveBitmap(head, "person_head_file", "person_head"));
    }
}
