package com.android.yufupay.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's part for the Card jobs: card lists, pay codes (and the pay-code page's socket end, CardSocketEnd),
 * bills, binding, card passwords, recharge orders, gifts, E-codes, holders and the Fuka VIP upgrade.
 */
public class CardModule extends Module {

    /** The bills of each card, newest first. */
    final Map<String, List<Map<String, Object>>> bills = new LinkedHashMap<String, List<Map<String, Object>>>();
    /** The pay code last issued for each card. */
    final Map<String, String> codes = new LinkedHashMap<String, String>();
    private long codeCounter = 100000;
    /** Physical cards issued and not yet bound to a member. */
    final Map<String, Store.Card> loose = new LinkedHashMap<String, Store.Card>();
    /** Recharge orders: order id to card number and amount in fen. */
    final Map<String, String[]> orders = new LinkedHashMap<String, String[]>();
    /** Gift records, newest first: id, giftId, cardNo, cardFace (fen), status 0 waiting 1 taken 2 cancelled. */
    final List<Map<String, Object>> gifts = new ArrayList<Map<String, Object>>();
    /** E-codes not yet redeemed: code to the e-card it gives. */
    final Map<String, Store.Card> eCodes = new LinkedHashMap<String, Store.Card>();
    /** The holder registered on each card: name, ID number, mobile. */
    final Map<String, String[]> holders = new LinkedHashMap<String, String[]>();
    /** The card-password SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    /** Scan-pay results not yet pushed, of each member. */
    final Map<String, List<Map<String, Object>>> results = new LinkedHashMap<String, List<Map<String, Object>>>();
    final CardSocketEnd socketEnd;

    CardModule(ServerStandIn server) {
        super(server);
        socketEnd = new CardSocketEnd(server);
    }

    @Override
    protected synchronized Map<String, Object> wallet(String type, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if (("GetFKCardList.Req".equals(type) || "GetFKCardListFilter.Req".equals(type)) && !req.has("merchantId")) {
            // the cashier's list (with a merchant) is the scan-and-pay module's
            List<Store.Card> list = new ArrayList<Store.Card>();
            String kind = text(req, "type");
            String bins = req.has("filterCardBin") ? req.get("filterCardBin").toString() : "";
            for (Store.Card c : store.member(text(req, "userId")).cards) {
                if ((kind == null || "0".equals(kind) || c.virtualCard == "1".equals(kind))
                        && (!bins.contains("fukavip") || c.fukaVipRemark != null) && !(bins.contains("wanke") && "6".equals(c.cardType))) {
                    list.add(c);
                }
            }
            a.put("cardItems", inFen(list));
        } else if ("CardTrackInfo.Req".equals(type)) {
            Store.Card c = ownCard(req);
            String code = "62" + c.cardNo.substring(c.cardNo.length() - 4) + (++codeCounter) + "88";
            codes.put(c.cardNo, code);
            a.put("qrCode", code);
            a.put("trackStr", code);
        } else if ("GetCardInfo.Req".equals(type)) {
            Store.Card c = ownCard(req);
            a.put("cardNo", c.cardNo);
            a.put("balance", fen(c.balance));
            a.put("virtualCard", c.virtualCard);
            a.put("registerName", c.registerNameCard);
        } else if ("UnBindCardSign.Req".equals(type) && isFuka(text(req, "cardNo"))) {
            // a bank card's unbinding is the bank module's
            Store.Member m = store.member(text(req, "userId"));
            m.cards.remove(ownCard(req));
        } else if ("GetYFCardBalance.Req".equals(type)) {
            Store.Card c = anyCard(text(req, "cardNo"));
            a.put("balance", fen(c.balance));
            a.put("realNameAmount", "0");
        } else if ("GetYFCardBillInfo.Req".equals(type)) {
            List<Map<String, Object>> list = bills(anyCard(text(req, "cardNumber")));
            a.put("billItems", list);
            a.put("pageCount", 1);
            a.put("currentPage", 1);
        } else if ("QueryFukaTransactionDetail.Req".equals(type)) {
            a.put("orgScanCode", "RF" + text(req, "orgCardSysReferNo"));
        } else if ("BindingEntityCard.Req".equals(type)) {
            Store.Card c = loose.get(text(req, "cardNo"));
            if (c == null) {
                throw new WalletService.Refusal("5013001", "卡号不存在");
            }
            if (!c.password.equals(text(req, "password"))) {
                throw new WalletService.Refusal("5013002", "卡密码错误");
            }
            store.member(text(req, "userId")).cards.add(loose.remove(c.cardNo));
        } else if ("VirtualCardMakeOrder.Req".equals(type) && !req.has("bookItems")) {
            // a card's recharge; buying e-cards (with bookItems) is the purchase module's
            anyCard(text(req, "cardNo"));
            String id = "RC" + (System.currentTimeMillis() % 100000000L) + orders.size();
            orders.put(id, new String[] {text(req, "cardNo"), text(req, "orderAmount")});
            a.put("orderId", id);
        } else if ("GetSimpleMobileMac.Req".equals(type) && "6".equals(text(req, "macType"))) {
            smsCodes.put(text(req, "mobileNum"), smsCode());
        } else if ("VerifyMobileMac.Req".equals(type) && "6".equals(text(req, "macType"))) {
            checkSms(req);
        } else if ("GetCardBin.Req".equals(type)) {
            ownCard(req);
            a.put("bankType", "fuka");
        } else if ("ResetCardPwdSign.Req".equals(type)) {
            checkSms(req);
            Store.Card c = anyCard(text(req, "cardNo"));
            if (!String.valueOf(text(req, "password")).equals(text(req, "password1"))) {
                throw new WalletService.Refusal("5013003", "两次输入的密码不一致");
            }
            c.password = text(req, "password");
        } else if ("CheckPayPwd.Req".equals(type)) {
            checkPayPassword(store.member(text(req, "userId")), text(req, "payPassWord"));
        } else if ("GiftList.Req".equals(type)) {
            List<Store.Card> list = new ArrayList<Store.Card>();
            for (Store.Card c : store.member(text(req, "giftUserId")).cards) {
                if (c.virtualCard) {
                    list.add(c);
                }
            }
            a.put("virtualCardItemList", inFen(list));
        } else if ("CheckCardQuery.Req".equals(type)) {
            String no = text(req, "cardNo");
            a.put("cardNo", no);
            a.put("status", "00");
            for (Map<String, Object> g : gifts) {
                if (no.equals(g.get("cardNo")) && "0".equals(g.get("status"))) {
                    a.put("status", "01");
                }
            }
        } else if ("Blessing.Req".equals(type)) {
            a.put("blessings", "福气满满，万事顺意");
        } else if ("GiftFukaEnv.Req".equals(type)) {
            gift(req, a);
        } else if ("TheGiftFukaRecord.Req".equals(type)) {
            Store.Member m = store.member(text(req, "giftUserId"));
            boolean given = "0".equals(text(req, "status"));
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> g : gifts) {
                if (given ? m.mobile.equals(g.get("giftMobile")) : m.mobile.equals(g.get("doneeMobile")) && "1".equals(g.get("status"))) {
                    list.add(g);
                }
            }
            a.put("fukaShareDetailDtoList", list);
            a.put("totalCount", 1);
        } else if ("CancelTheGift.Req".equals(type) || "DeleteTheGift.Req".equals(type)) {
            Map<String, Object> g = ownGift(req);
            if ("CancelTheGift.Req".equals(type)) {
                if (!"0".equals(g.get("status"))) {
                    throw new WalletService.Refusal("5013005", "该赠送已领取或已取消");
                }
                Store.Card c = anyCard((String) g.get("cardNo"));
                move(c, new BigDecimal(yuan((String) g.get("cardFace"))), "赠送退回", "福卡平台");
                g.put("status", "2");
                g.put("updateTime", String.valueOf(System.currentTimeMillis()));
            } else if ("2".equals(g.get("status"))) {
                gifts.remove(g);
            } else {
                throw new WalletService.Refusal("5013006", "只能删除已取消的赠送");
            }
        } else if ("BindCardSignExchange.Req".equals(type)) {
            Store.Member m = store.byMobile(text(req, "mobile"));
            Store.Card c = eCodes.remove(String.valueOf(text(req, "fkeCode")).trim());
            if (m == null || c == null) {
                throw new WalletService.Refusal("5013008", "E码无效或已兑换");
            }
            m.cards.add(c);
        } else if ("ScanPayQuery.Req".equals(type) && "01".equals(text(req, "flag"))) {
            List<Map<String, Object>> waiting = results.get(text(req, "userId"));
            if (waiting != null && !waiting.isEmpty()) {
                a.putAll(waiting.remove(0));
            } else {
                a.put("isSuccess", "0");
            }
        } else if ("GetFKCardBeMerged.Req".equals(type)) {
            List<Store.Card> list = new ArrayList<Store.Card>();
            for (Store.Card c : store.member(text(req, "userId")).cards) {
                if (c.fukaVipRemark == null && new BigDecimal(c.balance).signum() > 0) {
                    list.add(c);
                }
            }
            a.put("cardItems", inFen(list));
        } else if ("QueryFukaLimitQuota.Req".equals(type)) {
            a.put("singleTransQuota", 5000);
            a.put("accumulateQuota", 50000);
            a.put("feeRate", 1);
            a.put("need", true);
            a.put("feeRateDesc", "升级收取1%服务费");
        } else if ("VIPFukaUpgrade.Req".equals(type)) {
            upgrade(req, a);
        } else if ("CardRealName.Req".equals(type)) {
            String[] h = holders.get(anyCard(text(req, "cardNo")).cardNo);
            a.put("realName", h != null);
            if (h != null) {
                a.put("name", h[0].charAt(0) + "**");
                a.put("idNo", h[1].substring(0, 4) + "**********" + h[1].substring(14));
                a.put("userPhone", h[2].substring(0, 3) + "****" + h[2].substring(7));
            }
        } else if ("FukaRealName.Req".equals(type)) {
            Store.Card c = anyCard(text(req, "cardNo"));
            if (holders.containsKey(c.cardNo)) {
                throw new WalletService.Refusal("5013009", "该卡已实名");
            }
            holders.put(c.cardNo, new String[] {text(req, "name"), text(req, "idNo"), text(req, "mobile")});
            c.registerNameCard = true;
        } else {
            return null;
        }
        return a;
    }

    /** A recharge order paid at the cashier credits its card, with a 充值 bill. */
    @Override
    protected synchronized void paid(String merchantOrderId, String payOrderNo) {
        String[] order = orders.remove(merchantOrderId);
        if (order != null) {
            Store.Card c = anyCard(order[0]);
            BigDecimal yuan = new BigDecimal(order[1]).movePointLeft(2);
            move(c, yuan, "充值", "福卡平台");
        }
    }

    /** A physical card issued and not bound yet, that a member may bind with its password. */
    public Store.Card issue(String cardNo, String balance, String password) {
        Store.Card c = new Store.Card();
        c.cardNo = cardNo;
        c.balance = balance;
        c.password = password;
        loose.put(cardNo, c);
        return c;
    }

    /**
     * A merchant's POS takes the amount (yuan) from the card whose pay code it scanned; the result is pushed on
     * the member's pay-code link, or kept for its next ScanPayQuery.
     */
    public synchronized Map<String, Object> payByCode(String code, String amount, String merchantName) {
        for (Store.Member m : store.members.values()) {
            for (Store.Card c : m.cards) {
                if (code.equals(codes.get(c.cardNo))) {
                    BigDecimal left = new BigDecimal(c.balance).subtract(new BigDecimal(amount));
                    if (left.signum() < 0) {
                        throw new IllegalArgumentException("卡余额不足");
                    }
                    move(c, new BigDecimal(amount).negate(), "消费", merchantName);
                    codes.remove(c.cardNo);
                    Map<String, Object> r = new LinkedHashMap<String, Object>();
                    r.put("isSuccess", "1");
                    r.put("cardNo", c.cardNo);
                    r.put("tranAmt", fen(amount));
                    r.put("orderAmt", r.get("tranAmt"));
                    r.put("merchantName", merchantName);
                    r.put("referNo", bills(c).get(0).get("refNo"));
                    r.put("createTime", bills(c).get(0).get("transDate"));
                    if (!socketEnd.push(m.userId, "R" + r.get("referNo") + "|1|" + encrypt(new com.google.gson.Gson().toJson(r)))) {
                        List<Map<String, Object>> waiting = results.get(m.userId);
                        if (waiting == null) {
                            results.put(m.userId, waiting = new ArrayList<Map<String, Object>>());
                        }
                        waiting.add(r);
                    }
                    return r;
                }
            }
        }
        throw new IllegalArgumentException("付款码无效");
    }

    static String encrypt(String json) {
        try {
            return com.hx.fcardpaysdk.tools.Base64Class.encodeToString(com.hx.fcardpaysdk.tools.DES3code.encrypt(
                    json.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    com.bradafen.common.encrypt.WalletEncryptUtils.DES3key), 0).replace("\n", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves a card's balance, less the fee, onto the member's Fuka VIP card (a new VIP e-card when there is none); amounts in fen. */
    private void upgrade(JsonObject req, Map<String, Object> a) {
        Store.Member m = store.byMobile(text(req, "mobileNum"));
        if (m == null) {
            throw new WalletService.Refusal("5011014", "用户不存在，请重新登录");
        }
        checkPayPassword(m, text(req, "payPassword"));
        Store.Card out = null;
        Store.Card in = null;
        for (Store.Card c : m.cards) {
            if (c.cardNo.equals(text(req, "outCardNo"))) {
                out = c;
            } else if (c.cardNo.equals(text(req, "inCardNo")) && c.fukaVipRemark != null) {
                in = c;
            }
        }
        BigDecimal amount = new BigDecimal(yuan(text(req, "transAmount")));
        BigDecimal actual = new BigDecimal(yuan(text(req, "actualAmount")));
        if (out == null || new BigDecimal(out.balance).compareTo(amount) < 0) {
            throw new WalletService.Refusal("5013004", "卡余额不足");
        }
        if (in == null) {
            in = store.addCard(m, "8866" + out.cardNo.substring(4), "0.00", true);
            in.fukaVipRemark = "福卡VIP电子卡";
        }
        move(out, amount.negate(), "转出", in.cardNo);
        move(in, actual, "转入", out.cardNo);
        a.put("bizOrderId", "VIP" + System.currentTimeMillis());
        a.put("transAmount", fen(amount.toPlainString()));
        a.put("actualAmount", fen(actual.toPlainString()));
        a.put("fee", fen(amount.subtract(actual).toPlainString()));
        a.put("feeRate", "1");
        a.put("outCardNo", out.cardNo);
        a.put("inCardNo", in.cardNo);
    }

    /** The pay code last issued for the card, or null. */
    public String codeOf(String cardNo) {
        return codes.get(cardNo);
    }

    /** An E-code that gives a new e-card of that number and balance to whoever redeems it first. */
    public void eCode(String code, String cardNo, String balance) {
        Store.Card c = new Store.Card();
        c.cardNo = cardNo;
        c.balance = balance;
        c.virtualCard = true;
        eCodes.put(code, c);
    }

    private static void checkPayPassword(Store.Member m, String password) {
        if (!m.payPassword.equals(password)) {
            throw new WalletService.Refusal("5011004", "支付密码错误");
        }
    }

    /** Gives cards of a face value (fen) out of the giver's card: its balance goes into gift records waiting to be taken. */
    private void gift(JsonObject req, Map<String, Object> a) {
        Store.Member m = store.byMobile(text(req, "mobile"));
        if (m == null) {
            throw new WalletService.Refusal("5011014", "用户不存在，请重新登录");
        }
        checkPayPassword(m, text(req, "pwd"));
        BigDecimal face = new BigDecimal(yuan(text(req, "cardFace")));
        com.google.gson.JsonArray cards = req.getAsJsonArray("cardList");
        Store.Card card = null;
        for (Store.Card c : m.cards) {
            if (c.cardNo.equals(text(cards.get(0).getAsJsonObject(), "cardNo"))) {
                card = c;
            }
        }
        BigDecimal total = face.multiply(new BigDecimal(cards.size()));
        if (card == null || new BigDecimal(card.balance).compareTo(total) < 0) {
            throw new WalletService.Refusal("5013004", "卡余额不足");
        }
        move(card, total.negate(), "赠送", text(req, "notifyPhone") != null ? text(req, "notifyPhone") : "福卡平台");
        String giftId = "GF" + (100000 + gifts.size());
        for (int i = 0; i < cards.size(); i++) {
            Map<String, Object> g = new LinkedHashMap<String, Object>();
            g.put("id", giftId + "-" + i);
            g.put("giftId", giftId);
            g.put("cardNo", card.cardNo);
            g.put("cardFace", fen(face.toPlainString()));
            g.put("status", "0");
            g.put("giftMobile", m.mobile);
            g.put("doneeMobile", text(req, "notifyPhone"));
            g.put("fromUser", text(req, "fromUser"));
            g.put("createTime", String.valueOf(System.currentTimeMillis()));
            gifts.add(0, g);
        }
        a.put("operAmount", face.setScale(2).toPlainString());
        a.put("envCount", String.valueOf(cards.size()));
        a.put("envUrl", server.address() + "/gift/" + giftId);
        a.put("giftPhone", m.mobile);
    }

    private Map<String, Object> ownGift(JsonObject req) {
        String mobile = store.member(text(req, "giftUserid")).mobile;
        for (Map<String, Object> g : gifts) {
            if (g.get("id").equals(text(req, "id")) && mobile.equals(g.get("giftMobile"))) {
                return g;
            }
        }
        throw new WalletService.Refusal("5013007", "赠送记录不存在");
    }

    private void checkSms(JsonObject req) {
        String code = smsCodes.get(text(req, "mobileNum"));
        if (code == null || !code.equals(text(req, "mobileMac"))) {
            throw new WalletService.Refusal("5011005", "短信验证码错误");
        }
    }

    /** The member's own card named in the request; refuses as the wallet does when it is not theirs. */
    Store.Card ownCard(JsonObject req) {
        String no = text(req, "cardNo");
        for (Store.Card c : store.member(text(req, "userId")).cards) {
            if (c.cardNo.equals(no)) {
                return c;
            }
        }
        throw new WalletService.Refusal("5013001", "卡号不存在");
    }

    /** Any member's card of that number. */
    private boolean isFuka(String cardNo) {
        for (Store.Member m : store.members.values()) {
            for (Store.Card c : m.cards) {
                if (c.cardNo.equals(cardNo)) {
                    return true;
                }
            }
        }
        return false;
    }

    Store.Card anyCard(String no) {
        for (Store.Member m : store.members.values()) {
            for (Store.Card c : m.cards) {
                if (c.cardNo.equals(no == null ? null : no.replace(" ", ""))) {
                    return c;
                }
            }
        }
        throw new WalletService.Refusal("5013001", "卡号不存在");
    }

    /**
     * A card's bills; a card first seen holds its opening recharge: the balance it was made with, as every change of a
     * balance goes through move.
     */
    List<Map<String, Object>> bills(Store.Card c) {
        List<Map<String, Object>> list = bills.get(c.cardNo);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            bills.put(c.cardNo, list);
            if (new BigDecimal(c.balance).signum() != 0) {
                addBill(c, "充值", c.balance, "福卡平台");
            }
        }
        return list;
    }

    /** Changes a card's balance by that much (yuan; negative takes) with its bill, naming the payee (or payer). */
    synchronized void move(Store.Card c, BigDecimal change, String kind, String payee) {
        addBill(c, kind, change.abs().toPlainString(), payee);
        c.balance = new BigDecimal(c.balance).add(change).setScale(2).toPlainString();
    }

    /** A bill of the card, before its balance changes. */
    private void addBill(Store.Card c, String kind, String amount, String merchantName) {
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("transType", kind);
        b.put("amount", new BigDecimal(amount).setScale(2).toPlainString());
        b.put("merchantName", merchantName);
        b.put("merchantNo", "898100000000001");
        b.put("terminalNo", "00000001");
        b.put("refNo", String.valueOf(100000 + bills(c).size()));
        b.put("transDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        bills(c).add(0, b);
    }
}
