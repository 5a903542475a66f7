package com.bradafen.wallet;

import com.android.yufupay.server.BankModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

/** Members of the bank and identity tests: a new member each, logged in as the login screen leaves it. */
public final class BankMembers {

    private BankMembers() {
    }

    /** A new member with a real name of that level (0 none, 2 named), logged in. */
    public static Store.Member logIn(ServerStandIn server, String mobile, String authLevel) {
        Store.Member m = server.store.addMember(mobile, "a123456", "123456");
        m.payAuthLevel = authLevel;
        if (!"0".equals(authLevel)) {
            BankModule.Identity id = server.module(BankModule.class).identity(m.userId);
            id.name = "张三";
            id.certNo = "11010519491231002X";
        }
        SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new UserLoginResponce(m.mobile, m.userId), true);
        AppConstants.userId = m.userId;
        return m;
    }
}
