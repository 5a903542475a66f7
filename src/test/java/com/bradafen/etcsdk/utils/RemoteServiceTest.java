package com.bradafen.etcsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.yufupay.server.EtcModule;
import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.encrypt.NetProtocolServerCodec;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.etcsdk.activity.YufuetcHelpActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.reader.lib.ReaderLib;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ETC ends' codec (the certificate's RSA round trip, AES data), amounts in fen, the card's answers. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    private static byte[] form(List<RequestParameter> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (RequestParameter p : params) {
            sb.append(sb.length() > 0 ? "&" : "").append(p.getName()).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    @Test
    public void theCertificatesKeyCarriesTheRequestAndTheAnswerComesBackUnderIt() throws Exception {
        YufuetcHelpActivity context = Robolectric.buildActivity(YufuetcHelpActivity.class).setup().get();
        Map<String, String> map = new HashMap<>();
        map.put("etcCardNo", "32011800000000012345");
        List<RequestParameter> params = RemoteService.getInstance().getEncString(context, map, "");
        assertEquals("enc", params.get(0).getName());
        String[] opened = EtcModule.open(form(params));
        assertEquals(16, opened[0].length());
        assertEquals("32011800000000012345", new Gson().fromJson(opened[1], JsonObject.class).get("etcCardNo").getAsString());

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("retCode", "0000");
        answer.put("postBalance", "30000");
        JsonObject response = new Gson().fromJson(new String(EtcModule.seal(opened[0], answer), "UTF-8"), JsonObject.class);
        String json = NetProtocolServerCodec.decryptFromBase64(response.get("data").getAsString(), opened[0], "utf-8");
        assertEquals("30000", new Gson().fromJson(json, JsonObject.class).get("postBalance").getAsString());

        // NetAddressURL's public key is the certificate's
        String key = "1234567890123456";
        String enc = NetProtocolServerCodec.encryptRsaKey(key.getBytes(), Base64.decodeBase64(NetAddressURL.SDK_PUBLIC_KEY));
        KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decodeBase64(NetAddressURL.SDK_PUBLIC_KEY)));
        List<RequestParameter> same = java.util.Arrays.asList(new RequestParameter("enc", enc),
                new RequestParameter("data", NetProtocolServerCodec.encryptToBase64("{}", key, "utf-8")));
        assertEquals(key, EtcModule.open(form(same))[0]);
    }

    @Test
    public void amountsAreFenAndShowAsYuan() {
        YufuetcHelpActivity a = Robolectric.buildActivity(YufuetcHelpActivity.class).setup().get();
        assertEquals(10050, a.changeY2Fen("100.5"));
        assertEquals("100.50", a.changeF2Yuan(10050));
        assertEquals("200.00", ETCSDKUtils.fenToYuan("20000"));
        assertEquals("0.05", ETCSDKUtils.fenToYuan("5"));
        assertEquals("0.00", ETCSDKUtils.fenToYuan(null));
    }

    @Test
    public void cardAnswersAreTakenOnlyWithTheirOkStatusAndReadAsGb2312() throws Exception {
        YufuetcHelpActivity a = Robolectric.buildActivity(YufuetcHelpActivity.class).setup().get();
        ReaderLib reader = new ReaderLib();
        reader.Connect(1);
        String selected = ETCDataUtils.getCosResponse(a, reader, "00A40000021001", 1);
        assertTrue(selected.endsWith("9000"));
        assertNull(ETCDataUtils.getCosResponse(a, reader, "00A4000002EEEE", 1)); // no such file: 6A82
        byte[] issuer = reader.Apdu(com.hexcodec.util.HexUtils.hex2bytes("00B0950000"), 3000, 1);
        assertEquals("苏A12345", a.readCardInformation(issuer, 28, 12));
        String balance = ETCDataUtils.getCosResponse(a, reader, "805C000204", 1);
        assertNotEquals(-1, Integer.parseInt(balance.substring(0, balance.length() - 4), 16));
        reader.DisConnect(1);
    }
}
