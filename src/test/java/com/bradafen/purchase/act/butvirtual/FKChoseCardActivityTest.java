package com.bradafen.purchase.act.butvirtual;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.purchase.PurchaseTestSupport.next;
import static com.bradafen.purchase.PurchaseTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.PurchaseModule;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.purchase.PurchaseTestSupport;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** An e-card with the buyer's own picture: chosen, cropped, previewed, uploaded, ordered and paid. */
@RunWith(RobolectricTestRunner.class)
public class FKChoseCardActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = PurchaseTestSupport.server();
    }

    @After
    public void logOut() {
        PurchaseTestSupport.module().session = null;
    }

    private static Intent picked(Activity activity) throws IOException {
        File file = new File(activity.getCacheDir(), "face.png");
        Bitmap bitmap = Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC3333);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    @Test
    public void customPictureCardIsUploadedOrderedAndPaid() throws IOException {
        PurchaseTestSupport.logIn("13800012006");
        FKChoseCardActivity themes = open(FKChoseCardActivity.class, PurchaseTestSupport.homeTile("电子卡"));
        GridView grid = (GridView) themes.findViewById(R.id.chose_card_listView);
        waitFor("the themes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 2, 2);

        FKChoosePictureActivity choose = open(FKChoosePictureActivity.class, next(themes));
        choose.findViewById(R.id.choose_picture_layout).performClick();
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "从相册中选择");
        Intent pick = next(choose);
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, picked(choose));
        Intent cropIntent = next(choose);
        FKCropActivity crop = open(FKCropActivity.class, cropIntent);
        crop.findViewById(R.id.crop_confirm_btn).performClick();
        PurchaseTestSupport.returnResult(crop, cropIntent, choose);
        choose.findViewById(R.id.choose_picture_btn).performClick();

        FKChoosePictureBackActivity back = open(FKChoosePictureBackActivity.class, next(choose));
        ((GridView) back.findViewById(R.id.chose_card_back_listView)).performItemClick(null, 0, 0);
        FKPicturePreivewActivity preview = open(FKPicturePreivewActivity.class, next(back));
        preview.findViewById(R.id.picture_preview_btn).performClick();

        FKDianziPaySelectActivity pay = open(FKDianziPaySelectActivity.class, next(preview));
        ((GridView) pay.findViewById(R.id.dianzi_amount_grid)).performItemClick(null, 1, 1);
        ((EditText) pay.findViewById(R.id.dianzi_count_et)).setText("2");
        pay.findViewById(R.id.dianzi_pay_btn).performClick();

        Intent order = PurchaseTestSupport.nextFromApp();
        assertEquals(FKEtcOrderActivity.class.getName(), order.getComponent().getClassName());
        HtmlCallEtcBuy toPay = (HtmlCallEtcBuy) order.getSerializableExtra("callEtcBuy");
        Map<String, Object> kept = server.module(PurchaseModule.class).orders.get(server.module(PurchaseModule.class).orders.size() - 1);
        assertEquals(kept.get("orderId"), toPay.getMerchantOrderId());
        assertEquals("40000", toPay.getMerchantOrderAmt());
        assertEquals("40000", kept.get("total"));
        String uploaded = server.address() + "/static/upload/" + server.module(PurchaseModule.class).uploads.size() + ".png";
        assertTrue(PurchaseTestSupport.asked("VirtualCardMakeOrder.Req").body.contains("\"cardStyle\":\"" + uploaded + "\""));
    }

    @Test
    public void themeCardIsOrderedWithTheThemesStyle() {
        // a member without a real name
        PurchaseTestSupport.logIn("13800012016").payAuthLevel = "0";
        FKChoseCardActivity themes = open(FKChoseCardActivity.class, PurchaseTestSupport.homeTile("电子卡"));
        GridView grid = (GridView) themes.findViewById(R.id.chose_card_listView);
        waitFor("the themes", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 1, 1);

        FKDianziPaySelectActivity pay = open(FKDianziPaySelectActivity.class, next(themes));
        waitFor("the theme's card face", () -> org.robolectric.util.ReflectionHelpers.getField(pay, "cardStyle") != null);
        ((EditText) pay.findViewById(R.id.dianzi_amount_et)).setText("300");
        ((EditText) pay.findViewById(R.id.dianzi_count_et)).setText("1");
        pay.findViewById(R.id.dianzi_pay_btn).performClick();

        HtmlCallEtcBuy toPay = (HtmlCallEtcBuy) PurchaseTestSupport.nextFromApp().getSerializableExtra("callEtcBuy");
        assertEquals("30000", toPay.getMerchantOrderAmt());
        assertTrue(PurchaseTestSupport.asked("VirtualCardMakeOrder.Req").body.contains("\"cardStyle\":\"T201\""));
        assertTrue(PurchaseTestSupport.asked("VirtualCardMakeOrder.Req").body.contains("\"isRealname\":0"));
    }
}
