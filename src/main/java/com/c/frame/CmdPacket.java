/*
 * Builds hex-text command frames. buildCommands may prefix a length, splits the combined head and
 * command into chunks of at most maxSubpackageLen bytes, and wraps each chunk in a CmdPacket whose
 * frame is header, id, index byte, length, payload and an XOR checksum. The static numIndex and
 * lastCmdId are shared across calls, and nextSequence moves the id digit on between commands.
 * verifyChecksum recomputes the XOR over the body to check a packet.
 */
package com.c.frame;

import android.util.Log;

import com.c.util.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class CmdPacket {
    /**
     * Id of the most recently built packet; every chunk of one command carries the same id.
     */
    public static String lastCmdId = "";
    /**
     * Digit placed after "A" in cmdId; only nextSequence changes it, keeping it in 0..7.
     */
    private static int numIndex = 0;
    /**
     * Payload limit per packet in bytes, so 190 hex characters.
     */
    private static int maxSubpackageLen = 95;
    private String header = "33";
    private String cmdId = "";
    private String numIndexID = "";
    private String payloadLen = "";
    private String payload = "";
    private String checkSum = "";
    private String prefix = "";
    private String reserved = "";
    private String extension = "";


    public static List buildCommands(String wxHead, String wxCmd) {
        Log.i("test", "Builde cmd");
        List cmds = new ArrayList();
        StringBuilder wxBuffer = new StringBuilder();
        if ("A3".equals(wxHead.subSequence(0, 2)) || "A7".equals(wxHead.subSequence(0, 2))) {
            String str = HexUtil.intToHex(wxCmd.length() / 2, 4);
            Log.e("len", "len" + str);
            // Moves the first two hex digits after the rest, so a four-digit length such as 0012
            // becomes 1200 ahead of the command.
            wxCmd = str.substring(2) + str.substring(0, 2) + wxCmd;
        }
        wxBuffer.append(wxHead).append(wxCmd);
        // Two hex characters per byte; an odd trailing character is not counted.
        int dataLength = wxBuffer.length() / 2;
        if (dataLength > maxSubpackageLen) {
            int paks = dataLength / maxSubpackageLen;
            // Ceiling division, e.g. 200 bytes gives 2 full chunks plus 1 for the remaining 10, so
            // 3 packets.
            paks += dataLength % maxSubpackageLen > 0 ? 1 : 0;
            Log.e("weixinsetCmd", "paks = " + paks);
            for (int i = 0; i < paks; ++i) {
                CmdPacket wxCmdPacket = new CmdPacket();
                wxCmdPacket.header = "33";
                wxCmdPacket.cmdId = "A" + numIndex;
                lastCmdId = wxCmdPacket.cmdId;
                if (i == 0) {
                    // The first packet sets 0x80 plus the count of packets after it, so with 3
                    // packets the index bytes are 82, 01, 00.
                    wxCmdPacket.numIndexID = HexUtil.padHex(Integer.toHexString(128 + paks - i - 1), 1);
                } else {
                    wxCmdPacket.numIndexID = HexUtil.padHex(Integer.toHexString(paks - i - 1), 1);
                }

                if (i + 1 == paks) {
                    // Shift binds looser than multiply, so the hex offset is i * 95 * 2; the last
                    // chunk takes whatever remains.
                    wxCmdPacket.payload = wxBuffer.substring(i * maxSubpackageLen << 1);
                } else {
                    wxCmdPacket.setPayload(wxBuffer.substring(i * maxSubpackageLen << 1, (i * maxSubpackageLen << 1) + (maxSubpackageLen << 1)));
                }

                // Length must be set before the checksum because getBody includes it.
                wxCmdPacket.setPayloadLen(HexUtil.padHex(Integer.toHexString(wxCmdPacket.payload.length() / 2), 1));
                wxCmdPacket.setCheckSum(HexUtil.padHex(HexUtil.xorChecksum(wxCmdPacket.getBody()), 1));
                cmds.add(wxCmdPacket);
            }
        } else {
            CmdPacket wxCmdPacket = new CmdPacket();
            wxCmdPacket.header = "33";
            wxCmdPacket.cmdId = "A" + numIndex;
            lastCmdId = wxCmdPacket.cmdId;
            // A lone packet is marked first (0x80) with zero packets following.
            wxCmdPacket.numIndexID = HexUtil.padHex(Integer.toHexString(128), 1);
            wxCmdPacket.payloadLen = HexUtil.padHex(Integer.toHexString(dataLength), 1);
            wxCmdPacket.payload = wxBuffer.toString();
            wxCmdPacket.checkSum = HexUtil.padHex(HexUtil.xorChecksum(wxCmdPacket.getBody()), 1);
            cmds.add(wxCmdPacket);

        }
        return cmds;
    }

    /**
     * Call between commands so successive commands use ids A0 through A7, then wrap to A0.
     */
    public static void nextSequence() {
        ++numIndex;
        if (numIndex > 7) {
            numIndex = 0;
        }

    }

    /**
     * Splits hex text into two-character byte strings, flooring the count so a trailing odd
     * character is dropped.
     */
    private static String[] splitBytes(String hexString) {
        int byteCount = hexString.length() / 2;
        String[] result = new String[byteCount];

        for (int i = 0; i < byteCount; ++i) {
            int start = i << 1;
            int end = start + 2;

            try {
                result[i] = hexString.substring(start, end);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public final void setHeader(String header) {
        this.header = header;
    }

    public final String getFrame() {
        // Header is included in the frame but left out of the checksummed body.
        return String.valueOf(this.header) + this.cmdId + this.numIndexID + this.payloadLen + this.payload + this.checkSum;
    }

    public final void setNumIndexID(String numIndexID) {
        this.numIndexID = numIndexID;
    }

    public final String getBody() {
        return String.valueOf(this.cmdId) + this.numIndexID + this.payloadLen + this.payload;
    }

    public final void setCommand(String cmdID) {
        this.cmdId = cmdID.toUpperCase(Locale.ENGLISH);
    }

    public final String getNumIndexID() {
        return this.numIndexID;
    }

    public final void setPayloadLen(String bagLen) {
        this.payloadLen = bagLen.toUpperCase(Locale.ENGLISH);
    }

    public final String getCmdId() {
        return this.cmdId;
    }

    public final void setPayload(String payload) {
        this.payload = payload.toUpperCase(Locale.ENGLISH);
    }

    public final String getPayload() {
        return this.payload;
    }

    public final void setCheckSum(String sum) {
        this.checkSum = sum.toUpperCase(Locale.ENGLISH);
    }

    public final String getCheckSum() {
        return this.checkSum;
    }

    /**
     * XORs every body byte and compares with the stored checksum, e.g. bytes A0, 80, 01, 33 give
     * 20, 21, then 12; a non-hex checkSum makes parseInt throw.
     */
    public final boolean verifyChecksum() {
        String dataWithoutSum = this.getBody();
        String[] dataBytes = splitBytes(dataWithoutSum);
        int checkSum = 0;

        for (int i = 0; i < dataBytes.length; ++i) {
            checkSum ^= Integer.parseInt(dataBytes[i], 16);
        }
        return checkSum == Integer.parseInt(this.checkSum, 16);
    }

    public final String toString() {
        // Uses prefix, reserved and extension, which buildCommands never sets, so it differs from
        // getFrame.
        return new StringBuffer().append(this.prefix).append(this.cmdId).append(this.reserved).append(this.extension).append(this.payloadLen).append(this.payload).append(this.checkSum).toString();
    }


}
