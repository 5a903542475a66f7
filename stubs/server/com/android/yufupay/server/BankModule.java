package com.android.yufupay.server;

/** The stand-in's part for the Bank jobs. */
public class BankModule extends Module {

    BankModule(ServerStandIn server) {
        super(server);
    }
}
