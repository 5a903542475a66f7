package com.android.yufupay.server;

import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hx.fcardpaysdk.tools.Base64Class;
import com.hx.fcardpaysdk.tools.DES3code;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet's encrypted JSON exchange: a request is {@code version|key|DES3(json)|sign} made by
 * {@link WalletEncryptUtils#encode}; the answer is {@code 1|DES3(json)} or {@code 0|code|Base64(desc)}.
 */
public class WalletService {

    static final String OK = "0000000";

    /** A refusal the app shows: its code and description. */
    public static class Refusal extends RuntimeException {
        final String code;

        public Refusal(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    private final ServerStandIn server;
    private final Store store;
    private final Gson gson = new Gson();

    WalletService(ServerStandIn server) {
        this.server = server;
        this.store = server.store;
    }

    String answer(String body) {
        String[] parts = body.split("\\|");
        JsonObject request = JsonParser.parseString(decrypt(parts[2])).getAsJsonObject();
        String type = text(request, "application");
        server.record(type, request.toString());
        try {
            Map<String, Object> answer = handle(type, request);
            answer.put("respCode", OK);
            answer.put("respDesc", "成功");
            answer.put("application", type.replace(".Req", ".Rsp"));
            return "1|" + encrypt(gson.toJson(answer));
        } catch (Refusal r) {
            return "0|" + r.code + "|" + Base64Class.encodeToString(r.getMessage().getBytes(StandardCharsets.UTF_8), 0).trim();
        }
    }

    private Map<String, Object> handle(String type, JsonObject req) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("GetTextConfValue.Req".equals(type)) {
            a.put("value", store.textConf.get(text(req, "cacheKey")));
        } else if ("PushTokenUpdate.Req".equals(type)) {
            member(text(req, "userId")).pushToken = text(req, "token");
        } else if ("GetMainFuction.Req".equals(type)) {
            member(text(req, "userId"));
            Map<String, String> conf = new LinkedHashMap<String, String>();
            for (Map<String, Object> tile : homeTiles()) {
                conf.put((String) tile.get("functionId"), "1");
            }
            a.put("functionConfMap", conf);
        } else if ("GetKeyBoardKey.Req".equals(type)) {
            store.keyboardKey = Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase();
            a.put("msgExt", store.keyboardKey);
        } else if ("GetVersion.Req".equals(type)) {
            String current = text(req, "msgExt");
            boolean offer = store.latestVersion != null;
            a.put("version", offer ? store.latestVersion : current);
            if (offer) {
                a.put("url", server.address() + "/download/yufupay-" + store.latestVersion + ".apk");
                a.put("description", store.latestDescription);
            }
        } else if ("UserManagerPayStatus.Req".equals(type)) {
            Store.Member m = member(text(req, "userId"));
            a.put("userId", m.userId);
            a.put("mobileNum", m.mobile);
            a.put("openPaymentStatus", m.openPaymentStatus);
            a.put("payAuthLevel", m.payAuthLevel);
            a.put("expirationDate", m.expirationDate);
        } else if ("GetFukaHomePageFunction.Req".equals(type)) {
            Store.Member m = member(text(req, "userId"));
            List<Store.Card> entity = new ArrayList<Store.Card>();
            List<Store.Card> virtual = new ArrayList<Store.Card>();
            java.math.BigDecimal total = java.math.BigDecimal.ZERO;
            for (Store.Card c : m.cards) {
                (c.virtualCard ? virtual : entity).add(c);
                total = total.add(new java.math.BigDecimal(c.balance));
            }
            a.put("entiryCardItemList", Module.inFen(entity));
            a.put("entiryCardNum", entity.size());
            a.put("virtualCardItemList", Module.inFen(virtual));
            a.put("virtualCardNum", virtual.size());
            a.put("totalBalance", total.setScale(2).toPlainString());
        } else if ("UserPageConfig.Req".equals(type)) {
            if (text(req, "mobile") == null || store.byMobile(text(req, "mobile")) == null) {
                throw new Refusal("5011014", "用户不存在，请重新登录");
            }
            a.put("isFundManage", "1");
            a.put("isPushPerson", "0");
        } else if ("FufenQueryBalance.Req".equals(type)) {
            Store.Member m = member(text(req, "memId"));
            a.put("balance", Module.fen(m.points));
            a.put("fufenUrl", server.address() + "/integral/page?memId=" + m.userId);
        } else if ("LooppicList.Req".equals(type)) {
            a.put("serverAddress", server.address());
            a.put("looppicItems", pictures(text(req, "type")));
        } else if ("GetHomePageAllFunction.Req".equals(type)) {
            a.put("middleLooppicItems", pictures("1"));
            a.put("iconFunctionList", Arrays.asList(group("1", "首页功能", homeTiles())));
        } else {
            for (Module m : server.modules) {
                Map<String, Object> answer = m.wallet(type, req);
                if (answer != null) {
                    return answer;
                }
            }
            throw new Refusal("9999999", "暂不支持的业务 " + type);
        }
        return a;
    }

    private Store.Member member(String userId) {
        return store.member(userId);
    }

    /** Two pictures of a position type (2 splash, 3 pop-up ad, 4 floating ad, ...). */
    private List<Map<String, Object>> pictures(String type) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 1; i <= 2; i++) {
            Map<String, Object> p = new LinkedHashMap<String, Object>();
            p.put("url", server.address() + "/static/ad_" + type + "_" + i + ".png");
            p.put("remark", "活动" + i);
            p.put("linkAddress", server.address() + "/static/activity" + i + ".html");
            p.put("visitType", "1");
            list.add(p);
        }
        return list;
    }

    /** The home tiles of every module, by function id, with the implant type and page NavigationHelper.onApplyClick reads. */
    private List<Map<String, Object>> homeTiles() {
        String[][] tiles = {{"1", "购卡"}, {"3", "银行卡"}, {"44", "实体卡"}, {"45", "电子卡"}, {"4", "卡券"}, {"9", "生活缴费"},
                {"20", "ETC"}, {"25", "公交卡"}, {"33", "信用卡还款"}, {"47", "电子卡赠送"}, {"30", "信付"},
                {"32", "富卡会员"}, {"21", "手机充值", "3", "/wapweb/pages/recharge/index.html"},
                {"18", "网上商城", "3", "/wapweb/pages/mall/index.html"}, {"34", "福卡商城", "3", "/wapweb/pages/mall/index.html"},
                {"29", "积分查询", "4"}, {"26", "业主卡"}};
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < tiles.length; i++) {
            Map<String, Object> t = new LinkedHashMap<String, Object>();
            t.put("typeId", "1");
            t.put("functionId", tiles[i][0]);
            t.put("functionName", tiles[i][1]);
            t.put("functionSeq", String.valueOf(i + 1));
            t.put("implantType", tiles[i].length > 2 ? tiles[i][2] : "1");
            if (tiles[i].length > 3) {
                t.put("url", server.address() + tiles[i][3]);
            }
            t.put("isdefault", "1");
            t.put("imageUrl", "/static/icon_" + tiles[i][0] + ".png");
            t.put("defaultSeq", i + 1);
            list.add(t);
        }
        return list;
    }

    static Map<String, Object> group(String id, String name, List<Map<String, Object>> functions) {
        Map<String, Object> g = new LinkedHashMap<String, Object>();
        g.put("typeId", id);
        g.put("typeName", name);
        g.put("typeSeq", id);
        g.put("functionlist", functions);
        return g;
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static String decrypt(String data) {
        try {
            return new String(DES3code.decrypt(Base64Class.decode(data, 0), WalletEncryptUtils.DES3key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not a wallet request", e);
        }
    }

    private static String encrypt(String json) {
        try {
            return Base64Class.encodeToString(DES3code.encrypt(json.getBytes(StandardCharsets.UTF_8), WalletEncryptUtils.DES3key), 0).replace("\n", "");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
