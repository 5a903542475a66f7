package com.android.yufupay.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** The stand-in's part for the Merchant jobs: merchants (wallet and SOAP), orders, messages, coupons, "我的". */
public class MerchantModule extends Module {

    /** A merchant of the store; shopType as MerChantSoapUtils.getList, payTypes as getPayType ("1,3"). */
    public static class Merchant {
        public String shopId, shopName, shopType, cityId, districtId, payTypes, address, telephone;
        public double latitude, longitude;
        public boolean preferential;

        Map<String, Object> item(double userLat, double userLng) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("shopId", shopId);
            m.put("enterMerchantid", shopId);
            m.put("shopName", shopName);
            m.put("shopType", shopType);
            m.put("shopCity", cityId);
            m.put("shopDistrict", districtId);
            m.put("shopAddress", address);
            m.put("shopTelephone", telephone);
            m.put("shopLatitude", String.valueOf(latitude));
            m.put("shopLongitude", String.valueOf(longitude));
            m.put("offlineConsumptionPatterns", payTypes);
            m.put("distance", distanceText(meters(userLat, userLng, latitude, longitude)));
            if (preferential) {
                m.put("favourableActivity", "1");
                m.put("discountActivityTitle", "福卡消费满100减10");
            }
            m.put("status", "1");
            return m;
        }
    }

    /** An order of cards: physical (cardType 0, PageData fields) or e-card (cardType 1, FkDianzikaPageData). */
    public static class Order {
        public String orderCode, mobile, cardType, orderDate, linkMan, address;
        public double cardTotalPrice, deliverFee;
        public int payMode = 2, deliverMode = 1, deliverStatus, orderStatus = 1, payStatus = 1, quantity = 1;
        /** e-card status: 0 waiting for pay, 1 paid, 9 expired */
        public String status = "1";
    }

    public final List<Order> orders = new ArrayList<Order>();

    /** A message to a member: msgType 1 trade, 2 refund, 3/4 system; bisType 8 a trade that may be refunded. */
    public static class Message {
        public String msgId, userId, msgType, title, content, acount, orderId, sellerName, sendTime;
        public int bisType;
        public boolean read;
    }

    public final List<Message> messages = new ArrayList<Message>();

    /** A coupon of a member: status 1 unused, 2 used, 3 expired; amounts in fen; track "1" shows a QR code to redeem. */
    public static class Coupon {
        public String productId, productCode, productName, productAmount, userId, status = "1", track = "0";
        public String merNo, useRequired = "0", validTimeStart = "2026-01-01", validTimeEnd = "2027-12-31";
        public String productDesc;
    }

    public final List<Coupon> coupons = new ArrayList<Coupon>();

    /** A member another member brought in, and the bonus (yuan) the referrer earned from its first recharge (order, e-card). */
    public static class Referral {
        public String referrerId, phone, name, registerDay, bonus, orderId, ecardNo;
    }

    public final List<Referral> referrals = new ArrayList<Referral>();

    /** The service outlets: name, phone, address. */
    public final List<String[]> offices = new ArrayList<String[]>();

    /** Feedback members sent: userId, title, content, recordTime (yyyyMMddHHmmss). */
    public final List<String[]> suggestions = new ArrayList<String[]>();

    /** The cities (id, name) and the areas of each city. */
    public final Map<String, String> cities = new LinkedHashMap<String, String>();
    public final Map<String, Map<String, String>> areas = new LinkedHashMap<String, Map<String, String>>();
    public final List<Merchant> merchants = new ArrayList<Merchant>();

    MerchantModule(ServerStandIn server) {
        super(server);
        cities.put("13", "北京市");
        cities.put("14", "上海市");
        cities.put("15", "天津市");
        Map<String, String> beijing = new LinkedHashMap<String, String>();
        beijing.put("21", "朝阳区");
        beijing.put("22", "海淀区");
        areas.put("13", beijing);
        addMerchant("13", "21", "30", "1,2", "国贸餐厅", 39.9087, 116.4605, true);
        addMerchant("13", "21", "27", "1,3", "朝阳超市", 39.9219, 116.4436, false);
        addMerchant("13", "21", "30", "3", "望京面包店", 39.9960, 116.4700, true);
        addMerchant("13", "22", "27", "2", "中关村超市", 39.9834, 116.3162, true);
        addMerchant("13", "22", "31", "1", "海淀加油站", 39.9590, 116.2980, false);
        addMerchant("14", "", "30", "1,2,3", "外滩餐厅", 31.2400, 121.4900, true);
        String mobile = store.members.values().iterator().next().mobile;
        addOrder(mobile, "0", 500, 1, 2);
        addOrder(mobile, "0", 1000, 0, 0).orderStatus = 5;
        addOrder(mobile, "1", 200, 1, 0);
        addOrder(mobile, "1", 300, 0, 0).status = "0";
        String userId = store.members.values().iterator().next().userId;
        for (int i = 1; i <= 12; i++) {
            Message m = addMessage(userId, "1", "交易信息", "福卡消费", String.format(java.util.Locale.ROOT, "%d.00", 10 * i),
                    "202612" + String.format(java.util.Locale.ROOT, "%02d", i) + "120000");
            m.sellerName = i % 2 == 0 ? "国贸餐厅" : "朝阳超市";
            m.bisType = i == 12 ? 8 : 1;
        }
        addMessage(userId, "3", "系统消息", "福卡钱包新版本上线", null, "20261210090000");
        addCoupon(userId, "10元餐饮券", "1000", "1", "0").useRequired = "5000";
        addCoupon(userId, "20元兑换券", "2000", "1", "1");
        addCoupon(userId, "5元超市券", "500", "2", "0");
        addCoupon(userId, "50元加油券", "5000", "3", "0").validTimeEnd = "2026-06-30";
        java.time.LocalDate today = java.time.LocalDate.now();
        addReferral(userId, "13900000011", "李雷", today.minusDays(1), "12.00");
        addReferral(userId, "13900000012", "韩梅梅", today.minusDays(3), "8.00");
        addReferral(userId, "13900000013", "王芳", today.minusDays(6), "6.00");
        addReferral(userId, "13900000014", "赵强", today.minusDays(40), "10.00");
        offices.add(new String[] {"福卡北京国贸营业厅", "010-65001234", "北京市朝阳区建国门外大街1号"});
        offices.add(new String[] {"福卡北京中关村营业厅", "010-62005678", "北京市海淀区中关村大街27号"});
        offices.add(new String[] {"福卡上海外滩营业厅", "021-63009876", "上海市黄浦区中山东一路18号"});
    }

    public Referral addReferral(String referrerId, String phone, String name, java.time.LocalDate day, String bonus) {
        Referral r = new Referral();
        r.referrerId = referrerId;
        r.phone = phone;
        r.name = name;
        r.registerDay = day.toString();
        r.bonus = bonus;
        r.orderId = "RC" + day.toString().replace("-", "") + phone.substring(7);
        r.ecardNo = "88880" + phone;
        referrals.add(r);
        return r;
    }

    /** The member's referrals registered from start to end (yyyy-MM-dd, either may be empty), newest first. */
    private List<Referral> referralsOf(String userId, String start, String end) {
        List<Referral> list = new ArrayList<Referral>();
        for (Referral r : referrals) {
            if (r.referrerId.equals(userId) && (empty(start) || r.registerDay.compareTo(start) >= 0)
                    && (empty(end) || r.registerDay.compareTo(end) <= 0)) {
                list.add(r);
            }
        }
        list.sort(Comparator.comparing((Referral r) -> r.registerDay).reversed());
        return list;
    }

    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Bonus or relation records of a period, grouped by month, one page of months. */
    private void salesInfo(JsonObject req, Map<String, Object> a) {
        List<Referral> list = referralsOf(store.member(text(req, "userId")).userId, text(req, "startDate"), text(req, "endDate"));
        boolean bonus = "bonus".equals(text(req, "type"));
        Map<String, List<Referral>> months = new LinkedHashMap<String, List<Referral>>();
        for (Referral r : list) {
            months.computeIfAbsent(r.registerDay.substring(5, 7), k -> new ArrayList<Referral>()).add(r);
        }
        int page = Math.max(1, (int) number(text(req, "pageNo"))), size = Math.max(1, (int) number(text(req, "pageSize")));
        List<String> keys = new ArrayList<String>(months.keySet());
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * size; i < Math.min(keys.size(), page * size); i++) {
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            List<Map<String, Object>> details = new ArrayList<Map<String, Object>>();
            for (Referral r : months.get(keys.get(i))) {
                total = total.add(new java.math.BigDecimal(r.bonus));
                Map<String, Object> d = new LinkedHashMap<String, Object>();
                d.put("phone", r.phone);
                d.put("name", r.name);
                d.put("date", r.registerDay);
                d.put("data", r.registerDay);
                d.put("money", r.bonus);
                d.put("clientPhone", r.phone);
                d.put("orderId", r.orderId);
                d.put("ecardNo", r.ecardNo);
                d.put("status", "Y");
                details.add(d);
            }
            Map<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("month", keys.get(i));
            row.put("total", bonus ? total.toPlainString() : String.valueOf(details.size()));
            row.put("detail", details);
            rows.add(row);
        }
        a.put("totalPages", (keys.size() + size - 1) / size);
        a.put("list", rows);
    }

    public Coupon addCoupon(String userId, String name, String fen, String status, String track) {
        Coupon c = new Coupon();
        c.productId = String.valueOf(6000 + coupons.size() + 1);
        c.productCode = "CP2026" + (100000 + coupons.size() + 1);
        c.productName = name;
        c.productAmount = fen;
        c.userId = userId;
        c.status = status;
        c.track = track;
        c.merNo = "M" + merchants.get(0).shopId;
        c.productDesc = name + "：福卡特约商户消费可用，每单限用一张。";
        coupons.add(c);
        return c;
    }

    /** What a coupon's QR page shows (CouponsQrResponce): the member's coupon's code, amount (fen) and shop; null for none. */
    Map<String, Object> couponQr(String userId, String couponNo) {
        for (Coupon c : coupons) {
            if (c.userId.equals(userId) && c.productCode.equals(couponNo)) {
                Map<String, Object> qr = new LinkedHashMap<String, Object>();
                qr.put("pin", c.productCode);
                qr.put("amount", c.productAmount);
                for (Merchant m : merchants) {
                    if (c.merNo.equals("M" + m.shopId)) {
                        qr.put("merName", m.shopName);
                    }
                }
                return qr;
            }
        }
        return null;
    }

    /** The member's coupons of a status; for a payment (merNo, useRequired in fen) only those that shop and amount allow. */
    private List<Map<String, Object>> couponsOf(JsonObject req) {
        String userId = store.member(text(req, "userId")).userId, merNo = text(req, "merNo"), amount = text(req, "useRequired");
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Coupon c : coupons) {
            if (c.userId.equals(userId) && c.status.equals(text(req, "status"))
                    && (empty(merNo) || merNo.equals(c.merNo))
                    && (empty(amount) || Long.parseLong(amount) >= Math.max(Long.parseLong(c.useRequired), Long.parseLong(c.productAmount)))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("productId", c.productId);
                m.put("productCode", c.productCode);
                m.put("productName", c.productName);
                m.put("productAmount", c.productAmount);
                m.put("validTimeStart", c.validTimeStart);
                m.put("validTimeEnd", c.validTimeEnd);
                m.put("status", c.status);
                m.put("istrack", c.track);
                list.add(m);
            }
        }
        return list;
    }

    public Message addMessage(String userId, String msgType, String title, String content, String acount, String sendTime) {
        Message m = new Message();
        m.msgId = String.valueOf(70000 + messages.size() + 1);
        m.userId = userId;
        m.msgType = msgType;
        m.title = title;
        m.content = content;
        m.acount = acount;
        m.orderId = acount == null ? null : "T" + m.msgId;
        m.sendTime = sendTime;
        messages.add(m);
        return m;
    }

    private static Map<String, Object> message(Message m) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("msgId", m.msgId);
        a.put("msgType", m.msgType);
        a.put("title", m.title);
        a.put("content", m.content);
        a.put("acount", m.acount);
        a.put("orderId", m.orderId);
        a.put("orderAmt", m.acount);
        a.put("sellerName", m.sellerName);
        a.put("sendTime", m.sendTime);
        a.put("bisType", m.bisType);
        return a;
    }

    /** The member's messages of a type (and a yyyyMMdd period), newest first. */
    private List<Message> messagesOf(String userId, String type, String start, String end) {
        List<Message> list = new ArrayList<Message>();
        for (Message m : messages) {
            String day = m.sendTime.substring(0, 8);
            if (m.userId.equals(userId) && (empty(type) || type.equals(m.msgType))
                    && (empty(start) || day.compareTo(start) >= 0) && (empty(end) || day.compareTo(end) <= 0)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((Message m) -> m.sendTime).reversed());
        return list;
    }

    /** One page of messages: currentPage, pageSize, pageCount (the number of pages), msgList. */
    private void messagePage(JsonObject req, Map<String, Object> a) {
        // the search's trade kinds (11 purchase, 12 recharge, 13 scan pay) are trade messages
        String type = text(req, "type") != null && text(req, "type").matches("1[1-3]") ? "1" : text(req, "type");
        List<Message> list = messagesOf(store.member(text(req, "userId")).userId, type,
                text(req, "startTime"), text(req, "endTime"));
        int page = Math.max(1, (int) number(text(req, "currentPage")));
        int size = Math.max(1, (int) number(text(req, "pageCount")));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            rows.add(message(list.get(i)));
        }
        a.put("currentPage", page);
        a.put("pageSize", size);
        a.put("pageCount", (list.size() + size - 1) / size);
        a.put("msgList", rows);
    }

    public Order addOrder(String mobile, String cardType, double amount, int payStatus, int deliverStatus) {
        Order o = new Order();
        o.orderCode = ("0".equals(cardType) ? "P" : "E") + "2026120" + (1000 + orders.size());
        o.mobile = mobile;
        o.cardType = cardType;
        o.cardTotalPrice = amount;
        o.deliverFee = "0".equals(cardType) ? 10 : 0;
        o.payStatus = payStatus;
        o.deliverStatus = deliverStatus;
        o.status = payStatus == 1 ? "1" : "0";
        o.orderDate = "2026-12-0" + (1 + orders.size() % 9) + " 10:00:00";
        o.linkMan = "张三";
        o.address = "北京市朝阳区建国路1号";
        orders.add(o);
        return o;
    }

    private Order order(String orderCode, String mobile) {
        for (Order o : orders) {
            if (o.orderCode.equals(orderCode) && o.mobile.equals(mobile)) {
                return o;
            }
        }
        throw new WalletService.Refusal("5031001", "订单不存在");
    }

    private static Map<String, Object> pageData(Order o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("orderCode", o.orderCode);
        m.put("cardTotalPrice", o.cardTotalPrice);
        m.put("orderDate", o.orderDate);
        m.put("linkMan", o.linkMan);
        m.put("mobile", o.mobile);
        m.put("payMode", o.payMode);
        m.put("deliverMode", o.deliverMode);
        m.put("deliverFee", o.deliverFee);
        m.put("deliverNo", "SF" + o.orderCode);
        m.put("deliverStatus", o.deliverStatus);
        m.put("cost", 0);
        m.put("orderStatus", o.orderStatus);
        m.put("payStatus", o.payStatus);
        m.put("orderType", 1);
        return m;
    }

    private static Map<String, Object> ecardData(Order o) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("orderNo", o.orderCode);
        m.put("orderAmount", fen(String.valueOf(o.cardTotalPrice)));
        m.put("createTime", String.valueOf(java.time.LocalDateTime.parse(o.orderDate.replace(' ', 'T'))
                .atZone(java.time.ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli()));
        m.put("status", o.status);
        m.put("cardType", "1");
        m.put("userMobile", o.mobile);
        return m;
    }

    /** One page of the member's orders of a card type, newest first. */
    private void ordersPage(JsonObject req, Map<String, Object> a) {
        String mobile = text(req, "mobile"), cardType = text(req, "cardType");
        List<Order> mine = new ArrayList<Order>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).mobile.equals(mobile) && orders.get(i).cardType.equals(cardType)) {
                mine.add(orders.get(i));
            }
        }
        int page = Math.max(1, (int) number(text(req, "currentPage")));
        int size = Math.max(1, (int) number(text(req, "pageSize")));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            rows.add("1".equals(cardType) ? ecardData(mine.get(i)) : pageData(mine.get(i)));
        }
        if ("1".equals(cardType)) {
            a.put("listData", rows);
        } else {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("pageCount", (mine.size() + size - 1) / size);
            data.put("totalCount", mine.size());
            data.put("pageData", rows);
            a.put("data", data);
        }
    }

    public Merchant addMerchant(String cityId, String districtId, String shopType, String payTypes, String name,
                                double latitude, double longitude, boolean preferential) {
        Merchant m = new Merchant();
        m.shopId = String.valueOf(8000 + merchants.size() + 1);
        m.shopName = name;
        m.cityId = cityId;
        m.districtId = districtId;
        m.shopType = shopType;
        m.payTypes = payTypes;
        m.address = cities.get(cityId) + name + "路" + merchants.size() + "号";
        m.telephone = "010-6500" + (1000 + merchants.size());
        m.latitude = latitude;
        m.longitude = longitude;
        m.preferential = preferential;
        merchants.add(m);
        return m;
    }

    @Override
    protected Map<String, Object> wallet(String type, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("QueryNewEnterMerchants.Req".equals(type)) {
            queryMerchants(req, a);
        } else if ("QueryEnterShop.Req".equals(type)) {
            Merchant m = merchant(text(req, "shopId"));
            a.putAll(m.item(m.latitude, m.longitude));
        } else if ("GetCityTable.Req".equals(type)) {
            a.put("cities", nodes(cities));
        } else if ("GetOrdersBusiness.Req".equals(type)) {
            ordersPage(req, a);
        } else if ("GetOrderBusiness.Req".equals(type)) {
            Order o = order(text(req, "orderCode"), text(req, "mobile"));
            Map<String, Object> data = pageData(o);
            data.put("address", o.address);
            data.put("deliverAddress", o.linkMan + "," + o.mobile + "," + o.address);
            data.put("serviceCharge", 0);
            Map<String, Object> line = new LinkedHashMap<String, Object>();
            line.put("quantity", o.quantity);
            line.put("faceValue", o.cardTotalPrice / o.quantity);
            line.put("subTotal", o.cardTotalPrice);
            data.put("lines", java.util.Arrays.asList(line));
            a.put("data", data);
        } else if ("GetConfirmReceiptBusiness.Req".equals(type)) {
            Order o = order(text(req, "orderCode"), text(req, "mobile"));
            if (o.payStatus != 1 || o.deliverStatus != 2) {
                throw new WalletService.Refusal("5031002", "订单当前状态不能确认收货");
            }
            o.deliverStatus = 3;
        } else if ("MsgTypeList.Req".equals(type)) {
            String userId = store.member(text(req, "userId")).userId;
            List<Map<String, Object>> latest = new ArrayList<Map<String, Object>>();
            int unread = 0;
            for (String t : new String[] {"1", "2", "3", "4"}) {
                List<Message> list = messagesOf(userId, t, null, null);
                int n = 0;
                for (Message m : list) {
                    n += m.read ? 0 : 1;
                }
                unread += n;
                if (!list.isEmpty()) {
                    Map<String, Object> row = message(list.get(0));
                    row.put("unReadNum", String.valueOf(n));
                    latest.add(row);
                }
            }
            a.put("msgList", latest);
            a.put("unReadNum", String.valueOf(unread));
        } else if ("MsgList.Req".equals(type) || "MsgSearchList.Req".equals(type)) {
            messagePage(req, a);
        } else if ("MsgSingleQuery.Req".equals(type)) {
            for (Message m : messages) {
                if (m.msgId.equals(text(req, "msgId")) && m.userId.equals(text(req, "userId"))) {
                    m.read = true;
                    a.putAll(message(m));
                    return a;
                }
            }
            throw new WalletService.Refusal("5041001", "消息不存在");
        } else if ("ApplyForRefund.Req".equals(type)) {
            String userId = store.member(text(req, "userId")).userId;
            for (Message m : messages) {
                if (m.userId.equals(userId) && m.orderId != null && m.orderId.equals(text(req, "oldOrderNo"))) {
                    if (m.bisType != 8) {
                        throw new WalletService.Refusal("5041002", "该订单不能退款或已申请退款");
                    }
                    if (new java.math.BigDecimal(m.acount).movePointRight(2).compareTo(new java.math.BigDecimal(text(req, "orderPrice"))) != 0) {
                        throw new WalletService.Refusal("5041003", "退款金额与订单金额不符");
                    }
                    m.bisType = 9;
                    Message refund = addMessage(userId, "2", "退款消息", "退款申请已受理", m.acount,
                            new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
                    refund.orderId = m.orderId;
                    refund.sellerName = m.sellerName;
                    return a;
                }
            }
            throw new WalletService.Refusal("5041001", "订单不存在");
        } else if ("QueryCouponUser.Req".equals(type)) {
            a.put("couponUserList", couponsOf(req));
        } else if ("QueryCouponProduct.Req".equals(type)) {
            for (Coupon c : coupons) {
                if (c.productId.equals(text(req, "productId"))) {
                    a.put("productId", c.productId);
                    a.put("productName", c.productName);
                    a.put("productDesc", c.productDesc);
                    return a;
                }
            }
            throw new WalletService.Refusal("5051001", "优惠券不存在");
        } else if ("GetShopUrl.Req".equals(type)) {
            a.put("msgExt", server.address() + "/static/mall/coupons_" + text(req, "type") + ".html");
        } else if ("SinopecExtend.Req".equals(type)) {
            List<Referral> list = referralsOf(store.member(text(req, "userId")).userId, text(req, "startDate"), text(req, "endDate"));
            int page = Math.max(1, (int) number(text(req, "currentPage")));
            List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
            for (int i = (page - 1) * 10; i < Math.min(list.size(), page * 10); i++) {
                Map<String, Object> r = new LinkedHashMap<String, Object>();
                r.put("subPhone", masked(list.get(i).phone));
                r.put("registerTime", list.get(i).registerDay + " 10:00:00");
                rows.add(r);
            }
            a.put("registerList", rows);
            a.put("totalPage", (list.size() + 9) / 10);
            a.put("count", String.valueOf(list.size()));
        } else if ("GetTotalBonus.Req".equals(type) || "GetTotalClient.Req".equals(type)) {
            List<Referral> list = referralsOf(store.member(text(req, "userId")).userId, null, null);
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (Referral r : list) {
                total = total.add(new java.math.BigDecimal(r.bonus));
            }
            a.put("data", "GetTotalBonus.Req".equals(type) ? total.toPlainString() : String.valueOf(list.size()));
        } else if ("QuerySalesInfo.Req".equals(type)) {
            salesInfo(req, a);
        } else if ("GetAllOffice.Req".equals(type)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < offices.size(); i++) {
                Map<String, Object> o = new LinkedHashMap<String, Object>();
                o.put("id", String.valueOf(i + 1));
                o.put("name", offices.get(i)[0]);
                o.put("phone", offices.get(i)[1]);
                o.put("address", offices.get(i)[2]);
                list.add(o);
            }
            a.put("list", list);
        } else if ("SubmitSuggestion.Req".equals(type)) {
            String userId = store.member(text(req, "userId")).userId;
            if (empty(text(req, "title")) || empty(text(req, "content"))) {
                throw new WalletService.Refusal("5061001", "标题和内容不能为空");
            }
            suggestions.add(new String[] {userId, text(req, "title"), text(req, "content"),
                    new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())});
        } else if ("GetUserSuggestions.Req".equals(type)) {
            JsonObject info = req.has("info") && req.get("info").isJsonObject() ? req.getAsJsonObject("info") : new JsonObject();
            String userId = store.member(text(info, "userId")).userId;
            List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
            for (int i = suggestions.size() - 1; i >= 0; i--) {
                if (suggestions.get(i)[0].equals(userId)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("title", suggestions.get(i)[1]);
                    m.put("content", suggestions.get(i)[2]);
                    m.put("recordTime", suggestions.get(i)[3]);
                    mine.add(m);
                }
            }
            int page = Math.max(1, (int) number(text(req, "pageNum"))), size = Math.max(1, (int) number(text(req, "pageSize")));
            a.put("totalNum", mine.size());
            a.put("infos", new ArrayList<Map<String, Object>>(mine.subList(Math.min(mine.size(), (page - 1) * size),
                    Math.min(mine.size(), page * size))));
        } else if ("IsExamine.Req".equals(type)) {
            a.put("msgExt", "1");
        } else if ("GetAreaTable.Req".equals(type)) {
            Map<String, String> list = areas.get(text(req, "cityId"));
            a.put("cities", nodes(list == null ? new LinkedHashMap<String, String>() : list));
        } else {
            return null;
        }
        return a;
    }

    /** Filters by city, area, type, pay type, name and offer; sorts by offer (1) or distance (2); one page. */
    private void queryMerchants(JsonObject req, Map<String, Object> a) {
        final double lat = number(text(req, "userLatitude")), lng = number(text(req, "userLongitude"));
        String city = text(req, "cityId"), district = text(req, "districtId"), shopType = text(req, "shopType");
        String payType = text(req, "offlineConsumptionPatterns"), name = text(req, "shopName");
        List<Merchant> found = new ArrayList<Merchant>();
        for (Merchant m : merchants) {
            if ((empty(city) || city.equals(m.cityId)) && (empty(district) || district.equals(m.districtId))
                    && (empty(shopType) || "0".equals(shopType) || shopType.equals(m.shopType))
                    && (empty(payType) || ("," + m.payTypes + ",").contains("," + payType + ","))
                    && (empty(name) || m.shopName.contains(name))
                    && (!"1".equals(text(req, "preferential")) || m.preferential)) {
                found.add(m);
            }
        }
        Comparator<Merchant> byDistance = Comparator.comparingDouble(m -> meters(lat, lng, m.latitude, m.longitude));
        found.sort("1".equals(text(req, "sortingWay"))
                ? Comparator.comparing((Merchant m) -> !m.preferential).thenComparing(byDistance) : byDistance);
        int page = Math.max(1, (int) number(text(req, "currentNum")));
        int size = Math.max(1, (int) number(text(req, "showNum")));
        List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            shops.add(found.get(i).item(lat, lng));
        }
        a.put("enterShops", shops);
        // the answer repeats the query's page, page size and place
        a.put("currentNum", String.valueOf(page));
        a.put("showNum", String.valueOf(size));
        a.put("cityId", city);
        a.put("districtId", district);
    }

    Merchant merchant(String shopId) {
        for (Merchant m : merchants) {
            if (m.shopId.equals(shopId)) {
                return m;
            }
        }
        throw new WalletService.Refusal("5019001", "商户不存在");
    }

    private static List<Map<String, Object>> nodes(Map<String, String> names) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, String> e : names.entrySet()) {
            Map<String, Object> n = new LinkedHashMap<String, Object>();
            n.put("id", e.getKey());
            n.put("node", e.getValue());
            list.add(n);
        }
        return list;
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** "850m" under a kilometre, else "1.2km". */
    static String distanceText(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format(java.util.Locale.ROOT, "%.1fkm", meters / 1000);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- the merchant SOAP service (MerChantSoapUtils: FukaService.asmx, ns http://tempuri.org/) ----

    private static final String SOAP_KEY = "YOUR_KEY";
    private static final Pattern SOAP_CALL = Pattern.compile("<(?:\\w+:)?Body>\\s*<(\\w+)[^>]*>\\s*<inputData>([^<]*)</inputData>");

    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        if (!path.endsWith("/FukaService.asmx")) {
            return null;
        }
        Matcher call = SOAP_CALL.matcher(new String(body, StandardCharsets.UTF_8));
        if (!call.find()) {
            return null;
        }
        String method = call.group(1);
        String input = soapDecrypt(call.group(2));
        server.record(method, input);
        String[] f = (input + "|||||||||").split("\\|", -1);
        String result;
        if ("QueryCustomInfoByMap".equals(method)) {
            result = customInfoByMap(f);
        } else if ("GetAreaTable".equals(method)) {
            StringBuilder x = new StringBuilder("<Root><Data><AreaList>");
            Map<String, String> list = areas.get(input.trim());
            if (list != null) {
                for (Map.Entry<String, String> e : list.entrySet()) {
                    x.append("<row><id>").append(e.getKey()).append("</id><node>").append(e.getValue()).append("</node></row>");
                }
            }
            result = x.append("</AreaList></Data></Root>").toString();
        } else {
            result = "<Root><Data><status>2</status></Data></Root>";
        }
        String answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                + Base64.getEncoder().encodeToString(result.getBytes(StandardCharsets.UTF_8))
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        return answer.getBytes(StandardCharsets.UTF_8);
    }

    /** currentNum|showNum|longitude|latitude|distance|cityId|areaId|type|rank: the merchants within distance, nearest first. */
    private String customInfoByMap(String[] f) {
        final double lng = number(f[2]), lat = number(f[3]), within = number(f[4]);
        List<Merchant> found = new ArrayList<Merchant>();
        for (Merchant m : merchants) {
            if ((empty(f[5]) || f[5].equals(m.cityId)) && (empty(f[6]) || f[6].equals(m.districtId))
                    && (empty(f[7]) || f[7].equals(m.shopType)) && (within <= 0 || meters(lat, lng, m.latitude, m.longitude) <= within)) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparingDouble(m -> meters(lat, lng, m.latitude, m.longitude)));
        int size = Math.max(1, (int) number(f[1]));
        int from = Math.max(0, (int) number(f[0]));
        StringBuilder x = new StringBuilder("<Root><Data><InfoList><recordCount>").append(found.size())
                .append("</recordCount><pageCount>").append((found.size() + size - 1) / size).append("</pageCount>");
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            Merchant m = found.get(i);
            x.append("<row><id>").append(m.shopId).append("</id><CustName>").append(m.shopName).append("</CustName><Address>")
                    .append(m.address).append("</Address><Tel>").append(m.telephone).append("</Tel><Lng>").append(m.longitude)
                    .append("</Lng><Lat>").append(m.latitude).append("</Lat><CityId>").append(m.cityId).append("</CityId><DistrictId>")
                    .append(m.districtId).append("</DistrictId><dis>").append(distanceText(meters(lat, lng, m.latitude, m.longitude)))
                    .append("</dis></row>");
        }
        return x.append("</InfoList></Data></Root>").toString();
    }

    /** inputData is Base64 of the app's Base64 of DES/CBC (key and iv "YOUR_KEY") of the request text. */
    static String soapDecrypt(String inputData) {
        try {
            byte[] des = Base64.getMimeDecoder().decode(new String(Base64.getMimeDecoder().decode(inputData.trim()), StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            byte[] key = SOAP_KEY.getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)), new IvParameterSpec(key));
            return new String(cipher.doFinal(des), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not a merchant SOAP request", e);
        }
    }
}
