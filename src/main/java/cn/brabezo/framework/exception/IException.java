package cn.brabezo.framework.exception;

/**
 * 异常信息接口.
 */
public interface IException {

	/**
	 * 获取错误码.
	 */
	String getCode();

	/**
	 * 获取错误提示信息.
	 */
	String getMessage();

}
