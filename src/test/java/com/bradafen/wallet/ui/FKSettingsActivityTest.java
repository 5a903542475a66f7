package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Log out and clear the cache, and the privacy and permission settings, both from the settings of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class FKSettingsActivityTest {

    @Test
    public void clearingTheCacheAndLoggingOut() throws Exception {
        Store.Member m = AccountPaths.member("13800000901", "f678901", "121212");
        AccountPaths.logInAs(m);
        FKSettingsActivity settings = AccountPaths.openSettings();
        File cached = new File(settings.getCacheDir(), "picture.tmp");
        assertTrue(cached.createNewFile());
        settings.findViewById(R.id.clear_cache_layout).performClick();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        settings.findViewById(R.id.f_wallet_exit_btn).performClick();
        waitFor("the confirmation", () -> AppTestSupport.dialog() != null
                && AppTestSupport.texts(AppTestSupport.dialog().getWindow().getDecorView()).contains("确定"));
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        AppTestSupport.runFor(200);
        assertNull(SpUtils.getLoginResponse(settings).getUserId());
        assertFalse(SpUtils.isAutoLogin(settings));
    }

    @Test
    public void permissionsShowTheirStateAndBluetoothSwitches() {
        AccountPaths.logInAs(AccountPaths.member("13800005101", "g789012", "131313"));
        AppTestSupport.grantStartPermissions();
        BluetoothAdapter.getDefaultAdapter().disable();
        FKSettingsActivity settings = AccountPaths.openSettings();
        settings.findViewById(R.id.permission_setting_layout).performClick();
        FKPermissionSettingActivity permissions = AccountPaths.next(settings, FKPermissionSettingActivity.class);
        assertEquals("已开启", ((TextView) permissions.findViewById(R.id.phone_state_tv)).getText().toString());
        assertEquals("已开启", ((TextView) permissions.findViewById(R.id.cunchu_tv)).getText().toString());
        assertEquals("去设置", ((TextView) permissions.findViewById(R.id.bluetooth_tv)).getText().toString());

        permissions.findViewById(R.id.bluetooth_layout).performClick();
        AppTestSupport.runFor(200);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        permissions.findViewById(R.id.camera_layout).performClick();
        Intent details = shadowOf(permissions).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    }
}
