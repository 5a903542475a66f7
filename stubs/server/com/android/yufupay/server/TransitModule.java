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

    /** A recharge order: its card, amount (fen) and whether its load was written to the card. */
    public static class Order {
        public String orderNo, appsid;
        public int money;
        public boolean paid, written;
    }

    public final Map<String, Order> orders = new LinkedHashMap<>();
    private int serial = 1;

    TransitModule(ServerStandIn server) {
        super(server);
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
            orders.put(o.orderNo, o);
            a.put("orderNo", o.orderNo);
            a.put("isOk", "1");
            return a;
        }
        throw new WalletService.Refusal("9999", "暂不支持的业务 " + end);
    }
}
