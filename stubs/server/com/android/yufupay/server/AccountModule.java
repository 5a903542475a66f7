package com.android.yufupay.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's part for the Account jobs: payplatform's sign-in and member forms (SMS codes, oauth2 codes,
 * registration, login password reset; a session cookie as the real service keeps) and the wallet's
 * login, pay password and account types.
 */
public class AccountModule extends Module {

    private static final String OK = WalletService.OK;

    /** The last SMS code sent to each mobile number. */
    public final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<String, String>();
    /** A payplatform session: the member signed in, or whose login password is being reset. */
    private static class Session {
        Store.Member member;
        boolean signedIn;
        boolean phoneChecked;
    }

    /** Sessions by cookie. */
    private final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
    /** oauth2 codes handed out, by code. */
    private final Map<String, Store.Member> codes = new LinkedHashMap<String, Store.Member>();
    private final Random random = new Random();
    private final Gson gson = new Gson();

    AccountModule(ServerStandIn server) {
        super(server);
    }

    @Override
    protected byte[] http(HttpExchange exchange, String path, byte[] body) throws IOException {
        if (!path.startsWith("/passport/") && !path.startsWith("/member/")) {
            return null;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> form = form(text);
        String id = session(exchange);
        Object answer;
        synchronized (this) {
            if (!sessions.containsKey(id)) {
                sessions.put(id, new Session());
            }
            answer = answer(path, form, sessions.get(id));
        }
        if (answer == null) {
            return null;
        }
        server.record(path, text);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        return gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
    }

    /** The answer to a payplatform form, or null when the path is not one of the sign-in and member forms here. */
    private Object answer(String path, Map<String, String> form, Session session) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.equals("send_increase_sms") || name.equals("mobile_send_sms.do")) {
            String mobile = form.get("mobileNo");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return head("1000101", "手机号不合法", null);
            }
            if ("MAC_PSON_REGISTER".equals(form.get("macType")) && store.byMobile(mobile) != null) {
                return head("1000102", "该手机号已注册", null);
            }
            return head(OK, "发送成功", sendSms(mobile));
        } else if (name.equals("validate_sms_code.do")) {
            boolean right = checkSms(form.get("mobileNo"), form.get("mobileMac"));
            return right ? head(OK, "成功", true) : head("1000103", "短信验证码错误", false);
        } else if (name.equals("register_person_member.do")) {
            String mobile = form.get("phoneNo");
            if (store.byMobile(mobile) != null) {
                return head("1000102", "该手机号已注册", null);
            }
            if (!checkSms(mobile, form.get("phoneVerifyCode"))) {
                return head("1000103", "短信验证码错误", null);
            }
            String password = form.get("loginPassword");
            if (password == null || !password.equals(form.get("confirmLoginPassword"))) {
                return head("1000104", "两次输入的密码不一致", null);
            }
            Store.Member m = store.addMember(mobile, password, null);
            m.openPaymentStatus = "0";
            m.payAuthLevel = "0"; // no real name yet
            smsCodes.remove(mobile);
            return head(OK, "注册成功", null);
        } else if (name.equals("authorize")) {
            Store.Member m = session.member;
            if (m == null || !session.signedIn) {
                return head("1000201", "请先登录", null);
            }
            String code = Long.toHexString(random.nextLong());
            codes.put(code, m);
            return head(OK, "成功", auth(m, code));
        } else if (name.equals("j_spring_security_check")) {
            return login(form, session);
        } else if (name.equals("mobile_validate_member_info.do") || name.equals("get_member_info.do")) {
            Store.Member m = store.byMobile(form.get("memberNumber"));
            if (m == null) {
                return head("1000105", "该手机号未注册", null);
            }
            session.member = m;
            session.signedIn = false;
            return head(OK, "成功", auth(m, null));
        } else if (name.equals("reset_pwd_send_mobile.do")) {
            Store.Member m = session.member;
            if (m == null || !m.mobile.equals(form.get("phoneNo"))) {
                return head("1000105", "该手机号未注册", null);
            }
            return head(OK, "发送成功", sendSms(m.mobile));
        } else if (name.equals("reset_validate_phoneNo_member.do")) {
            Store.Member m = session.member;
            if (m == null || !checkSms(m.mobile, form.get("mobileMac"))) {
                return head("1000103", "短信验证码错误", null);
            }
            session.phoneChecked = true;
            return head(OK, "成功", true);
        } else if (name.equals("reset_login_password.do")) {
            Store.Member m = session.member;
            if (m == null || !session.phoneChecked) {
                return head("1000106", "请先验证手机号", null);
            }
            String password = form.get("newLoginPassword");
            if (password == null || !password.equals(form.get("confirmLoginPassword"))) {
                return head("1000104", "两次输入的密码不一致", null);
            }
            m.loginPassword = password;
            session.phoneChecked = false;
            smsCodes.remove(m.mobile);
            return head(OK, "重置成功", null);
        }
        return null;
    }

    /** j_spring_security_check: by password (loginType 0) or by SMS code (1); a frozen member is refused with its state. */
    private Object login(Map<String, String> form, Session session) {
        Store.Member m = store.byMobile(form.get("j_username"));
        if (m == null) {
            return head("1000105", "该手机号未注册", null);
        }
        if (m.frozen) {
            Map<String, Object> body = auth(m, null);
            body.put("status", "2");
            return head("1000302", "账户已冻结，请通过短信解锁", body);
        }
        boolean right = "1".equals(form.get("loginType"))
                ? checkSms(m.mobile, form.get("j_smscode"))
                : m.loginPassword != null && m.loginPassword.equals(form.get("j_password"));
        if (!right) {
            if ("1".equals(form.get("loginType"))) {
                return head("1000103", "短信验证码错误", null);
            }
            return head("1000301", "用户名或密码错误", null);
        }
        smsCodes.remove(m.mobile);
        session.member = m;
        session.signedIn = true;
        return head(OK, "登录成功", null);
    }

    private Map<String, Object> auth(Store.Member m, String code) {
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("code", code);
        body.put("redirectUri", "layoutid");
        body.put("psonMemberId", m.userId);
        body.put("phoneNo", m.mobile);
        body.put("status", "1");
        return body;
    }

    private boolean sendSms(String mobile) {
        smsCodes.put(mobile, smsCode());
        return true;
    }

    /** Refuses a wrong SMS code as the wallet does; a used code is forgotten. */
    private synchronized void smsChecked(String mobile, String code, boolean use) {
        if (!checkSms(mobile, code)) {
            throw new WalletService.Refusal("5011021", "短信验证码错误");
        }
        if (use) {
            smsCodes.remove(mobile);
        }
    }

    /** A new pay password: six digits, typed twice alike (a second entry left out is not checked). */
    private static String payPassword(String pwd, String again) {
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new WalletService.Refusal("5012001", "支付密码须为6位数字");
        }
        if (again != null && !again.equals(pwd)) {
            throw new WalletService.Refusal("5012004", "两次输入的支付密码不一致");
        }
        return pwd;
    }

    private boolean checkSms(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    private static Map<String, Object> head(String code, String msg, Object body) {
        Map<String, Object> head = new LinkedHashMap<String, Object>();
        head.put("retCode", code);
        head.put("retMsg", msg);
        Map<String, Object> answer = new LinkedHashMap<String, Object>();
        answer.put("head", head);
        if (body != null) {
            answer.put("body", body);
        }
        return answer;
    }

    /** The session of the request's cookie; a new one (set on the answer) when it has none. */
    private String session(HttpExchange exchange) {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("SESSION=")) {
                    return part.trim().substring("SESSION=".length());
                }
            }
        }
        String id = Long.toHexString(random.nextLong());
        exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + id + "; Path=/");
        return id;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    @Override
    protected Map<String, Object> wallet(String type, JsonObject request) {
        Map<String, Object> a = new LinkedHashMap<String, Object>();
        if ("UserManagerLogin.Req".equals(type)) {
            Store.Member m;
            synchronized (this) {
                m = codes.remove(text(request, "code"));
            }
            if (m == null) {
                throw new WalletService.Refusal("5011001", "授权码无效，请重新登录");
            }
            a.put("userId", m.userId);
            a.put("mobileNum", m.mobile);
            a.put("openPaymentStatus", m.openPaymentStatus);
            a.put("authLevel", m.payAuthLevel);
            a.put("loginStatus", "1");
            a.put("msgExt", store.keyboardKey);
            a.put("privateKey", "");
            return a;
        } else if ("WalletPromotion.Req".equals(type)) {
            store.member(text(request, "newUserId"));
            return a;
        } else if ("UserManagerPayAccount.Req".equals(type)) {
            Store.Member m = store.member(text(request, "userId"));
            String pwd = payPassword(text(request, "payPwd"), text(request, "confirmPayPwd"));
            if ("1".equals(m.openPaymentStatus) && m.payPassword != null) {
                throw new WalletService.Refusal("5012002", "支付账户已开通");
            }
            m.payPassword = pwd;
            m.openPaymentStatus = "1";
            a.put("userId", m.userId);
            a.put("mobileNum", m.mobile);
            a.put("openPaymentStatus", m.openPaymentStatus);
            return a;
        } else if ("UserUpdPayPwd.Req".equals(type)) {
            Store.Member m = store.member(text(request, "userId"));
            if (m.payPassword == null || !m.payPassword.equals(text(request, "payPassWord"))) {
                throw new WalletService.Refusal("5012003", "原支付密码错误");
            }
            m.payPassword = payPassword(text(request, "newPayPassWord"), text(request, "newPayPassWord1"));
            return a;
        } else if ("GetSimpleMobileMac.Req".equals(type)) {
            String mobile = text(request, "mobileNum");
            if (mobile == null || store.byMobile(mobile) == null) {
                throw new WalletService.Refusal("5011014", "用户不存在");
            }
            synchronized (this) {
                sendSms(mobile);
            }
            return a;
        } else if ("VerifyMobileMac.Req".equals(type)) {
            smsChecked(text(request, "mobileNum"), text(request, "mobileMac"), false);
            return a;
        } else if ("UserResetPayPwd.Req".equals(type)) {
            Store.Member m = store.member(text(request, "UserId") != null ? text(request, "UserId") : text(request, "userId"));
            if (!m.mobile.equals(text(request, "mobileNum"))) {
                throw new WalletService.Refusal("5012005", "手机号与账户不符");
            }
            // a named member's screen asks for a bound bank card's number and the ID number
            if (text(request, "cardNo") != null) {
                server.module(BankModule.class).boundCard(m.userId, text(request, "cardNo"));
            }
            String certNo = identity(m.userId).certNo;
            if (certNo != null && text(request, "certNo") != null && !certNo.equalsIgnoreCase(text(request, "certNo"))) {
                throw new WalletService.Refusal("5012007", "身份证号与账户不符");
            }
            String pwd = payPassword(text(request, "newPayPassWord"), text(request, "newPayPassWord1"));
            smsChecked(m.mobile, text(request, "mobileMac"), true);
            m.payPassword = pwd;
            return a;
        } else if ("UnfreezeAccount.Req".equals(type)) {
            Store.Member m = store.byMobile(text(request, "mobileNum"));
            if (m == null) {
                throw new WalletService.Refusal("5011014", "用户不存在");
            }
            smsChecked(m.mobile, text(request, "mobileMac"), true);
            m.frozen = false;
            return a;
        } else if ("RandomCard.Req".equals(type)) {
            Store.Member m = store.member(text(request, "userId"));
            java.util.List<Map<String, Object>> cards = server.module(BankModule.class).cardsOf(m.userId);
            a.put("cardNo", cards.isEmpty() ? null : cards.get(0).get("cardNo"));
            return a;
        } else if ("FaceClose.Req".equals(type)) {
            if (store.byMobile(text(request, "userPhone")) == null) {
                throw new WalletService.Refusal("5011014", "用户不存在");
            }
            return a;
        }
        return null;
    }
}
