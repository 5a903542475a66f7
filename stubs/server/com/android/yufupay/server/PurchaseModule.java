package com.android.yufupay.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in's part for the Purchase jobs: buyers' real names and companies, orders, delivery addresses,
 * invoices and uploaded pictures. The purchase module's requests carry the member only now and then (a mobile,
 * a userId); the others are the member's of the latest request that named one, as a session would.
 */
public class PurchaseModule extends Module {

    /** A buyer's registration: ID photos and companies (the real name is the member's identity). */
    public static class Buyer {
        public String idFront;
        public String idBack;
        public final List<Map<String, Object>> companies = new ArrayList<Map<String, Object>>();
    }

    /** Above this face value (yuan) a card needs the buyer's real name; the fee for cards under the limit. */
    static final String LIMIT_FEN = "30000";
    static final String LESS_FEE_FEN = "500";

    /** The e-card themes: id and name; "定制卡面" takes the buyer's own picture. */
    static final String[][] THEMES = {{"T1", "新春快乐"}, {"T2", "生日祝福"}, {"T0", "定制卡面"}};
    /** An e-card's face value is at most 5000 yuan, in whole hundreds. */
    static final String MAX_E_CARD_FEN = "500000";

    public final Map<String, Buyer> buyers = new LinkedHashMap<String, Buyer>();
    public final List<Map<String, Object>> orders = new ArrayList<Map<String, Object>>();
    public final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<String, List<Map<String, Object>>>();
    public final List<String> uploads = new ArrayList<String>();
    /** Each member's saved invoice details and invoice titles used before. */
    public final Map<String, Map<String, Object>> invoices = new LinkedHashMap<String, Map<String, Object>>();
    public final Map<String, List<Map<String, Object>>> invoiceTitles = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** The enterprise directory invoice titles are looked up in: id, name, tax number. */
    static final String[][] ENTERPRISES = {{"E1", "北京福卡商贸有限公司", "91110105MA01FK0001"},
            {"E2", "北京福卡科技有限公司", "91110108MA01FK0002"}, {"E3", "天津福卡物流有限公司", "91120101MA05FK0003"}};
    /** Mall vouchers still given with an e-card (IsHaveCoupons: 1 some left, 2 all gone). */
    public int couponsLeft = 100;
    /** The member logged in on the device (as the login screen leaves the session); null before a log-in. */
    public volatile Store.Member session;
    private int nextId = 1;

    PurchaseModule(ServerStandIn server) {
        super(server);
    }

    @Override
    protected Map<String, Object> wallet(String type, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("QueryMemUserInfo.Req".equals(type)) {
            Store.Member m = member(req);
            BankModule.Identity id = identity(m.userId);
            a.put("userId", m.userId);
            a.put("mobileNum", m.mobile);
            a.put("openPaymentStatus", m.openPaymentStatus);
            a.put("payAuthLevel", m.payAuthLevel);
            a.put("authLevel", authLevel(m));
            if (id.certNo != null) {
                a.put("authName", id.name);
                a.put("idNo", id.certNo);
            }
        } else if ("GetExpenseFee.Req".equals(type)) {
            a.put("limitAmount", LIMIT_FEN);
            a.put("lessFee", LESS_FEE_FEN);
            a.put("greatFee", "0");
        } else if ("GetCompanyUserInfo.Req".equals(type)) {
            Store.Member m = member(req);
            Buyer b = buyer(m);
            a.put("userId", m.userId);
            a.put("mobile", m.mobile);
            a.put("realName", identity(m.userId).name);
            a.put("identityNo", identity(m.userId).certNo);
            a.put("userIDCardFront", b.idFront);
            a.put("userIDCardBack", b.idBack);
            if ("2".equals(text(req, "type"))) {
                a.put("companyInfos", b.companies);
            }
        } else if ("PersonalRegist.Req".equals(type)) {
            Buyer b = register(req, text(req, "realName"), text(req, "idCardNo"));
            b.idFront = or(text(req, "userCardIdFront"), b.idFront);
            b.idBack = or(text(req, "userIdCardBack"), b.idBack);
            a.put("status", "2");
        } else if ("RegistCompany.Req".equals(type)) {
            if (text(req, "companyName") == null || text(req, "companyName").isEmpty()) {
                throw new WalletService.Refusal("5030001", "请输入企业名称");
            }
            if (text(req, "legalPerson") == null || text(req, "legalPerson").trim().isEmpty()) {
                throw new WalletService.Refusal("5030002", "请输入经办人名称");
            }
            Buyer b = register(req, text(req, "legalPerson"), text(req, "userIdCardNo"));
            b.idFront = or(text(req, "userIDCardFront"), b.idFront);
            b.idBack = or(text(req, "userIDCardBack"), b.idBack);
            Map<String, Object> company = null;
            for (Map<String, Object> c : b.companies) {
                if (text(req, "companyName").equals(c.get("companyName"))) {
                    company = c;
                }
            }
            if (company == null) {
                company = new LinkedHashMap<String, Object>();
                company.put("companyId", String.valueOf(nextId++));
                company.put("companyName", text(req, "companyName"));
                b.companies.add(company);
            }
            company.put("expiryDate", text(req, "expiryDate"));
            company.put("businessLicense", text(req, "businessLicenseImg"));
            BankModule.Identity id = identity(member(req).userId);
            company.put("legalPerson", id.name);
            company.put("userIDName", id.name);
            company.put("userIDCardNo", id.certNo);
            a.put("status", "2");
        } else if ("NewMakeOrderSign.Req".equals(type)) {
            a.put("orderId", order(req, "1"));
        } else if ("GetDeliveryRegion.Req".equals(type)) {
            List<Map<String, Object>> regions = new ArrayList<Map<String, Object>>();
            for (String name : Arrays.asList("北京", "天津")) {
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("areaName", name);
                regions.add(r);
            }
            a.put("data", regions);
        } else if ("GetComeShopTakeBusiness.Req".equals(type)) {
            List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
            for (int i = 1; i <= 2; i++) {
                Map<String, Object> p = new LinkedHashMap<String, Object>();
                p.put("pointId", text(req, "provinceId") + "0" + i);
                p.put("ziTiDianName", "福卡服务网点" + i);
                p.put("ziTiDianAddress", "服务大街" + i + "号");
                p.put("businessTime", "9:00-17:00");
                points.add(p);
            }
            a.put("data", points);
        } else if ("GetDeliveryFee.Req".equals(type)) {
            // same city free, elsewhere 10 yuan; orders from 1000 yuan post free
            int average = req.has("averageAmout") ? req.get("averageAmout").getAsInt() : 0;
            boolean sameCity = "0".equals(text(req, "isSameCity"));
            a.put("fee", sameCity || average >= 100000 ? "0" : "1000");
        } else if ("QueryExpressAddress.Req".equals(type)) {
            a.put("expressAddressDtos", addresses(member(req)));
        } else if ("SaveExpressAddress.Req".equals(type) || "UpdateExpressAddress.Req".equals(type)) {
            List<Map<String, Object>> list = addresses(member(req));
            Map<String, Object> address = null;
            if ("UpdateExpressAddress.Req".equals(type)) {
                address = address(list, req);
            } else {
                checkAddress(req);
                address = new LinkedHashMap<String, Object>();
                address.put("id", nextId++);
                list.add(address);
            }
            for (String f : new String[] {"username", "telephone", "delocation", "deaddress", "design"}) {
                if (text(req, f) != null) {
                    address.put(f, text(req, f));
                }
            }
            if ("1".equals(address.get("design"))) {
                for (Map<String, Object> other : list) {
                    if (other != address) {
                        other.put("design", "0");
                    }
                }
            }
        } else if ("DeleteExpressAddress.Req".equals(type)) {
            List<Map<String, Object>> list = addresses(member(req));
            list.remove(address(list, req));
        } else if ("CardTypeStyleList.Req".equals(type)) {
            List<Map<String, Object>> themes = new ArrayList<Map<String, Object>>();
            for (String[] t : THEMES) {
                Map<String, Object> theme = new LinkedHashMap<String, Object>();
                theme.put("id", t[0]);
                theme.put("styleTypeName", t[1]);
                theme.put("descStyle", t[1] + "主题");
                theme.put("picUrl", server.address() + "/static/theme_" + t[0] + ".png");
                themes.add(theme);
            }
            a.put("listData", themes);
        } else if ("CardStyleList.Req".equals(type)) {
            // an e-card added by amount takes the first theme's styles
            String theme = text(req, "cardType") == null ? THEMES[0][0] : text(req, "cardType");
            List<Map<String, Object>> styles = new ArrayList<Map<String, Object>>();
            for (String[] t : THEMES) {
                if (t[0].equals(theme)) {
                    for (int i = 1; i <= 2; i++) {
                        Map<String, Object> style = new LinkedHashMap<String, Object>();
                        style.put("id", t[0] + "0" + i);
                        style.put("styleTypeId", t[0]);
                        style.put("styleTypeName", t[1]);
                        style.put("cardName", t[1] + i);
                        style.put("cardPicUrl", server.address() + "/static/style_" + t[0] + "0" + i + ".png");
                        styles.add(style);
                    }
                }
            }
            a.put("cardStyleByTypeList", styles);
        } else if ("VirtualCardMakeOrder.Req".equals(type)) {
            if (text(req, "cardStyle") == null || text(req, "cardStyle").isEmpty()) {
                throw new WalletService.Refusal("5030011", "请选择卡面");
            }
            for (JsonElement e : req.getAsJsonArray("bookItems")) {
                BigDecimal face = e.getAsJsonObject().get("faceValue").getAsBigDecimal();
                if (face.signum() <= 0 || face.compareTo(new BigDecimal(MAX_E_CARD_FEN)) > 0
                        || face.remainder(new BigDecimal(10000)).signum() != 0) {
                    throw new WalletService.Refusal("5030012", "请输入100元整数倍且小于5000元的金额");
                }
            }
            a.put("orderId", order(req, "2"));
        } else if ("MemberRealName.Req".equals(type)) {
            if (text(req, "realName") == null || text(req, "realName").trim().isEmpty()) {
                throw new WalletService.Refusal("5030002", "请输入名字");
            }
            if (!validIdNo(text(req, "idCardNo"))) {
                throw new WalletService.Refusal("5030014", "身份证信息有误");
            }
            register(req, text(req, "realName"), text(req, "idCardNo"));
            a.put("realName", identity(member(req).userId).name);
            a.put("idCardNo", identity(member(req).userId).certNo);
            a.put("verifyStatus", "1");
        } else if ("IsHaveCoupons.Req".equals(type)) {
            if (!"1".equals(member(req).openPaymentStatus)) {
                throw new WalletService.Refusal("5030013", "请先开通支付账户");
            }
            a.put("msgExt", couponsLeft > 0 ? "1" : "2");
        } else if ("QueryInvoice.Req".equals(type)) {
            a.putAll(invoice(member(req)));
        } else if ("SaveInvoice.Req".equals(type)) {
            checkTaxNumber(text(req, "invoiceNumber"));
            Map<String, Object> invoice = invoice(member(req));
            for (String f : new String[] {"invoiceTitle", "invoiceNumber", "invoiceContent", "invoiceEmail", "invoiceRemark"}) {
                invoice.put(f, text(req, f) == null ? "" : text(req, f));
            }
        } else if ("SaveInvoiceHistory.Req".equals(type)) {
            checkTaxNumber(text(req, "taxnumber"));
            List<Map<String, Object>> titles = invoiceTitles(member(req));
            Map<String, Object> title = new LinkedHashMap<String, Object>();
            title.put("id", String.valueOf(nextId++));
            title.put("cname", text(req, "cname"));
            title.put("taxnumber", text(req, "taxnumber"));
            titles.add(title);
        } else if ("QueryInvoiceHisytory.Req".equals(type)) {
            a.put("hisList", invoiceTitles(member(req)));
        } else if ("DeleteInvoiceHistory.Req".equals(type)) {
            List<Map<String, Object>> titles = invoiceTitles(member(req));
            Map<String, Object> gone = null;
            for (Map<String, Object> t : titles) {
                if (t.get("id").equals(text(req, "id"))) {
                    gone = t;
                }
            }
            if (gone == null) {
                throw new WalletService.Refusal("5030009", "发票抬头不存在");
            }
            titles.remove(gone);
        } else if ("queryEnterprise.Req".equals(type)) {
            String keyword = text(req, "keyword") == null ? "" : text(req, "keyword");
            List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
            for (String[] e : ENTERPRISES) {
                if (e[1].contains(keyword)) {
                    found.add(enterprise(e));
                }
            }
            a.put("enterpriseNameDtos", found);
            a.put("totalNum", 1);
        } else if ("QueryEnterpriseTaxNumber.Req".equals(type)) {
            for (String[] e : ENTERPRISES) {
                if (e[0].equals(text(req, "id"))) {
                    a.put("taxNumber", e[2]);
                }
            }
            if (!a.containsKey("taxNumber")) {
                throw new WalletService.Refusal("5030010", "未查询到该企业");
            }
        } else {
            return null;
        }
        return a;
    }

    private Map<String, Object> invoice(Store.Member m) {
        Map<String, Object> invoice = invoices.get(m.userId);
        if (invoice == null) {
            invoice = new LinkedHashMap<String, Object>();
            for (String f : new String[] {"invoiceTitle", "invoiceNumber", "invoiceEmail", "invoiceRemark"}) {
                invoice.put(f, "");
            }
            invoice.put("invoiceContent", "预付卡销售和充值");
            invoices.put(m.userId, invoice);
        }
        return invoice;
    }

    private List<Map<String, Object>> invoiceTitles(Store.Member m) {
        List<Map<String, Object>> list = invoiceTitles.get(m.userId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            invoiceTitles.put(m.userId, list);
        }
        return list;
    }

    private static Map<String, Object> enterprise(String[] e) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("id", e[0]);
        m.put("name", e[1]);
        m.put("taxNumber", e[2]);
        return m;
    }

    /** A taxpayer number is 15, 18 or 20 digits and capital letters. */
    private static void checkTaxNumber(String taxNumber) {
        if (taxNumber != null && !taxNumber.isEmpty() && !taxNumber.matches("[0-9A-Z]{15}|[0-9A-Z]{18}|[0-9A-Z]{20}")) {
            throw new WalletService.Refusal("5030008", "纳税人识别号格式不正确");
        }
    }

    /**
     * The picture upload (ID photos, business licences, e-card faces): a multipart form of one file; the answer
     * is the address the picture is then served at.
     */
    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        if (!path.endsWith("/metwallet/upload/image")) {
            return null;
        }
        String form = new String(body, StandardCharsets.ISO_8859_1);
        Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(form);
        if (!file.find()) {
            return "".getBytes(StandardCharsets.UTF_8);
        }
        String url;
        synchronized (uploads) {
            uploads.add(file.group(1));
            url = server.address() + "/static/upload/" + uploads.size() + ".png";
        }
        server.record(path, file.group(1));
        return url.getBytes(StandardCharsets.UTF_8);
    }

    /** The member of the request, else the logged-in member, else the member of the latest request that named one. */
    Store.Member member(JsonObject req) {
        Store.Member m = named(req);
        if (m == null) {
            m = session;
        }
        synchronized (server.received) {
            for (int i = server.received.size() - 1; m == null && i >= 0; i--) {
                try {
                    JsonElement e = JsonParser.parseString(server.received.get(i).body);
                    if (e.isJsonObject()) {
                        m = named(e.getAsJsonObject());
                    }
                } catch (RuntimeException notJson) {
                    // a form or a path: names no member
                }
            }
        }
        if (m == null) {
            throw new WalletService.Refusal("5011014", "用户不存在，请重新登录");
        }
        return m;
    }

    private Store.Member named(JsonObject req) {
        for (String f : new String[] {"userId", "loginUserId", "userid", "cardUserId", "memId"}) {
            String id = text(req, f);
            if (id != null && store.members.containsKey(id)) {
                return store.members.get(id);
            }
        }
        for (String f : new String[] {"mobile", "mobileNum", "phoneNum"}) {
            String mobile = text(req, f);
            if (mobile != null && store.byMobile(mobile) != null) {
                return store.byMobile(mobile);
            }
        }
        return null;
    }

    private Buyer buyer(Store.Member m) {
        Buyer b = buyers.get(m.userId);
        if (b == null) {
            b = new Buyer();
            buyers.put(m.userId, b);
        }
        return b;
    }

    /** Keeps the buyer's name with an ID number as the member's; a name typed without one stays on the purchase alone. */
    private Buyer register(JsonObject req, String name, String idNo) {
        BankModule.Identity id = identity(member(req).userId);
        if (name != null && !name.trim().isEmpty() && idNo != null && !idNo.isEmpty()) {
            id.name = name.trim();
        }
        if (idNo != null && !idNo.isEmpty()) {
            id.certNo = idNo;
        }
        return buyer(member(req));
    }

    /** Keeps an order after checking its total (fen): face values, post fee and service fee. */
    private String order(JsonObject req, String kind) {
        Store.Member m = member(req);
        JsonArray items = req.has("bookItems") && req.get("bookItems").isJsonArray() ? req.getAsJsonArray("bookItems") : new JsonArray();
        if (items.size() == 0) {
            throw new WalletService.Refusal("5030003", "还没有选择要买的福卡");
        }
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            sum = sum.add(item.get("faceValue").getAsBigDecimal().multiply(item.get("quantity").getAsBigDecimal()));
        }
        sum = sum.add(number(req, "postFee")).add(number(req, "cost"));
        BigDecimal total = number(req, "totalPrice");
        if (sum.compareTo(total) != 0) {
            throw new WalletService.Refusal("5030004", "订单金额有误");
        }
        Map<String, Object> order = new LinkedHashMap<String, Object>();
        String orderId = "PO" + (100000 + orders.size() + 1);
        order.put("orderId", orderId);
        order.put("kind", kind);
        order.put("userId", m.userId);
        order.put("total", total.setScale(0).toPlainString());
        order.put("request", req.toString());
        orders.add(order);
        return orderId;
    }

    private static BigDecimal number(JsonObject req, String name) {
        return req.has(name) && !req.get(name).isJsonNull() ? req.get(name).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private List<Map<String, Object>> addresses(Store.Member m) {
        List<Map<String, Object>> list = addresses.get(m.userId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            addresses.put(m.userId, list);
        }
        return list;
    }

    private static Map<String, Object> address(List<Map<String, Object>> list, JsonObject req) {
        String id = text(req, "id");
        for (Map<String, Object> a : list) {
            if (String.valueOf(a.get("id")).equals(id)) {
                return a;
            }
        }
        throw new WalletService.Refusal("5030005", "地址不存在");
    }

    private static void checkAddress(JsonObject req) {
        String phone = text(req, "telephone");
        if (text(req, "username") == null || text(req, "delocation") == null || text(req, "deaddress") == null) {
            throw new WalletService.Refusal("5030006", "请填写完整的收货地址");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new WalletService.Refusal("5030007", "请输入正确的手机号");
        }
    }

    /** A resident ID number: 17 digits and the check character of their weighted sum. */
    static boolean validIdNo(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }

    private static String or(String value, String otherwise) {
        return value == null || value.isEmpty() ? otherwise : value;
    }
}
