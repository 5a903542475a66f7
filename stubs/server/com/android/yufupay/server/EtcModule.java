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
        public String balanceBefore;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Cards each phone has looked up: phone -> (card number -> plate). */
    public final Map<String, Map<String, String>> cardRecords = new HashMap<>();
    /** Unpaid toll amounts (fen) of a card, which must be repaid before a load. */
    public final Map<String, List<Integer>> abnormal = new HashMap<>();
    /** Repayment orders of unpaid tolls: order number -> card number. */
    public final Map<String, String> repayments = new HashMap<>();
    /** Function codes switched off. */
    public final List<String> closed = new ArrayList<>();
    /** The toll trips of each card, newest first. */
    public final Map<String, List<Map<String, String>>> trips = new HashMap<>();
    private int serial = 1;

    EtcModule(ServerStandIn server) {
        super(server);
        // the trips of the card in the reader (com.reader.lib)
        addTrip("32011800000000012345", "南京南", "上海虹桥", "2026-12-01", "95.00", "405.00");
        addTrip("32011800000000012345", "上海虹桥", "苏州东", "2026-12-02", "25.00", "380.00");
        addTrip("32011800000000012345", "苏州东", "南京南", "2026-12-03", "70.00", "310.00");
    }

    /** A toll trip of a card on a day, its toll and the balance after it, both in yuan. */
    public synchronized Map<String, String> addTrip(String cardNo, String in, String out, String day, String amt, String balance) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("inStationName", in);
        t.put("outStationName", out);
        t.put("inTime", day + " 08:00:00");
        t.put("outTime", day + " 10:00:00");
        t.put("vehiclePlate", "");
        t.put("cardNo", cardNo);
        t.put("cardBalance", balance);
        t.put("amt", amt);
        trips.computeIfAbsent(cardNo, k -> new ArrayList<>()).add(0, t);
        return t;
    }

    /** A load order is paid when its cashier order is; a repayment's payment clears the card's unpaid tolls. */
    @Override
    protected synchronized void paid(String merchantOrderId, String payOrderNo) {
        Order o = orders.get(merchantOrderId);
        if (o != null && "created".equals(o.status)) {
            o.status = "paid";
            o.payOrder = payOrderNo;
        }
        String repaid = repayments.remove(merchantOrderId);
        if (repaid != null) {
            abnormal.remove(repaid);
        }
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
                a.put("isAuth", "true");
                return a;
            case "queryEtcCardRecord.do":
                List<Map<String, String>> cards = new ArrayList<>();
                for (Map.Entry<String, String> e : cardRecords.getOrDefault(text(req, "phone"), new LinkedHashMap<String, String>()).entrySet()) {
                    Map<String, String> card = new LinkedHashMap<>();
                    card.put("etcCardNo", e.getKey());
                    card.put("vehiclePlate", e.getValue());
                    cards.add(card);
                }
                a.put("data", new Gson().toJson(cards));
                return a;
            case "deleteEtcCardRecord.do":
                if (cardRecords.getOrDefault(text(req, "phone"), new HashMap<String, String>()).remove(cardNo) == null) {
                    throw new WalletService.Refusal("1007", "该卡号记录不存在");
                }
                return a;
            case "queryEtcRechargeRecord.do":
                remember(text(req, "phone"), cardNo);
                return page(req, loads(cardNo), a);
            case "queryEtcTravelRecord.do":
                remember(text(req, "phone"), cardNo);
                return page(req, trips.getOrDefault(cardNo, new ArrayList<Map<String, String>>()), a);
            case "etcExceptionOrder/checkEtcOrder.do":
                return abnormal(text(req, "cardNo"), a);
            case "etcExceptionOrder/etcRepayment.do":
                Map<String, Object> owed = abnormal(text(req, "cardNo"), new LinkedHashMap<String, Object>());
                if ("0".equals(owed.get("orderAmtSum"))) {
                    throw new WalletService.Refusal("1006", "该卡没有异常订单");
                }
                Map<String, Object> repayment = new LinkedHashMap<>();
                repayment.put("date", owed.get("date"));
                repayment.put("newOrderNo", "ETCR" + now("yyyyMMddHHmmss") + String.format("%04d", serial++));
                repayment.put("orderAmtSum", owed.get("orderAmtSum"));
                repayments.put((String) repayment.get("newOrderNo"), text(req, "cardNo"));
                a.put("status", "1");
                a.putAll(repayment);
                a.put("data", repayment);
                return a;
            case "createOrder.do":
                return createOrder(req, cardNo, a);
            case "createRechargeOrder.do":
                Order paid = order(text(req, "etcOrderId"));
                if (!String.valueOf(paid.amount).equals(text(req, "amount")) || !paid.etcCardNo.equals(cardNo)) {
                    throw new WalletService.Refusal("1002", "订单信息不符");
                }
                if ("created".equals(paid.status)) {
                    throw new WalletService.Refusal("1008", "订单未支付");
                }
                a.put("payOrder", paid.payOrder);
                return a;
            case "orderCheck.do":
                return orderCheck(cardNo, a);
            case "etcRecharge.do":
                return recharge(req, a);
            case "orderRepair.do":
                return repair(req, a);
            case "etcRechargeConfirm.do":
                Order written = order(text(req, "etcOrderId"));
                if (!"written".equals(written.status) || !text(req, "cosResponse").toUpperCase().endsWith("9000")) {
                    throw new WalletService.Refusal("1004", "圈存确认失败");
                }
                written.status = "confirmed";
                a.put("postBalance", String.valueOf(Integer.parseInt(written.balanceBefore) + written.amount));
                return a;
            case "refund.do":
                Order refunded = order(text(req, "etcOrderId"));
                if (!"paid".equals(refunded.status)) {
                    throw new WalletService.Refusal("1005", "订单不可退款");
                }
                refunded.status = "refunded";
                return a;
            default:
                return null;
        }
    }

    private Order order(String etcOrderId) {
        Order o = orders.get(etcOrderId);
        if (o == null) {
            throw new WalletService.Refusal("1001", "订单不存在");
        }
        return o;
    }

    /** A load order of a whole number of hundreds of yuan (amounts in fen). */
    private Map<String, Object> createOrder(JsonObject req, String cardNo, Map<String, Object> a) {
        int amount;
        try {
            amount = Integer.parseInt(text(req, "amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0 || amount % 10000 != 0) {
            throw new WalletService.Refusal("1003", "充值金额须为100元的整数倍");
        }
        Order o = new Order();
        o.etcOrderId = "ETC" + now("yyyyMMddHHmmss") + String.format("%04d", serial++);
        o.orderTime = now("yyyy-MM-dd HH:mm:ss");
        o.etcCardNo = cardNo;
        o.plate = text(req, "vehiclePlateNo");
        o.amount = amount;
        orders.put(o.etcOrderId, o);
        a.put("etcOrderId", o.etcOrderId);
        a.put("orderTime", o.orderTime);
        return a;
    }

    /** The card's paid order not yet loaded (1: to write; 2: written, not confirmed), or 0. */
    private Map<String, Object> orderCheck(String cardNo, Map<String, Object> a) {
        a.put("chargeStatus", "0");
        for (Order o : orders.values()) {
            if (o.etcCardNo.equals(cardNo) && ("paid".equals(o.status) || "written".equals(o.status))) {
                boolean paid = "paid".equals(o.status);
                if (paid) {
                    o.rechargeId = "R" + o.etcOrderId;
                }
                a.put("chargeStatus", paid ? "1" : "2");
                a.put("command", paid ? initForLoad(o) : "805C000204");
                a.put("etcOrderId", o.etcOrderId);
                a.put("orderFee", String.valueOf(o.amount));
                a.put("payOrder", o.payOrder);
                a.put("rechargeId", o.rechargeId);
            }
        }
        return a;
    }

    /** INITIALIZE FOR LOAD: key 01, the amount in fen, the terminal. */
    static String initForLoad(Order o) {
        return "805000020B01" + String.format("%08X", o.amount) + "320100000001" + "10";
    }

    /** After INITIALIZE FOR LOAD (balance, serial, key version, algorithm, random, MAC1): CREDIT FOR LOAD. */
    private Map<String, Object> recharge(JsonObject req, Map<String, Object> a) {
        Order o = order(text(req, "etcOrderId"));
        String cos = text(req, "cosResponse");
        if (!("paid".equals(o.status) || "written".equals(o.status)) || cos == null || cos.length() != 36
                || !cos.toUpperCase().endsWith("9000")) {
            throw new WalletService.Refusal("1004", "圈存申请失败");
        }
        o.balanceBefore = String.valueOf(Long.parseLong(cos.substring(0, 8), 16));
        o.status = "written";
        a.put("rechargeId", o.rechargeId);
        a.put("command", "805200000B" + now("yyyyMMddHHmmss") + "00000000" + "04");
        a.put("commandType", "1");
        return a;
    }

    /** A written, unconfirmed load: after reading the balance, 2 when the card holds the load, else 3 (load again). */
    private Map<String, Object> repair(JsonObject req, Map<String, Object> a) {
        Order o = null;
        for (Order each : orders.values()) {
            if (each.rechargeId != null && each.rechargeId.equals(text(req, "rechargeId"))) {
                o = each;
            }
        }
        String cos = text(req, "cosResponse");
        if (o == null || !"written".equals(o.status) || cos == null || cos.length() != 12) {
            throw new WalletService.Refusal("1004", "订单修复失败");
        }
        boolean loaded = Long.parseLong(cos.substring(0, 8), 16) >= Long.parseLong(o.balanceBefore) + o.amount;
        a.put("fixStatus", loaded ? "2" : "3");
        a.put("etcOrderId", o.etcOrderId);
        a.put("rechargeId", o.rechargeId);
        if (!loaded) {
            o.status = "paid";
            a.put("command", initForLoad(o));
        }
        return a;
    }

    /** Remembers a card the phone looked up, with the plate its loads name. */
    private void remember(String phone, String cardNo) {
        String plate = "";
        for (Order o : orders.values()) {
            if (o.etcCardNo.equals(cardNo) && o.plate != null) {
                plate = o.plate;
            }
        }
        cardRecords.computeIfAbsent(phone, k -> new LinkedHashMap<String, String>()).put(cardNo, plate);
    }

    /** One page (currentPage, pageSize) of records as the JSON text of {@code data}, with {@code totalCount}. */
    private static Map<String, Object> page(JsonObject req, List<Map<String, String>> all, Map<String, Object> a) {
        int size = Integer.parseInt(text(req, "pageSize"));
        int from = Math.min(all.size(), (Integer.parseInt(text(req, "currentPage")) - 1) * size);
        a.put("data", new Gson().toJson(all.subList(from, Math.min(all.size(), from + size))));
        a.put("totalCount", String.valueOf(all.size()));
        return a;
    }

    /** The card's load orders, newest first; status 1 unpaid, 3 paid, 4 written, 5 loaded, 7 refunded. */
    private List<Map<String, String>> loads(String cardNo) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.etcCardNo.equals(cardNo)) {
                continue;
            }
            Map<String, String> r = new LinkedHashMap<>();
            r.put("ETCORDERID", o.etcOrderId);
            r.put("ETCCARDNO", o.etcCardNo);
            r.put("AMT", String.valueOf(o.amount));
            r.put("BALANCEAMT", o.balanceBefore == null ? "0" : String.valueOf(Integer.parseInt(o.balanceBefore)
                    + ("confirmed".equals(o.status) ? o.amount : 0)));
            r.put("RECHARGETIME", o.orderTime);
            r.put("STATUS", "0" + "13457".charAt(java.util.Arrays.asList("created", "paid", "written", "confirmed", "refunded").indexOf(o.status)));
            list.add(0, r);
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("RN", String.valueOf(i + 1));
        }
        return list;
    }

    /** Unpaid tolls of a card, to repay before loading: each in yuan (AbnormityOrderAdapter), the sum in fen. */
    private Map<String, Object> abnormal(String cardNo, Map<String, Object> a) {
        List<Map<String, String>> data = new ArrayList<>();
        int sum = 0;
        for (int amt : abnormal.getOrDefault(cardNo, new ArrayList<Integer>())) {
            Map<String, String> one = new LinkedHashMap<>();
            one.put("date", now("yyyy-MM-dd"));
            one.put("orderAmt", yuan(String.valueOf(amt)));
            data.add(one);
            sum += amt;
        }
        a.put("status", data.isEmpty() ? "0" : "1");
        a.put("data", data);
        a.put("cardNo", cardNo);
        a.put("orderAmtSum", String.valueOf(sum));
        a.put("date", now("yyyy-MM-dd"));
        return a;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
