package com.android.yufupay.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's part for the Bank jobs: the members' bound bank cards, their identity (real name, ID number,
 * ID-card photos, personal details) and the Xinfutong II-class account.
 */
public class BankModule extends Module {

    /** A bank the card BIN table knows: BIN, bank number, name, card type (P1 debit, P2 credit), fields asked. */
    static final String[][] BANKS = {
            {"622202", "0102", "中国工商银行", "P1", "00100001"},
            {"621700", "0105", "中国建设银行", "P1", "00100001"},
            {"622588", "0308", "招商银行", "P2", "00111001"},
    };

    /** A member's identity as the real-name services keep it. */
    public static class Identity {
        public String name;
        public String certNo;
        public String frontImg;
        public String backImg;
        /** ID-card photos: 1 not uploaded, 2 uploaded. */
        public int ocrRemark = 1;
        public String certAddress;
        public String gender;
        /** Personal details: city (province, city, district), street address, profession code. */
        public String city;
        public String street;
        public String profession;
    }

    /** A member's Xinfutong II-class account. */
    public static class XinfuAccount {
        public String eaccno;
        public String bindCardNo;
        public String bindBankName;
        public String mobile;
        /** 1 active, 0 waiting for the one-fen activation transfer. */
        public String status = "0";
        public java.math.BigDecimal balance = java.math.BigDecimal.ZERO.setScale(2);
        /** Movements into the account (1 the activation fen, 2 a recharge); newest first. */
        public final List<Map<String, Object>> records = new ArrayList<Map<String, Object>>();
        /** Recharge orders; newest first. */
        public final List<Map<String, Object>> recharges = new ArrayList<Map<String, Object>>();
    }

    public final Map<String, XinfuAccount> xinfu = new LinkedHashMap<String, XinfuAccount>();
    /** The open requests waiting for their SMS code: dynPwdId to bound card. */
    private final Map<String, String> dynPwdSent = new LinkedHashMap<String, String>();

    /** Bound bank cards by member id. */
    public final Map<String, List<Map<String, Object>>> bankCards = new LinkedHashMap<String, List<Map<String, Object>>>();
    public final Map<String, Identity> identities = new LinkedHashMap<String, Identity>();
    /** The bind requests waiting for their SMS code: cacheId to card number. */
    private final Map<String, String> smsSent = new LinkedHashMap<String, String>();
    /** The SMS code the stand-in "sends". */
    public static final String SMS_CODE = "123456";


    BankModule(ServerStandIn server) {
        super(server);
    }

    public List<Map<String, Object>> cardsOf(String userId) {
        List<Map<String, Object>> list = bankCards.get(userId);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            bankCards.put(userId, list);
        }
        return list;
    }

    public Identity identity(String userId) {
        Identity id = identities.get(userId);
        if (id == null) {
            id = new Identity();
            identities.put(userId, id);
        }
        return id;
    }

    /** The member a request without a userId field comes from (the app sends it in a header): the last one seen. */
    private Store.Member currentMember() {
        if (server.requestUser() != null) {
            return store.member(server.requestUser());
        }
        synchronized (server.received) {
            for (int i = server.received.size() - 1; i >= 0; i--) {
                String body = server.received.get(i).body;
                int at = body.indexOf("\"userId\":\"");
                if (at >= 0) {
                    return store.member(body.substring(at + 10, body.indexOf('"', at + 10)));
                }
            }
        }
        throw new WalletService.Refusal("5011014", "用户不存在，请重新登录");
    }

    private Store.Member member(JsonObject req) {
        return text(req, "userId") != null ? store.member(text(req, "userId")) : currentMember();
    }

    /** The ID number the stand-in reads off the photos of a member with none on file: born 1990-01-01 in 110101. */
    static String idNoRead(String userId) {
        String n = "11010119900101" + String.format("%03d", Long.parseLong(userId) % 1000);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * weights[i];
        }
        return n + "10X98765432".charAt(sum % 11);
    }

    static String[] bin(String cardNo) {
        for (String[] b : BANKS) {
            if (cardNo != null && cardNo.startsWith(b[0])) {
                return b;
            }
        }
        return null;
    }

    @Override
    protected Map<String, Object> wallet(String type, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("GetCardList.Req".equals(type)) {
            a.put("newCardInfos", cardsOf(member(req).userId));
        } else if ("QueryUserInfo.Req".equals(type)) {
            Store.Member m = member(req);
            Identity id = identity(m.userId);
            a.put("userId", m.userId);
            a.put("mobileNum", m.mobile);
            a.put("authLevel", m.payAuthLevel);
            a.put("payAuthLevel", m.payAuthLevel);
            a.put("authName", id.name);
            a.put("idNo", id.certNo);
        } else if ("GetAuthRealName.Req".equals(type)) {
            Identity id = identity(member(req).userId);
            a.put("customName", id.name);
            a.put("certNo", id.certNo);
            a.put("certType", "01");
        } else if ("QueryMemUserInfo.Req".equals(type) && !"1".equals(text(req, "platFormCode"))) {
            // the purchase screens' own query (platform code 1) is the purchase module's
            Store.Member m = member(req);
            Identity id = identity(m.userId);
            a.put("userId", m.userId);
            a.put("mobileNum", m.mobile);
            a.put("payAuthLevel", m.payAuthLevel);
            a.put("authName", id.name);
            a.put("idNo", id.certNo);
            a.put("idCardNo", id.certNo);
            a.put("expirationDate", m.expirationDate);
            a.put("ocrRemark", id.ocrRemark);
            a.put("gender", id.gender);
            a.put("address", id.certAddress);
            a.put("cityValue", id.city);
            a.put("provinceValue", id.street);
            a.put("professionValue", id.profession);
            a.put("isComplete", id.gender != null && id.city != null && id.profession != null);
        } else if ("UserManagerInfoReset.Req".equals(type)) {
            Store.Member m = member(req);
            Identity id = identity(m.userId);
            if (text(req, "gender") == null || text(req, "city") == null || text(req, "professional") == null) {
                throw new WalletService.Refusal("5012005", "请完善个人信息");
            }
            id.gender = text(req, "gender");
            id.city = text(req, "city");
            id.street = text(req, "province");
            id.certAddress = text(req, "certaddress");
            id.profession = text(req, "professional");
            if (text(req, "expirationdate") != null) {
                m.expirationDate = text(req, "expirationdate").replace("-", "");
            }
        } else if ("IdentityUpload.Req".equals(type)) {
            // no reader of ID-card photos: the number read is the one on file, else the one the stand-in makes for the member
            Identity id = identity(member(req).userId);
            if (text(req, "idCardImgA") == null || text(req, "idCardImgB") == null) {
                throw new WalletService.Refusal("5012003", "请上传身份证正反面照片");
            }
            id.frontImg = text(req, "idCardImgA");
            id.backImg = text(req, "idCardImgB");
            String certNo = id.certNo != null ? id.certNo : idNoRead(member(req).userId);
            a.put("name", id.name);
            a.put("idCardNo", certNo);
            a.put("gender", 2 - (certNo.charAt(16) - '0') % 2); // 1 男, 2 女
            a.put("expirationDate", "20361231");
            a.put("certAddress", id.certAddress);
        } else if ("IdentityConfirm.Req".equals(type)) {
            Store.Member m = member(req);
            Identity id = identity(m.userId);
            if (id.frontImg == null) {
                throw new WalletService.Refusal("5012003", "请上传身份证正反面照片");
            }
            if (id.certNo != null && !id.certNo.equalsIgnoreCase(text(req, "idCardNo"))) {
                throw new WalletService.Refusal("5012004", "证件信息与实名信息不符");
            }
            id.name = text(req, "name");
            id.certNo = text(req, "idCardNo");
            id.certAddress = text(req, "certAddress");
            id.gender = text(req, "gender");
            id.ocrRemark = 2;
            // the photos name the member
            if (Integer.parseInt(m.payAuthLevel) < 2) {
                m.payAuthLevel = "2";
            }
            if (text(req, "expirationDate") != null) {
                m.expirationDate = text(req, "expirationDate").replace("-", "");
            }
        } else if ("CertificationRealName.Req".equals(type)) {
            Store.Member m = member(req);
            String name = text(req, "realName");
            String certNo = text(req, "idCardNo");
            if (name == null || name.trim().isEmpty() || certNo == null || !certNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new WalletService.Refusal("5012001", "身份证信息有误");
            }
            Identity id = identity(m.userId);
            if (id.certNo != null && (!id.certNo.equalsIgnoreCase(certNo) || !name.equals(id.name))) {
                throw new WalletService.Refusal("5012002", "已实名认证,不能更换身份信息");
            }
            id.name = name;
            id.certNo = certNo.toUpperCase();
            if (Integer.parseInt(m.payAuthLevel) < 2) {
                m.payAuthLevel = "2";
            }
        } else if ("QueryBindCardBin.Req".equals(type)) {
            String[] b = bin(text(req, "cardNo"));
            if (b != null) {
                a.putAll(binFields(b));
            }
        } else if ("CardNoOcr.Req".equals(type)) {
            // no recogniser: the user types the number
            throw new WalletService.Refusal("1", "未能识别卡号，请手动输入");
        } else if ("SendSmsBindCardSign.Req".equals(type)) {
            member(req);
            if (bin(text(req, "cardNo")) == null) {
                throw new WalletService.Refusal("5013001", "无效的银行卡号");
            }
            String cacheId = "C" + (System.nanoTime() % 100000000L);
            smsSent.put(cacheId, text(req, "cardNo"));
            a.put("cacheId", cacheId);
        } else if ("BindCardSign.Req".equals(type)) {
            Store.Member m = member(req);
            String cardNo = smsSent.get(text(req, "cacheId"));
            if (cardNo == null || !cardNo.equals(text(req, "cardNo"))) {
                throw new WalletService.Refusal("5013002", "请先获取验证码");
            }
            // the real-name screen sends no code: the cacheId sent for the card stands for it
            if (req.has("smsCode") && !SMS_CODE.equals(text(req, "smsCode"))) {
                throw new WalletService.Refusal("5013003", "验证码错误");
            }
            for (Map<String, Object> c : cardsOf(m.userId)) {
                if (cardNo.equals(c.get("cardNo"))) {
                    throw new WalletService.Refusal("5013004", "该银行卡已绑定");
                }
            }
            smsSent.remove(text(req, "cacheId"));
            bind(m.userId, cardNo, text(req, "phone"));
            // the bank has checked the holder: the member is named through the card
            if (Integer.parseInt(m.payAuthLevel) < 2) {
                m.payAuthLevel = "2";
            }
        } else if ("IsBankBind.Req".equals(type)) {
            a.put("body", !debitCards(member(req).userId).isEmpty());
        } else if ("ThreeCardSupportBankList.Req".equals(type)) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : debitCards(member(req).userId)) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("accountNo", c.get("cardNo"));
                item.put("accountType", c.get("cardType"));
                item.put("bankName", c.get("bankName"));
                item.put("bankNo", c.get("bankNo"));
                item.put("tractId", c.get("tractId"));
                item.put("iconURL", c.get("iconURL"));
                items.add(item);
            }
            a.put("body", items);
        } else if ("NewThreeAccountFromOne.Req".equals(type)) {
            Store.Member m = member(req);
            Identity id = identity(m.userId);
            Map<String, Object> card = boundCard(m.userId, text(req, "bndaccno"));
            if (id.name == null) {
                throw new WalletService.Refusal("5012006", "请先完成实名认证");
            }
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("cstName", id.name);
            body.put("ctfno", id.certNo);
            body.put("idCardNo", id.certNo);
            body.put("mobile", card.get("mobile") != null ? card.get("mobile") : m.mobile);
            body.put("bindCardNo", card.get("cardNo"));
            a.put("body", body);
        } else if ("NewThreeAccountDynPwd.Req".equals(type)) {
            Store.Member m = member(req);
            boundCard(m.userId, text(req, "bndaccno"));
            String dynPwdId = "D" + (System.nanoTime() % 100000000L);
            dynPwdSent.put(dynPwdId, text(req, "bndaccno"));
            a.put("body", dynPwdId);
        } else if ("NewThreeAccountOpenIntegration.Req".equals(type)) {
            Store.Member m = member(req);
            String cardNo = dynPwdSent.get(text(req, "dynPwdId"));
            if (cardNo == null || !cardNo.equals(text(req, "bndaccno"))) {
                throw new WalletService.Refusal("5014001", "请先获取验证码");
            }
            if (!SMS_CODE.equals(text(req, "dynPwd"))) {
                throw new WalletService.Refusal("5014002", "验证码错误");
            }
            if (xinfu.containsKey(m.userId)) {
                throw new WalletService.Refusal("5014003", "您已开通信福通账户");
            }
            dynPwdSent.remove(text(req, "dynPwdId"));
            XinfuAccount x = new XinfuAccount();
            x.eaccno = "6217" + String.format("%012d", Long.parseLong(m.userId) * 7919L);
            x.bindCardNo = cardNo;
            x.bindBankName = (String) boundCard(m.userId, cardNo).get("bankName");
            x.mobile = text(req, "mobile");
            xinfu.put(m.userId, x);
            // the one fen from the bound card activates it
            activate(x);
        } else if ("ThreeCardOpendBankList.Req".equals(type)) {
            List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
            XinfuAccount x = xinfu.get(member(req).userId);
            if (x != null) {
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("accountNo", x.eaccno);
                item.put("cardNo", x.eaccno);
                item.put("bankName", "中信银行");
                item.put("customName", identity(member(req).userId).name);
                item.put("status", x.status);
                items.add(item);
            }
            a.put("body", items);
        } else if ("NewThreeAccountInfo.Req".equals(type)) {
            Store.Member m = member(req);
            XinfuAccount x = account(m.userId, text(req, "cardNo"));
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("userId", m.userId);
            body.put("cstName", identity(m.userId).name);
            body.put("idType", "01");
            body.put("idNumber", identity(m.userId).certNo);
            body.put("bindCardBankname", x.bindBankName);
            body.put("bindCardNo", x.bindCardNo);
            body.put("mobile", x.mobile);
            body.put("eaccno", x.eaccno);
            body.put("accountType", "2");
            body.put("availableBalance", x.balance.toPlainString());
            body.put("balance", x.balance.toPlainString());
            body.put("status", x.status);
            body.put("bankName", "中信银行");
            a.put("body", body);
        } else if ("NewThreeAccountActivate.Req".equals(type)) {
            XinfuAccount x = account(member(req).userId, text(req, "eaccno"));
            if ("1".equals(x.status)) {
                throw new WalletService.Refusal("5014004", "账户已激活");
            }
            activate(x);
        } else if ("ThreeAccountRechargeMerge.Req".equals(type)) {
            account(member(req).userId, text(req, "cardNo"));
            a.put("rateType", "1");
            a.put("singleSum", "0");
            a.put("singleLimit", "5000000");
            a.put("singleLimitDescribe", "单笔限额5万元");
            a.put("yearLimit", "20000000");
            a.put("yearLimitDescribe", "年累计限额20万元");
            a.put("rechargeTimeType", "1");
            a.put("rechargeTimeDescribe", "充值实时到账");
            a.put("noNeedFeeDescribe", "充值免收服务费");
            a.put("feeDescribe", "充值免收服务费|单笔限额5万元");
        } else if ("ThreeAccountRechargeFee.Req".equals(type)) {
            String fen = text(req, "payAmount");
            if (fen == null || !fen.matches("\\d+") || Long.parseLong(fen) <= 0) {
                throw new WalletService.Refusal("5014006", "请输入正确的金额");
            }
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("feeAmt", "0");
            body.put("actualAmt", fen);
            a.put("body", body);
        } else if ("ThreeAccountRecharge.Req".equals(type)) {
            Store.Member m = member(req);
            XinfuAccount x = account(m.userId, text(req, "cardNo"));
            if (!m.payPassword.equals(text(req, "paypasswd"))) {
                throw new WalletService.Refusal("5011025", "支付密码错误");
            }
            Store.Card card = null;
            for (Store.Card c : m.cards) {
                if (c.cardNo.equals(text(req, "yfcardNo"))) {
                    card = c;
                }
            }
            if (card == null) {
                throw new WalletService.Refusal("5011030", "卡号不存在");
            }
            recharge(x, card, text(req, "payAmount"));
        } else if ("ThreeAccountTradingRecord.Req".equals(type) || "ThreeAccountRechargeRecord.Req".equals(type)) {
            XinfuAccount x = account(member(req).userId, text(req, "cardNo"));
            List<Map<String, Object>> all = "ThreeAccountTradingRecord.Req".equals(type) ? x.records : x.recharges;
            int size = Integer.parseInt(text(req, "pageSize"));
            int from = (Integer.parseInt(text(req, "currentPage")) - 1) * size;
            Map<String, Object> body = new LinkedHashMap<String, Object>();
            body.put("transDtl", new ArrayList<Map<String, Object>>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
            body.put("totalCount", all.size());
            a.put("body", body);
        } else if ("UnBindCardSign.Req".equals(type)) {
            List<Map<String, Object>> cards = cardsOf(member(req).userId);
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).get("cardNo").equals(text(req, "cardNo"))) {
                    cards.remove(i);
                    return a;
                }
            }
            throw new WalletService.Refusal("5013005", "银行卡不存在");
        } else if ("NewThreeAccountSupportList.Req".equals(type) || "ThreeCardSupportBankList.Req".equals(type)) {
            List<Map<String, Object>> banks = new ArrayList<Map<String, Object>>();
            for (String[] b : BANKS) {
                Map<String, Object> bank = new LinkedHashMap<String, Object>();
                bank.put("bankName", b[2]);
                bank.put("bankNo", b[1]);
                bank.put("accountType", b[3]);
                bank.put("iconURL", server.address() + "/static/bank_" + b[1] + ".png");
                banks.add(bank);
            }
            a.put("body", banks);
        } else {
            return null;
        }
        return a;
    }

    /** Binds a card of a known BIN to the member. */
    public Map<String, Object> bind(String userId, String cardNo, String mobile) {
        Map<String, Object> card = binFields(bin(cardNo));
        card.put("cardNo", cardNo);
        card.put("mobile", mobile);
        card.put("accountType", card.get("cardType"));
        card.put("quickState", 0);
        card.put("isSupport", 1);
        card.put("transFields", "00000000"); // a bound card pays with the pay password alone
        cardsOf(userId).add(card);
        return card;
    }

    private List<Map<String, Object>> debitCards(String userId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : cardsOf(userId)) {
            if ("P1".equals(c.get("cardType"))) {
                list.add(c);
            }
        }
        return list;
    }

    Map<String, Object> boundCard(String userId, String cardNo) {
        for (Map<String, Object> c : cardsOf(userId)) {
            if (c.get("cardNo").equals(cardNo)) {
                return c;
            }
        }
        throw new WalletService.Refusal("5013005", "银行卡不存在");
    }

    private XinfuAccount account(String userId, String eaccno) {
        XinfuAccount x = xinfu.get(userId);
        if (x == null || (eaccno != null && !eaccno.equals(x.eaccno))) {
            throw new WalletService.Refusal("5014005", "信福通账户不存在");
        }
        return x;
    }

    /** The one-fen transfer from the bound card that activates the account. */
    private void activate(XinfuAccount x) {
        x.status = "1";
        record(x, "0.01", "1", "激活转入", x.bindBankName);
    }

    /** Adds a movement into the account (trading record, credit) and its balance; amount in yuan, recorded in fen. */
    Map<String, Object> record(XinfuAccount x, String amount, String type, String name, String from) {
        x.balance = x.balance.add(new java.math.BigDecimal(amount));
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        r.put("initiatorTransNo", "X" + (System.currentTimeMillis() % 10000000000L) + x.records.size());
        r.put("amount", fen(amount));
        r.put("creditSign", "C");
        r.put("abstractCode", type);
        r.put("abstractDesc", name);
        r.put("otherName", from);
        r.put("otherAccount", from);
        r.put("cardNo", x.eaccno);
        r.put("currency", "CNY");
        r.put("transTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()));
        r.put("balance", fen(x.balance.toPlainString()));
        x.records.add(0, r);
        return r;
    }

    /** A recharge paid with a prepaid card (福卡): the card pays, the account receives; amount in fen. */
    public Map<String, Object> recharge(XinfuAccount x, Store.Card card, String fen) {
        java.math.BigDecimal yuan = new java.math.BigDecimal(fen).movePointLeft(2).setScale(2);
        if (new java.math.BigDecimal(card.balance).compareTo(yuan) < 0) {
            throw new WalletService.Refusal("5014007", "福卡余额不足");
        }
        server.module(CardModule.class).move(card, yuan.negate(), "消费", x.eaccno);
        Map<String, Object> trade = record(x, yuan.toPlainString(), "2", "福卡充值", card.cardNo);
        Map<String, Object> r = new LinkedHashMap<String, Object>();
        // the recharge orders count fen
        r.put("orderId", trade.get("initiatorTransNo"));
        r.put("initiatorTransNo", trade.get("initiatorTransNo"));
        r.put("amount", Integer.parseInt(fen));
        r.put("totalAmount", Integer.parseInt(fen));
        r.put("fee", 0);
        r.put("rechargeFee", 0);
        r.put("balance", Integer.parseInt(fen(x.balance.toPlainString())));
        r.put("cardNo", x.eaccno);
        r.put("yfcardNo", card.cardNo);
        r.put("transStatus", "02");
        r.put("transTime", trade.get("transTime"));
        r.put("creditSign", "C");
        x.recharges.add(0, r);
        return r;
    }

    private Map<String, Object> binFields(String[] b) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("bankNo", b[1]);
        a.put("bankName", b[2]);
        a.put("cardType", b[3]);
        a.put("tractId", "T" + b[1]);
        a.put("sentFields", b[4]);
        a.put("iconURL", server.address() + "/static/bank_" + b[1] + ".png");
        return a;
    }
}
