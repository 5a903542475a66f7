package com.android.yufupay.server;

import com.bradafen.common.net.NetAddressURL;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hx.fcardpaysdk.tools.Base64Class;
import com.hx.fcardpaysdk.tools.DES3code;
import com.hx.fcardpaysdk.tools.RSAcode;
import com.sun.net.httpserver.HttpExchange;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The pay SDK's exchange ({@code /fcardpay/index/json}): a request is
 * {@code Base64(version)|Base64(Base64(RSA(desKey)))|Base64(DES3(json))|Base64(Base64(RSA(md5)))} made by
 * {@code SDKUtils.encode} with {@link NetAddressURL#SDK_PUBLIC_KEY} (private half in {@link EtcModule}); the answer is {@code 1|Base64(DES3(json))}
 * under the request's own key, or {@code 0|code|Base64(desc)}. It keeps the orders the other modules create
 * and pays them from the member's Fukas (amounts in fen).
 */
public class PaySdkModule extends Module {

    /** An order the cashier pays. */
    public static class Order {
        public String orderNo;
        public String merchantOrderId;
        public String merNo;
        public int amount;
        public boolean paid;
        /** The order asks a real-name member (PayAllSign refuses 5031022 otherwise). */
        public boolean realName;
    }

    /** A Fuka sold but bound to no member yet: its balance (yuan), CVN2 and password. */
    public static class IssuedFuka {
        public String balance;
        public String cvn2;
        public String pin;
    }

    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    public final Map<String, IssuedFuka> issuedFukas = new LinkedHashMap<String, IssuedFuka>();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    /** The bank cards each member bound in the cashier (CardInfos fields), by member id. */
    public final Map<String, List<Map<String, Object>>> bankCards = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** The cashier's session tokens and the member each belongs to. */
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();
    private final Gson gson = new Gson();

    PaySdkModule(ServerStandIn server) {
        super(server);
    }

    /** An order of a caller module's (the ETC load, the transit recharge, the phone top-up), in fen; made with its
     * {@code CreateOrderSign.Req} on the wallet's exchange. */
    public Order addOrder(String orderNo, String merNo, int amount) {
        Order o = new Order();
        o.orderNo = orderNo;
        o.merNo = merNo;
        o.amount = amount;
        orders.put(orderNo, o);
        return o;
    }

    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) {
        if (!path.endsWith("/fcardpay/index/json")) {
            return null;
        }
        String[] parts = new String(body, StandardCharsets.UTF_8).split("\\|");
        byte[] key;
        JsonObject request;
        try {
            byte[] rsa = Base64Class.decode(new String(Base64Class.decode(parts[1], 0), StandardCharsets.UTF_8), 0);
            key = RSAcode.decryptByPrivateKey(rsa, Base64Class.decode(EtcModule.PRIVATE_KEY, 0));
            request = JsonParser.parseString(new String(DES3code.decrypt(Base64Class.decode(parts[2], 0), key),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalArgumentException("not a pay SDK request", e);
        }
        String type = text(request, "application");
        server.record(type, request.toString());
        String token = exchange.getRequestHeaders().getFirst("token");
        try {
            Map<String, Object> answer = handle(type, request, token);
            answer.put("respCode", WalletService.OK);
            answer.put("application", type.replace(".Req", ".Rsp"));
            return ("1|" + Base64Class.encodeToString(DES3code.encrypt(gson.toJson(answer).getBytes(StandardCharsets.UTF_8), key), 0)
                    .replace("\n", "")).getBytes(StandardCharsets.UTF_8);
        } catch (WalletService.Refusal r) {
            return ("0|" + r.code + "|" + Base64Class.encodeToString(r.getMessage().getBytes(StandardCharsets.UTF_8), 0).trim())
                    .getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, Object> handle(String type, JsonObject req, String token) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("SDKInit.Req".equals(type)) {
            Order order = orders.get(text(req, "orderNo"));
            if (order == null || order.paid) {
                throw new WalletService.Refusal("5031001", "订单不存在或已支付");
            }
            Store.Member m = store.member(text(req, "userId"));
            if (!"1".equals(m.openPaymentStatus)) {
                throw new WalletService.Refusal("5031023", "未开通支付账户");
            }
            String newToken = UUID.randomUUID().toString().replace("-", "");
            tokens.put(newToken, m.userId);
            a.put("personCustomId", m.userId);
            a.put("mobile", m.mobile);
            a.put("authLevel", authLevel(m));
            a.put("hasPayPasswd", m.payPassword == null ? "0" : "1");
            List<Map<String, String>> ways = new ArrayList<Map<String, String>>();
            for (String code : new String[] {"2", "4"}) {
                Map<String, String> way = new LinkedHashMap<String, String>();
                way.put("code", code);
                ways.add(way);
            }
            a.put("payTypeInfo", ways);
            a.put("token", newToken);
            a.put("amount", order.amount);
            return a;
        }
        if ("GetKeyBoardKey.Req".equals(type)) {
            store.member(tokens.get(token));
            a.put("msgExt", Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase());
            return a;
        }
        if ("UserManagerPayAccount.Req".equals(type)) {
            Store.Member m = store.member(text(req, "userId"));
            String pwd = text(req, "payPwd");
            if (pwd == null || !pwd.matches("\\d{6}") || !pwd.equals(text(req, "confirmPayPwd"))) {
                throw new WalletService.Refusal("5011013", "两次输入的支付密码不一致");
            }
            m.payPassword = pwd;
            m.openPaymentStatus = "1";
            return a;
        }
        Store.Member m = store.member(tokens.get(token));
        if ("AccountBalance.Req".equals(type)) {
            a.put("balance", fen(m.accountBalance));
        } else if ("GetCardList.Req".equals(type)) {
            a.put("newCardInfos", bankCards(m));
        } else if ("QueryBindCardBin.Req".equals(type)) {
            a.putAll(bin(text(req, "cardNo")));
        } else if ("UserRealNameInfo.Req".equals(type)) {
            a.put("customName", identity(m.userId).name);
            a.put("certNo", identity(m.userId).certNo);
            a.put("certType", "01");
        } else if ("SendSmsBindCardSign.Req".equals(type) || "SendQuickPaySms.Req".equals(type)) {
            smsCodes.put(text(req, "phone"), smsCode());
            a.put("cacheId", UUID.randomUUID().toString().replace("-", ""));
        } else if ("BindCardSign.Req".equals(type)) {
            checkSms(text(req, "phone"), text(req, "smsCode"));
            Map<String, Object> card = bin(text(req, "cardNo"));
            card.put("cardNo", text(req, "cardNo"));
            card.put("mobile", text(req, "phone"));
            card.put("expireDate", text(req, "expired"));
            card.put("cacheId", text(req, "cacheId"));
            card.put("isSupport", 1);
            card.put("accountType", card.get("cardType"));
            card.put("transFields", card.get("sentFields"));
            bankCards(m).add(card);
            identity(m.userId).name = text(req, "name");
            identity(m.userId).certNo = text(req, "certNo");
        } else if ("BindFukaCardSign.Req".equals(type)) {
            IssuedFuka fuka = issuedFukas.get(text(req, "cardNo"));
            if (fuka == null || !fuka.cvn2.equals(text(req, "cvn2")) || !fuka.pin.equals(text(req, "pin"))) {
                throw new WalletService.Refusal("0070005", "卡号、安全码或密码错误");
            }
            if (Boolean.parseBoolean(text(req, "needSMS"))) {
                checkSms(text(req, "phone"), text(req, "smsCode"));
            }
            issuedFukas.remove(text(req, "cardNo"));
            store.addCard(m, text(req, "cardNo"), fuka.balance, false);
            a.put("misc", WalletService.OK);
        } else if ("CardNoOcr.Req".equals(type)) {
            // no recogniser stands in here: the screen asks for the number to be typed
            throw new WalletService.Refusal("0070006", "无法识别卡号，请手动输入");
        } else if ("CertificationRealName.Req".equals(type)) {
            if (identity(m.userId).name != null) {
                throw new WalletService.Refusal("0013022", "您的实名信息已被认证");
            }
            identity(m.userId).name = text(req, "realName");
            identity(m.userId).certNo = text(req, "idCardNo");
        } else if ("QueryFKList.Req".equals(type)) {
            List<Map<String, Object>> cards = new ArrayList<Map<String, Object>>();
            for (Store.Card c : m.cards) {
                Map<String, Object> card = new LinkedHashMap<String, Object>();
                card.put("cardNo", c.cardNo);
                card.put("balance", fen(c.balance));
                card.put("virtualCard", c.virtualCard);
                card.put("registerNameCard", c.registerNameCard);
                card.put("suportStatus", "1");
                cards.add(card);
            }
            a.put("cardItems", cards);
        } else if ("PayAllSign.Req".equals(type)) {
            pay(m, req);
        } else if ("SendSimpleSms.Req".equals(type)) {
            smsCodes.put(text(req, "mobileNum"), smsCode());
            a.put("mobileNum", text(req, "mobileNum"));
        } else if ("UserResetPayPwd.Req".equals(type)) {
            if (text(req, "newPassWord") == null || !text(req, "newPassWord").equals(text(req, "confirmPassword"))) {
                throw new WalletService.Refusal("5011013", "两次输入的支付密码不一致");
            }
            checkSms(m.mobile, text(req, "mobileMac"));
            m.payPassword = text(req, "newPassWord");
        } else {
            throw new WalletService.Refusal("9999999", "暂不支持的业务 " + type);
        }
        return a;
    }

    /** Takes each Fuka's part from its balance once the password and the parts' sum are right. */
    private void pay(Store.Member m, JsonObject req) {
        Order order = orders.get(text(req, "orderNo"));
        if (order == null) {
            throw new WalletService.Refusal("5031001", "订单不存在");
        }
        if (order.paid) {
            throw new WalletService.Refusal("1000010", "重复支付");
        }
        if (order.realName && identity(m.userId).name == null) {
            throw new WalletService.Refusal("5031022", "该订单需要实名认证");
        }
        if (!String.valueOf(m.payPassword).equals(text(req, "paypwd"))) {
            throw new WalletService.Refusal("5011008", "支付密码错误");
        }
        int sum = 0;
        for (JsonElement e : req.getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            int part = info.get("amount").getAsInt();
            if ("0".equals(text(info, "payType"))) {
                Store.Card card = card(m, text(info, "outAccount"));
                if (card == null || Integer.parseInt(fen(card.balance)) < part) {
                    throw new WalletService.Refusal("5031010", "福卡余额不足");
                }
            } else {
                checkSms(text(info, "phone"), text(info, "smsCode"));
            }
            sum += part;
        }
        if (sum != order.amount) {
            throw new WalletService.Refusal("5031011", "支付金额与订单金额不符");
        }
        for (JsonElement e : req.getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            if ("0".equals(text(info, "payType"))) {
                Store.Card card = card(m, text(info, "outAccount"));
                server.module(CardModule.class).move(card, new BigDecimal(-info.get("amount").getAsInt()).movePointLeft(2), "消费",
                        server.module(ScanPayModule.class).payee(order.merNo));
            }
        }
        order.paid = true;
        orderPaid(order.merchantOrderId, order.orderNo);
    }

    private List<Map<String, Object>> bankCards(Store.Member m) {
        if (!bankCards.containsKey(m.userId)) {
            bankCards.put(m.userId, new ArrayList<Map<String, Object>>());
        }
        return bankCards.get(m.userId);
    }

    /** The bank of a card number: 6222 a debit card, 6258 a credit card (which also asks CVN2 and expiry). */
    private static Map<String, Object> bin(String cardNo) {
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        boolean credit = cardNo != null && cardNo.startsWith("6258");
        if (cardNo == null || !(credit || cardNo.startsWith("6222")) || cardNo.length() < 16 || cardNo.length() > 19) {
            throw new WalletService.Refusal("0070005", "卡号错误，或不支持该银行。");
        }
        b.put("bankName", credit ? "招商银行" : "工商银行");
        b.put("bankNo", credit ? "0308" : "0102");
        b.put("cardType", credit ? "P2" : "P1");
        b.put("tractId", credit ? "T0308" : "T0102");
        b.put("sentFields", credit ? "11111011" : "11100011");
        return b;
    }

    /** The SMS code sent to that phone is the one typed; it is then used up. */
    private void checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new WalletService.Refusal("5011012", "验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static Store.Card card(Store.Member m, String cardNo) {
        for (Store.Card c : m.cards) {
            if (c.cardNo.equals(cardNo)) {
                return c;
            }
        }
        return null;
    }
}
