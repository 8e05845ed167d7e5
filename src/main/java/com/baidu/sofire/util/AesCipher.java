/*
 * AES-CBC helpers that encrypt or decrypt byte arrays with a zero-filled 16-byte IV, plus a file
 * encryptor that encrypts a file one 8192-byte chunk at a time. Every method catches any
 * Throwable, passes it to ErrorReporter.report(), and returns null (or -1 for files), so callers
 * must check the result instead of expecting an exception. encryptAndAppend puts a CipherUtil tag
 * after the ciphertext. decryptTrimmed with trim set removes the last 16 bytes first, which
 * matches that layout when the tag is 16 bytes long.
 */
package com.baidu.sofire.util;

import com.baidu.sofire.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * The key must be 16, 24 or 32 bytes, or init throws and null is returned. The tag is computed
     * over the plaintext, not the ciphertext. For example, 20 bytes of data pad to a 32-byte
     * ciphertext, and the tag follows it.
     */
    public static byte[] encryptAndAppend(byte[] k, byte[] data) {
        try {
            SecretKeySpec kS = new SecretKeySpec(k, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0x00;
            }
            // decryptTrimmed builds the same all-zero IV, so both sides must keep it identical for
            // round trips to work.
            IvParameterSpec vector = new IvParameterSpec(iv);
            c.init(Cipher.ENCRYPT_MODE, kS, vector);

            byte[] tmp = c.doFinal(data);
            byte[] tag = CipherUtil.computeTag(data);
            byte[] result = new byte[tmp.length + tag.length];
            System.arraycopy(tmp, 0, result, 0, tmp.length);
            System.arraycopy(tag, 0, result, tmp.length, tag.length);
            return result;
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * PKCS7 padding always adds 1 to 16 bytes, so the output is the next multiple of 16 above the
     * input length. For example, 16 bytes in give 32 bytes out.
     */
    public static byte[] encrypt(byte[] k, byte[] data) {
        try {
            SecretKeySpec kS = new SecretKeySpec(k, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0x00;
            }
            IvParameterSpec vector = new IvParameterSpec(iv);
            c.init(Cipher.ENCRYPT_MODE, kS, vector);

            return c.doFinal(data);
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * Key and IV come from the strings' default-charset bytes. The IV must encode to exactly 16
     * bytes and the key to a valid AES length. Although the method declares Exception, every
     * failure is caught and yields null.
     */
    public static byte[] decrypt(String iv, String key, byte[] x)
            throws Exception {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
                    iv.getBytes()));
            return cipher.doFinal(x);
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * With trim set, data shorter than 16 bytes gives a negative array size, which is caught and
     * returns null.
     */
    public static byte[] decryptTrimmed(byte[] k, byte[] data, boolean trim) {
        try {
            SecretKeySpec kS = new SecretKeySpec(k, "AES");
            Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] iv = new byte[16];
            for (int i = 0; i < 16; i++) {
                iv[i] = 0x00;
            }
            IvParameterSpec vector = new IvParameterSpec(iv);
            c.init(Cipher.DECRYPT_MODE, kS, vector);

            byte[] newData;
            if (trim) {
                // drop the 16-byte trailer appended after the ciphertext
                newData = new byte[data.length - 16];
                System.arraycopy(data, 0, newData, 0, data.length
                        - 16);
            } else {
                newData = data;
            }

            return c.doFinal(newData);
        } catch (Throwable e) {
            ErrorReporter.report();
        }
        return null;
    }

    /**
     * Returns 0 on success and -1 if the source is null, missing, or any step fails; the
     * destination is overwritten. Each chunk is padded separately, so a full 8192-byte read
     * becomes 8208 bytes. The output is therefore a run of independent ciphertexts, not one
     * stream.
     */
    public static int encryptFile(final File sourceFile, final File destinationFile,
                                  byte[] password) {
        if (sourceFile == null || !sourceFile.exists()) {
            return -1;
        }

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destinationFile);
            byte[] bytes = new byte[8192];
            int c;
            while ((c = in.read(bytes)) != -1) {
                Logger.log();
                byte[] chunk;
                if (c < 8192) {
                    chunk = new byte[c];
                    System.arraycopy(bytes, 0, chunk, 0, c);
                } else {
                    chunk = bytes;
                }
                // If encrypt fails it returns null, and writing null throws. That is caught and
                // gives -1, leaving whatever was already written in the destination.
                byte[] encResult = encrypt(password, chunk);
                Logger.log();
                out.write(encResult);
            }
            return 0;
        } catch (Throwable e) {
            ErrorReporter.report();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Throwable e) {
                }
            }
        }
        return -1;
    }

}
