package com.android.yufupay.server;

/** The stand-in's part for the Etc jobs. */
public class EtcModule extends Module {

    EtcModule(ServerStandIn server) {
        super(server);
    }
}
