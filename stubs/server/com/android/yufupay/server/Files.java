package com.android.yufupay.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/** The files the stand-in serves: banner and ad pictures, their pages, and the new version's package. */
class Files {

    /**
     * A picture: one solid shape, its hue taken from its name (so that neighbours differ), of the size its kind
     * is shown at (banners and ads wide, the splash tall, icons and bank logos round, card faces and uploads cards).
     */
    static byte[] image(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        boolean round = name.startsWith("icon_") || name.startsWith("bank_") || name.startsWith("ad_4_");
        int w = 320;
        int h = 120;
        if (round) {
            w = h = 64;
        } else if (name.startsWith("ad_2_")) {
            h = 400;
        } else if (name.startsWith("ad_3_")) {
            w = 240;
            h = 320;
        } else if (name.startsWith("theme_") || name.startsWith("style_") || path.contains("/upload/")) {
            w = 160;
            h = 100;
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(Math.floorMod(name.hashCode(), 360) / 360f, .7f, .85f));
        if (round) {
            g.fillOval(0, 0, w, h);
        } else {
            g.fillRoundRect(0, 0, w, h, 16, 16);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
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
