/*
 * Base class for REST controllers. It sets up request binding so that strings are trimmed and
 * dates are converted. It also offers helpers that read the current thread's request: the body
 * cached in the "request_body" attribute and the "token" header. Shared error-view, success and
 * error constants are inherited by subclasses.
 */
package cn.brabezo.demos.nacos.controller;

import cn.brabezo.demos.nacos.common.DateEditor;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.utils.JsonUtils;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.propertyeditors.StringTrimmerEditor;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 基础Controller
 */
public class BaseController {

	/** 系统错误页面路径 */
	protected final static String ERROR_VIEW = "/common/error";

	protected final static AppResponse<?> ERROR_MESSAGE = AppResponse.error();

	protected final static AppResponse<?> SUCCESS_MESSAGE = AppResponse.success();

	/**
	 * 数据绑定
	 * 
	 * @param binder
	 */
	@InitBinder
	protected void initBinder(WebDataBinder binder) {
		// With the argument true, StringTrimmerEditor trims bound strings and turns empty ones
		// into null, so a parameter of "  " arrives as null.
		binder.registerCustomEditor(String.class, new StringTrimmerEditor(true));
		binder.registerCustomEditor(Date.class, new DateEditor(true));
	}
	
	/**
	 * Only works on a thread bound to a servlet request. The body string is read from the
	 * "request_body" attribute stored earlier and parsed into a generic structure. Null is
	 * returned when parsing gives null.
	 */
	public Object getAppRequest() {
		RequestAttributes requestAttributes = RequestContextHolder.currentRequestAttributes();
		if (requestAttributes != null) {
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			String body = (String) request.getAttribute("request_body");
			Object appRequest = JsonUtils.toObject(body, Object.class);
			if (appRequest != null) {
				return appRequest;
			}
		}
		return null;
	}
	
	/**
	 * Returns the "token" header, or null when it is missing, empty or only whitespace. For
	 * example, a header of "  " yields null.
	 */
	public String getToken() {
		RequestAttributes requestAttributes = RequestContextHolder.currentRequestAttributes();
		if (requestAttributes != null) {
			HttpServletRequest request = ((ServletRequestAttributes) requestAttributes).getRequest();
			String token = request.getHeader("token");
			if (StringUtils.isNoneBlank(token)) {
				return token;
			}
		}
		return null;
	}

}
