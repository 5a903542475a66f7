package com.bradafen.wallet.cert;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.receiver.FKPurReceiver;
import com.bradafen.wallet.ui.FKErrorDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real-name authentication with name and ID number; the member's own real name; the ID-number rule. */
@RunWith(RobolectricTestRunner.class)
public class FKPaymentAccountActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** Types the name and ID number on 实名认证 and submits them. */
    public static void fill(android.app.Activity a, String name, String idNo) {
        ((EditText) a.findViewById(R.id.real_name_et)).setText(name);
        ((EditText) a.findViewById(R.id.real_name_number_et)).setText(idNo);
        a.findViewById(R.id.f_real_name_btn).performClick();
    }

    @Test
    public void personInfoAsksAnUnnamedMemberToAuthenticate() {
        Store.Member m = BankMembers.logIn(server, "13810440001", "0");
        FKPersonInfoActivity info = Robolectric.buildActivity(FKPersonInfoActivity.class).setup().get();
        info.findViewById(R.id.about_person_layout).performClick();
        waitFor("the prompt", () -> BankMembers.dialogWith("去认证", 0) != null);
        BankMembers.clickInDialog("去认证");
        Intent intent = shadowOf(info).getNextStartedActivity();
        assertEquals(FKPaymentAccountActivity.class.getName(), intent.getComponent().getClassName());

        FKPaymentAccountActivity cert = Robolectric.buildActivity(FKPaymentAccountActivity.class, intent).setup().get();
        fill(cert, "", "");
        assertEquals("请输入合法名字", ShadowToast.getTextOfLatestToast());
        fill(cert, "李四", "");
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        fill(cert, "李四", "440304199001011234");
        assertEquals("身份证信息有误", ShadowToast.getTextOfLatestToast());
        fill(cert, "李四", "440304199001011233");
        waitFor("the authentication", () -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cert.isFinishing());
        assertEquals("2", m.payAuthLevel);
        assertEquals("李四", server.module(BankModule.class).identity(m.userId).name);

        // the name then stays: 个人信息 → 姓名 shows it, and another name for the same ID number is refused
        info.findViewById(R.id.person_info_layout).performClick();
        FKToViewPersonInfoActivity details = Robolectric.buildActivity(FKToViewPersonInfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        details.findViewById(R.id.person_toview_name_layout).performClick();
        FKPaymentAccountActivity rename = Robolectric.buildActivity(FKPaymentAccountActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        waitFor("the name on file", () -> "李四".equals(((EditText) rename.findViewById(R.id.real_name_et)).getText().toString()));
        ((EditText) rename.findViewById(R.id.real_name_et)).setText("李红");
        rename.findViewById(R.id.f_real_name_btn).performClick();
        waitFor("the refusal", () -> shadowOf(rename).peekNextStartedActivity() != null);
        assertEquals(FKErrorDialogActivity.class.getName(), shadowOf(rename).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李四", server.module(BankModule.class).identity(m.userId).name);
    }

    @Test
    public void purchaseBroadcastOpensTheMembersRealName() {
        Store.Member m = BankMembers.logIn(server, "13810440002", "2");
        Intent broadcast = new Intent("com.bradafen.purchase.receiver").putExtra("code", 44)
                .putExtra("name", "王五").putExtra("idNo", "440304199001011233");
        new FKPurReceiver().onReceive(RuntimeEnvironment.getApplication(), broadcast);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FKMemberCertNameActivity.class.getName(), intent.getComponent().getClassName());
        FKMemberCertNameActivity cert = Robolectric.buildActivity(FKMemberCertNameActivity.class, intent).setup().get();
        cert.findViewById(R.id.f_real_name_btn).performClick();
        waitFor("the member's real name", () -> "填写会员实名信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("王五", server.module(BankModule.class).identity(m.userId).name);
        assertEquals("2", com.bradafen.purchase.transform.PurchaseConfig.realNameFlag);
    }

    @Test
    public void idNumberRule() {
        IdCardValidator v = new IdCardValidator();
        assertTrue(v.isValid("11010519491231002X"));
        assertTrue(v.isValid("11010519491231002x"));
        assertTrue(v.isValid("110105491231002"));
        assertFalse(v.isValid("110105194912310021"));
        assertFalse(v.isValid("110105194913310028"));
        assertFalse(v.isValid("11010519491231"));
        assertFalse(v.isValid(null));
    }
}
