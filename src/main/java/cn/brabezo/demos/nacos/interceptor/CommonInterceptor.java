/*
 * Logs each POST request at debug level before the handler runs, showing either the cached JSON
 * body or the request parameters. It always returns true, so it never blocks a request.
 */
package cn.brabezo.demos.nacos.interceptor;

import cn.brabezo.framework.utils.JsonUtils;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * 所有请求接口，打印日志
 */
public class CommonInterceptor extends HandlerInterceptorAdapter {

	private Logger logger = LoggerFactory.getLogger(CommonInterceptor.class);

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {

		if (request.getMethod().equalsIgnoreCase("POST")) {
			String body = (String) request.getAttribute("request_body");
			if (StringUtils.isNotEmpty(body)) {
				// The body is parsed into a JSONObject and serialized again, so a body spread over
				// several lines is logged on one line.
				logger.debug("请求接口 URL：{}, 请求参数：{}", request.getRequestURL(), JsonUtils.toJson(JsonUtils.toObject(body, JSONObject.class)));
			} else {
				// With no cached body, the parameter map from the query and form fields is logged
				// instead, as JSON mapping each name to an array of values.
				logger.debug("[POST] Request URL：" + request.getRequestURI() + ", Param：" + JsonUtils.toJson(request.getParameterMap()));
			}
		} else {
			StringBuffer url = request.getRequestURL();
			if (StringUtils.isNotBlank(request.getQueryString())) {
				url = url.append("?" + request.getQueryString());
			}
		}

		return true;
	}

}
