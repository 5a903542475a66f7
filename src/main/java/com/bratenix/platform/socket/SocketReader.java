/*
 * Runs a background thread that waits on a selector, reads each ready channel in chunks of up to
 * 1024 bytes and passes the decoded UTF-8 text to a SocketListener. Bytes left over from an
 * incomplete multibyte character are kept per key and put in front of the next chunk, so no
 * character is split across two callbacks.
 */
package com.bratenix.platform.socket;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.ClosedSelectorException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CoderResult;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SocketReader implements Runnable {

    private Selector selector;
    SocketListener listener;
    /**
     * Leftover undecoded bytes per key, removed as soon as the next chunk arrives.
     */
    private final Map<SelectionKey, ByteBuffer> pending = new HashMap<SelectionKey, ByteBuffer>();

    public SocketReader(Selector s, SocketListener listener) {
        this.selector = s;
        this.listener = listener;
        // Starting the thread in the constructor means creating the object is enough to begin
        // reading.
        new Thread(this).start();
    }

    public void run() {
        try {
            // The loop ends when select returns zero; closing the selector ends it through
            // ClosedSelectorException.
            while (selector.select() > 0) {
                Set readyKeys = selector.selectedKeys();
                Iterator it = readyKeys.iterator();
                while (it.hasNext()) {
                    SelectionKey key = (SelectionKey) it.next();
                    if (key.isReadable()) {
                        SocketChannel sc = (SocketChannel) key.channel();
                        ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
                        int i = -1;
                        try {
                            i = sc.read(buffer);
                        } catch (Exception e) {
                            System.err.println("cannot read io");
                        }
                        // A read of -1, or a read that threw, shuts input, cancels the key and
                        // ends this thread.
                        if (i == -1) {
                            // 连接已断开或读取失败，停止读取
                            SocketClient.connected = true;
                            sc.socket().shutdownInput();
                            key.cancel();
                            return;
                        }

                        buffer.flip();
                        ByteBuffer rest = pending.remove(key);
                        if (rest != null) {
                            // Example: if 2 bytes of a 3-byte character were saved, the next
                            // chunk's bytes are appended after them so the decoder sees the whole
                            // sequence.
                            ByteBuffer all = ByteBuffer.allocate(rest.remaining() + buffer.remaining());
                            all.put(rest).put(buffer);
                            all.flip();
                            buffer = all;
                        }
                        // One char per input byte is always enough room, since UTF-8 never yields
                        // more chars than bytes.
                        CharBuffer out = CharBuffer.allocate(buffer.remaining());
                        // With endOfInput false, a trailing partial sequence stays in buffer
                        // instead of being reported as malformed.
                        CoderResult result = Charset.forName("UTF-8").newDecoder().decode(buffer, out, false);
                        if (result.isError()) {
                            // Malformed input throws a CharacterCodingException, which the
                            // IOException handler catches, ending the thread.
                            result.throwException();
                        }
                        if (buffer.hasRemaining()) {
                            pending.put(key, buffer.slice());
                        }
                        out.flip();
                        String read = out.toString();
                        if (read.length() > 0) {
                            listener.onMessage(read);
                        }

                        key.interestOps(SelectionKey.OP_READ);
                    }
                    // Selected keys must be removed by hand, or the same key would come back on
                    // the next select.
                    selector.selectedKeys().remove(key);
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ClosedSelectorException ex) {
            // 选择器已关闭，结束读取
        }

    }
}
