/* Stand-in for the BOS object storage SDK (com.baidubce, an outside service's SDK): putObject stores a file as
 * <endpoint>/<bucket>/<key> in a file store on this machine; the endpoint (from the app's upload token) is a
 * "file:" uri or a directory path. Refused without credentials or endpoint. */
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PutObjectResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;

public class BosClient {
    private final BosClientConfiguration config;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
    }

    public PutObjectResponse putObject(String bucketName, String key, File file, ObjectMetadata metadata) {
        DefaultBceSessionCredentials c = config.getCredentials();
        String endpoint = config.getEndpoint();
        if (c == null || isEmpty(c.getAccessKeyId()) || isEmpty(c.getSecretKey()) || isEmpty(endpoint)) {
            throw new IllegalStateException("BOS: no credentials or endpoint");
        }
        if (isEmpty(bucketName) || isEmpty(key) || file == null || !file.isFile()) {
            throw new IllegalArgumentException("BOS: bad object " + bucketName + "/" + key);
        }
        File root = endpoint.startsWith("file:") ? new File(URI.create(endpoint)) : new File(endpoint);
        File target = new File(new File(root, bucketName), key);
        try {
            if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("BOS: key leaves the store: " + key);
            }
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new PutObjectResponse(md5(target));
        } catch (IOException e) {
            throw new IllegalStateException("BOS: store failed", e);
        }
    }

    private static String md5(File f) throws IOException {
        try (InputStream in = Files.newInputStream(f.toPath())) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
