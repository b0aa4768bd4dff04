/*
 * Static string helpers: null-safe regex checks for email, password and phone input, a one-line
 * excerpt for descriptions, MD5 and SHA-1 digests rendered as lowercase hex, and a query-string
 * builder. Each digest helper shares toHex, which turns a byte into two characters. fileMD5Hex
 * streams a file through MD5 in fixed-size chunks and reports any failure as an empty string.
 */
package com.zenneno.memory.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class StrUtils {

    /**
     * Read chunk for fileMD5Hex, 49152 bytes.
     */
    public static final int BUFFER_SIZE = 0xC000;

    /**
     * Indexed by a 4-bit value from 0 to 15 to give its lowercase hex digit.
     */
    private static final String HEX_STR = "0123456789abcdef";

    private static String kEmailReg = "^[a-zA-Z0-9][a-zA-Z0-9_.]*@[\\w]+(\\.[\\w]+)*(\\.[\\w]{2,3})$";
    /**
     * 6 to 20 characters from the class, matched possessively; inside the class ")-=" is a range
     * from ')' to '=', which also admits digits and characters such as '*' and '+'.
     */
    private static String kPasswordReg = "^[\\w!@#$%^&*()-= _+\\[\\]{}\\\\|;':\",./<>?]{6,20}+$";
    /**
     * Digits only, 8 to 14 of them; a leading '+', spaces or dashes fail.
     */
    private static String kPhoneNumReg = "^[0-9]{8,14}$";

    /**
     * Null returns false instead of throwing; the two checks below do the same.
     */
    public static boolean checkEmail(String input) {
        if (input != null) {
            return input.matches(kEmailReg);
        } else {
            return false;
        }
    }

    public static boolean checkPassword(String input) {
        if (input != null) {
            return input.matches(kPasswordReg);
        } else {
            return false;
        }
    }

    public static boolean checkPhoneNum(String input) {
        if (input != null) {
            return input.matches(kPhoneNumReg);
        } else {
            return false;
        }
    }

    /**
     * Returns the first line cut to 40 characters, e.g. "Hello\nWorld" gives "Hello"; null throws.
     * For input made only of line breaks, such as "\n", split drops the trailing empties and
     * returns no lines, so descr comes back unchanged.
     */
    public static String excerpt(String descr) {
        String[] lines = descr.split("\\r?\\n");
        if (lines.length > 0)
            descr = lines[0];
        if (descr.length() <= 40)
            return descr;

        return descr.substring(0, 40);
    }

    /**
     * Returns the lowercase hex MD5 of the file's bytes, or "" when the file is missing or
     * unreadable or MD5 is unavailable.
     */
    public static String fileMD5Hex(String path) {
        MessageDigest digester = null;
        InputStream fis = null;
        BufferedInputStream bfis = null;
        try {
            digester = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(path);
            bfis = new BufferedInputStream(fis);
            byte[] b = new byte[BUFFER_SIZE];
            int len;
            while ((len = bfis.read(b, 0, BUFFER_SIZE)) != -1) {
                if (digester != null)
                    digester.update(b, 0, len);
            }
            // digest() runs once after the last chunk, so the hash covers the whole file whatever
            // the chunk boundaries.
            return toHex(digester.digest());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * Masking with 0xF0 before the shift stops a negative byte from sign-extending: byte -1 (0xFF)
     * gives "ff" and byte 10 gives "0a"; output is always twice the input length.
     */
    public static String toHex(byte[] digested) {
        StringBuilder s = new StringBuilder(digested.length << 1);
        for (int i = 0; i < digested.length; i++) {
            s.append(HEX_STR.charAt((digested[i] & 0xF0) >> 4))
                    .append(HEX_STR.charAt(digested[i] & 0x0F));
        }
        return s.toString();
    }

    /**
     * md5
     */
    public static byte[] toMD5(byte[] content) {
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance("MD5");
            digester.update(content);
            return digester.digest();
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    public static String toMD5Hex(String str) {
        // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
        // it; the same holds for toSHA1Hex.
        return toHex(toMD5(str.getBytes()));
    }

    /**
     * sha1
     */
    public static byte[] toSHA1(byte[] content) {
        MessageDigest digester = null;
        try {
            digester = MessageDigest.getInstance("SHA1");
            digester.update(content);
            return digester.digest();
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    public static String toSHA1Hex(String str) {
        return toHex(toSHA1(str.getBytes()));
    }

    /**
     * Joins entries as key=value pairs split by '&' in the map's iteration order; keys are never
     * encoded and values only when encode is true, e.g. {q: "a b"} with encode gives "q=a+b". An
     * empty map gives "".
     */
    public static String urlEncodeUTF8(Map<String, String> map, boolean encode) {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            String key = entry.getKey();
            String value = entry.getValue();
            if (encode) {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            result.append(key + "=" + value);
        }
        return result.toString();
    }
}
