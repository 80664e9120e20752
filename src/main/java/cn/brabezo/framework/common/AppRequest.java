package cn.brabezo.framework.common;

/**
 * 请求参数基类, AppInterceptor 校验其子类.
 */
public class AppRequest {

}
