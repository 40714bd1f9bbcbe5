package cz.evvirio.financialsupport.ltimanager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*
 * MD5 checks of backup and restore copies.
 */
public class SecurityManager {
    private SecurityManager() {
        throw new AssertionError();
    }

    // MD5 of the file's bytes as 32 lower-case hex digits. A missing or unreadable file counts as
    // empty, like the empty target FileManager.copyFile leaves when its source is missing.
    public static String calculateMD5(File file) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } catch (IOException e) {
            digest.reset();
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    public static boolean checkMD5(String md5, File file) {
        return md5 != null && md5.equalsIgnoreCase(calculateMD5(file));
    }
}
