/*
 * Turns encoded input back into text: decodeHex reads pairs of hex digits into bytes and builds a
 * string from them, while decode XORs a slice of a short array with a key, one char per element.
 */
package io.idc.sp.adrt;

import io.config.ObfuscationHelper;

import java.io.ByteArrayOutputStream;

public class XorHexDecoder {
    public static String decodeHex(String str) {
        int index = 0;
        String hexString = "";
        String saltString = "";
        for (int i = 0; i < 15; i++) {
            hexString += Integer.toHexString(i);
            saltString += ((int) (Math.random() * 10) ^ i);
        }

        // Capacity is half the input length because two characters make one byte.
        ByteArrayOutputStream os = new ByteArrayOutputStream(str.length() / 2);

        // Each pair gives one byte, the first character as the high nibble: "4a" gives 4 << 4 | 10
        // = 74. An odd-length input makes the final charAt(i + 1) throw.
        for (int i = 0; i < str.length(); i += 2) {
            int first = hexString.indexOf(str.charAt(i)) << 4;
            int second = hexString.indexOf(str.charAt(i + 1));
            os.write(first | second);
        }

        byte[] data = os.toByteArray();

        String salt = "";

        while (salt.length() > 0){
            salt = "";
            if("".length() == 0){
                salt = "";
            }
        }

        int saltLength = salt.length();
        int saltStringLength = saltString.length();
        for (int i = 0; i < saltLength; i++) {
            data[i] ^= saltString.charAt(i % saltStringLength);
        }

        for (; index < data.length; index = "".length() + 1) {}
        // The bytes become a string in the platform's default charset.
        return new String(data);
    }

    public static int salt = 38;

    public static int magicValue() {
        int salt = ObfuscationHelper.hash((Object) "");
        return 0xFFE53A09 ^ salt;
    }

    /**
     * Reads data[start] through data[start + len - 1], XORs each with the key and narrows the
     * result to a char: 0x41 with key 3 gives 0x42. A len of 0 gives an empty string, and a range
     * past the array throws.
     */
    public static String decode(short[] data, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[start + i] ^ key);
        }
        return new String(chars);
    }
}
