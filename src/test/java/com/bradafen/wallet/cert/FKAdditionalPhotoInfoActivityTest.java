package com.bradafen.wallet.cert;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.BankMembers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** ID-card photos of a named member: 个人信息 → 身份信息 → 证件照 → camera, front and back → upload and confirm. */
@RunWith(RobolectricTestRunner.class)
public class FKAdditionalPhotoInfoActivityTest {

    @Test
    public void namedMemberUploadsTheIdCardPhotos() throws Exception {
        ServerStandIn server = AppTestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Store.Member m = BankMembers.logIn(server, "13810450001", "2");
        FKPersonInfoActivity info = Robolectric.buildActivity(FKPersonInfoActivity.class).setup().get();
        info.findViewById(R.id.about_person_layout).performClick();
        waitFor("the identity screen", () -> shadowOf(info).peekNextStartedActivity() != null);
        FKPersonMainActivity main = Robolectric.buildActivity(FKPersonMainActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        waitFor("the photo state", () -> "未上传".equals(((TextView) main.findViewById(R.id.person_main_photo_state)).getText().toString()));
        assertEquals("*三", ((TextView) main.findViewById(R.id.person_main_name)).getText().toString());
        main.findViewById(R.id.person_main_photo_layout).performClick();
        FKAdditionalPhotoInfoActivity photos = Robolectric.buildActivity(FKAdditionalPhotoInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("the real name", () -> ((TextView) photos.findViewById(R.id.additional_hint_tv)).getText().toString().contains("本人身份证"));

        photos.findViewById(R.id.f_addition_photo_info_btn).performClick();
        assertEquals("请选择身份证正面", ShadowToast.getTextOfLatestToast());
        photos.findViewById(R.id.addition_upload_photo_front).performClick();
        BankMembers.clickInDialog("拍照");
        BankMembers.photograph(photos);
        photos.findViewById(R.id.addition_upload_photo_back).performClick();
        BankMembers.clickInDialog("拍照");
        BankMembers.photograph(photos);
        photos.findViewById(R.id.f_addition_photo_info_btn).performClick();
        waitFor("the confirmation", () -> "上传照片成功".equals(ShadowToast.getTextOfLatestToast()));
        BankModule.Identity id = server.module(BankModule.class).identity(m.userId);
        assertNotNull(id.frontImg);
        assertNotNull(id.backImg);
        assertEquals(2, id.ocrRemark);
        assertEquals("20361231", m.expirationDate);
    }
}
