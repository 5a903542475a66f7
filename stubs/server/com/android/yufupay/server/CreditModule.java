package com.android.yufupay.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's part for the Credit jobs: the credit-card repayment service ({@code <command>.Req} on the wallet
 * exchange) and the bank's page that opens a repayment debit card ({@code /creditcard/bank/open}, then the
 * gateway form it returns, {@code /creditcard/bank/token}).
 */
public class CreditModule extends Module {

    /** Card BINs the service knows: prefix, bank number, bank name, P1 debit / P2 credit. */
    static final String[][] BINS = {{"622202", "0102", "工商银行", "P1"}, {"622848", "0103", "农业银行", "P1"},
            {"436742", "0105", "建设银行", "P2"}, {"622588", "0308", "招商银行", "P2"}, {"625965", "0102", "工商银行", "P2"}};
    /** Limits of one repayment in fen, and repayments a card may have in a month. */
    static final String LOWEST = "100";
    static final String HIGHEST = "5000000";
    static final int MONTH_COUNT = 10;

    /** A card of the repayment service: a credit card to repay, or an opened debit card to pay from. */
    public static class CreditCard {
        public String accNo;
        public String bankNo;
        public String bankName;
        public String phone;
        public String txnTime;
    }

    /** One repayment. */
    public static class Repayment {
        public String orderId;
        public String creditCardNo;
        public String creditCardName;
        public String cashCardNo;
        public String cashCardName;
        public String txnAmt;
        /** yyyyMMddHHmmss */
        public String txnTime;
        public String bankNo;
    }

    /** What the service keeps for a member. */
    public static class Account {
        public final List<CreditCard> creditCards = new ArrayList<CreditCard>();
        public final List<CreditCard> debitCards = new ArrayList<CreditCard>();
        /** Cards bound in the wallet, offered by the quick choice: card number and P1/P2. */
        public final Map<String, String> walletCards = new LinkedHashMap<String, String>();
        public final List<Repayment> repayments = new ArrayList<Repayment>();
        final Map<String, String> orders = new LinkedHashMap<String, String>();
        final Map<String, CreditCard> opening = new LinkedHashMap<String, CreditCard>();
    }

    public final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private int serial;

    CreditModule(ServerStandIn server) {
        super(server);
        Account first = account(store.members.keySet().iterator().next());
        first.walletCards.put("6222020200112233445", "P1");
        first.walletCards.put("6225880112233445", "P2");
    }

    /** The member's account with the service (made on first use). */
    public synchronized Account account(String userId) {
        store.member(userId);
        Account a = accounts.get(userId);
        if (a == null) {
            a = new Account();
            accounts.put(userId, a);
        }
        return a;
    }

    @Override
    protected synchronized Map<String, Object> wallet(String type, JsonObject req) {
        String command = type.replaceFirst("\\.Req$", "");
        // the credit SDK's requests say type 2 ("信用卡管家接口"); the wallet's own GetAuthRealName and QueryBindCardBin do not
        if (!type.endsWith(".Req") || !COMMANDS.contains(command) || !"2".equals(text(req, "type"))) {
            return null;
        }
        Account account = account(text(req, "userid"));
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("GetAuthRealName".equals(command)) {
            BankModule.Identity m = identity(store.member(text(req, "userid")).userId);
            if (m.name != null) {
                a.put("customName", m.name);
                a.put("certType", "01");
                a.put("certNo", m.certNo);
            }
        } else if ("ToAuthRealName".equals(command)) {
            String name = text(req, "realName");
            String idNo = text(req, "idCardNo");
            if (name == null || name.isEmpty() || !validIdNo(idNo)) {
                throw new WalletService.Refusal("5251043", "姓名或身份证号不正确");
            }
            BankModule.Identity m = identity(store.member(text(req, "userid")).userId);
            m.name = name;
            m.certNo = idNo.toUpperCase();
        } else if ("UpRepayCardList".equals(command)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (CreditCard c : account.creditCards) {
                Map<String, Object> item = cardItem(c, text(req, "userid"));
                item.put("accountType", "1");
                list.add(item);
            }
            a.put("list", list);
        } else if ("UpDelCreditCard".equals(command)) {
            account.creditCards.remove(card(account.creditCards, text(req, "accNo")));
        } else if ("UpRepaySupportList".equals(command)) {
            a.put("list", supportList());
        } else if ("UpAddCreditCard".equals(command)) {
            realNamed(text(req, "userid"));
            String accNo = text(req, "accNo");
            String[] bin = bin(accNo);
            if (!"P2".equals(bin[3])) {
                throw new WalletService.Refusal("5652001", "请输入信用卡卡号");
            }
            CreditCard c = findCard(account.creditCards, accNo);
            if (c == null) {
                c = newCard(accNo, bin, text(req, "phone"));
                account.creditCards.add(c);
            }
            a.put("accNo", c.accNo);
            a.put("bankName", c.bankName);
            a.put("bankNo", c.bankNo);
        } else if ("UpRepayCardInfo".equals(command)) {
            CreditCard c = card(account.creditCards, text(req, "accNo"));
            String orderNo = "CR" + (++serial) + System.currentTimeMillis();
            account.orders.put(orderNo, c.accNo);
            a.put("id", c.bankNo);
            a.put("bankName", c.bankName);
            a.put("entryTime", "次日到账");
            a.put("entryType", "0");
            a.put("highest", HIGHEST);
            a.put("lowest", LOWEST);
            a.put("staticURL", server.address() + "/static/bank_" + c.bankNo + ".png");
            Repayment last = lastRepayment(account, c.accNo);
            if (last != null) {
                a.put("txnTime", last.txnTime.substring(4, 12));
                a.put("txnAmt", last.txnAmt);
            }
            a.put("monthCount", MONTH_COUNT - repaymentsThisMonth(account, c.accNo));
            a.put("orderNo", orderNo);
        } else if ("UpRepayTokenList".equals(command)) {
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (CreditCard c : account.debitCards) {
                Map<String, Object> item = cardItem(c, text(req, "userid"));
                item.put("accountType", "0");
                item.put("txnTime", c.txnTime);
                item.put("cardStatus", "1");
                list.add(item);
            }
            a.put("list", list);
        } else if ("UpDelRepayCard".equals(command)) {
            account.debitCards.remove(card(account.debitCards, text(req, "accNo")));
        } else if ("UpRepay".equals(command)) {
            a.putAll(repay(account, req));
        } else if ("QueryBindCardBin".equals(command)) {
            String[] bin = bin(text(req, "cardNo"));
            a.put("cardType", bin[3]);
            a.put("bankNo", bin[1]);
            a.put("bankName", bin[2]);
        } else if ("UpRepayOpen".equals(command)) {
            realNamed(text(req, "userid"));
            String accNo = text(req, "accNo");
            String[] bin = bin(accNo);
            if (!"P1".equals(bin[3])) {
                throw new WalletService.Refusal("5652002", "暂不支持信用卡");
            }
            String phone = text(req, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new WalletService.Refusal("5652003", "请输入正确的银行预留手机号");
            }
            String orderId = "OP" + (++serial) + System.currentTimeMillis();
            account.opening.put(orderId, newCard(accNo, bin, phone));
            Map<String, String> params = new LinkedHashMap<String, String>();
            params.put("orderId", orderId);
            params.put("userid", text(req, "userid"));
            params.put("accNo", accNo);
            params.put("phoneNo", phone);
            a.put("url", server.address() + "/creditcard/bank/open");
            a.put("paramMap", params);
        } else if ("UpRepayQuickChoose".equals(command)) {
            List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, String> e : account.walletCards.entrySet()) {
                String[] bin = bin(e.getKey());
                Map<String, Object> info = new LinkedHashMap<String, Object>();
                info.put("cardNo", e.getKey());
                info.put("accountType", e.getValue());
                info.put("cardType", e.getValue());
                info.put("perCardAmount", HIGHEST);
                info.put("cardDayAmount", "10000000");
                info.put("bankName", bin[2]);
                info.put("bankNo", bin[1]);
                info.put("iconURL", server.address() + "/static/bank_" + bin[1] + ".png");
                infos.add(info);
            }
            a.put("cardInfos", infos);
        } else if ("UpRepayRecord".equals(command)) {
            int pageSize = Integer.parseInt(text(req, "pageSize"));
            int pageNum = Integer.parseInt(text(req, "pageNum"));
            List<Repayment> all = new ArrayList<Repayment>(account.repayments);
            java.util.Collections.reverse(all);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
                list.add(recordItem(all.get(i)));
            }
            a.put("totalCount", all.size());
            a.put("totalPage", (all.size() + pageSize - 1) / pageSize);
            a.put("list", list);
        }
        return a;
    }

    private static final List<String> COMMANDS = java.util.Arrays.asList("GetAuthRealName", "ToAuthRealName",
            "UpRepayCardList", "UpDelCreditCard", "UpRepaySupportList", "UpAddCreditCard", "UpRepayCardInfo",
            "UpRepayTokenList", "UpDelRepayCard", "UpRepay", "QueryBindCardBin", "UpRepayOpen", "UpRepayQuickChoose",
            "UpRepayRecord");

    /** UpRepay: checks the order, the amount, the debit card and the pay password, then records the repayment. */
    private Map<String, Object> repay(Account account, JsonObject req) {
        Store.Member member = store.member(text(req, "userid"));
        String creditCardNo = account.orders.get(text(req, "orderNo"));
        if (creditCardNo == null || !creditCardNo.equals(text(req, "creditCardNo"))) {
            throw new WalletService.Refusal("5652010", "订单不存在,请重新发起还款");
        }
        CreditCard debit = card(account.debitCards, text(req, "cashCardNo"));
        BigDecimal fen = new BigDecimal(text(req, "txnAmt"));
        if (fen.compareTo(new BigDecimal(LOWEST)) < 0 || fen.compareTo(new BigDecimal(HIGHEST)) > 0) {
            throw new WalletService.Refusal("5652011", "还款金额超出单笔限额");
        }
        if (repaymentsThisMonth(account, creditCardNo) >= MONTH_COUNT) {
            throw new WalletService.Refusal("5652012", "本月信用卡还款次数已用完");
        }
        if (!member.payPassword.equals(text(req, "payPassWord"))) {
            throw new WalletService.Refusal("5011030", "支付密码错误");
        }
        account.orders.remove(text(req, "orderNo"));
        CreditCard credit = card(account.creditCards, creditCardNo);
        Repayment r = new Repayment();
        r.orderId = text(req, "orderNo");
        r.creditCardNo = credit.accNo;
        r.creditCardName = credit.bankName;
        r.bankNo = credit.bankNo;
        r.cashCardNo = debit.accNo;
        r.cashCardName = debit.bankName;
        r.txnAmt = fen.toPlainString();
        r.txnTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        account.repayments.add(r);
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        a.put("creditCardNo", r.creditCardNo);
        a.put("creditCardName", r.creditCardName);
        a.put("cashCardNo", r.cashCardNo);
        a.put("cashCardName", r.cashCardName);
        a.put("txnAmt", r.txnAmt);
        a.put("orderId", r.orderId);
        a.put("queryId", "Q" + r.orderId);
        a.put("txnTime", r.txnTime.substring(4, 12));
        a.put("accDes", "预计1个工作日内到账");
        a.put("repayStatus", 0);
        return a;
    }

    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        if (!path.startsWith("/creditcard/bank/")) {
            return null;
        }
        String form = new String(body, StandardCharsets.UTF_8);
        server.record(path, form);
        Map<String, String> fields = form(form);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        String page;
        synchronized (this) {
            Account account = accounts.get(fields.get("userid"));
            CreditCard card = account == null ? null : account.opening.get(fields.get("orderId"));
            if (card == null) {
                page = "<html><head><title>开通失败</title></head><body>订单不存在</body></html>";
            } else if (path.equals("/creditcard/bank/open")) {
                page = "<html><head><title>银联在线开通</title></head><body>"
                        + "<form id=\"gatewayform\" method=\"post\" action=\"" + server.address() + "/creditcard/bank/token\">"
                        + "<input type=\"hidden\" name=\"orderId\" value=\"" + fields.get("orderId") + "\"/>"
                        + "<input type=\"hidden\" name=\"userid\" value=\"" + fields.get("userid") + "\"/>"
                        + "</form></body></html>";
            } else {
                account.opening.remove(fields.get("orderId"));
                card.txnTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                CreditCard old = findCard(account.debitCards, card.accNo);
                if (old != null) {
                    account.debitCards.remove(old);
                }
                account.debitCards.add(card);
                page = "<html><head><title>开通成功</title></head><body>"
                        + "<script>window.unionpay.openToken();</script></body></html>";
            }
        }
        return page.getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private void realNamed(String userId) {
        if (identity(store.member(userId).userId).name == null) {
            throw new WalletService.Refusal("5251042", "请先完成实名认证");
        }
    }

    /** The BIN entry of a card number; refuses numbers of no known bank. */
    static String[] bin(String cardNo) {
        if (cardNo != null && cardNo.matches("\\d{16,19}")) {
            for (String[] b : BINS) {
                if (cardNo.startsWith(b[0])) {
                    return b;
                }
            }
        }
        throw new WalletService.Refusal("5652000", "暂不支持该银行卡");
    }

    /** ID card number of 18 characters with its check character (GB 11643). */
    static boolean validIdNo(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
    }

    private CreditCard newCard(String accNo, String[] bin, String phone) {
        CreditCard c = new CreditCard();
        c.accNo = accNo;
        c.bankNo = bin[1];
        c.bankName = bin[2];
        c.phone = phone;
        return c;
    }

    private static CreditCard findCard(List<CreditCard> cards, String accNo) {
        for (CreditCard c : cards) {
            if (c.accNo.equals(accNo)) {
                return c;
            }
        }
        return null;
    }

    private static CreditCard card(List<CreditCard> cards, String accNo) {
        CreditCard c = findCard(cards, accNo);
        if (c == null) {
            throw new WalletService.Refusal("5652004", "银行卡不存在");
        }
        return c;
    }

    private Map<String, Object> cardItem(CreditCard c, String userId) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("id", c.bankNo + c.accNo);
        item.put("userId", userId);
        item.put("phone", c.phone);
        item.put("bankNo", c.bankNo);
        item.put("bankName", c.bankName);
        item.put("accountNo", c.accNo);
        item.put("staticURL", server.address() + "/static/bank_" + c.bankNo + ".png");
        return item;
    }

    private List<Map<String, Object>> supportList() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        List<String> seen = new ArrayList<String>();
        for (String[] b : BINS) {
            if ("P2".equals(b[3]) && !seen.contains(b[1])) {
                seen.add(b[1]);
                Map<String, Object> item = new LinkedHashMap<String, Object>();
                item.put("id", seen.size());
                item.put("bankName", b[2]);
                item.put("entryTime", "次日到账");
                item.put("entryType", "0");
                item.put("highest", HIGHEST);
                item.put("lowest", LOWEST);
                item.put("monthCount", String.valueOf(MONTH_COUNT));
                item.put("bankNo", b[1]);
                item.put("iconURL", server.address() + "/static/bank_" + b[1] + ".png");
                list.add(item);
            }
        }
        return list;
    }

    private static Repayment lastRepayment(Account account, String accNo) {
        for (int i = account.repayments.size() - 1; i >= 0; i--) {
            if (account.repayments.get(i).creditCardNo.equals(accNo)) {
                return account.repayments.get(i);
            }
        }
        return null;
    }

    private static int repaymentsThisMonth(Account account, String accNo) {
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        int n = 0;
        for (Repayment r : account.repayments) {
            if (r.creditCardNo.equals(accNo) && r.txnTime.startsWith(month)) {
                n++;
            }
        }
        return n;
    }

    private Map<String, Object> recordItem(Repayment r) {
        Map<String, Object> item = new LinkedHashMap<String, Object>();
        item.put("creditCardNo", r.creditCardNo);
        item.put("creditCardName", r.creditCardName);
        item.put("cashCardNo", r.cashCardNo);
        item.put("cashCardName", r.cashCardName);
        item.put("txnAmt", r.txnAmt);
        item.put("txnTime", r.txnTime.substring(4, 12));
        item.put("orderId", r.orderId);
        item.put("queryId", "Q" + r.orderId);
        item.put("settleDate", r.txnTime.substring(4, 8));
        item.put("respMsg", "还款成功");
        item.put("createTime", r.txnTime.replaceAll("(\\d{4})(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)(\\d\\d)", "$1-$2-$3 $4:$5:$6"));
        item.put("iconUrl", server.address() + "/static/bank_" + r.bankNo + ".png");
        item.put("repayStatus", 0);
        item.put("bankNo", r.bankNo);
        item.put("accDes", "预计1个工作日内到账");
        return item;
    }
}
