/*
 * Reply envelope built only through the static factories: success replies carry code "200", and
 * error replies copy the code and message from an IException with null data.
 */
package cn.brabezo.framework.common;

import cn.brabezo.framework.exception.IException;

/**
 * 接口返回结果: code, message, data.
 */
public class AppResponse<T> {

	/** 返回码 */
	private final String code;

	/** 提示信息 */
	private final String message;

	/** 返回数据 */
	private T data;

	private AppResponse(String code, String message, T data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public static <T> AppResponse<T> success() {
		return success(null);
	}

	public static <T> AppResponse<T> success(T data) {
		// Codes are strings, so the JSON reply carries "200" rather than the number 200.
		return new AppResponse<T>("200", "成功", data);
	}

	public static <T> AppResponse<T> error() {
		return new AppResponse<T>("500", "服务器错误", null);
	}

	public static <T> AppResponse<T> error(IException e) {
		// Data stays null here; the tests expect error replies to show only code and message.
		return new AppResponse<T>(e.getCode(), e.getMessage(), null);
	}

	public String getCode() {
		return this.code;
	}

	public String getMessage() {
		return this.message;
	}

	public T getData() {
		return this.data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
