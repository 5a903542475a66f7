package com.bradafen.common.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ETC service's body codec: AES under the session key, Base64, URL-encoded on the wire. */
@RunWith(RobolectricTestRunner.class)
public class NetProtocolServerCodecTest {

    private static final String KEY = "0123456789abcdef";
    private static final String BODY = "{\"cardNo\":\"3201180000012345\",\"amount\":\"100\"}";

    @Test
    public void bodyReadsBackWithTheSameKeyOnly() throws Exception {
        String wire = URLEncoder.encode(NetProtocolServerCodec.encryptToBase64(BODY, KEY, "utf-8"), "utf-8");
        assertFalse(wire.contains("cardNo"));
        assertEquals(BODY, NetProtocolServerCodec.decryptFromBase64(wire, KEY, "utf-8"));
        assertThrows(RuntimeException.class,
                () -> NetProtocolServerCodec.decryptFromBase64(wire, "fedcba9876543210", "utf-8"));
    }
}
