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
    static final String[] READ_COMMANDS = {"00A404000FA000000632010105", "00B0950000", "805C000204"};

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
        throw new WalletService.Refusal("9999", "暂不支持的业务 " + end);
    }
}
