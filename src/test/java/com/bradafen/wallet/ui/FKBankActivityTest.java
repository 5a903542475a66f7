package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.next;
import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.pay.AddBankSuccessActivity;
import com.bradafen.wallet.pay.FKAddBankActivity;
import com.bradafen.wallet.pay.FKAddBankStepActivity;
import com.bratenix.camera.photo.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Bank cards: the list from "我的", adding a card (photo, number, BIN, SMS, bind), the bank-card checks. */
@RunWith(RobolectricTestRunner.class)
public class FKBankActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** "我的" → 银行卡 → 添加银行卡. */
    private FKAddBankActivity openAddBank(Store.Member m) {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.bank_layout).performClick();
        Intent bank = next(main);
        assertEquals(-1, bank.getIntExtra("flags", 0));
        FKBankActivity list = Robolectric.buildActivity(FKBankActivity.class, bank).setup().get();
        waitFor("the empty list and the member's status", () -> list.findViewById(R.id.bank_card_empty_tv).isShown()
                && "2".equals(list.getCertStatus()));
        list.findViewById(R.id.bank_add_layout).performClick();
        FKAddBankActivity add = Robolectric.buildActivity(FKAddBankActivity.class, next(list)).setup().get();
        waitFor("the real name", () -> server.last("GetAuthRealName.Req") != null && server.last("GetAuthRealName.Req").body.contains(m.userId));
        return add;
    }

    @Test
    public void addsABankCardFromMyPage() throws Exception {
        Store.Member m = BankMembers.logIn(server, "13810420001", "2");
        FKAddBankActivity add = openAddBank(m);

        // the card photo: no recogniser, so the number is typed
        add.findViewById(R.id.scan_bank).performClick();
        Intent cameraIntent = next(add);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        Intent capture = next(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File photo = new File(camera.getExternalCacheDir() != null ? camera.getExternalCacheDir() : camera.getCacheDir(), "certificate_3.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        camera.findViewById(android.R.id.button1).performClick();
        waitFor("the recognition", camera::isFinishing);
        shadowOf(add).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals("未能识别卡号，请手动输入", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.bank_kanum_edit)).setText("6222020200112233445");
        add.findViewById(R.id.phone_addbank_nextbtn).performClick();
        waitFor("the bind step", () -> shadowOf(add).peekNextStartedActivity() != null);
        FKAddBankStepActivity step = Robolectric.buildActivity(FKAddBankStepActivity.class, next(add)).setup().get();
        assertTrue(AppTestSupport.texts(step).contains("中国工商银行"));
        step.findViewById(R.id.add_bank_send_sms).performClick();
        waitFor("the SMS", () -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) step.findViewById(R.id.addbank_set_yanzm)).setText(BankModule.SMS_CODE);
        step.findViewById(R.id.add_bank_step_btn).performClick();
        waitFor("the success screen", () -> shadowOf(step).peekNextStartedActivity() != null);
        Intent success = next(step);
        assertEquals(AddBankSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("6222020200112233445", success.getStringExtra("cardNo"));
        assertEquals(1, server.module(BankModule.class).cardsOf(m.userId).size());
        assertTrue(server.last("BindCardSign.Req").body.contains("\"name\":\"张三\""));

        // the list shows it, and unbinds it
        FKBankActivity list = Robolectric.buildActivity(FKBankActivity.class).setup().get();
        ListView cards = (ListView) list.findViewById(R.id.bank_card_list);
        waitFor("the card in the list", () -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);
        // a card just bound shows its kind, without the 失效 warning
        android.view.View row = cards.getAdapter().getView(0, null, cards);
        assertEquals("储蓄卡", ((android.widget.TextView) row.findViewById(R.id.bank_katype)).getText().toString());
        assertEquals(android.view.View.GONE, row.findViewById(R.id.item_bank_warn_state).getVisibility());
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        BankMembers.clickInDialog("解绑");
        waitFor("the unbound card", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()) && cards.getAdapter().getCount() == 0);
        assertEquals(0, server.module(BankModule.class).cardsOf(m.userId).size());
    }

    @Test
    public void creditCardAsksForItsCodeAndExpiry() {
        Store.Member m = BankMembers.logIn(server, "13810420004", "2");
        FKAddBankActivity add = openAddBank(m);
        ((EditText) add.findViewById(R.id.bank_kanum_edit)).setText("6225880000001234");
        add.findViewById(R.id.phone_addbank_nextbtn).performClick();
        waitFor("the bind step", () -> shadowOf(add).peekNextStartedActivity() != null);
        FKAddBankStepActivity step = Robolectric.buildActivity(FKAddBankStepActivity.class, next(add)).setup().get();
        assertTrue(AppTestSupport.texts(step).contains("招商银行信用卡"));
        EditText cvn = (EditText) step.findViewById(R.id.addbank_setcvn2);
        EditText expiry = (EditText) step.findViewById(R.id.addbank_setyouxiao);
        step.findViewById(R.id.add_bank_send_sms).performClick();
        assertEquals("请输入卡背后三位数", ShadowToast.getTextOfLatestToast());
        cvn.setText("12");
        step.findViewById(R.id.add_bank_send_sms).performClick();
        assertEquals("请输入有效期", ShadowToast.getTextOfLatestToast());
        expiry.setText("1230");
        step.findViewById(R.id.add_bank_send_sms).performClick();
        waitFor("the SMS", () -> "发送成功,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        step.findViewById(R.id.add_bank_step_btn).performClick();
        assertEquals("请输入合法cvn", ShadowToast.getTextOfLatestToast());
        cvn.setText("123");
        ((EditText) step.findViewById(R.id.addbank_set_yanzm)).setText("654321");
        step.findViewById(R.id.add_bank_step_btn).performClick();
        assertEquals(FKErrorDialogActivity.class.getName(), next(step).getComponent().getClassName());
        assertEquals("验证码错误", com.bradafen.wallet.utils.AppConstants.errorMessage);
        assertEquals(0, server.module(BankModule.class).cardsOf(m.userId).size());
    }

    @Test
    public void listsTheSupportedBanks() {
        BankMembers.logIn(server, "13810420003", "2");
        FKBankActivity list = Robolectric.buildActivity(FKBankActivity.class).setup().get();
        list.findViewById(R.id.bank_support_tv).performClick();
        FKSupportBankActivity support = Robolectric.buildActivity(FKSupportBankActivity.class, next(list)).setup().get();
        ListView banks = (ListView) support.findViewById(R.id.support_bank_list);
        waitFor("the banks", () -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3);
        assertTrue(AppTestSupport.texts(banks.getAdapter().getView(2, null, banks)).contains("招商银行"));
    }

    @Test
    public void checksTheCardNumber() {
        Store.Member m = BankMembers.logIn(server, "13810420002", "2");
        FKAddBankActivity add = openAddBank(m);
        EditText number = (EditText) add.findViewById(R.id.bank_kanum_edit);
        add.findViewById(R.id.phone_addbank_nextbtn).performClick();
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        number.setText("62220202");
        add.findViewById(R.id.phone_addbank_nextbtn).performClick();
        assertEquals("卡号位数不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        number.setText("9999000011112222");
        add.findViewById(R.id.phone_addbank_nextbtn).performClick();
        waitFor("the BIN answer", () -> "无效的银行卡号".equals(ShadowToast.getTextOfLatestToast()));
    }
}
