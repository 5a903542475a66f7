package com.android.yufupay.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's part for the transit card jobs: the UIMAdress ends ({@code /uim/}), spoken as RemoteService does
 * (see {@link EtcModule#open} and {@link EtcModule#seal}); the function checks and banners are the ETC ends'.
 */
public class TransitModule extends Module {

    /** The APDUs that read the card: select the transit application, read its issuer file, read the purse. */
    static final String[] READ_COMMANDS = {"00A4040008A000000632010105", "00B0950000", "805C000204"};

    /** The transit application's AID, selected before the load. */
    static final String SELECT_APP = READ_COMMANDS[0];
    /** The terminal that loads the cards. */
    static final String TERMINAL = "320100000009";

    /** A recharge order: its card, amount (fen), when it was made and whether it was paid and its load written to the card. */
    public static class Order {
        public String orderNo, appsid, rechargeMode, tradeno;
        public int money;
        public long createTime = System.currentTimeMillis();
        public boolean paid, written;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    private int serial = 1;

    TransitModule(ServerStandIn server) {
        super(server);
    }

    /** A recharge order is paid when its cashier order is. */
    @Override
    protected synchronized void paid(String merchantOrderId, String payOrderNo) {
        Order o = orders.get(merchantOrderId);
        if (o != null) {
            o.paid = true;
        }
    }

    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) {
        if (!path.startsWith("/uim/")) {
            return null;
        }
        String[] request = EtcModule.open(body);
        server.record(path, request[1]);
        Map<String, Object> answer;
        try {
            answer = answer(path.substring("/uim/".length()), JsonParser.parseString(request[1]).getAsJsonObject());
            answer.put("retCode", "0000");
            answer.put("retMsg", "成功");
        } catch (WalletService.Refusal r) {
            answer = new LinkedHashMap<>();
            answer.put("retCode", r.code);
            answer.put("retMsg", r.getMessage());
        }
        return EtcModule.seal(request[0], answer);
    }

    /** The card's number, dates and purse read from the answers to {@link #READ_COMMANDS}. */
    private static Map<String, Object> cardInfo(JsonObject req) {
        Map<String, String> answers = new LinkedHashMap<>();
        for (com.google.gson.JsonElement e : req.getAsJsonArray("apdus")) {
            for (Map.Entry<String, com.google.gson.JsonElement> c : e.getAsJsonObject().entrySet()) {
                answers.put(c.getKey().toUpperCase(), c.getValue().getAsString().toUpperCase());
            }
        }
        String issuer = answers.get(READ_COMMANDS[1]);
        String purse = answers.get(READ_COMMANDS[2]);
        if (issuer == null || purse == null || issuer.length() < 56 || !purse.endsWith("9000")) {
            throw new WalletService.Refusal("0002", "读卡数据不完整，请重新贴卡");
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("appsid", issuer.substring(20, 40));
        a.put("citycode", issuer.substring(20, 24));
        a.put("csdate", issuer.substring(40, 48));
        a.put("cvdate", issuer.substring(48, 56));
        a.put("wmoney", String.valueOf(Long.parseLong(purse.substring(0, 8), 16)));
        a.put("cstate", "1");
        a.put("cardtype", issuer.substring(16, 18));
        return a;
    }

    private synchronized Map<String, Object> answer(String end, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<>();
        if ("cpuReadCard".equals(end)) {
            List<Map<String, String>> commands = new ArrayList<>();
            for (String apdu : READ_COMMANDS) {
                Map<String, String> command = new LinkedHashMap<>();
                command.put("APDUDATA", apdu);
                commands.add(command);
            }
            a.put("data", commands);
            return a;
        }
        if ("cpuRechargeReadCard".equals(end)) {
            return cardInfo(req);
        }
        if ("checkPersonAccount".equals(end)) {
            a.put("retState", "1");
            for (Order o : orders.values()) {
                if (o.appsid.equals(text(req, "appsid")) && o.paid && !o.written) {
                    a.put("retState", "4");
                    a.put("retMsg", "该卡存在未闪充的订单，请先完成闪充");
                    a.put("orderNo", o.orderNo);
                    a.put("money", String.valueOf(o.money));
                }
            }
            return a;
        }
        if ("rechargeOrderPrecheck".equals(end)) {
            int money = Integer.parseInt(text(req, "money"));
            if (money <= 0 || money % 1000 != 0 || money + Integer.parseInt(text(req, "cmoney")) > 100000) {
                throw new WalletService.Refusal("0001", "充值金额不正确");
            }
            Order o = new Order();
            o.orderNo = "UIM" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + (1000 + serial++);
            o.appsid = text(req, "appsid");
            o.money = money;
            o.rechargeMode = text(req, "rechargeMode");
            orders.put(o.orderNo, o);
            a.put("orderNo", o.orderNo);
            a.put("isOk", "1");
            return a;
        }
        if ("cpuCardRecharge".equals(end)) {
            return load(req);
        }
        if ("getRechargeRecord".equals(end)) {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.appsid.equals(text(req, "appsid"))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", records.size() + 1);
                    r.put("orderNo", o.orderNo);
                    r.put("createTime", o.createTime);
                    r.put("overAmount", o.money);
                    r.put("type", Integer.parseInt(o.rechargeMode == null ? "1" : o.rechargeMode));
                    r.put("trafficNo", o.tradeno);
                    r.put("transState", o.written ? 2 : o.paid ? 1 : 0);
                    records.add(0, r);
                }
            }
            a.put("rechargeRecord", records);
            return a;
        }
        throw new WalletService.Refusal("9999", "暂不支持的业务 " + end);
    }

    /** The card's answer to a command sent in the previous step, or a refusal when the card did not answer 9000. */
    private static String answerTo(JsonObject req, String command) {
        if (req.has("apdu")) {
            for (com.google.gson.JsonElement e : req.getAsJsonArray("apdu")) {
                for (Map.Entry<String, com.google.gson.JsonElement> c : e.getAsJsonObject().entrySet()) {
                    String r = c.getValue().getAsString().toUpperCase();
                    if (c.getKey().toUpperCase().startsWith(command) && r.endsWith("9000")) {
                        return r;
                    }
                }
            }
        }
        throw new WalletService.Refusal("0003", "写卡数据不完整，请重新闪充");
    }

    private static Map<String, Object> commands(String step, String tradeno, String... apdus) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String apdu : apdus) {
            Map<String, String> command = new LinkedHashMap<>();
            command.put("APDUDATA", apdu);
            command.put("RETSW", "9000");
            out.add(command);
        }
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("step", step);
        a.put("tradeno", tradeno);
        a.put("outApdu", out);
        return a;
    }

    /**
     * The flash recharge (圈存) of a paid order (an unpaid one is refused), step by step: 0 gives the card's select and INITIALIZE FOR LOAD;
     * 1 checks the card's balance in its answer and gives CREDIT FOR LOAD; 2 takes the card's TAC (the load is written)
     * and gives the balance read; 3 answers step -2 with the card's new balance (hmoney, fen).
     */
    private Map<String, Object> load(JsonObject req) {
        Order o = orders.get(text(req, "orderNo"));
        if (o == null || !o.appsid.equals(text(req, "appsid"))) {
            throw new WalletService.Refusal("0004", "订单不存在");
        }
        String step = text(req, "step");
        if ("0".equals(step)) {
            if (o.written) {
                throw new WalletService.Refusal("0005", "该订单已圈存");
            }
            if (!o.paid) {
                throw new WalletService.Refusal("0007", "订单未支付");
            }
            o.tradeno = "T" + o.orderNo.substring(3);
            return commands("1", o.tradeno, SELECT_APP, "805000020B01" + String.format("%08X", o.money) + TERMINAL + "10");
        }
        if (!o.tradeno.equals(text(req, "tradeno"))) {
            throw new WalletService.Refusal("0004", "交易流水不符");
        }
        if ("1".equals(step)) {
            long before = Long.parseLong(answerTo(req, "8050").substring(0, 8), 16);
            if (before + o.money > 100000) {
                throw new WalletService.Refusal("0001", "充值后余额不能超过1000");
            }
            String now = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
            return commands("2", o.tradeno, "805200000B" + now + "A1B2C3D4");
        }
        if ("2".equals(step)) {
            answerTo(req, "8052");
            o.written = true;
            return commands("3", o.tradeno, "805C000204");
        }
        if ("3".equals(step)) {
            Map<String, Object> a = commands("-2", o.tradeno);
            a.put("hmoney", String.valueOf(Long.parseLong(answerTo(req, "805C").substring(0, 8), 16)));
            a.put("resMsg", "圈存成功");
            return a;
        }
        throw new WalletService.Refusal("0006", "闪充步骤不正确");
    }
}
