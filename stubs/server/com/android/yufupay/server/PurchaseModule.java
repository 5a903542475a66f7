package com.android.yufupay.server;

/** The stand-in's part for the Purchase jobs. */
public class PurchaseModule extends Module {

    PurchaseModule(ServerStandIn server) {
        super(server);
    }
}
