/*
 * Compares the SHA-1 of the app's signing certificate with a built-in 20-byte value. It reports
 * -100 when the signature can't be read, -101 when hashing fails and -102 on a mismatch.
 */
package com.baidu.rap.config.checker;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class SignatureChecker extends Checker {
    private static byte[] expectedSha1;

    // 签名证书 SHA-1 期望值
    static {
        // Five ints of 4 bytes each fill exactly the 20 bytes of a SHA-1 digest; ByteBuffer's
        // default big-endian order fixes how they are laid out.
        ByteBuffer buffer = ByteBuffer.allocate(20);
        buffer.putInt(-1814863360);
        buffer.putInt(-1967898864);
        buffer.putInt(2134911447);
        buffer.putInt(-1293893684);
        buffer.putInt(1332165907);
        expectedSha1 = buffer.array();
    }

    private Context context;

    public SignatureChecker(Context context) {
        this.context = context;
    }

    @Override
    public void check() {
        // Each failing step returns early, so the first failure sets the code.
        Signature signature = getSignature();
        if (signature == null) {
            setResult(-100, "获取签名失败");
            return;
        }

        byte[] sha1 = computeSha1(signature);
        if (sha1 == null) {
            setResult(-101, "计算签名SHA1失败");
            return;
        }

        if (!matches(sha1, expectedSha1)) {
            setResult(-102, "签名不一致");
        }
    }

    private Signature getSignature() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Zero or several signatures yield null, and the check then fails with -100.
            if (packageInfo.signatures.length != 1) {
                return null;
            }
            return packageInfo.signatures[0];
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses the signature bytes as an X.509 certificate and hashes the certificate's encoded
     * form; any parsing or digest error returns null.
     */
    private byte[] computeSha1(Signature signature) {
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance("X509");
            Certificate c = certFactory.generateCertificate(
                    new ByteArrayInputStream(signature.toByteArray())
            );
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            return messageDigest.digest(c.getEncoded());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Compares byte by byte; arrays of different length never match.
     */
    private boolean matches(byte[] bytes1, byte[] bytes2) {
        if (bytes1.length != bytes2.length) {
            return false;
        }

        for (int i = 0, l = bytes1.length; i < l; i++) {
            if (bytes1[i] != bytes2[i]) {
                return false;
            }
        }

        return true;
    }
}
