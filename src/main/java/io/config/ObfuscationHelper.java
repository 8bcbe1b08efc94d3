/*
 * Static helpers that turn short arrays or hex text back into strings, with a hashCode wrapper and
 * a class lookup. decodeShorts and decodeShorts2 run the same loop. decodeBytes turns hex pairs
 * into bytes, XORs some of them with a digit string built at random on each call, and then builds
 * a String from the bytes. forName passes the name to StringKeys.
 */
package io.config;

import io.idc.sp.adrt.XorHexDecoder;

import java.io.ByteArrayOutputStream;

public class ObfuscationHelper extends Object {
  public static int mask = 18;
  private static final short[] encodedShorts = {2804, 2572};

  public ObfuscationHelper(){
    super();
  }
  /**
   * Each char is encoded[offset + i] XOR key, cut to 16 bits; for example, element 7 with key 5
   * gives char 2.
   */
  public static String decodeShorts(short[] encoded, int offset, int length, int key){
    char[] s = new char[length];
    for (int i = 0; i < length; i++) {
      int index = offset + i;
      int rawChar = encoded[index] ^ key;
      s[i] = (char) rawChar;
    }

    String name = new String(s);
    return name;
    }
  public static int emptyHash(){
    return 0x1ac543 ^ (hash(""));
    }
  public static String decodeShorts2(short[] encoded, int offset, int length, int key){
    char[] s = new char[length];
    for (int i = 0; i < length; i++) {
      int index = offset + i;
      int rawChar = encoded[index] ^ key;
      s[i] = (char) rawChar;
    }

    String name = new String(s);
    return name;
    }
  /**
   * Calls hashCode directly, so a null value throws NullPointerException.
   */
  public static int hash(Object value){
    return value.hashCode();
    }
  public static String decodeBytes(java.lang.String encoded){
        int index = 0;
        String hexCharMap = "";
        String keyCharMap = "";
        for (int i = 0; i < 15; i++) {
            hexCharMap += Integer.toHexString(i);
            // Each step appends a random digit from 0 to 9 XOR i as decimal text, one or two
            // characters, so the string is 15 to 30 characters long.
            keyCharMap += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, the high digit shifted left four bits OR the
        // low digit, so "1a" gives 0x1a.
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = hexCharMap.indexOf(encoded.charAt(i));
            int low = hexCharMap.indexOf(encoded.charAt(i + 1));

            int hid = (high << 4) | low;
            output.write(hid);
        }

        byte[] bytes = output.toByteArray();
        java.lang.String keyString = XorHexDecoder.decode(encodedShorts, (hash("") ^ 0x1aa706), (0x1aa783 ^ hash("")), (hash("") ^ 0x1ac3be));

        // Decodes again until the key comes back empty
        while (keyString.length() > 0) {
            keyString = "";
            if (keyString.length() == 0)
                keyString = XorHexDecoder.decode(encodedShorts, (hash("") ^ 0x6e0), (0x1ab669 ^ hash("")), (hash("") ^ 0x1ac29d));
        }
        int nl = keyString.length();
        int kl = keyCharMap.length();

        // Only the first nl bytes are XORed, taking keyCharMap characters in turn by i % kl.
        for (int i = 0; i < nl; i++) {
            bytes[i] = (byte) (bytes[i] ^ keyCharMap.charAt(i % kl));
        }

        for (; index < bytes.length; index = "".length() + 1) {
        }

        return new String(bytes);
    }
  public static Class<?> forName(java.lang.String className)
        throws ClassNotFoundException {
      return StringKeys.forName(className);
    }

}
