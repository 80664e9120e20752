package cn.brabezo.demos.nacos;

import cn.brabezo.demos.nacos.common.CustomJsonConverter;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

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

}
