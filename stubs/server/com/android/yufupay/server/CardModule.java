package com.android.yufupay.server;

/** The stand-in's part for the Card jobs. */
public class CardModule extends Module {

    CardModule(ServerStandIn server) {
        super(server);
    }
}
