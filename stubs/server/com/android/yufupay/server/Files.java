package com.android.yufupay.server;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The files the stand-in serves: banner and ad pictures, their pages, and the new version's package. */
class Files {

    /** A 1x1 white PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC";

    static byte[] image() {
        return Base64.decode(PNG, Base64.DEFAULT);
    }

    /** A plain page named after its file (/static/activity2.html: "activity2"). */
    static byte[] page(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".html".length());
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><p>" + name
                + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The downloaded "package": its name, so that a test can tell what was downloaded. */
    static byte[] apk(String path) {
        return ("yufupay package " + path).getBytes(StandardCharsets.UTF_8);
    }
}
