package com.bradafen.wallet.http;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's encrypted exchange: the server reads the request, the app reads its answer or its refusal. */
@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    @Test
    public void answerIsDecodedAndARefusalLeavesItsCodeForTheErrorScreen() {
        ServerStandIn server = AppTestSupport.server();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        final String[] ok = new String[1];
        new RequestTask(new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                ok[0] = json;
            }
        }).execute("{\"application\":\"GetTextConfValue.Req\",\"cacheKey\":\"privacyAgreementVersion\",\"note\":\"隐私\"}");
        waitFor("the answer", () -> ok[0] != null);
        assertTrue(ok[0].contains("\"value\":\"1.0\""));
        assertTrue(server.last("GetTextConfValue.Req").body.contains("隐私"));

        AppConstants.errorCode = "";
        new RequestTask(new ActivityCallback(activity)).execute("{\"application\":\"NoSuchThing.Req\"}");
        waitFor("the refusal", () -> "9999999".equals(AppConstants.errorCode));
        assertEquals("暂不支持的业务 NoSuchThing.Req", AppConstants.errorMessage);
        assertEquals(FKErrorDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
