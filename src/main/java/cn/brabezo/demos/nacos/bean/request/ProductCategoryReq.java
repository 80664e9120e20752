/*
 * Holds the name keyword for the category search; AppInterceptor validates subclasses of
 * AppRequest.
 */
package cn.brabezo.demos.nacos.bean.request;

import cn.brabezo.framework.common.AppRequest;

import javax.validation.constraints.NotBlank;

/**
 * 商品分类查询参数
 */
public class ProductCategoryReq extends AppRequest {

	/** 名称关键字 */
	@NotBlank
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
