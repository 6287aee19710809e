/*
 * Stand-in for the game's server (see README, "stubs/"): the wire encoding of its requests and
 * answers, as app.net.service.Signer and app.net.intercept.CryptoInterceptor use it. The keys and
 * the token are the same placeholders that Signer holds.
 */
package standin;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class Codec {
    public static final String REQUEST_KEY = "YOUR_REQUEST_KEY";
    public static final String RESPONSE_KEY = "YOUR_RESPONSE_KEY";
    public static final String DEFAULT_TOKEN = "YOUR_SERVER_TOKEN";
    public static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";

    private Codec() {
    }

    /** A request body (post_data's value or a JSON body) back to its JSON text. */
    public static String decodeRequest(String data) {
        return URLDecoder.decode(xor(REQUEST_KEY, data), StandardCharsets.UTF_8);
    }

    /** An answer's JSON text as the app's decryptResponse reads it. */
    public static String encodeResponse(String json) {
        return xor(RESPONSE_KEY, URLEncoder.encode(json, StandardCharsets.UTF_8));
    }

    /** The Token a request carries: the MD5 of its values in the order of their lower-cased names, then the token. */
    public static String sign(Map<String, String> params, String token) {
        TreeMap<String, String> sorted = new TreeMap<>();
        params.forEach((k, v) -> {
            if (!k.equals("Token")) sorted.put(k.toLowerCase(Locale.ROOT), v);
        });
        StringBuilder sb = new StringBuilder();
        sorted.values().forEach(sb::append);
        return md5(sb.append(token).toString());
    }

    /** A password as Signer.encryptPassword sends it in CurPassword. */
    public static String encryptPassword(String password) {
        return md5(password + PASSWORD_SALT);
    }

    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signer's XOR: a character equal to the key's keeps its value, so the same call undoes itself. */
    private static String xor(String key, String data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            char k = key.charAt(i % key.length());
            char p = data.charAt(i);
            sb.append((k ^ p) != 0 ? (char) (k ^ p) : k);
        }
        return sb.toString();
    }
}
