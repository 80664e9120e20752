/*
 * Unchecked business error that carries a string code; Application's resolver turns it into an
 * AppResponse.
 */
package cn.brabezo.framework.exception;

/**
 * 业务异常, 带错误码.
 */
public class ServiceException extends RuntimeException implements IException {

	private static final long serialVersionUID = 4217388627455329021L;

	/** 错误码 */
	private final String code;

	public ServiceException(String code, String message) {
		super(message);
		this.code = code;
	}

	/**
	 * 按错误码创建异常.
	 */
	public static ServiceException error(IException e) {
		// Copies the code and message from any IException.
		return new ServiceException(e.getCode(), e.getMessage());
	}

	/**
	 * 按错误提示信息创建异常, 错误码为500.
	 */
	public static ServiceException error(String message) {
		// Uses the same "500" code as AppResponse.error().
		return new ServiceException("500", message);
	}

	/**
	 * 获取错误码.
	 */
	public String getCode() {
		return this.code;
	}

}
