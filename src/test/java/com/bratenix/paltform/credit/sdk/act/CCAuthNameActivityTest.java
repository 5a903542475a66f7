package com.bratenix.paltform.credit.sdk.act;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A member without a real name taps the credit tile, agrees to verify, and gives name and ID number. */
@RunWith(RobolectricTestRunner.class)
public class CCAuthNameActivityTest {

    private CCAuthNameActivity open(Store.Member m) {
        FKNewMainActivity main = CreditTests.clickCreditTile();
        CreditTests.confirm();
        return CreditTests.next(main, CCAuthNameActivity.class);
    }

    private static void submit(CCAuthNameActivity auth, String name, String idNo) {
        ((EditText) auth.findViewById(R.id.auth_name_et)).setText(name);
        ((EditText) auth.findViewById(R.id.auth_idno_et)).setText(idNo);
        auth.findViewById(R.id.sdk_auth_name_btn).performClick();
    }

    @Test
    public void verifiesTheRealNameFromTheCreditTile() {
        Store.Member m = CreditTests.logInNewMember(false);
        CCAuthNameActivity auth = open(m);
        submit(auth, "李四", "11010519491231002x");
        CreditTests.waitForToast("实名认证成功");
        assertEquals("李四", CreditTests.SERVER.module(BankModule.class).identity(m.userId).name);
        assertEquals("11010519491231002X", CreditTests.SERVER.module(BankModule.class).identity(m.userId).certNo);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(auth.isFinishing());
    }

    @Test
    public void asksForNameAndIdNumberAndShowsTheServersRefusal() {
        Store.Member m = CreditTests.logInNewMember(false);
        CCAuthNameActivity auth = open(m);
        submit(auth, "", "11010519491231002X");
        CreditTests.waitForToast("请输入本人姓名");
        submit(auth, "李四", "");
        CreditTests.waitForToast("请输入本人身份证号");
        submit(auth, "李四", "110105194912310029");
        CreditTests.waitForToast("姓名或身份证号不正确");
        assertNull(CreditTests.SERVER.module(BankModule.class).identity(m.userId).name);
    }
}
