package com.android.yufupay.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket end of the pay-code page (SocketClient): each message is its length in 6 digits, then
 * {@code 0A01} + a command + its body + {@code #1#2#3}. {@code 013E<userId>} links (answered {@code linksuccess}),
 * {@code 013D<userId>} is the heartbeat, {@code 102D} acknowledges a pushed result, {@code 102C} asks a coupon's code
 * (the coupon QR page uses the same link). Its port is the setting {@code yufupay.socket}. Each message is recorded as type {@code SOCK <command>}, each new link as {@code SOCK open}.
 */
class CardSocketEnd implements Runnable {

    private final ServerStandIn server;
    private final ServerSocket socket;
    /** The open link of each member. */
    private final Map<String, Socket> links = new ConcurrentHashMap<String, Socket>();

    CardSocketEnd(ServerStandIn server) {
        this.server = server;
        try {
            socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread t = new Thread(this, "card-socket-end");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    @Override
    public void run() {
        while (true) {
            try {
                final Socket s = socket.accept();
                server.record("SOCK open", "");
                Thread t = new Thread(() -> read(s), "card-socket-link");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[6];
                in.readFully(head);
                byte[] body = new byte[Integer.parseInt(new String(head, StandardCharsets.US_ASCII))];
                in.readFully(body);
                String msg = new String(body, StandardCharsets.UTF_8);
                String command = msg.substring(4, 8);
                String rest = msg.substring(8, msg.length() - "#1#2#3".length());
                if (rest.split("\\|").length == 4) {
                    // a message's body is sent as a wallet request is (WalletEncryptUtils.encode)
                    rest = WalletService.decrypt(rest.split("\\|")[2]);
                }
                server.record("SOCK " + command, rest);
                if ("013E".equals(command) || "013D".equals(command)) {
                    links.put(rest, s);
                }
                if ("013E".equals(command)) {
                    write(s, "linksuccess");
                }
                if ("102C".equals(command) && rest.startsWith("{")) {
                    // the coupon's QR page asks its code ({"userId","couponNo"}): answered id|1|DES3(json), as a pushed result is
                    com.google.gson.JsonObject ask = com.google.gson.JsonParser.parseString(rest).getAsJsonObject();
                    Map<String, Object> qr = server.module(MerchantModule.class).couponQr(Module.text(ask, "userId"), Module.text(ask, "couponNo"));
                    if (qr != null) {
                        write(s, "C" + qr.get("pin") + "|1|" + CardModule.encrypt(new com.google.gson.Gson().toJson(qr)));
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            links.values().remove(s);
        }
    }

    /** Pushes a text to the member's link; false when the member has none. */
    boolean push(String userId, String text) {
        Socket s = links.get(userId);
        if (s == null) {
            return false;
        }
        try {
            write(s, text);
            return true;
        } catch (IOException e) {
            links.remove(userId);
            return false;
        }
    }

    private static synchronized void write(Socket s, String text) throws IOException {
        OutputStream out = s.getOutputStream();
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
