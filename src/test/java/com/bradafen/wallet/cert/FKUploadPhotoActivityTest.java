package com.bradafen.wallet.cert;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;
import com.bradafen.wallet.ui.FKBankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Real name through ID-card photos: an unnamed member chooses the photos among the ways to authenticate. */
@RunWith(RobolectricTestRunner.class)
public class FKUploadPhotoActivityTest {

    @Test
    public void unnamedMemberIsNamedThroughTheIdCardPhotos() throws Exception {
        ServerStandIn server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Store.Member m = BankMembers.logIn(server, "13810450002", "0");
        FKBankActivity list = Robolectric.buildActivity(FKBankActivity.class, new Intent().putExtra("flags", -1)).setup().get();
        waitFor("the member's status", () -> server.last("UserManagerPayStatus.Req") != null
                && server.last("UserManagerPayStatus.Req").body.contains(m.userId) && list.findViewById(R.id.bank_card_empty_tv).isShown());
        list.findViewById(R.id.bank_add_layout).performClick();
        FKChooseCertActivity choose = Robolectric.buildActivity(FKChooseCertActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.choose_way_three_layout).performClick();
        FKUploadPhotoActivity upload = Robolectric.buildActivity(FKUploadPhotoActivity.class,
                shadowOf(choose).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.upload_photo_front).performClick();
        BankMembers.clickInDialog("拍照");
        BankMembers.photograph(upload);
        upload.findViewById(R.id.f_upload_photo_btn).performClick();
        assertEquals("请重新身份证反面", ShadowToast.getTextOfLatestToast());
        upload.findViewById(R.id.upload_photo_back).performClick();
        BankMembers.clickInDialog("拍照");
        BankMembers.photograph(upload);
        upload.findViewById(R.id.f_upload_photo_btn).performClick();
        waitFor("the details read", () -> shadowOf(upload).peekNextStartedActivity() != null);

        FKIdentifyInfoActivity confirm = Robolectric.buildActivity(FKIdentifyInfoActivity.class,
                shadowOf(upload).getNextStartedActivity()).setup().get();
        // the number is read off the photos (its field takes no typing), its 17th digit the sex; the name is typed
        String idNo = ((EditText) confirm.findViewById(R.id.person_identify_idno_tv)).getText().toString();
        assertEquals(18, idNo.length());
        boolean male = (idNo.charAt(16) - '0') % 2 == 1;
        assertEquals(male ? "男" : "女", ((EditText) confirm.findViewById(R.id.person_identify_sex_tv)).getText().toString());
        assertEquals("", ((EditText) confirm.findViewById(R.id.person_identify_name_tv)).getText().toString());
        ((EditText) confirm.findViewById(R.id.person_identify_name_tv)).setText("赵六");
        confirm.findViewById(R.id.f_identify_info_btn).performClick();
        assertEquals("请选择地址!", ShadowToast.getTextOfLatestToast());
        confirm.findViewById(R.id.person_identify_address_arrow).performClick();
        Intent addressIntent = shadowOf(confirm).getNextStartedActivity();
        FKPersonAddressActivity address = Robolectric.buildActivity(FKPersonAddressActivity.class, addressIntent).setup().get();
        AppTestSupport.runFor(300);
        address.findViewById(R.id.person_toview_address_layout).performClick();
        BankMembers.clickInDialog("确定");
        ((EditText) address.findViewById(R.id.person_toview_detial_address_tv)).setText("福华路1号");
        address.findViewById(R.id.person_address_btn).performClick();
        shadowOf(confirm).receiveResult(addressIntent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        confirm.findViewById(R.id.f_identify_info_btn).performClick();
        waitFor("the confirmation", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        BankModule.Identity id = server.module(BankModule.class).identity(m.userId);
        assertEquals("2", m.payAuthLevel);
        assertEquals(idNo, id.certNo);
        assertEquals("赵六", id.name);
        assertEquals(male ? "1" : "2", id.gender);
        assertEquals("北京市北京市东城区福华路1号", id.certAddress);
        assertNotNull(id.frontImg);
    }
}
