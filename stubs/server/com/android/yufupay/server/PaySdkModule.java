package com.android.yufupay.server;

/** The stand-in's part for the PaySdk jobs. */
public class PaySdkModule extends Module {

    PaySdkModule(ServerStandIn server) {
        super(server);
    }
}
