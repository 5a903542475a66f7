/*
 * Parses one received frame given as a hex string and dispatches on the opcode at hex positions
 * 8–12. Opcode 2711 stores the subcode plus the frame's last 12 characters in
 * ObuManager.receivedData and runs connect step 8. Opcode 2713 stores the whole frame, runs step 9
 * and sets hasApdu. Any other opcode is split into frame fields and a CmdPacket, which is returned
 * only if its command id matches CmdPacket.lastCmdId and any checksum verifies. Short or rejected
 * input returns the Integer 0, so callers must check the result's type.
 */
package com.c.frame;

import etc.obu.service.ObuManager;

import com.c.ble.BleObuManager;
import com.c.util.LogUtil2;

public final class PacketParser {
    public static String currentFrame;
    private static FrameQueue frameQueue = new FrameQueue();
    private static String handle = "";

    public static Object parseFrame(String frame) {
        Object result = new Object();
        CmdPacket cmdPkt = new CmdPacket();
        FrameQueue localFrameData = new FrameQueue();
        // Twelve hex characters are needed to read the opcode at positions 8–12.
        if (frame == null || frame.length() < 12) {
            return 0;
        }
        if ("2711".equals(frame.substring(8, 12))) {
            if (frame.length() < 16) {
                return 0;
            }
            localFrameData.setLengthHex(frame.substring(4, 8));
            localFrameData.setOpCode(frame.substring(8, 12));
            localFrameData.setSubCode(frame.substring(12, 16));
            localFrameData.setBody(frame.substring(16, frame.length()));
            // E.g. for a 40-character frame this joins characters 12–16 with 28–40.
            handle = frame.substring(12, 16) + frame.substring(frame.length() - 12, frame.length());
            ObuManager.receivedData = handle;

            BleObuManager.getInstance().runConnectFlow(1, 8);
            result = cmdPkt;
        } else if ("2713".equals(frame.substring(8, 12))) {
            ObuManager.receivedData = frame;
            BleObuManager.getInstance().runConnectFlow(1, 9);
            BleObuManager.getInstance().hasApdu = true;
            result = cmdPkt;

        } else {
            // Forty hex characters (20 bytes) are the minimum accepted for the field split below.
            if (frame.length() < 40) {
                return 0;
            }
            localFrameData.setLengthHex(frame.substring(4, 8));
            localFrameData.setOpCode(frame.substring(8, 12));
            localFrameData.setSubCode(frame.substring(12, 16));
            localFrameData.setHeaderInfo(frame.substring(16, 24));
            // The body runs from offset 24 up to the last six characters, which form the tail.
            localFrameData.setBody(frame.substring(24, frame.length() - 6));
            localFrameData.setTail(frame.substring(frame.length() - 6, frame.length()));

            // Body layout in hex pairs: header, command, index, payload length, then the payload,
            // with the final pair as the checksum.
            cmdPkt.setHeader(localFrameData.getBody().substring(0, 2));
            cmdPkt.setCommand(localFrameData.getBody().substring(2, 4));
            cmdPkt.setNumIndexID(localFrameData.getBody().substring(4, 6));
            cmdPkt.setPayloadLen(localFrameData.getBody().substring(6, 8));
            cmdPkt.setPayload(localFrameData.getBody().substring(8, localFrameData.getBody().length() - 2));
            cmdPkt.setCheckSum(localFrameData.getBody().substring(localFrameData.getBody().length() - 2, localFrameData.getBody().length()));
            // A reply whose command id differs from the last command sent is rejected before the
            // checksum is checked.
            if (!CmdPacket.lastCmdId.equals(cmdPkt.getCmdId())) {
                LogUtil2.log("wxBCC", "dedao:" + cmdPkt.getCmdId() + "olde" + CmdPacket.lastCmdId);
                result = 0;
            } else if (!cmdPkt.getCheckSum().isEmpty()) {
                if (cmdPkt.verifyChecksum()) {
                    result = cmdPkt;
                } else {
                    LogUtil2.log("wxBCC", "校验不正确:" + cmdPkt.getBody());
                    result = 0;
                }
            } else {
                result = cmdPkt;
            }
        }

        return result;
    }

    /**
     * Clears only the static frameQueue; instances built inside parseFrame are not kept.
     */
    public static void reset() {
        frameQueue.clearAll();
    }
}
