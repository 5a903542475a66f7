package com.android.yufupay.server;

/** The stand-in's part for the Account jobs. */
public class AccountModule extends Module {

    AccountModule(ServerStandIn server) {
        super(server);
    }
}
