// Stand-in for the card behind the ReaderLib Bluetooth reader: an ETC / transit stored-value CPU card kept in memory.
package com.reader.lib;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Files 3F00/1001, EF 0015 (issuer info), the purse, EF 0018 (transaction records) and the PIN. */
class MemoryCard {
    static final String CARD_NO = "32011800000000012345"; // 0015 bytes 10-19, BCD: network 3201 + card serial
    static final String PLATE = "苏A12345";               // 0015 bytes 28-39, GB2312
    static final String PIN = "123456";
    static final String ATR = "3b6a00008131fe4545544343415244";
    private static final String[] FILES = {"3F00", "1001", "0015", "0018",
            "315041592E5359532E4444463031", "A000000632010105", "A00000000386980701"}; // 1PAY.SYS.DDF01, two transit AIDs

    private int balance = 31000; // fen: what the newest of its trips (the server's ETC records) left
    private int onlineSerial = 1, offlineSerial = 1, pinTries = 3, currentEf;
    private final List<byte[]> records = new ArrayList<>(); // newest first
    private byte[] pendingLoad;   // amount(4) + terminal(6) from INITIALIZE FOR LOAD
    private final Random random = new Random();

    MemoryCard() {
        records.add(record(0, 5000, 0x06, bytes("320100000001"), bytes("20240210153000")));
        records.add(record(0, 15000, 0x02, bytes("320100000002"), bytes("20240105093000")));
    }

    synchronized byte[] process(byte[] c) {
        if (c == null || c.length < 4) return sw(0x6700);
        int p1 = c[2] & 0xff, p2 = c[3] & 0xff, lc = c.length > 5 ? c[4] & 0xff : 0;
        if (c.length > 5 && c.length < 5 + lc) return sw(0x6700);
        byte[] data = copy(c, 5, lc);
        int le = c.length == 5 ? c[4] & 0xff : c.length > 5 + lc ? c[5 + lc] & 0xff : 0;
        switch (((c[0] & 0xff) << 8) | (c[1] & 0xff)) {
            case 0x00A4: return select(p1, data);
            case 0x00B0: return readBinary(p1, p2, le);
            case 0x00B2: return readRecord(p1, p2);
            case 0x0020: return verify(data);
            case 0x0084: return ok(randomBytes(le == 0 ? 4 : le));
            case 0x805C: return ok(int4(balance));
            case 0x8050: return p1 == 0 ? initLoad(data) : p1 == 1 ? initPurchase(data) : sw(0x6A86);
            case 0x8052: return creditLoad(data);
            default: return sw(0x6D00);
        }
    }

    private byte[] select(int p1, byte[] data) {
        String name = hex(data).toUpperCase();
        for (String f : FILES) {
            if (!f.equals(name)) continue;
            if (data.length == 2 && (name.equals("0015") || name.equals("0018"))) currentEf = Integer.parseInt(name, 16);
            return ok(join(new byte[]{0x6F, (byte) (data.length + 2), (byte) 0x84, (byte) data.length}, data));
        }
        return sw(0x6A82);
    }

    private byte[] readBinary(int p1, int p2, int le) {
        boolean bySfi = (p1 & 0x80) != 0;
        int ef = bySfi ? p1 & 0x1F : currentEf, offset = bySfi ? p2 : ((p1 & 0x7F) << 8) | p2;
        if (ef != 0x15) return sw(0x6A82);
        byte[] file = issuerFile();
        if (offset > file.length) return sw(0x6B00);
        int n = le == 0 ? file.length - offset : Math.min(le, file.length - offset);
        return ok(copy(file, offset, n));
    }

    private byte[] readRecord(int p1, int p2) {
        int ef = (p2 >> 3) != 0 ? p2 >> 3 : currentEf;
        if ((p2 & 7) != 4) return sw(0x6A86);
        if (ef != 0x18) return sw(0x6A82);
        if (p1 < 1 || p1 > records.size()) return sw(0x6A83);
        return ok(records.get(p1 - 1));
    }

    private byte[] verify(byte[] data) {
        boolean ascii = data.length > 0;
        for (byte b : data) ascii &= b >= '0' && b <= '9';
        String pin = ascii ? new String(data, Charset.forName("US-ASCII")) : hex(data).toUpperCase();
        if (pinTries == 0) return sw(0x6983);
        if (PIN.equals(pin)) { pinTries = 3; return sw(0x9000); }
        return --pinTries == 0 ? sw(0x6983) : sw(0x63C0 | pinTries);
    }

    // INITIALIZE FOR LOAD: keyIdx(1) amount(4) terminal(6) -> balance(4) onlineSerial(2) keyVer(1) algId(1) random(4) MAC1(4)
    private byte[] initLoad(byte[] data) {
        if (data.length < 11) return sw(0x6700);
        pendingLoad = copy(data, 1, 10);
        return ok(join(int4(balance), new byte[]{(byte) (onlineSerial >> 8), (byte) onlineSerial, 1, 0},
                randomBytes(4), randomBytes(4)));
    }

    // CREDIT FOR LOAD: date(4) time(3) MAC2(4) -> TAC(4); the balance grows and a record is written
    private byte[] creditLoad(byte[] data) {
        if (pendingLoad == null) return sw(0x6985);
        if (data.length < 7) return sw(0x6700);
        int amount = toInt(pendingLoad, 0);
        balance += amount;
        addRecord(record(onlineSerial++, amount, 0x02, copy(pendingLoad, 4, 6), copy(data, 0, 7)));
        pendingLoad = null;
        return ok(randomBytes(4));
    }

    // INITIALIZE FOR PURCHASE: keyIdx(1) amount(4) terminal(6) -> balance(4) offlineSerial(2) overdraft(3) keyVer(1) algId(1) random(4)
    private byte[] initPurchase(byte[] data) {
        if (data.length < 11) return sw(0x6700);
        if (toInt(data, 1) > balance) return sw(0x9401);
        return ok(join(int4(balance), new byte[]{(byte) (offlineSerial >> 8), (byte) offlineSerial, 0, 0, 0, 1, 0},
                randomBytes(4)));
    }

    private void addRecord(byte[] r) {
        records.add(0, r);
        while (records.size() > 10) records.remove(records.size() - 1);
    }

    // serial(2) overdraft(3) amount(4) type(1) terminal(6) date+time(7, BCD yyyyMMddHHmmss)
    private static byte[] record(int serial, int amount, int type, byte[] terminal, byte[] dateTime) {
        return join(new byte[]{(byte) (serial >> 8), (byte) serial, 0, 0, 0}, int4(amount), new byte[]{(byte) type},
                terminal, dateTime);
    }

    // issuer(8) type(1) version(1) card no(10) start(4) expiry(4) plate(12) user type(1) plate colour(1) vehicle class(1)
    private static byte[] issuerFile() {
        byte[] plate = new byte[12];
        byte[] gb = PLATE.getBytes(Charset.forName("GB2312"));
        System.arraycopy(gb, 0, plate, 0, Math.min(gb.length, 12));
        return join(bytes("BDADCBD532010001"), new byte[]{0x16, 0x40}, bytes(CARD_NO),
                bytes("2024010120340101"), plate, new byte[]{0, 0, 1});
    }

    private byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static byte[] int4(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static int toInt(byte[] b, int off) {
        return ((b[off] & 0xff) << 24) | ((b[off + 1] & 0xff) << 16) | ((b[off + 2] & 0xff) << 8) | (b[off + 3] & 0xff);
    }

    private static byte[] sw(int sw) {
        return new byte[]{(byte) (sw >> 8), (byte) sw};
    }

    private static byte[] ok(byte[] data) {
        return join(data, sw(0x9000));
    }

    private static byte[] copy(byte[] b, int off, int len) {
        byte[] r = new byte[Math.max(0, Math.min(len, b.length - off))];
        System.arraycopy(b, off, r, 0, r.length);
        return r;
    }

    private static byte[] join(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] r = new byte[n];
        n = 0;
        for (byte[] p : parts) { System.arraycopy(p, 0, r, n, p.length); n += p.length; }
        return r;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static byte[] bytes(String hex) {
        hex = hex.replace(" ", "");
        if (hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) return new byte[0];
        byte[] r = new byte[hex.length() / 2];
        for (int i = 0; i < r.length; i++) r[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return r;
    }
}
