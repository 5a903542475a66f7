/*
 * Keeps one TCP connection to a fixed server and sends length-prefixed UTF-8 frames over it.
 * initialize or restart opens a non-blocking channel, registers it with a selector for reads and
 * hands that selector to a new SocketReader thread. Each send builds the frame on the caller's
 * thread and writes it from a fresh thread. The static connected flag is read here and also
 * written by SocketReader, and the count of sendMessage calls decides which frame a disconnected
 * client sends.
 */
package com.bratenix.platform.socket;

import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.NetAddressURL;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Date;

/**
 * 建立Tcp Socket连接
 */
public class SocketClient {

    /**
     * Host and port are taken from NetAddressURL when the class loads, so every instance connects
     * to the same endpoint.
     */
    public static final String serverAddress = NetAddressURL.SOCKET_ADDRESS;
    public static final int serverPort = NetAddressURL.SOCKET_IP;
    SocketChannel channel;
    private SocketAddress address;
    private Selector selector;
    /**
     * Holds the last frame built by sendMessage; each write thread captures its own copy of the
     * reference, so later calls can replace it.
     */
    private ByteBuffer pendingBuffer;
    private ByteBuffer heartbeatBuffer;
    SocketListener callback;
    /**
     * Counts sendMessage calls; only the first call made while not connected sends the handshake
     * frame.
     */
    public int count = 0;
    String userId;
    /**
     * Static, so it is shared by every instance and by SocketReader.
     */
    public static boolean connected = false;


    public SocketClient(String userId, SocketListener callback) {
        this.userId = userId;
        this.callback = callback;
    }

    /**
     * 初始化
     *
     * @throws IOException
     */
    public void initialize() throws IOException {
        try {
            address = new InetSocketAddress(serverAddress, serverPort);
            // open(address) connects in blocking mode before the switch to non-blocking, so the
            // connection is made when this returns.
            channel = SocketChannel.open(address);
            // Must come before register, which rejects a channel in blocking mode.
            channel.configureBlocking(false);
            channel.socket().setKeepAlive(true);
            //设置读取时间
            channel.socket().setSoTimeout(100);
            selector = Selector.open();
            // Only reads are watched here; writes go straight through channel.write in the send
            // methods.
            channel.register(selector, SelectionKey.OP_READ);
        } catch (SocketTimeoutException se) {
            System.out.println("超时");
            // On timeout it closes any partial state and then calls itself again, so the retry
            // happens before the error reaches the callback.
            close();
            initialize();
            callback.onError(se.getMessage());
            Logger.info("TAG" , "SocketTimeoutException--->" + se.getMessage());
            return;
        } catch (SocketException se) {
            Logger.info("TAG" , "se.getMessage()" + se.getMessage() + "initialize");
            callback.onError(se.getMessage());
            close();
            return;
        }


        // The SocketReader constructor starts its own thread, so the reference need not be kept.
        SocketReader reader = new SocketReader(selector, callback);
    }

    public void close() {
        try {
            // Closing the selector first stops the SocketReader loop that is selecting on it.
            if (selector != null) {
                this.selector.close();
            }
            if (channel != null) {
                this.channel.close();
            }
            // Reached only when both closes succeed; if either throws, the listener is not told
            // and only connected is cleared.
            callback.close("关闭");
            Logger.info("TAG" , "socket---->" + "关闭");
        } catch (Exception e) {
            connected = false;
        }
    }

    /**
     * 重新连
     *
     * @throws IOException
     */
    public void restart() throws IOException {
        // Unlike initialize, it first closes the current selector and channel, then repeats the
        // same open, configure and register steps.
        try {
            if (selector != null) {
                selector.close();
            }
            if (channel != null) {
                channel.close();
            }
            address = new InetSocketAddress(serverAddress, serverPort);
            channel = SocketChannel.open(address);
            channel.configureBlocking(false);
            channel.socket().setKeepAlive(true);
            //设置读取时间
            channel.socket().setSoTimeout(100);
            selector = Selector.open();
            channel.register(selector, SelectionKey.OP_READ);
            SocketReader reader = new SocketReader(selector, callback);
        } catch (SocketTimeoutException se) {
            connected = false;
            close();
            initialize();
            callback.onError(se.getMessage());
            Logger.info("TAG" , "SocketTimeoutException--->" + se.getMessage());
        } catch (SocketException se) {
            connected = false;
            Logger.info("TAG" , "se.getMessage()" + se.getMessage());
            callback.onError(se.getMessage() + "reStart");
            close();
            // A socket error here falls back to initialize, which retries on a timeout but not on
            // a further socket error.
            initialize();
        }
    }

    /**
     * 长度位补0
     *
     * @param code
     * @param length
     * @return
     */
    public String padWithLength(String code, int length) {
        // The prefix is the character count of code, left-padded with zeros; for code "abcd" and
        // length 6 it gives "000004abcd". If the count already has length or more digits, no zeros
        // are added.
        String allCode = "" + code.length();
        while (allCode.length() < length) {
            allCode = "0" + allCode;
        }
        return allCode + code;
    }

    /**
     * 发送心跳
     *
     * @param msgBody
     */
    public void sendHeartbeat(String msgBody) throws IOException {
        // When connected, sendMessage takes its connected branch, so this first sends that
        // handshake frame and then the heartbeat frame below.
        if (connected) {
            sendMessage("102C", userId);
        }
        try {
            String value = "0A01013D" + userId + "#1#2#3";
            value = padWithLength(value, 6);
            Logger.info("TAG" , "心跳链接----》" + value + "|date" + new Date());
            this.heartbeatBuffer = ByteBuffer.wrap(value.getBytes("UTF-8"));
            // A final local is needed for the anonymous thread, and it keeps this write tied to
            // this buffer.
            final ByteBuffer buffer = heartbeatBuffer;
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (buffer != null && channel != null) {
                            channel.write(buffer);

                        }
                    } catch (IOException e) {
                        connected = false;
                    }
                }
            }.start();

            // Logged as soon as the thread starts, before the write has happened.
            Logger.info("TAG" ,"发送成功sendMsg2");
        } catch (Exception e) {
            connected = false;
            Logger.info("TAG" ,"Exception--->" + e.getMessage());
        }
    }

    /**
     * 发送
     *
     * @param mainOrder
     * @param msgBody
     */
    public void sendMessage(String mainOrder, String msgBody) throws IOException {
        try {
            count++;
            String value = "";
            pendingBuffer = null;
            // Not connected: the first call ever sends the handshake frame built from userId; each
            // later call sends mainOrder plus the encoded msgBody.
            if (!connected) {
                if (count == 1) {
                    //发送心跳
                    value = "0A01013E" + userId + "#1#2#3";
                    value = padWithLength(value, 6);
                    Logger.info("TAG" , "第一次心跳链接---->" + value + new Date());
                    pendingBuffer = ByteBuffer.wrap(value.getBytes("UTF-8"));
                } else {
                    Logger.info("TAG" , "数据传输或者回执信息---->" + "0A01" + mainOrder + msgBody + new Date());
                    value = "0A01" + mainOrder + WalletEncryptUtils.encode(msgBody) + "#1#2#3";
                    value = padWithLength(value, 6);
                    pendingBuffer = ByteBuffer.wrap(value.getBytes("UTF-8"));
                }

            } else {
                // Connected: mainOrder and msgBody are ignored and the handshake frame is sent
                // again.
                String p1 = "0A01013E" + userId + "#1#2#3";
                p1 = padWithLength(p1, 6);
                Logger.info("TAG" , "第一次心跳链接---->" + p1 + new Date());
                pendingBuffer = ByteBuffer.wrap(p1.getBytes("UTF-8"));
            }

            final ByteBuffer buffer = pendingBuffer;
            new Thread() {
                @Override
                public void run() {
                    try {
                        if (buffer != null && channel != null) {
                            channel.write(buffer);

                        }
                    } catch (IOException e) {
                        // A failed write reconnects from the write thread, then clears connected
                        // after the reconnect attempt.
                        try {
                            close();
                            initialize();
                        } catch (IOException e1) {
                            Logger.info("TAG" , "IOException--->" + e1.getMessage());
                        }
                        connected = false;

                    }
                }
            }.start();

            Logger.info("TAG" ,"发送成功sendMsg");
        } catch (Exception e) {
            connected = false;
            Logger.info("TAG" ,"Exception--->" + e.getMessage());
        }
    }


}
