package com.android.yufupay.server;

/** The stand-in's part for the Transit jobs. */
public class TransitModule extends Module {

    TransitModule(ServerStandIn server) {
        super(server);
    }
}
