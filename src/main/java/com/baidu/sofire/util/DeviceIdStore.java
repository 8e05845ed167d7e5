/*
 * Finds or builds a device identifier from a head/tail record and caches it for the process.
 * getStoredId goes through the synchronized getInstance, which runs loadInfo once and keeps the
 * first non-null record. loadInfo tries, in order, an internal file, a system setting, an external
 * file, values rebuilt from system settings, and a second external file format. Stored data is
 * Base64 text that AesDecryptor decrypts with aesKey as both key and IV. IdRecord.parseJson then
 * reads the decrypted JSON.
 */
package com.baidu.sofire.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class DeviceIdStore {
    /**
     * Shared by all callers and written only inside the synchronized getInstance.
     */
    private static IdRecord cachedInfo = null;

    private Context context;

    /**
     * The two parts are joined into aesKey, which is passed as both key and IV. Its
     * default-charset bytes must therefore be exactly 16 long for decryption to succeed.
     */
    private static final String keyPartA = new String(Base64Decoder
            .decodeBase64("".getBytes()));
    private static final String keyPartB = new String(Base64Decoder
            .decodeBase64("".getBytes()));
    private static final String aesKey = keyPartA + keyPartB;

    /**
     * Returns "" when SystemInfoUtil.isSupported is false, the setting (possibly null) otherwise,
     * and null on error. Callers treat all three as empty through TextUtils.isEmpty.
     */
    private String getSystemSetting(String name) {
        try {
            if (SystemInfoUtil.isSupported(context)) {
                return Settings.System.getString(context.getContentResolver(),
                        name);
            } else {
                return "";
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    private DeviceIdStore(Context context) {
        this.context = context;
    }

    /**
     * Reads the whole file as default-charset text, 8192 chars at a time. An empty file gives an
     * empty string, and any error gives null.
     */
    private static String readFileText(File f) {
        FileReader fr = null;
        try {
            fr = new FileReader(f);
            char[] buf = new char[8192];
            int rc = 0;
            CharArrayWriter baos = new CharArrayWriter();
            while ((rc = fr.read(buf)) > 0) {
                baos.write(buf, 0, rc);
            }
            return baos.toString();
        } catch (Throwable e) {
            ErrorReporter.report();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Throwable e) {
                    ErrorReporter.report();
                }
            }
        }
        return null;
    }

    /**
     * Returns an empty string when no record can be loaded.
     */
    public static String getStoredId(Context ctx) {
        try {
            IdRecord inf = getInstance(ctx);
            if (inf != null) {
                return inf.buildId();
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return "";
    }

    /**
     * When loadInfo yields null, the field stays null, so the next call searches all sources
     * again.
     */
    private static synchronized IdRecord getInstance(Context ctx) {
        if (cachedInfo == null) {
            cachedInfo = (new DeviceIdStore(ctx)).loadInfo();
        }
        return cachedInfo;
    }

    /**
     * Each source is tried only if every earlier one gave null, so an earlier source always wins.
     */
    private IdRecord loadInfo() {
        IdRecord result = null;
        try {
            File file = new File(context.getFilesDir(),
                    ErrorReporter.decode(""));
            if (file.exists()) {
                result = IdRecord.parseJson(decryptString(readFileText(file)));
            }
            if (result != null) {
                return result;
            }
            // The system setting holds the same Base64-encrypted JSON format as the internal file.
            result = IdRecord.parseJson(decryptString(getSystemSetting(ErrorReporter.decode(""))));
            if (result != null) {
                return result;
            }
            // The permission result is computed once and gates both external-storage attempts
            // below.
            boolean flag = context.checkPermission("",
                    android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
            if (flag) {
                result = loadFromExternalStorage();
            }
            if (result != null) {
                return result;
            }
            // generateInfo runs before the last external fallback, so that fallback is reached
            // only when no head could be built from system settings.
            result = generateInfo();
            if (result != null) {
                return result;
            }
            if (flag) {
                result = loadFromExternalFile(firstNonEmpty(""));
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return result;
    }

    /**
     * The file holds Base64 of AES-encrypted JSON. A decryption or parse error is reported and
     * gives null, letting loadInfo move on.
     */
    private IdRecord loadFromExternalStorage() {
        try {
            if (!SystemInfoUtil.hasPermission(context)) {
                return null;
            }
            File extFile = new File(Environment.getExternalStorageDirectory(),
                    ErrorReporter.decode("")
                            + "" + ErrorReporter.decode(""));
            if (extFile.exists()) {
                String fileContent = readFileText(extFile);
                if (!TextUtils.isEmpty(fileContent)) {
                    try {
                        return IdRecord
                                .parseJson(new String(AesDecryptor.decrypt(aesKey, aesKey, Base64Decoder
                                        .decodeBase64(fileContent.getBytes()))));
                    } catch (Throwable e) {
                        ErrorReporter.report();
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * On API 23 and above the key check is skipped: an empty key is replaced by the second field,
     * and the second field is accepted whatever the first holds. Below API 23 the key must be
     * non-empty and equal the first field. The decrypted text must split into exactly two fields.
     * For example, on API 23 with an empty key and fields "x" and "y", both head and tail become
     * "y".
     */
    private IdRecord loadFromExternalFile(String key) {
        boolean skipCheckKeyCnt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

        if (!skipCheckKeyCnt) {
            if (TextUtils.isEmpty(key)) {
                return null;
            }
        }

        if (!SystemInfoUtil.hasPermission(context)) {
            return null;
        }

        File extFile = new File(Environment.getExternalStorageDirectory(),
                ErrorReporter.decode("") + ""
                        + ErrorReporter.decode(""));
        // If neither path exists, the FileReader throws, which is caught, leaving receivedValue
        // empty so null is returned.
        if (!extFile.exists()) {
            extFile = new File(Environment.getExternalStorageDirectory(),
                    ErrorReporter.decode("") + ""
                            + ErrorReporter.decode(""));
        }

        String receivedValue = "";

        try {
            FileReader fr = new FileReader(extFile);
            BufferedReader br = new BufferedReader(fr);
            StringBuilder sb = new StringBuilder();
            // Lines are rejoined with CR LF. The Base64 decoder skips those bytes, so line
            // wrapping in the file does not affect decoding.
            for (String line = br.readLine(); line != null; line = br.readLine()) {
                sb.append(line);
                sb.append("\r\n");
            }
            br.close();

            String decryptedContent = new String(
                    AesDecryptor.decrypt(aesKey, aesKey, Base64Decoder.decodeBase64(sb
                            .toString().getBytes())));
            String[] contents = decryptedContent.split("");
            if (contents != null && contents.length == 2) {
                if (skipCheckKeyCnt) {
                    if (TextUtils.isEmpty(key)) {
                        key = contents[1];
                    }
                    receivedValue = contents[1];
                } else {
                    if (key.equals(contents[0])) {
                        receivedValue = contents[1];
                    }
                }
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }

        if (!TextUtils.isEmpty(receivedValue)) {
            IdRecord in = new IdRecord();
            in.head = receivedValue;
            in.tail = key;
            return in;
        }

        return null;
    }

    /**
     * The tail falls back to firstNonEmpty when its setting is empty. If the head setting is
     * empty, the head is read from another setting whose name is the hex digest of a prefix, the
     * tail and the channel. A record is returned only with a non-empty head; the tail may be
     * empty.
     */
    private IdRecord generateInfo() {
        try {
            String part1 = getSystemSetting(ErrorReporter.decode(""));
            String part2 = getSystemSetting(ErrorReporter.decode(""));

            if (TextUtils.isEmpty(part2)) {
                part2 = firstNonEmpty("");
            }

            if (TextUtils.isEmpty(part1)) {
                String channel = SystemInfoUtil.getChannel(context);
                part1 = getSystemSetting(DigestUtil
                        .digestHex((ErrorReporter.decode("") + part2 + channel)
                                .getBytes()));
            }

            if (!TextUtils.isEmpty(part1)) {
                IdRecord in = new IdRecord();
                in.head = part1;
                in.tail = part2;
                return in;
            }
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * Returns tmp when it is non-empty, otherwise the argument.
     */
    private static String firstNonEmpty(String str) {
        String tmp = "";
        if ("".contains("")) {
            tmp = "";
        }
        return !TextUtils.isEmpty(tmp) ? tmp : str;
    }

    /**
     * Returns null for empty input and "" when decryption fails. Both make IdRecord.parseJson
     * return null.
     */
    private static String decryptString(final String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new String(AesDecryptor.decrypt(aesKey, aesKey, Base64Decoder
                    .decodeBase64(content.getBytes())));
        } catch (Throwable t) {
            ErrorReporter.report();
        }
        return "";
    }

    /**
     * parseJson requires a non-empty head but accepts an empty tail. Records built elsewhere set
     * the two fields directly.
     */
    private static final class IdRecord {

        public String head;
        public String tail;

        public static IdRecord parseJson(String json) {
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            try {
                JSONObject detail = new JSONObject(json);
                // getString throws when a key is missing; the exception is caught and null is
                // returned, so both keys must be present.
                String head = detail.getString("");
                String tail = detail.getString("");
                if (!TextUtils.isEmpty(head) && tail != null) {
                    IdRecord in = new IdRecord();
                    in.head = head;
                    in.tail = tail;
                    return in;
                }
            } catch (Throwable e) {
                ErrorReporter.report();
            }
            return null;
        }

        /**
         * Joins the head, a separator and the reversed tail. For example, head "AB" and tail "123"
         * give "AB", the separator, then "321". An empty or null tail is replaced by a default
         * before reversing.
         */
        public final String buildId() {
            try {
                String mTail = tail;
                if (TextUtils.isEmpty(mTail)) {
                    mTail = "";
                }
                StringBuffer sb = new StringBuffer(mTail);
                mTail = sb.reverse().toString();
                return new StringBuilder(head).append("").append(mTail)
                        .toString();
            } catch (Throwable e) {
                ErrorReporter.report();
            }
            return null;
        }

    }

    public static final class DigestUtil {

        /**
         * Hashes the input and writes each byte as uppercase hex followed by a separator. A
         * single-digit value such as 0x0A, which toHexString renders as "A", gets a pad string in
         * front. A missing algorithm is rethrown unchecked rather than reported.
         */
        public static String digestHex(byte[] num) {
            try {
                MessageDigest md = MessageDigest
                        .getInstance("");
                md.reset();
                md.update(num);
                byte[] mdbytes = md.digest();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mdbytes.length; i++) {
                    String hv = Integer.toHexString(mdbytes[i] & 0xFF)
                            .toUpperCase();
                    if (hv.length() == 1) {
                        sb.append("");
                    }
                    sb.append(hv);
                    sb.append("");
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * Unlike AesCipher.decrypt, this lets every exception propagate, so each caller wraps it in
     * its own try/catch.
     */
    public static final class AesDecryptor {

	public static byte[] decrypt(String iv, String key, byte[] x)
                throws Exception {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
                    iv.getBytes()));
            return cipher.doFinal(x);
        }

    }

    public static final class Base64Decoder {

        private final static byte[] alphabet;

        static {
            alphabet = new byte[] { 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75,
                    76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90,
                    97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108,
                    109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120,
                    121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47 };
        }

        /**
         * The output buffer is sized from the raw length, (len / 4) * 3, before whitespace is
         * dropped, and is trimmed at the end to the bytes actually written. Input shorter than 4
         * bytes gives an empty array. A byte outside the accepted set returns null.
         */
        public static byte[] decodeBase64(byte[] legal) {
            int len = legal.length;
            int resultbuffer = (len / 4) * 3;
            if (resultbuffer == 0) {
                return "".getBytes();
            }
            byte[] result = new byte[resultbuffer];
            int rstIndex = 0;
            int outBuffer = 0;
            int equalsSignal = 0;
            // strip trailing whitespace and count '=' padding
            while (true) {
                byte tail = legal[len - 1];
                // Trailing LF, CR, space and tab are dropped. Each trailing '=' (61) is counted as
                // padding and removed.
                if (tail == 10 || tail == 13 || tail == 32 || tail == 9) {
                    --len;
                    continue;
                }
                if (tail == 61) {
                    ++equalsSignal;
                    --len;
                    continue;
                } else
                    break;
            }

            int block = 0;

            for (int ix = 0; ix < len; ix++) {
                byte c = legal[ix];
                int buffer = 0;
                if (c == 10 || c == 13 || c == 32 || c == 9) {
                    continue;
                } else {
                    // Uppercase letters map to 0 to 25, lowercase (c - 71) to 26 to 51, digits (c
                    // + 4) to 52 to 61, '+' to 62 and '/' to 63.
                    if (c >= 65 && c <= 90) {
                        buffer = c - 65;
                    } else if (c >= 97 && c <= 122) {
                        buffer = c - 71;
                    } else if (c >= 48 && c <= 57) {
                        buffer = c + 4;
                    } else if (c == 43) {
                        buffer = 62;
                    } else if (c == 47) {
                        buffer = 63;
                    } else {
                        return null;
                    }
                    outBuffer = (outBuffer << 6) | (byte) buffer;
                    // Every fourth character completes 24 bits, which are written out as three
                    // bytes. outBuffer keeps shifting left, but only its low 24 bits are read.
                    if (block % 4 == 3) {
                        result[rstIndex++] = (byte) ((outBuffer & 16711680) >> 16);
                        result[rstIndex++] = (byte) ((outBuffer & 65280) >> 8);
                        result[rstIndex++] = (byte) (outBuffer & 255);
                    }
                    ++block;
                }
            }

            // One '=' leaves three characters (18 bits), which are shifted to 24 bits and give two
            // bytes. For example, "TWE=" decodes to two bytes. Two '=' leave two characters, which
            // give one byte.
            if (equalsSignal > 0) {
                outBuffer <<= (6 * equalsSignal);
                result[rstIndex++] = (byte) ((outBuffer & 16711680) >> 16);
                if (equalsSignal == 1) {
                    result[rstIndex++] = (byte) ((outBuffer & 65280) >> 8);
                }
            }

            byte[] ret = new byte[rstIndex];
            System.arraycopy(result, 0, ret, 0, rstIndex);
            return ret;
        }
    }
}
