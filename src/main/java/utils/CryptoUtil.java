package utils;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Locale;

/**
 * The panel protocol's encoding: the base64 payload carries a run of random characters at a
 * random index, and both numbers follow at its end as two digits each.
 */
public class CryptoUtil {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomChars(int count) {
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < count; i++) chars.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return chars.toString();
    }

    /** Two digits, so that the panel finds both indexes in the last four characters. */
    public static String indexChars(int index) {
        return String.format(Locale.US, "%02d", index);
    }

    /** Base64 of the SHA-256 digest. */
    public static String hash(String text) {
        return digest("SHA-256", text);
    }

    /** Base64 of the MD5 digest. */
    public static String hashShort(String text) {
        return digest("MD5", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body posted to the panel: {"data": encoded}. */
    public static JSONObject toJson(String encoded) {
        JSONObject json = new JSONObject();
        try {
            json.put("data", encoded);
        } catch (Exception ignored) {
        }
        return json;
    }
}
