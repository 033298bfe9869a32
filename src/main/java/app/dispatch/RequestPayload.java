package app.dispatch;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Random;

import org.json.JSONObject;

/**
 * Builds what RequestSender posts to the maker's panel: the body around a payload, the padding
 * and position markers mixed into a scrambled payload, and the digests sent as auth headers.
 */
public final class RequestPayload {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private RequestPayload() {
    }

    // n random letters and digits, mixed into an encoded payload.
    public static String padding(int n) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    // A small number (below 100) as two digits, appended so the panel can undo the mixing.
    public static String marker(int value) {
        return String.format("%02d", value);
    }

    // Base64 of the SHA-256 digest of text.
    public static String hash(String text) {
        return Base64.encodeToString(digest("SHA-256", text), Base64.DEFAULT);
    }

    // Hex of the MD5 digest of text.
    public static String md5(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest("MD5", text)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // The request body: {"data": payload}.
    public static JSONObject body(String payload) {
        JSONObject body = new JSONObject();
        try {
            body.put("data", payload);
        } catch (Exception ignored) {
        }
        return body;
    }

    // The plain parental-PIN change request.
    public static String pinRequest(String accountId, String newPin, String accountKey, String version) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", accountId);
            json.put("parent_password", newPin);
            json.put("key", accountKey);
            json.put("version", version);
        } catch (Exception ignored) {
        }
        return json.toString();
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // The subtitle content request of a subtitle file: {"token": token, "file_id": fileId}.
    public static JSONObject subtitleRequest(String token, String fileId) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token);
            json.put("file_id", fileId);
        } catch (Exception ignored) {
        }
        return json;
    }
}
