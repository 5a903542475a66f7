package com.android.yufupay.server;

/** The stand-in's part for the Credit jobs. */
public class CreditModule extends Module {

    CreditModule(ServerStandIn server) {
        super(server);
    }
}
