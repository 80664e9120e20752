/*
 * Starts the Spring Boot application and registers two beans: the ObjectMapper used for JSON
 * replies and an exception resolver. The resolver answers only ServiceException, writing it with
 * fastjson as an AppResponse JSON body; it passes every other exception on to Spring.
 */
package cn.brabezo.demos.nacos;

import cn.brabezo.demos.nacos.common.CustomJsonConverter;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.exception.ServiceException;
import cn.brabezo.framework.utils.JsonUtils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;

/**
 * 启动类
 */
@SpringBootApplication
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}

	/**
	 * 接口返回JSON的转换规则.
	 */
	@Bean
	public ObjectMapper objectMapper() {
		return new CustomJsonConverter();
	}

	/**
	 * ServiceException 以 AppResponse JSON 返回, 其他异常交给Spring.
	 */
	@Bean
	public HandlerExceptionResolver serviceExceptionResolver() {
		return (request, response, handler, ex) -> {
			// Returning null lets the next resolver in Spring's chain handle any other exception.
			if (!(ex instanceof ServiceException)) {
				return null;
			}
			// This must run before getWriter(), because the writer's charset is fixed when the
			// writer is first obtained.
			response.setContentType("application/json; charset=UTF-8");
			try {
				JsonUtils.writeValue(response.getWriter(), AppResponse.error((ServiceException) ex));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			// An empty ModelAndView marks the exception as handled, and no view is rendered.
			return new ModelAndView();
		};
	}

}
