package com.android.yufupay.server;

/** The stand-in's part for the ScanPay jobs. */
public class ScanPayModule extends Module {

    ScanPayModule(ServerStandIn server) {
        super(server);
    }
}
