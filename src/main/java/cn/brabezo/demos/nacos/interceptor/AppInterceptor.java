/*
 * Checks POST requests before they reach a controller, using the body cached in the "request_body"
 * attribute. Paths containing "/payment/notify" pass straight through. The token-application path
 * must carry a body and a "sign" header that matches an MD5 sign of that body. The body is then
 * parsed into the handler's request type and checked with Bean Validation. A validation failure is
 * written to the response as an ERR_104 AppResponse and ends the request by returning false,
 * whereas a missing body or sign throws ServiceException. Non-POST requests pass unchecked.
 */
package cn.brabezo.demos.nacos.interceptor;

import cn.brabezo.demos.nacos.bean.request.ApplyTokenReq;
import cn.brabezo.demos.nacos.common.ErrorCode;
import cn.brabezo.framework.common.AppRequest;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.exception.ServiceException;
import cn.brabezo.framework.utils.JsonUtils;
import cn.brabezo.framework.utils.SignUtils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.core.ResolvableType;
import org.springframework.util.AntPathMatcher;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class AppInterceptor extends HandlerInterceptorAdapter {
	private static Logger logger = LoggerFactory.getLogger(AppInterceptor.class);
	/**
	 * The pattern has no wildcards, so this match works as an exact comparison with the servlet
	 * path.
	 */
	private static AntPathMatcher antPathMatcher = new AntPathMatcher();
 
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response,
			Object handler) throws Exception {
		// Set on every request, so an error body written later by valid goes out as UTF-8 JSON.
		response.setContentType("application/json; charset=UTF-8");

		if (request.getMethod().equalsIgnoreCase("POST")) {
			String body = (String) request.getAttribute("request_body");
			
			// 支付回调不做sign校验
			if (request.getServletPath().contains("/payment/notify")) {
				return true;
			}

			// /access/applyUserToken 需要做sign校验
			if (antPathMatcher.match("/access/applyUserToken", request.getServletPath())) {
				if (StringUtils.isEmpty(body)) {
					throw ServiceException.error(ErrorCode.ERR_102);
				}

				String sign = request.getHeader("sign");
				if (StringUtils.isBlank(sign)) {
					throw ServiceException.error(ErrorCode.ERR_100);
				}
				
				// The sign is computed over a map holding the raw body string under the key
				// "body", using the fixed secret.
				Map<String, Object> signParam = new HashMap<String, Object>();
				signParam.put("body", body);
				if (!isValidSign(sign, signParam, "<SIGN_SECRET>")) {
					throw ServiceException.error(ErrorCode.ERR_105);
				}
			}

			// A null body or the empty object "{}" skips parameter validation completely.
			if (body != null && !"{}".equals(body)) {
				if (!valid(body, response, handler)) {
					return false;
				}
			}

		}
		return true;
	}
	
	/**
	 * 对方法的参数进行校验.
	 */
	protected boolean valid(String body, HttpServletResponse response, Object handler) throws Exception {
		// The target class is chosen in order. First comes the first parameter type whose direct
		// superclass is AppRequest, or that is ApplyTokenReq or AppRequest itself. Failing that,
		// the resolved type of a @RequestBody parameter is used.
		Class<?> sourceClass = null;
		if (handler instanceof HandlerMethod) {
			HandlerMethod handlerMethod = (HandlerMethod) handler;
			Method method = handlerMethod.getMethod();
			Class<?>[] classes = method.getParameterTypes();
			
			for (Class<?> clazz : classes) {
				// getSuperclass only matches a direct subclass, so a class two levels below
				// AppRequest is not picked by this test.
				if (clazz.getSuperclass() == AppRequest.class) {
					sourceClass = clazz;
					break;
				}
				
				if (clazz == ApplyTokenReq.class) {
					sourceClass = clazz;
					break;
				}

				if (clazz == AppRequest.class) {
					sourceClass = clazz;
					break;
				}
			}
			if (sourceClass == null) {
				// This loop has no break, so if several parameters carry @RequestBody the last one
				// decides the class.
				for (MethodParameter parameter : handlerMethod.getMethodParameters()) {
					if (!parameter.hasParameterAnnotation(RequestBody.class)) {
						continue;
					}
					Type paramType = parameter.getGenericParameterType();
					// For a generic type such as List<ProductCategoryReq>, the first type
					// argument, ProductCategoryReq, becomes the class that is validated.
					if (paramType instanceof ParameterizedType) {
						Type[] typeArguments = ((ParameterizedType) paramType).getActualTypeArguments();
						// 只取第一个泛型参数
						if (typeArguments.length > 0) {
							// resolve() returns null for an unresolvable type, which leaves
							// sourceClass null and skips validation.
							sourceClass = ResolvableType.forType(typeArguments[0]).resolve();
						}
					} else {
						sourceClass = ResolvableType.forType(paramType).resolve();
					}
				}
			}
		} else {
			return true;
		}
		
		if (sourceClass == null) {
			return true;
		}
		Object data = JsonUtils.toObject(body, sourceClass);
		AppResponse<?> appResponse = isValid(data);
		if (appResponse != null) {
			// The error is written straight to the response writer and false is returned, so the
			// controller never runs. The client receives the ERR_104 body with its field messages.
			JsonUtils.writeValue(response.getWriter(), appResponse);
			ServiceException.error(JsonUtils.toJson(appResponse)).printStackTrace();
			logger.error(JsonUtils.toJson(appResponse), ServiceException.error(JsonUtils.toJson(appResponse)));
			return false;
		}
		return true;
	}

	/**
	 * 基于注解的Bean校验.
	 */
	protected AppResponse<Map<String, Object>> isValid(final Object target, final Class<?>... groups) {
		// A new ValidatorFactory is built on every call. The groups argument passes straight to
		// validate, and an empty groups array means the default group.
		Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
		Set<ConstraintViolation<Object>> constraintViolations = validator.validate(target, groups);
		if (constraintViolations.isEmpty()) {
			return null;
		}
		AppResponse<Map<String, Object>> appResponse = AppResponse.error(ErrorCode.ERR_104);
		Map<String, Object> errors = new HashMap<String, Object>();
		for (ConstraintViolation<Object> constraintViolation : constraintViolations) {
			// Keys are property paths such as "name" or "items[0].price". If two violations share
			// a path, the later one in set order overwrites the earlier. The result looks like
			// {"error": {"name": "..."}}.
			errors.put(constraintViolation.getPropertyPath().toString(), constraintViolation.getMessage());
		}
		appResponse.setData(new HashMap<String, Object>());
		appResponse.getData().put("error", errors);
		return appResponse;
	}
	
	/**
	 * 判断签名是否正确
	 *
	 * @param sign
	 *            接口调用者传过来的签名
	 * @param signMap
	 *            接口调用者传过来的参数
	 * @param secret
	 *            签名密钥
	 * @return 正确返回true, 错误返回false
	 */
	protected boolean isValidSign(String sign, Map<String, Object> signMap, String secret) {
		if (sign == null) {
			return false;
		}
		// The comparison ignores case, so an upper-case or lower-case form of the computed sign
		// both pass.
		return sign.equalsIgnoreCase(SignUtils.buildMD5Sign(signMap, secret));
	}

}
