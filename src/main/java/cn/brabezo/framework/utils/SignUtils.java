/*
 * Builds an MD5 signature over a parameter map and a secret key.
 */
package cn.brabezo.framework.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.util.DigestUtils;

/**
 * 签名工具类.
 */
public class SignUtils {

	/**
	 * MD5签名: 参数按key排序, 拼成 k1=v1&k2=v2&key=secret, 取小写MD5.
	 */
	public static String buildMD5Sign(Map<String, Object> params, String secret) {
		StringBuilder text = new StringBuilder();
		// The TreeMap sorts keys, so {b=2, a=1} with secret s gives "a=1&b=2&key=s" whatever the
		// input order; a null value is written as "null".
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		text.append("key=").append(secret);
		// The result is lowercase hex.
		return DigestUtils.md5DigestAsHex(text.toString().getBytes(StandardCharsets.UTF_8));
	}

}
