/*
 * Lists the application's error codes. Each constant pairs a numeric string code with a Chinese
 * message, and both are read through the IException getters. The interceptors pass these constants
 * to ServiceException.error and AppResponse.error.
 */
package cn.brabezo.demos.nacos.common;

import cn.brabezo.framework.exception.IException;

/**
 * 错误码.
 */
public enum ErrorCode implements IException {

	/** 系统错误 **/
	ERR_100("100", "系统错误"),
	/** 缺少请求头参数head **/
	ERR_101("101", "缺少请求头参数head"),
	/** 缺少body参数 **/
	ERR_102("102", "缺少body参数"),
	/** 参数错误 **/
	ERR_104("104", "参数错误"),
	/** 签名错误 **/
	ERR_105("105", "签名错误"),
	/** 缺少Token **/
	ERR_106("106", "缺少Token"),
	/** Token无效 **/
	ERR_107("107", "Token无效"),
	/** 用户未登录 **/
	ERR_108("108", "用户未登录"),
	/** APPID无效 **/
	ERR_109("109", "APPID无效"),
	/** 服务器错误 **/
	ERR_500("500", "服务器错误"),
	/** 服务器不可用 **/
	ERR_501("501", "服务器不可用"),
	/**
	 * The lone semicolon ends the constant list so the fields and constructor can follow. Codes
	 * 103 and 110–499 are not used.
	 */
	;

	/** 错误码 */
	private final String code;

	/** 错误提示信息 */
	private final String message;

	private ErrorCode(String code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * 获取错误码.
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * 获取错误提示信息.
	 */
	public String getMessage() {
		return this.message;
	}

}
