/*
 * Holds one outgoing frame's hex fields (header FE, type 01, length, opcode, subcode, header info,
 * body, tail) plus per-exchange bookkeeping: a CmdPacket list, chunk and response cursors, and a
 * retry counter. buildFrames is the factory. It wraps each packet from CmdPacket.buildCommands in
 * its own instance, or builds one frame for cmdType 20001 or 20003. Callers walk chunks and
 * responses with the hasMore/next pairs and count resends against a limit of three; resetIfEmpty
 * and clearAll zero the counters.
 */
package com.c.frame;

import com.c.util.HexUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用于存放发送或接受的 PACKET######
 */

public final class FrameQueue {
    /**
     * getCmd and getCmdString index into this list, so they throw when it is empty.
     */
    private ArrayList frames = new ArrayList();
    private ArrayList responses = new ArrayList();
    private List chunks = new ArrayList();
    private int chunkIndex = 0;
    private int responseIndex = 0;
    private String header = "FE";
    private String typeCode = "01";
    private String lengthHex = "";
    private String opCode = "";
    private String subCode = "";
    private String headerInfo = "";
    private String body = "";
    private String tail = "";
    private int stepCounter = 0;
    private int retryCount = 0;
    private int maxRetries = 3;
    /**
     * Static, so it is shared by all instances; only the single-frame branch of buildFrames
     * increments it.
     */
    private static int sentCount = 0;

    public static List buildFrames(int cmdType, String deviceType, String commandData) {
        // 20001、20003 为单帧，其余命令按包拆分
        List result = new ArrayList();
        // 20001 is 0x4E21 and 20003 is 0x4E23, the opcodes GattHandler checks in cmdHead.
        if (cmdType != 20001 && cmdType != 20003) {
            List localListPacket = CmdPacket.buildCommands(deviceType, commandData);
            if (localListPacket.size() > 0) {
                for (int i = 0; i < localListPacket.size(); i++) {
                    CmdPacket localPacket = (CmdPacket) localListPacket.get(i);

                    FrameQueue localFrameData = new FrameQueue();
                    localFrameData.header = "FE";
                    localFrameData.typeCode = "01";
                    // Declared length is body bytes plus 14; e.g. a 40-character body is 20 bytes,
                    // giving 34, hex "22".
                    localFrameData.lengthHex = HexUtil.padHex(Integer.toHexString((localPacket.getFrame().length() / 2) + 12 + 2), 2);
                    // Integer.toHexString gives lowercase, e.g. 20002 becomes "4e22".
                    localFrameData.opCode = HexUtil.padHex(Integer.toHexString(cmdType), 2);
                    localFrameData.subCode = "0000";
                    // Header info is "0A0012" followed by the body length in bytes, in hex.
                    localFrameData.headerInfo = "0A0012" + HexUtil.padHex(Integer.toHexString(localPacket.getFrame().length() / 2), 1);
                    localFrameData.body = localPacket.getFrame();
                    localFrameData.tail = "1800";
                    result.add(localFrameData);
                }
            }
        } else {
            // The first four hex characters of commandData become the subcode and the rest the
            // body, so commandData needs at least four characters or substring throws.
            String payload = commandData.substring(4, commandData.length());
            FrameQueue localFrameData = new FrameQueue();
            localFrameData.header = "FE";
            localFrameData.typeCode = "01";
            // Here the length is payload bytes plus 8; e.g. a 12-character payload is 6 bytes,
            // giving 14, hex "e" before padding.
            localFrameData.lengthHex = HexUtil.padHex(Integer.toHexString((payload.length() / 2) + 8), 2);
            localFrameData.opCode = HexUtil.padHex(Integer.toHexString(cmdType), 2);
            localFrameData.subCode = commandData.substring(0, 4);
            localFrameData.body = payload;
            result.add(localFrameData);
            ++sentCount;
        }

        return result;
    }

    public final CmdPacket getCmd(int i) {
        return (CmdPacket) this.frames.get(i);
    }

    public final String getHeader() {
        return this.header;
    }

    /**
     * The argument is ignored; the cursor always returns to 0.
     */
    public final void resetChunkIndex(int index) {
        this.chunkIndex = 0;
    }

    public final void setLengthHex(String lengthHex) {
        this.lengthHex = lengthHex;
    }

    public final void setResponses(ArrayList responses) {
        this.responses = responses;
    }

    public final void setChunks(List chunks) {
        this.chunks = chunks;
    }

    public final String getTypeCode() {
        return this.typeCode;
    }

    /**
     * The argument is ignored; the response cursor always returns to 0.
     */
    public final void resetResponseIndex(int index) {
        this.responseIndex = 0;
    }

    public final void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public final String getLengthHex() {
        return this.lengthHex;
    }

    public final String getCmdString(int i) {
        return ((CmdPacket) this.frames.get(i)).toString();
    }

    public final void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public final String getOpCode() {
        return this.opCode;
    }

    public final void setHeaderInfo(String headerInfo) {
        this.headerInfo = headerInfo;
    }

    public final String getSubCode() {
        return this.subCode;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getHeaderInfo() {
        return this.headerInfo;
    }

    public final void setTail(String tail) {
        this.tail = tail;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getTail() {
        return this.tail;
    }

    public final void incrementRetry() {
        ++this.retryCount;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * With maxRetries 3 this turns true after the third incrementRetry.
     */
    public final boolean isRetryLimitReached() {
        return this.retryCount >= this.maxRetries;
    }

    public final boolean hasMoreChunks() {
        return this.chunkIndex < this.chunks.size();
    }

    public final boolean hasMoreResponses() {
        return this.responseIndex < this.responses.size();
    }

    public final int getChunkIndex() {
        return this.chunkIndex;
    }

    public final void nextChunk() {
        ++this.chunkIndex;
    }

    public final void nextResponse() {
        ++this.responseIndex;
    }

    public final int getResponseIndex() {
        return this.responseIndex;
    }

    /**
     * Counters are zeroed only when no frames are queued; the return value says whether that
     * happened.
     */
    public final boolean resetIfEmpty() {
        boolean empty;
        if (this.frames.size() == 0) {
            this.stepCounter = 0;
            this.retryCount = 0;
            empty = true;
        } else {
            empty = false;
        }

        return empty;
    }

    /**
     * Empties the frame list and zeroes the counters, but the chunk and response cursors keep
     * their values.
     */
    public final void clearAll() {
        this.stepCounter = 0;
        this.retryCount = 0;
        this.frames.clear();
    }

    /**
     * Lists each queued packet in brackets, separated by spaces.
     */
    public final String toString() {
        StringBuilder localBuilder = new StringBuilder();
        Iterator localIterator = this.frames.iterator();

        while (localIterator.hasNext()) {
            CmdPacket localCmdPacket = (CmdPacket) localIterator.next();
            localBuilder.append("[" + localCmdPacket + "] ");

        }

        return localBuilder.toString();
    }
}
