package cn.brabezo.demos.nacos.bean.request;

/**
 * 申请用户Token参数
 */
public class ApplyTokenReq {

}
