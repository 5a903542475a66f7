// Stand-in for the app's back ends (wallet, pay SDK, ETC/transit, credit, payplatform, merchant SOAP,
// points, downloads, uploads): one HTTP server on 127.0.0.1, started in-process by the start command and
// the tests. It is a plain stand-in of a payment, billing and sign-in service, not a product of its own.
package com.android.yufupay.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The server and the record of what it received. {@link #start()} points the app's one setting,
 * the system property {@code yufupay.server}, at it.
 */
public class ServerStandIn {

    /** What the server was asked: the request type (or the path) and the request's JSON or form. */
    public static class Received {
        public final String type;
        public final String body;

        Received(String type, String body) {
            this.type = type;
            this.body = body;
        }

        @Override
        public String toString() {
            return type + " " + body;
        }
    }

    private static ServerStandIn instance;

    public final Store store = new Store();
    public final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    /** The modules, asked in this order: those answering a shared type only in their own case come first. */
    final List<Module> modules = Arrays.<Module>asList(new CreditModule(this), new CardModule(this),
            new AccountModule(this), new ScanPayModule(this), new BankModule(this), new MerchantModule(this),
            new PurchaseModule(this), new EtcModule(this), new TransitModule(this), new PaySdkModule(this));
    private final HttpServer server;

    private ServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                route(exchange);
            }
        });
        server.start();
    }

    /**
     * Starts the server once and points the settings at it; again at each call, as a test class with shadows of its
     * own runs in another sandbox with a stand-in of its own.
     */
    public static synchronized ServerStandIn start() throws IOException {
        if (instance == null) {
            instance = new ServerStandIn();
        }
        System.setProperty("yufupay.server", instance.address());
        System.setProperty("yufupay.socket", String.valueOf(instance.module(CardModule.class).socketEnd.port()));
        return instance;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The last request of that type, or null. */
    public Received last(String type) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).type.equals(type)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    /** The member id the app sent in the request's {@code userId} header (the wallet's RequestTask sends one). */
    private final ThreadLocal<String> requestUser = new ThreadLocal<String>();

    /** The member of the request being answered, by its {@code userId} header; null when it had none. */
    String requestUser() {
        String id = requestUser.get();
        return id == null || id.isEmpty() || !store.members.containsKey(id) ? null : id;
    }

    /** The module of that class, to read or set its state. */
    public <T extends Module> T module(Class<T> type) {
        for (Module m : modules) {
            if (type.isInstance(m)) {
                return type.cast(m);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    void record(String type, String body) {
        received.add(new Received(type, body));
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] answer;
        String contentType = "text/plain; charset=utf-8";
        try {
            if (path.endsWith("/metwallet/index/json") || path.endsWith("/fcardpay/sdk/json")) {
                requestUser.set(exchange.getRequestHeaders().getFirst("userId"));
                answer = new WalletService(this).answer(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/static/") || path.startsWith("/etcweb/pages/") || path.startsWith("/pages/extendEtc/")) {
                // the server's own pictures and pages: the wallet's, the ETC and transit pages
                record(path, "");
                boolean page = path.endsWith(".html");
                answer = page ? Files.page(path) : Files.image(path);
                contentType = page ? "text/html; charset=utf-8" : "image/png";
            } else if (path.startsWith("/download/")) {
                record(path, "");
                answer = Files.apk(path);
                contentType = "application/vnd.android.package-archive";
            } else if ((answer = moduleAnswer(exchange, path, body)) != null) {
                contentType = exchange.getResponseHeaders().containsKey("Content-Type")
                        ? exchange.getResponseHeaders().getFirst("Content-Type") : contentType;
            } else {
                record(path, new String(body, StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, answer.length);
        OutputStream out = exchange.getResponseBody();
        out.write(answer);
        out.close();
    }

    private byte[] moduleAnswer(HttpExchange exchange, String path, byte[] body) throws IOException {
        for (Module m : modules) {
            byte[] answer = m.http(exchange, path, body);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
