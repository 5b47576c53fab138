/*
 * Signs WeChat Pay request parameters: getSign joins the non-empty entries of the sorted map as
 * k=v pairs, appends the API key, and returns the upper-case hex MD5 of that text, which the
 * private md5 helper computes from its UTF-8 bytes.
 */
package com.jalvivan.excel.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * 微信支付参数签名
 */
public class WeChatField {

    /**
     * 商户平台 API 密钥（占位）
     */
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    /**
     * 按 key 排序拼成 k=v&...&key=API_KEY，MD5 后转大写；空值和 sign 不参与签名
     */
    public static String getSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            // Null and empty values, and any sign or key entry, are left out, so the key appears
            // once, at the end; {appid=a, body=, mch=m} gives appid=a&mch=m&key=… before hashing.
            if (v != null && !"".equals(v) && !"sign".equals(k) && !"key".equals(k)) {
                sb.append(k).append("=").append(v).append("&");
            }
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns each byte into an int from 0 to 255 and %02x pads it to two
                // digits, so the 16 MD5 bytes give 32 hex characters and a byte of 5 prints as 05.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
