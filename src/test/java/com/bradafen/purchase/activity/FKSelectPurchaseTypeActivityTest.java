package com.bradafen.purchase.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.purchase.act.buyentity.FKBuyTheCardActivity;
import com.bradafen.purchase.act.buyentity.FKPaySelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Buying as an enterprise: a new company with its business licence, then choosing it again. */
@RunWith(RobolectricTestRunner.class)
public class FKSelectPurchaseTypeActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    /** A picture of the album, as the gallery hands it back. */
    static Intent picked(Activity activity) throws IOException {
        File file = new File(activity.getCacheDir(), "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void enterpriseRegistersItsCompanyWithTheLicenceAndChoosesItNextTime() throws IOException {
        PurchaseModule.Buyer buyer = new PurchaseModule.Buyer();
        buyer.idFront = server.address() + "/static/front.png";
        buyer.idBack = server.address() + "/static/back.png";
        String userId = PurchaseTestSupport.logIn("13800012002").userId;
        server.module(PurchaseModule.class).buyers.put(userId, buyer);
        server.module(BankModule.class).identity(userId).name = "李四";
        server.module(BankModule.class).identity(userId).certNo = "110101199003077774";

        FKBuyTheCardActivity buy = open(FKBuyTheCardActivity.class, PurchaseTestSupport.homeTile("购卡"));
        waitFor("the fee rules", () -> org.robolectric.util.ReflectionHelpers.getField(buy, "expenseFeeResponse") != null);
        buy.findViewById(R.id.buy_type_radio_company).performClick();
        ListView list = (ListView) buy.findViewById(R.id.buy_card_listview);
        ((EditText) list.getAdapter().getView(4, null, list).findViewById(R.id.buy_card_count_et)).setText("5");
        buy.findViewById(R.id.buy_type_commit_btn).performClick();

        Intent typeIntent = next(buy);
        FKSelectPurchaseTypeActivity type = open(FKSelectPurchaseTypeActivity.class, typeIntent);
        waitFor("the companies", () -> "请确认您的企业资料".equals(((TextView) type.findViewById(R.id.select_purchase_type_shenhe_tv)).getText().toString()));
        ((EditText) type.findViewById(R.id.company_reserve_name_nohave_tv)).setText("北京福卡商贸有限公司");
        type.findViewById(R.id.person_reserve_photo_business_img).performClick();
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "从相册中选择");
        Intent pick = next(type);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(type).receiveResult(pick, Activity.RESULT_OK, picked(type));
        waitFor("the licence upload", () -> PurchaseTestSupport.asked("/metwallet/upload/image") != null);
        type.findViewById(R.id.person_reserve_photo_business_rb2).performClick();
        waitFor("the uploaded licence", () -> type.findViewById(R.id.select_purchase_type_btn).isEnabled());
        type.findViewById(R.id.select_purchase_type_btn).performClick();

        FKPaySelectActivity pay = open(FKPaySelectActivity.class, next(type));
        assertEquals("北京福卡商贸有限公司", ((TextView) pay.findViewById(R.id.pay_select_gongsitv)).getText().toString());
        assertEquals("购买类型:企业", ((TextView) pay.findViewById(R.id.pay_select_type)).getText().toString());
        String registered = PurchaseTestSupport.asked("RegistCompany.Req").body;
        assertTrue(registered, registered.contains("\"expiryDate\":\"0\"") && registered.contains("/static/upload/"));
        assertEquals(1, buyer.companies.size());

        // the next purchase offers the company kept
        FKSelectPurchaseTypeActivity again = open(FKSelectPurchaseTypeActivity.class, typeIntent);
        waitFor("the kept company", () -> "北京福卡商贸有限公司".equals(((TextView) again.findViewById(R.id.company_reserve_name_have_tv)).getText().toString()));
        again.findViewById(R.id.company_reserve_name_click).performClick();
        Intent chooseIntent = next(again);
        FKChooseCompanyActivity choose = open(FKChooseCompanyActivity.class, chooseIntent);
        ListView companies = (ListView) choose.findViewById(R.id.choose_company_listview);
        assertEquals(1, companies.getAdapter().getCount());
        companies.performItemClick(null, 0, 0);
        PurchaseTestSupport.returnResult(choose, chooseIntent, again);
        assertEquals("北京福卡商贸有限公司", ((TextView) again.findViewById(R.id.company_reserve_name_have_tv)).getText().toString());
    }

    @Test
    public void anotherCompanyIsAddedFromTheCompanyList() throws IOException {
        PurchaseModule.Buyer buyer = new PurchaseModule.Buyer();
        buyer.idFront = server.address() + "/static/front.png";
        buyer.idBack = server.address() + "/static/back.png";
        java.util.Map<String, Object> kept = new java.util.LinkedHashMap<String, Object>();
        kept.put("companyId", "C9");
        kept.put("companyName", "天津福卡物流有限公司");
        buyer.companies.add(kept);
        com.android.yufupay.server.Store.Member m = PurchaseTestSupport.logIn("13800012010");
        server.module(PurchaseModule.class).buyers.put(m.userId, buyer);
        server.module(BankModule.class).identity(m.userId).name = "郑十";
        server.module(BankModule.class).identity(m.userId).certNo = "440106198805123211";
        Activity main = org.robolectric.Robolectric.buildActivity(com.bradafen.wallet.ui.FKNewMainActivity.class).setup().get();
        com.bradafen.purchase.entry.PurchaseNavigator.start(main, -1, new com.bradafen.purchase.entry.PurchaseParams(
                m.mobile, m.userId, "2", "1", true, "client"));

        // the company list as the purchase type screen opens it, for a company order of 2 x 1000 yuan
        com.bradafen.purchase.entity.req.PreToOrderBean order = new com.bradafen.purchase.entity.req.PreToOrderBean();
        order.setIsPerson(1);
        java.util.ArrayList<com.bradafen.purchase.entity.req.EnterprisePreOrderBean> cards = new java.util.ArrayList<>();
        cards.add(new com.bradafen.purchase.entity.req.EnterprisePreOrderBean(1000, 2));
        order.setOrderList(cards);
        order.setTotal(2000);
        Bundle extras = new Bundle();
        extras.putSerializable("preToOrderBean", order);
        FKChooseCompanyActivity list = org.robolectric.Robolectric.buildActivity(FKChooseCompanyActivity.class,
                new Intent().putExtras(extras)).setup().get();
        list.findViewById(R.id.choose_company_add).performClick();

        EnterpriseGoukaXinXiActivity add = open(EnterpriseGoukaXinXiActivity.class, next(list));
        waitFor("the buyer's registration", () -> "郑十".equals(((EditText) add.findViewById(R.id.dailiren_nameET)).getText().toString()));
        ((EditText) add.findViewById(R.id.qiyezc_name_ET)).setText("上海福卡文化有限公司");
        add.findViewById(R.id.gongsi_image).performClick();
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "从相册中选择");
        Intent pick = next(add);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked(add));
        waitFor("the uploaded licence", () -> org.robolectric.util.ReflectionHelpers.getField(add, "licenseUploadState").equals(1));
        add.findViewById(R.id.cpy_rb_2).performClick();
        add.findViewById(R.id.gerenzc_queding).performClick();

        FKPaySelectActivity pay = open(FKPaySelectActivity.class, next(add));
        assertEquals("上海福卡文化有限公司", ((TextView) pay.findViewById(R.id.pay_select_gongsitv)).getText().toString());
        assertEquals(2, buyer.companies.size());
        assertEquals("上海福卡文化有限公司", buyer.companies.get(1).get("companyName"));
    }
}
