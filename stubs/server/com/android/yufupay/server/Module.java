package com.android.yufupay.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;

/**
 * One module's part of the stand-in: the wallet request types its jobs send, and the paths of its own
 * back end (forms, SOAP, the ETC and transit services). Its own state (orders, records, ...) lives in it.
 */
public abstract class Module {

    protected final ServerStandIn server;
    protected final Store store;

    protected Module(ServerStandIn server) {
        this.server = server;
        this.store = server.store;
    }

    /** A new 6-digit SMS code, as the stand-in "sends" it. */
    protected static String smsCode() {
        return String.valueOf(100000 + (int) (Math.random() * 900000));
    }

    /** Yuan (as the store keeps amounts) to fen (as the app sends and reads most of them). */
    protected static String fen(String yuan) {
        return new java.math.BigDecimal(yuan).movePointRight(2).setScale(0, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    protected static String yuan(String fen) {
        return new java.math.BigDecimal(fen.trim()).movePointLeft(2).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The cards as the app reads them: balances in fen. */
    static java.util.List<JsonObject> inFen(java.util.List<Store.Card> cards) {
        java.util.List<JsonObject> list = new java.util.ArrayList<JsonObject>();
        for (Store.Card c : cards) {
            JsonObject j = new com.google.gson.Gson().toJsonTree(c).getAsJsonObject();
            j.addProperty("balance", fen(c.balance));
            list.add(j);
        }
        return list;
    }

    /** A field of a request as text, or null. */
    protected static String text(JsonObject request, String name) {
        return WalletService.text(request, name);
    }

    /** The member's identity (real name, ID number, photos), kept once for all modules by the bank module. */
    protected BankModule.Identity identity(String userId) {
        return server.module(BankModule.class).identity(userId);
    }

    /** The member's level as the pay SDK and the purchase screens read it: 1 while no real name is on file. */
    protected String authLevel(Store.Member m) {
        return identity(m.userId).certNo != null ? m.payAuthLevel : "1";
    }

    /** Tells every module that the cashier (the wallet's or the pay SDK's) paid the order it sold under that number. */
    protected void orderPaid(String merchantOrderId, String payOrderNo) {
        for (Module m : server.modules) {
            m.paid(merchantOrderId, payOrderNo);
        }
    }

    /** The cashier paid an order of that number (this module's, if it sold one), by the payment of that number. */
    protected void paid(String merchantOrderId, String payOrderNo) {
    }

    /** The answer to a wallet request of that type, or null when the type is not this module's. */
    protected Map<String, Object> wallet(String type, JsonObject request) {
        return null;
    }

    /** The answer to a request on a path of this module's back end, or null when the path is not its. */
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        return null;
    }
}
