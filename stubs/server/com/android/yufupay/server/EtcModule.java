package com.android.yufupay.server;

import com.bradafen.common.encrypt.NetProtocolServerCodec;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.codec.binary.Base64;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The stand-in's part for the ETC jobs: the ETC ends (EtcAdress {@code /etc/}, NewEtcAdress {@code /etcrecharge/}),
 * spoken as RemoteService does: a form of {@code enc} (the request's AES key under the certificate's RSA key) and
 * {@code data} (the JSON under that key); the answer is {@code {"code","data"}} with data under the same key.
 * The private half of the certificate in {@code assets/{debug,release}/public-rsa.cer} lives here; the transit
 * ends use {@link #open} and {@link #seal} too.
 */
public class EtcModule extends Module {

    /** PKCS#8 private key of the certificate shipped as assets/{debug,release}/public-rsa.cer (and NetAddressURL.SDK_PUBLIC_KEY). */
    public static final String PRIVATE_KEY =
            "MIIEvgIBADANBgkqhkiG9w0BAQEFAASCBKgwggSkAgEAAoIBAQDxo1KTJbJWnHrFfw1VeNzpijmPDaHyJCbHANncwLnXOpIC1u/z" +
            "YdTPGLbQZ0JKB+UHQRCiLeTzFekqvlq0EZMjNKIr7fBK+vp2DHbF1VdSegTg9ADvU3wAhlWKKfNyUrzHa1WIfQVeS+yEFe9r4qqG" +
            "AOjVqe726IFlzzykuLFXp+k+uScwpD0vDKlJd8aR6FKQXU4L07eYtztp/s7csXsKmjr5xLbFFLrLJ4LKNSWPctJoSPxCGXusFbGL" +
            "PPMHXZYdhGD6TJy08EVacJ8VRWybU6xXDqyUHPQOtICbftXSsasALXbfbC+R9lvW/w08JzV4Pycj/DKTbT6AriJxJebtAgMBAAEC" +
            "ggEABQmU2dz2EhCqjY33wvGlV1gKmaUc3G2tAkaOBChfZ3GA5D7DW1VNiLC49PDGJMFz4JoWZO8kf/3TsdCslubr5Ja/D7/i28lO" +
            "KeJaIocvThidm+vyTgr1QZSLWXlE6jv31Ad0jccfcscN6/YCGwNrbyY7NGMZyHtx4SO4Ha39AnkDCIp540WyaR7mzQBW6z6aEJyP" +
            "z2XPmDFNyXPIqqslqDFKJ2wrPbVqAOOzTprJ0qjujbEp/B6btQ0vQFQoi9qMEZJIE+ddCvofNQOF2mJBDXBKmt9x98kD0jeAlCQz" +
            "NBbSUdYEUk6koh+1vsn9Z929zmTXOsjvUBiX5mwi/tb14QKBgQD8OjKPv16SvtnE1rz18gpiz2slMZDJiIctBX6wIxDl9DUFCoY/" +
            "YZCOt8FKxcB+iYL+PwpyLYuNfbqQzmmVwCvzauSi2skwL1hyk9C8DXuULHEnn38UJe4rx8K61FEeldNimdz5Z4RdCmchR4EKFO/j" +
            "4BicQiTnCJ+/fxEsTh6XzQKBgQD1QJPQl4cGbSRus6Ds5vi4TDwj5Q9DUV27hnLjSiCvcZAZ7d8z6P3I/dwiUYrSsOo24lRJ2fuH" +
            "qE9cOfYxSiyjSNUdyizp87D9nMAL5T6jar64xrqUr8RVd43kwvUQa6kJ7X0aPWeTbZc3eBLAPaBnQe5OnisIdNnFFM/lUw0roQKB" +
            "gB3Pux4mXkU17YNIZjkjjHq1TVKuExDe5Cs8FQc4fczQGlwoLEndfDqCGYR+7wuFsUffp5prK61jiOOIog4jEo7IuZFODq11Sxzv" +
            "v6IabdrLjexC+8Aj44ylJazzX0sgJkXnLakExS5CBoJ2cxf/9YKXgBEn+DieWlNF73+vFAqZAoGBAPLKNksG5x3+iFWrMEG2uj1B" +
            "AzyJs91xvHg7tpq6NLdalkyFBzUNj8gdQIMc9HB1wbgJwWXHDVIT1lS38LiE9MHFBW3TSzlkDTBUsG5WSPdgYmTsH6O4iYYOsALq" +
            "2c6ithpk6DdE2LfDgzLfhLiZiaUPSQq9XF6nxzpqyxD8cgphAoGBAOuQY2e33Ij/xAQj8f6Zfml36rzBwta4on+GVSmy9RGL6cMW" +
            "lu+Mt16Ik2IhH17t7T8NtlEfkhADnNs6uBXb1VC47RdwsB1CKptZjRsNVMQON+pJmABrUlm0/OxCVTldXJUJBSE/ea3hY/oQH3G8" +
            "JtW3THYTPXAPAGjQbY/8OXRg";

    /** One load order: created, paid (pay order given), written to the card, confirmed, or refunded. */
    public static class Order {
        public String etcOrderId, orderTime, etcCardNo, plate, payOrder, rechargeId, status = "created";
        public int amount;
        String balanceBefore;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Cards each phone has looked up: phone -> (card number -> plate). */
    public final Map<String, Map<String, String>> cardRecords = new HashMap<>();
    /** Unpaid toll amounts (fen) of a card, which must be repaid before a load. */
    public final Map<String, List<Integer>> abnormal = new HashMap<>();
    /** Function codes switched off. */
    public final List<String> closed = new ArrayList<>();
    private int serial = 1;

    EtcModule(ServerStandIn server) {
        super(server);
    }

    /** A RemoteService request: {key, json}. */
    public static String[] open(byte[] body) {
        Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decodeBase64(PRIVATE_KEY)));
            rsa.init(Cipher.DECRYPT_MODE, privateKey);
            String key = new String(rsa.doFinal(Base64.decodeBase64(form.get("enc"))), StandardCharsets.UTF_8);
            String json = NetProtocolServerCodec.decrypt(Base64.decodeBase64(form.get("data")), key.getBytes(StandardCharsets.UTF_8));
            return new String[] {key, json};
        } catch (Exception e) {
            throw new IllegalArgumentException("not a RemoteService request", e);
        }
    }

    /** The answer to a RemoteService request, its data under the request's key. */
    public static byte[] seal(String key, Map<String, Object> answer) {
        try {
            Map<String, String> response = new LinkedHashMap<>();
            response.put("code", String.valueOf(answer.get("retCode")));
            response.put("data", URLEncoder.encode(NetProtocolServerCodec.encryptToBase64(new Gson().toJson(answer), key, "utf-8"), "utf-8"));
            return new Gson().toJson(response).getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return form;
    }

    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        if (!path.startsWith("/etc/") && !path.startsWith("/etcrecharge/")) {
            return null;
        }
        String[] request = open(body);
        server.record(path, request[1]);
        Map<String, Object> answer;
        try {
            answer = answer(path.substring(path.indexOf('/', 1) + 1), JsonParser.parseString(request[1]).getAsJsonObject());
            if (answer == null) {
                return null;
            }
            answer.put("retCode", "0000");
            answer.put("retMsg", "成功");
        } catch (WalletService.Refusal r) {
            answer = new LinkedHashMap<>();
            answer.put("retCode", r.code);
            answer.put("retMsg", r.getMessage());
        }
        return seal(request[0], answer);
    }

    private synchronized Map<String, Object> answer(String end, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<>();
        String cardNo = text(req, "etcCardNo");
        switch (end) {
            case "homeBanner.do":
                List<Map<String, String>> pics = new ArrayList<>();
                for (int i = 1; i <= 2; i++) {
                    Map<String, String> pic = new LinkedHashMap<>();
                    pic.put("url", server.address() + "/static/etc/banner" + text(req, "type") + i + ".png");
                    pic.put("linkAddress", server.address() + "/etcweb/pages/carOwner/activity.html?banner=" + i);
                    pics.add(pic);
                }
                a.put("pics", pics);
                return a;
            case "switch/checkFunction":
                if (closed.contains(text(req, "funCode"))) {
                    throw new WalletService.Refusal("9999", "该功能暂未开放");
                }
                return a;
            case "sales/isIdCardAuth":
                a.put("isAuth", "1");
                return a;
            default:
                return null;
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
