package com.android.yufupay.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** The stand-in's memory: members, the text settings, the keyboard key, the latest version. */
public class Store {

    /** A prepaid card (福卡) of a member; amounts in yuan. */
    public static class Card {
        public String cardNo;
        public String cardType = "1";
        public String balance;
        public boolean virtualCard;
        public boolean registerNameCard = true;
        public transient String password = "123456";
        /** Set on a Fuka VIP card: what it offers. */
        public String fukaVipRemark;
    }

    /** A wallet member. */
    public static class Member {
        public String userId;
        public String mobile;
        public String loginPassword;
        public String payPassword;
        public String pushToken;
        public String openPaymentStatus = "1";
        public String payAuthLevel = "2";
        public String expirationDate = "20991231";
        public String points = "1288.00";
        /** Frozen after too many wrong logins; unlocked by SMS (UnfreezeAccount.Req). */
        public boolean frozen;
        /** The wallet account's own balance (余额), in yuan. */
        public String accountBalance = "300.00";
        public final java.util.List<Card> cards = new java.util.ArrayList<Card>();
    }

    public final Map<String, Member> members = new LinkedHashMap<String, Member>();
    public final Map<String, String> textConf = new LinkedHashMap<String, String>();
    public String keyboardKey;
    /** The newest version the update check offers; null offers none. */
    public String latestVersion;
    public String latestDescription = "修复已知问题";

    Store() {
        textConf.put("privacyAgreementVersion", "1.0");
        Member m = addMember("13800000001", "a123456", "123456");
        addCard(m, "2336000000000001", "500.00", false);
        addCard(m, "8888000000000002", "200.00", true);
    }

    public Member addMember(String mobile, String loginPassword, String payPassword) {
        Member m = new Member();
        m.userId = String.valueOf(10000 + members.size() + 1);
        m.mobile = mobile;
        m.loginPassword = loginPassword;
        m.payPassword = payPassword;
        members.put(m.userId, m);
        return m;
    }

    public Card addCard(Member m, String cardNo, String balance, boolean virtual) {
        Card c = new Card();
        c.cardNo = cardNo;
        c.balance = balance;
        c.virtualCard = virtual;
        m.cards.add(c);
        return c;
    }

    /** The member of that id; refuses as the wallet does when there is none. */
    public Member member(String userId) {
        Member m = userId == null ? null : members.get(userId);
        if (m == null) {
            throw new WalletService.Refusal("5011014", "用户不存在，请重新登录");
        }
        return m;
    }

    public Member byMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }
}
