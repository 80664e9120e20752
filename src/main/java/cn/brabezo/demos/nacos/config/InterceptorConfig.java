/*
 * Spring MVC configuration that exposes both interceptors as beans and registers them for every
 * path. CommonInterceptor is added first, so request logging runs before AppInterceptor's sign and
 * parameter checks. A false return from AppInterceptor stops the request before the controller.
 */
package cn.brabezo.demos.nacos.config;

import cn.brabezo.demos.nacos.interceptor.AppInterceptor;
import cn.brabezo.demos.nacos.interceptor.CommonInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 拦截器配置类
 */
@Configuration
public class InterceptorConfig implements WebMvcConfigurer {

	@Bean
	public CommonInterceptor getCommonInterceptor() {
		return new CommonInterceptor();
	}

	@Bean
	public AppInterceptor getAppInterceptor() {
		return new AppInterceptor();
	}

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
    	// 打印请求接口信息
        registry.addInterceptor(this.getCommonInterceptor())
                .addPathPatterns("/**");
        // 方法请求参数校验
        registry.addInterceptor(this.getAppInterceptor())
                .addPathPatterns("/**");
    }
    
}
