package com.android.yufupay.server;

/** The stand-in's part for the Merchant jobs. */
public class MerchantModule extends Module {

    MerchantModule(ServerStandIn server) {
        super(server);
    }
}
