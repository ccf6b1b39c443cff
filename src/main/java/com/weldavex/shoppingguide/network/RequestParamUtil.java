/*
 * Builds the signed query map that every ApiService call takes. Callers first URL-encode each
 * value with encodeParam, because the service passes the map unencoded. signParams then adds the
 * app id, a time stamp and the sign, and sign hashes the pairs in key order.
 */
package com.weldavex.shoppingguide.network;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the API's query: each value URL-encoded, then the app id, a time stamp and a sign, the MD5
 * of the sorted "key=value" pairs joined by '&' followed by the app secret.
 */
public final class RequestParamUtil {

    public static final String APP_ID = "guide";
    public static final String APP_SECRET = "guide-secret";

    private RequestParamUtil() {
    }

    public static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> signParams(Map<String, Object> params, Context context) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null", and that text is both sent
            // and signed.
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        signed.put("app_id", APP_ID);
        // The time stamp is in epoch seconds.
        signed.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is computed before its own key is put into the map, and sign skips any "sign"
        // key, so signing the result again gives the same value.
        signed.put("sign", sign(signed));
        return signed;
    }

    /** The sign of already encoded pairs, in key order. */
    public static String sign(Map<String, String> encodedParams) {
        StringBuilder text = new StringBuilder();
        // Copying into a TreeMap sorts by key, so the order the caller used never changes the
        // sign.
        for (Map.Entry<String, String> entry : new TreeMap<>(encodedParams).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                // No '&' goes before the first pair. For example, app_id, page=1 and time=100 join
                // to "app_id=…&page=1&time=100".
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        // The secret is appended straight after the last value, with no separator.
        text.append(APP_SECRET);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            // Signum 1 reads the digest as positive, and %032x pads the hex with zeros to 32
            // digits where BigInteger would drop them.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
