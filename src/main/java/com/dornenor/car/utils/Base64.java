/*
 * Shares its class name with android.util.Base64, so that class is called by its full name.
 */
package com.dornenor.car.utils;

/**
 * Base64 text for the objects kept in SharedPreferences, done by android.util.Base64.
 */
public class Base64 {

    public static byte[] encode(byte[] input) {
        // NO_WRAP leaves out line breaks, so the text is a single line.
        return android.util.Base64.encode(input, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String input) {
        return android.util.Base64.decode(input, android.util.Base64.NO_WRAP);
    }
}
