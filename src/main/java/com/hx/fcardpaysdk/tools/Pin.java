/*
 * Encrypts a PIN together with a card number for sending. pin2PinBlockWithCardNO XORs an 8-byte
 * PIN field from pin2PinBlock with an 8-byte card field from formatPan. The public encryptedPin
 * hex-encodes that block and RSA-encrypts the hex text with a Base64 X.509 public key. It returns
 * the result as Base64 with line breaks stripped. A null or blank PIN or card number yields null,
 * and any failure is rethrown wrapped in an Exception.
 */
package com.hx.fcardpaysdk.tools;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class Pin {
    private Pin() {
    }

    private static byte[] encode(byte[] data) {
        return Base64Class.encode(data, 0);
    }

    public static String encryptedPin(String pin, String cardNo, String publicKeyBase64) throws Exception {
        if (pin != null && !"".equals(pin.trim()) && cardNo != null && !"".equals(cardNo.trim())) {
            try {
                String pinBlockHex = Hex.encodeHexStr(pin2PinBlockWithCardNO(pin, cardNo));
                // The 16 hex characters are encrypted as 16 ASCII bytes, not as the 8 raw block
                // bytes.
                byte[] pinBlockBytes = pinBlockHex.getBytes();
                // publicKeyBase64 must decode to an X.509 SubjectPublicKeyInfo structure, which is
                // what X509EncodedKeySpec parses.
                X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64Class.decode(publicKeyBase64,0));
                KeyFactory factory = KeyFactory.getInstance("RSA");
                PublicKey publicKey = factory.generatePublic(spec);
                String encoded = new String(encode(encryptedPin(publicKey, pinBlockBytes)));
                String result = "";
                char[] chars = encoded.toCharArray();

                // strip line breaks from the Base64 output
                for (int i = 0; i < chars.length; ++i) {
                    // 13 and 10 are carriage return and line feed.
                    if (encoded.charAt(i) != 13 && encoded.charAt(i) != 10) {
                        result = result + encoded.charAt(i);
                    }
                }

                return result;
            } catch (Exception e) {
                throw new Exception("error", e);
            }
        } else {
            return null;
        }
    }

    /**
     * Cuts data into chunks of getBlockSize bytes and encrypts each with its own doFinal. Each
     * chunk's result is written at offset block*outputSize in the output array. Exceptions are
     * only printed, so the caller gets whatever array was allocated before the failure, or null.
     */
    private static byte[] encryptedPin(PublicKey publicKey, byte[] data) {
        byte[] result = null;

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(1, publicKey);
            int blockSize = cipher.getBlockSize();
            int outputSize = cipher.getOutputSize(data.length);
            byte[] output;
            // Rounds up to whole chunks, so a partial last chunk still gets a full outputSize
            // slot.
            if (data.length % blockSize != 0) {
                output = new byte[(data.length / blockSize + 1) * outputSize];
            } else {
                output = new byte[data.length / blockSize * outputSize];
            }
            result = output;

            // encrypt block by block
            for(int block = 0; data.length - block * blockSize > 0; ++block) {
                // Full chunks pass blockSize bytes; the final chunk passes only the bytes that
                // remain.
                if (data.length - block * blockSize > blockSize) {
                    cipher.doFinal(data, block * blockSize, blockSize, output, block * outputSize);
                } else {
                    cipher.doFinal(data, block * blockSize, data.length - block * blockSize, output, block * outputSize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    // two zero bytes followed by the 12 card digits before the check digit
    private static byte[] formatPan(String cardNo) {
        int length = cardNo.length();
        byte[] pan = new byte[8];

        try {
            // Starting at length-13 takes the 12 digits that end just before the last digit. For a
            // 16-digit number that is indices 3 to 14. Parsing each pair as hex packs two digits
            // per byte, so "12" becomes 0x12. If parsing fails, the bytes filled so far are
            // returned and the rest stay zero.
            int start = length - 13;
            int pos = start;
            pan[0] = 0;
            pan[1] = 0;

            for(int index = 2; index < 8; ++index) {
                int next = pos + 2;
                pan[index] = (byte)Integer.parseInt(cardNo.substring(pos, next), 16);
                pos = next;
            }

            return pan;
        } catch (Exception e) {
            return pan;
        }
    }

    // PIN length byte, then the PIN digits as nibbles, padded with 0xF
    private static byte[] pin2PinBlock(String pin) {
        int length = pin.length();
        byte[] block = new byte[8];

        try {
            Integer pinLength = new Integer(length);
            // The length byte holds the plain count, so a 6-digit PIN gives 0x06.
            block[0] = (byte)Integer.parseInt(pinLength.toString(), 10);
            int pos = 0;
            int fill;
            int next;
            int index;
            if (length % 2 == 0) {
                for(index = 1; pos < length; ++index) {
                    next = pos + 2;
                    block[index] = (byte)Integer.parseInt(pin.substring(pos, next), 16);
                    // Once the last pair is written, every later byte becomes -1 (0xFF). For
                    // "123456" the block is 06 12 34 56 FF FF FF FF.
                    if (pos == length - 2 && index < 7) {
                        for(fill = index + 1; fill < 8; ++fill) {
                            block[fill] = -1;
                        }
                    }

                    pos = next;
                }
            } else {
                for(index = 1; pos < length - 1; ++index) {
                    next = pos + 2;
                    block[index] = (byte)Integer.parseInt(pin.substring(pos, next), 16);
                    // On reaching the last full pair of an odd-length PIN, the single leftover
                    // digit gets 'F' appended. For "12345" the block is 05 12 34 5F FF FF FF FF.
                    if (pos == length - 3) {
                        String tail = pin.substring(length - 1);
                        tail = tail + "F";
                        block[index + 1] = (byte)Integer.parseInt(tail, 16);
                        if (index + 1 < 7) {
                            for(fill = index + 2; fill < 8; ++fill) {
                                block[fill] = -1;
                            }
                        }
                    }

                    pos = next;
                }
            }

            return block;
        } catch (Exception e) {
            return block;
        }
    }

    private static byte[] pin2PinBlockWithCardNO(String pin, String cardNo) {
        byte[] pinBlock = pin2PinBlock(pin);
        // 11- and 12-digit numbers are left-padded with zeros to 13, so formatPan's start of
        // length-13 becomes index 0.
        if (cardNo.length() == 11) {
            cardNo = "00" + cardNo;
        } else if (cardNo.length() == 12) {
            cardNo = "0" + cardNo;
        }

        byte[] pan = formatPan(cardNo);
        byte[] result = new byte[8];

        for(int i = 0; i < 8; ++i) {
            // Each PIN-field byte is XORed with the matching card-field byte. The two leading zero
            // bytes of the card field leave the length byte and first PIN byte unchanged.
            result[i] = (byte)(pinBlock[i] ^ pan[i]);
        }

        return result;
    }
}
