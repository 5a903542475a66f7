package com.android.yufupay.server;

import com.bradafen.common.encrypt.Des3Utils;
import com.bradafen.wallet.utils.Md5Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's part for the scan, pay and web-service jobs: merchants' codes, the cashier (pay types,
 * the account balance, the cards a merchant takes, paying with a card or the balance), POS codes, orders.
 * The cashier speaks in fen; the store keeps yuan.
 */
public class ScanPayModule extends Module {

    /** A merchant's payment or recharge code (QueryMrchInfo.Req); msgExt 1 recharge, 2 pay; amount in fen. */
    public static class MerchantCode {
        public String mrchno;
        public String name;
        public String msgExt;
        public String amount;
    }

    /** A payment the cashier made: what paid (card number or "balance"), how much (yuan), for what. */
    public static class Payment {
        public String orderNo;
        public String payer;
        public String amount;
        public String chargeType;
        public String merchant;
    }

    /** A utility bill (water WC, electricity EC, gas GC) of an account at a company; amount in fen. */
    public static class Bill {
        public String chargeType;
        public String province;
        public String corpId;
        public String corpName;
        public String chargeKey;
        public String customer;
        public String month;
        public String amount;
        public boolean paid;
        public String payer;
        public String paidAt;
        public String orderNo;
    }

    /** An order to pay at the cashier (CreateOrderSign.Req); amount in fen. */
    public static class Order {
        public String orderNo;
        public String merchantId;
        public String merchantOrderId;
        public String amount;
        public boolean paid;
    }

    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    public final Map<String, Bill> bills = new LinkedHashMap<String, Bill>();
    public final Map<String, MerchantCode> merchantCodes = new LinkedHashMap<String, MerchantCode>();
    public final List<Payment> payments = new ArrayList<Payment>();
    private int orderCounter;

    ScanPayModule(ServerStandIn server) {
        super(server);
        addMerchantCode("MRCH0000000000000001", "880000000000001", "福卡便利店", "2", "3550");
        addMerchantCode("MRCH0000000000000002", "880000000000002", "福卡充值点", "1", "10000");
        addBill("WC", "010", "WC010001", "北京市自来水集团", "1001234567", "张三", "8650");
        addBill("GC", "010", "GC010001", "北京市燃气集团", "2001234567", "张三", "12000");
    }

    public Bill addBill(String chargeType, String province, String corpId, String corpName, String chargeKey, String customer, String fen) {
        Bill b = new Bill();
        b.chargeType = chargeType;
        b.province = province;
        b.corpId = corpId;
        b.corpName = corpName;
        b.chargeKey = chargeKey;
        b.customer = customer;
        b.month = new SimpleDateFormat("yyyyMM").format(new Date());
        b.amount = fen;
        bills.put(chargeType + "|" + chargeKey, b);
        return b;
    }

    private static Map<String, Object> field(String type, String defaultValue, String name) {
        Map<String, Object> f = new LinkedHashMap<String, Object>();
        f.put("chargeFieldType", type);
        f.put("chargeSetType", "");
        f.put("defaultValue", defaultValue);
        f.put("fieldName", name);
        f.put("fieldTypeParams", "");
        return f;
    }

    public MerchantCode addMerchantCode(String code, String mrchno, String name, String msgExt, String fen) {
        MerchantCode m = new MerchantCode();
        m.mrchno = mrchno;
        m.name = name;
        m.msgExt = msgExt;
        m.amount = fen;
        merchantCodes.put(code, m);
        return m;
    }

    /** The points service's key (NetAddressURL.QUERY_INTEGRAL_Page_KEY): DES3 of the forms and their MD5 signs. */
    static final String POINTS_KEY = "Yf7Kp2Qm9Xc4Lr8Tz3Wn6Bv1";

    /**
     * The H5 pages (/wapweb/...: fund management, joint card, share, ...; the utility payment agreement) and the points service
     * (/integral/integrals/queryIntegralPage, a form of DES3 data and an MD5 sign; its page /integral/page).
     */
    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        if (path.equals("/integral/integrals/queryIntegralPage")) {
            Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
            String json = Des3Utils.decrypt(form.get("data"), POINTS_KEY);
            server.record(path, json);
            JsonObject q = JsonParser.parseString(json).getAsJsonObject();
            String sign = Md5Utils.md5(POINTS_KEY + text(q, "sourceType") + text(q, "platFormCode") + text(q, "invokeTime")
                    + text(q, "version") + text(q, "terminalSource") + text(q, "memId"));
            Map<String, Object> rsp = new LinkedHashMap<String, Object>();
            String url = null;
            if (!sign.equals(form.get("sign"))) {
                rsp.put("respCode", "0009001");
                rsp.put("respDesc", "签名错误");
            } else {
                url = server.address() + "/integral/page?memId=" + store.member(text(q, "memId")).userId;
                rsp.put("respCode", "0000000");
                rsp.put("respDesc", "成功");
                Map<String, Object> result = new LinkedHashMap<String, Object>();
                result.put("url", url);
                rsp.put("result", result);
            }
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            answer.put("data", Des3Utils.encode(new Gson().toJson(rsp), POINTS_KEY));
            answer.put("sign", Md5Utils.md5(POINTS_KEY + rsp.get("respCode") + url));
            return new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/integral/page")) {
            server.record(path, String.valueOf(exchange.getRequestURI().getQuery()));
            Store.Member m = store.member(query(exchange).get("memId"));
            return page(exchange, "积分查询", "<p>积分余额 " + m.points + "</p>");
        } else if (path.equals("/scanpay/qrcodePay")) {
            // a merchant's scan-to-pay page: it hands its order to the app (window.scanPay.callBackScanPayStr)
            server.record(path, String.valueOf(exchange.getRequestURI().getQuery()));
            Map<String, String> q = query(exchange);
            MerchantCode m = merchantCodes.values().iterator().next();
            Map<String, Object> order = new LinkedHashMap<String, Object>();
            order.put("merNo", m.mrchno);
            order.put("merName", m.name);
            order.put("merOrderId", q.get("merOrderId"));
            order.put("amt", q.get("amt"));
            order.put("recordId", "999");
            return page(exchange, "扫码支付", "<p>" + m.name + " " + yuan(q.get("amt")) + "元</p><script>window.scanPay.callBackScanPayStr('"
                    + new Gson().toJson(order) + "');</script>");
        } else if (path.equals("/wap/pages/agreement/payment.html")) {
            server.record(path, "");
            return page(exchange, "星云支付自助缴费协议", "<p>自助缴费协议</p><a onclick=\"window.kaquan.jifenchaxun()\">积分查询</a>");
        } else if (path.startsWith("/wapweb/")) {
            server.record(path, String.valueOf(exchange.getRequestURI().getQuery()));
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/wapweb/pages/fund/index.html")) {
                return page(exchange, "资金管理", "<p>资金管理 " + query(exchange).get("loginPhone") + "</p>"
                        + "<a onclick=\"window.yufu.jifenchaxun()\">积分查询</a>"
                        + "<a onclick=\"window.kaquan.kaquanchaxun()\">卡券</a>");
            }
            if (path.equals("/wapweb/pages/recharge/index.html")) {
                // phone top-up of the amount chosen (yuan, 50 by default): the page's order is the pay SDK's, whose number
                // it hands on (window.huafei.HtmlcallHuafei)
                Map<String, String> q = query(exchange);
                String amount = q.containsKey("amount") ? q.get("amount") : "50.00";
                PaySdkModule.Order o = server.module(PaySdkModule.class).addOrder("HF" + (100000 + ++orderCounter), q.get("merNo"),
                        Integer.parseInt(fen(amount)));
                o.merchantOrderId = "M" + o.orderNo;
                return page(exchange, "话费充值", "<input id=\"phone\" value=\"" + q.get("loginPhone") + "\">"
                        + "<a onclick=\"window.huafei.HtmlcallHuafei(JSON.stringify({merchantOrderId: '" + o.merchantOrderId + "', getToken: '"
                        + o.orderNo + "', Uniqueid: '1', orderAmount: '" + amount + "', phone: document.getElementById('phone').value}))\">充值"
                        + amount + "元</a>");
            }
            if (path.equals("/wapweb/pages/gongyi/index.html")) {
                return page(exchange, "晨光公益", "<p>晨光公益</p><script>window.foot.getDeviceFingerFromAndroid();"
                        + "function getDeviceFinger(finger, atf) { document.body.setAttribute('data-finger', finger); }</script>"
                        + "<a onclick=\"window.foot.getJuankuan()\">我要捐款</a>");
            }
            return page(exchange, name, "<p>" + name + "</p>");
        }
        return null;
    }

    private static byte[] page(HttpExchange exchange, String title, String content) {
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<meta name=\"yufu:title\" content=\"" + title + "\"><meta name=\"yufu:image\" content=\"\">"
                + "<meta name=\"yufu:description\" content=\"" + title + "\"><meta name=\"yufu:url\" content=\"\">"
                + "</head><body>" + content + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        return form(exchange.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(String text) {
        Map<String, String> form = new LinkedHashMap<String, String>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                form.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    @Override
    protected Map<String, Object> wallet(String type, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("QueryMrchInfo.Req".equals(type)) {
            MerchantCode m = merchantCodes.get(text(req, "qrCodeStr"));
            if (m == null) {
                throw new WalletService.Refusal("5012001", "无法识别的二维码");
            }
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("mrchno", m.mrchno);
            info.put("name", m.name);
            a.put("merchantInfoDto", info);
            a.put("msgExt", m.msgExt);
            a.put("misc", m.amount);
        } else if ("QueryMerchantName.Req".equals(type)) {
            a.put("msgExt", merchantName(text(req, "transMerId")));
        } else if ("CreateOrderSign.Req".equals(type) || "CreateOrderFukaSign.Req".equals(type)) {
            // an order of another part (ETC load, transit card, card purchase) to pay at the cashier; amount in fen
            Store.Member buyer = text(req, "phoneNum") != null ? store.byMobile(text(req, "phoneNum")) : null;
            buyer = buyer != null ? buyer : store.member(text(req, "merchantUserId"));
            Order o = new Order();
            o.orderNo = "O" + (100000 + ++orderCounter);
            // the shop's number when the order names one (a scanned shop's page), else the record id (the module that sells it)
            o.merchantId = text(req, "merNo") != null ? text(req, "merNo") : text(req, "merchantInfoRecordId");
            o.merchantOrderId = text(req, "merchantOrderId");
            o.amount = text(req, "merchantOrderAmt");
            orders.put(o.orderNo, o);
            // the pay SDK, when a module starts it, pays the same order
            server.module(PaySdkModule.class).addOrder(o.orderNo, o.merchantId, Integer.parseInt(o.amount)).merchantOrderId = o.merchantOrderId;
            a.put("orderNo", o.orderNo);
            a.put("merchantId", o.merchantId);
            a.put("totalMoney", o.amount);
            a.put("makeOrderDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            a.put("phoneNum", text(req, "phoneNum"));
            a.put("userId", buyer.userId);
        } else if ("PayOrderAllSign.Req".equals(type) || "PayAllSign.Req".equals(type)) {
            Order o = orders.get(text(req, "orderNo"));
            if (o == null) {
                throw new WalletService.Refusal("5015001", "订单不存在");
            }
            if (o.paid) {
                throw new WalletService.Refusal("5015002", "订单已支付");
            }
            Store.Member m = payer(req, text(req, "paypwd"));
            int sum = 0;
            for (com.google.gson.JsonElement e : req.getAsJsonArray("infos")) {
                JsonObject info = e.getAsJsonObject();
                sum += info.get("amount").getAsInt();
            }
            if (sum != Integer.parseInt(o.amount)) {
                throw new WalletService.Refusal("5015003", "支付金额与订单金额不符");
            }
            for (com.google.gson.JsonElement e : req.getAsJsonArray("infos")) {
                JsonObject info = e.getAsJsonObject();
                if ("1".equals(text(info, "payType"))) {
                    // a bank card: the bank takes the money, the wallet keeps the record
                    Payment p = new Payment();
                    p.orderNo = o.orderNo;
                    p.payer = "bank:" + text(info, "outAccount");
                    p.amount = yuan(info.get("amount").getAsString());
                    p.chargeType = type;
                    p.merchant = o.merchantId;
                    payments.add(p);
                } else {
                    pay(m, "3".equals(text(info, "payType")) ? text(info, "outAccount") : null, yuan(info.get("amount").getAsString()),
                            type, o.merchantId);
                }
            }
            o.paid = true;
            orderPaid(o.merchantOrderId, o.orderNo);
            a.put("orderAmount", sum);
            a.put("actualAmount", sum);
            a.put("discountAmount", 0);
        } else if ("RefreshCache.Req".equals(type)) {
            // the charity page is opened once the server's caches are fresh: nothing to keep here
            a.put("msgExt", "1");
        } else if ("UserDesEnc.Req".equals(type)) {
            // the member's id, encrypted for a merchant's page that asks who scanned it (needUserInfo=1)
            Store.Member m = store.byMobile(text(req, "mobile"));
            if (m == null) {
                throw new WalletService.Refusal("5011014", "用户不存在，请重新登录");
            }
            a.put("walletEncryptUserId", Des3Utils.encode(m.userId, POINTS_KEY));
        } else if ("GetPayTypeList.Req".equals(type)) {
            // 1 balance, 2 physical card, 3 e-card, 4 bank card; a scanned merchant's order is paid with a card only
            List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
            for (String code : merchantName(text(req, "merNo")) != null ? Arrays.asList("2", "3") : Arrays.asList("1", "2", "3", "4")) {
                Map<String, Object> t = new LinkedHashMap<String, Object>();
                t.put("code", code);
                types.add(t);
            }
            a.put("payTypeInfo", types);
        } else if ("AccountBalance.Req".equals(type)) {
            Store.Member m = store.member(text(req, "userId"));
            a.put("balance", fen(m.accountBalance));
            a.put("cardNo", "6200" + m.userId);
            a.put("bankNo", "9999");
            a.put("cardType", "P1");
            a.put("tractId", "T" + m.userId);
        } else if (("GetFKCardList.Req".equals(type) || "GetFKCardListFilter.Req".equals(type)) && text(req, "merchantId") != null) {
            // the cashier's list: the cards of the kind asked (1 e-card, 2 physical), balances in fen
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Store.Card c : store.member(text(req, "userId")).cards) {
                if (c.virtualCard == "1".equals(text(req, "type"))) {
                    Map<String, Object> i = new LinkedHashMap<String, Object>();
                    i.put("cardNo", c.cardNo);
                    i.put("balance", fen(c.balance));
                    i.put("cardType", c.cardType);
                    i.put("registerNameCard", c.registerNameCard);
                    i.put("suportStatus", "01");
                    items.add(i);
                }
            }
            a.put("cardItems", items);
        } else if ("PayResultSign.Req".equals(type)) {
            Store.Member m = payer(req, text(req, "payPassword"));
            String amount = yuan(text(req, "payAmount"));
            Payment p = pay(m, "3".equals(text(req, "payType")) ? text(req, "payCardNo") : null, amount,
                    text(req, "chargeType"), text(req, "corpId") != null ? text(req, "corpId") : text(req, "chargeKey"));
            a.put("orderNo", p.orderNo);
            a.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            a.put("orderPrice", text(req, "payAmount"));
            a.put("payAmount", amount);
            a.put("cardNo", text(req, "payCardNo"));
            a.put("merName", merchantName(text(req, "chargeKey")));
            a.put("chargeKey", text(req, "chargeKey"));
            Bill bill = bills.get(text(req, "chargeType") + "|" + text(req, "chargeKey"));
            if (bill != null) {
                bill.paid = true;
                bill.payer = m.userId;
                bill.paidAt = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                bill.orderNo = p.orderNo;
            }
        } else if ("CompanyQuery.Req".equals(type)) {
            List<Map<String, Object>> corps = new ArrayList<Map<String, Object>>();
            Set<String> listed = new HashSet<String>();
            for (Bill b : bills.values()) {
                if (b.chargeType.equals(text(req, "chargeType")) && b.province.equals(text(req, "province"))
                        && listed.add(b.corpId)) {
                    Map<String, Object> c = new LinkedHashMap<String, Object>();
                    c.put("corpId", b.corpId);
                    c.put("corpName", b.corpName);
                    c.put("isPreChargeType", "QP");
                    c.put("s1", field("DV", "000000", "账期"));
                    for (String s : new String[] {"s2", "s3", "s4"}) {
                        c.put(s, field("NN", "", ""));
                    }
                    corps.add(c);
                }
            }
            a.put("companyQueryRsp", corps);
        } else if ("PaymentQuerySign.Req".equals(type)) {
            Bill b = bills.get(text(req, "chargeType") + "|" + text(req, "chargeKey"));
            if (b == null || b.paid || !b.corpId.equals(text(req, "corpId"))) {
                throw new WalletService.Refusal("5014001", "未查询到账单");
            }
            Map<String, Object> item = new LinkedHashMap<String, Object>();
            item.put("sourceRequestId", "Q" + b.chargeKey);
            item.put("payAmount", new BigDecimal(b.amount));
            item.put("chargeStartDate", b.month);
            item.put("chargeEndDate", b.month);
            item.put("chargeCustomName", b.customer);
            item.put("balance", BigDecimal.ZERO);
            item.put("corpId", b.corpId);
            item.put("chargeKey", b.chargeKey);
            item.put("isPreChargeType", "QP");
            a.put("paymentQueryRsp", Arrays.asList(item));
        } else if ("LifeDetailQuery.Req".equals(type)) {
            List<Map<String, Object>> paid = new ArrayList<Map<String, Object>>();
            for (Bill b : bills.values()) {
                if (b.paid && b.payer.equals(text(req, "userId")) && b.chargeType.equals(text(req, "chargeType"))) {
                    Map<String, Object> d = new LinkedHashMap<String, Object>();
                    d.put("chargeKey", b.chargeKey);
                    d.put("chargeType", b.chargeType);
                    d.put("corpId", b.corpId);
                    d.put("corpName", b.corpName);
                    d.put("province", b.province);
                    d.put("chargeAmount", new BigDecimal(b.amount));
                    d.put("chargeCustomName", b.customer);
                    d.put("chargeDealDate", b.paidAt);
                    d.put("bankBillNo", b.orderNo);
                    d.put("status", "1");
                    paid.add(d);
                }
            }
            // one page (pageCount, queryCount) of them
            int size = Integer.parseInt(text(req, "queryCount"));
            int from = Math.min(paid.size(), (Integer.parseInt(text(req, "pageCount")) - 1) * size);
            a.put("lifeDetailQueryRsp", paid.subList(from, Math.min(paid.size(), from + size)));
            a.put("totalRecordCount", paid.size());
        } else if ("FukaRechargeList.Req".equals(type)) {
            // offline card purchase: each card listed gets its amount (fen), paid from the account's balance
            Store.Member m = payer(req, text(req, "payPassword"));
            if (new BigDecimal(m.accountBalance).compareTo(new BigDecimal(yuan(text(req, "payAmount")))) < 0) {
                throw new WalletService.Refusal("5012020", "余额不足");
            }
            List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, com.google.gson.JsonElement> e : req.getAsJsonObject("cardNo2Cost").entrySet()) {
                Store.Card card = anyCard(e.getKey());
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("cardNo", e.getKey());
                r.put("amountMoney", e.getValue().getAsString());
                if (card == null) {
                    r.put("resultCode", "0001");
                    r.put("Description", "卡号不存在");
                } else {
                    pay(m, null, yuan(e.getValue().getAsString()), type, e.getKey());
                    server.module(CardModule.class).move(card, new BigDecimal(yuan(e.getValue().getAsString())), "充值", "福卡平台");
                    r.put("resultCode", "0000");
                    r.put("Description", "充值成功");
                }
                results.add(r);
            }
            a.put("fukaRechargeRspList", results);
            a.put("rechageFlowing", "R" + (100000 + ++orderCounter));
            a.put("rechageTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        } else if ("PosCusScan.Req".equals(type) || "PosRefundScan.Req".equals(type)) {
            Store.Member m = payer(req, text(req, "payPass"));
            String amount = yuan(text(req, "tranAmt"));
            if ("PosRefundScan.Req".equals(type)) {
                amount = "-" + amount;
            }
            Payment p = pay(m, text(req, "cardNum"), amount, type, text(req, "merchantId"));
            a.put("msgExt", p.orderNo);
        } else {
            return null;
        }
        return a;
    }

    private String merchantName(String mrchno) {
        for (MerchantCode m : merchantCodes.values()) {
            if (m.mrchno.equals(mrchno)) {
                return m.name;
            }
        }
        return null;
    }

    /** Who a card's payment goes to: the merchant of that number, the company of a bill, or the platform that sold the order. */
    String payee(String merchant) {
        for (Bill b : bills.values()) {
            if (b.corpId.equals(merchant)) {
                return b.corpName;
            }
        }
        return merchantName(merchant) != null ? merchantName(merchant) : "福卡平台";
    }

    private Store.Card anyCard(String cardNo) {
        for (Store.Member m : store.members.values()) {
            for (Store.Card c : m.cards) {
                if (c.cardNo.equals(cardNo)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The member paying, once the pay password is right. */
    private Store.Member payer(JsonObject req, String password) {
        Store.Member m = store.member(text(req, "userId"));
        if (password == null || !password.equals(m.payPassword)) {
            throw new WalletService.Refusal("5011004", "支付密码错误");
        }
        return m;
    }

    /** Takes the amount (yuan; negative gives back) from the member's card, or from the account when cardNo is null. */
    private Payment pay(Store.Member m, String cardNo, String amount, String chargeType, String merchant) {
        BigDecimal sum = new BigDecimal(amount);
        Store.Card card = null;
        if (cardNo != null) {
            for (Store.Card c : m.cards) {
                if (c.cardNo.equals(cardNo)) {
                    card = c;
                }
            }
            if (card == null) {
                throw new WalletService.Refusal("5013001", "卡号不存在");
            }
        }
        BigDecimal balance = new BigDecimal(card != null ? card.balance : m.accountBalance);
        if (balance.compareTo(sum) < 0) {
            throw new WalletService.Refusal("5012020", "余额不足");
        }
        String left = balance.subtract(sum).setScale(2).toPlainString();
        if (card != null) {
            server.module(CardModule.class).move(card, sum.negate(), sum.signum() < 0 ? "退款" : "消费", payee(merchant));
        } else {
            m.accountBalance = left;
        }
        Payment p = new Payment();
        p.orderNo = "P" + (100000 + ++orderCounter);
        p.payer = cardNo != null ? cardNo : "balance";
        p.amount = amount;
        p.chargeType = chargeType;
        p.merchant = merchant;
        payments.add(p);
        return p;
    }
}
