/*
 * Returns the MD5 digest of a string's bytes in the platform default charset as 32 lower-case hex
 * characters, or an empty string when MD5 is unavailable.
 */
package com.selrovel.androidutils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {


    public static String md5Hex(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking gives 0..255, and bytes below 16 get a leading zero, so 0x0A becomes 0a.
                StringBuilder h = new StringBuilder(Integer.toHexString(0xFF & aMessageDigest));
                while (h.length() < 2)
                    h.insert(0, "0");
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Crashlytics.logException(e);
        }
        return "";
    }

}
