/*
 * Thin fastjson wrappers for parsing text to objects and writing objects as JSON text.
 */
package cn.brabezo.framework.utils;

import com.alibaba.fastjson.JSON;

import java.io.Writer;

import org.apache.commons.lang3.StringUtils;

/**
 * JSON工具类 (fastjson).
 */
public class JsonUtils {

	/**
	 * JSON文本转对象, 空文本返回null.
	 */
	public static <T> T toObject(String text, Class<T> clazz) {
		// Only null or "" returns null; whitespace-only text still goes to the parser.
		if (StringUtils.isEmpty(text)) {
			return null;
		}
		return JSON.parseObject(text, clazz);
	}

	/**
	 * 对象转JSON文本.
	 */
	public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

	/**
	 * 对象以JSON写出.
	 */
	public static void writeValue(Writer writer, Object object) {
		// Writes to the caller's writer; Application uses this for ServiceException replies.
		JSON.writeJSONString(writer, object);
	}

}
