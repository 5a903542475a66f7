package com.bradafen.baselib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.yufupay.AppTestSupport;
import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The encrypted wallet exchange through common.net, as a caller of sendEncryptedRequest uses it. */
@RunWith(RobolectricTestRunner.class)
public class EncryptedRequestManagerTest {

    private final StringBuilder outcome = new StringBuilder();

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(String content) {
            outcome.append("success ").append(content);
        }

        @Override
        public void onFail(String errorMessage) {
            outcome.append("fail ").append(errorMessage);
        }

        @Override
        public void onError(ResponseBean responseBean) {
            outcome.append("error");
        }

        @Override
        public void onErrorMsg(String errorMsg, String errorCode) {
            outcome.append("refused ").append(errorCode).append(' ').append(errorMsg);
        }
    };

    private String send(String json) {
        outcome.setLength(0);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        EncryptedRequestManager.getInstance().sendEncryptedRequest(json, activity, callback);
        AppTestSupport.waitFor("the answer", () -> outcome.length() > 0);
        return outcome.toString();
    }

    @Test
    public void answerIsDecryptedAndARefusalCarriesItsCodeAndMessage() {
        AppTestSupport.server();
        String answer = send("{\"application\":\"GetTextConfValue.Req\",\"cacheKey\":\"privacyAgreementVersion\"}");
        assertTrue(answer, answer.startsWith("success ") && answer.contains("\"value\":\"1.0\""));
        assertEquals("refused 9999999 暂不支持的业务 Nothing.Req", send("{\"application\":\"Nothing.Req\"}"));
    }
}
