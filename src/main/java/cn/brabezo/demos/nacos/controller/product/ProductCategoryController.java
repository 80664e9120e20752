/*
 * REST endpoints under /app/productCategory that all delegate to ProductCategoryService: find a
 * category by id, list the root categories, search with a request body, and list a parent's
 * children. Results come back in two shapes. findById and findChildren return bare
 * ProductCategoryResp objects copied with BeanUtils, while findRoots and findList wrap their data
 * in AppResponse.success. Every mapping accepts POST only.
 */
package cn.brabezo.demos.nacos.controller.product;

import cn.brabezo.demos.nacos.bean.request.ProductCategoryReq;
import cn.brabezo.demos.nacos.bean.response.ProductCategoryResp;
import cn.brabezo.demos.nacos.controller.BaseController;
import cn.brabezo.demos.nacos.service.ProductCategoryService;
import cn.brabezo.framework.common.AppResponse;
import cn.brabezo.framework.utils.BeanUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品分类
 */
@Api(value = "006 商品分类", tags = "006 商品分类")
@RestController("productCategoryController")
@RequestMapping("/app/productCategory")
public class ProductCategoryController extends BaseController {

	@Autowired
	private ProductCategoryService productCategoryService;
	
	/**
	 * 根据ID查找商品分类
	 * 
	 * @param id
	 * @return
	 */
	@ApiOperation(value = "根据ID查找商品分类", notes = "根据ID查找商品分类", httpMethod = "POST")
	@RequestMapping(value = "/findById", method = RequestMethod.POST)
	@ResponseBody
	public ProductCategoryResp findById(Long id) {
		// Unwraps the service response with getData and copies the data into a
		// ProductCategoryResp. id has no @RequestBody, so it is bound from a request parameter.
		return BeanUtils.toBean(productCategoryService.findById(id).getData(), ProductCategoryResp.class);
	}

	/**
	 * 查找顶级商品分类
	 * 
	 * @return
	 */
	@ApiOperation(value = "查找顶级商品分类", notes = "查找顶级商品分类", httpMethod = "POST")
	@RequestMapping(value = "/findRoots", method = RequestMethod.POST)
	@ResponseBody
	public AppResponse<List<ProductCategoryResp>> findRoots() {
		// The service's data is re-wrapped in a new success response, so any status set by the
		// service is not passed on.
		return AppResponse.success(productCategoryService.findRoots().getData());
	}

	/**
	 * 查询商品类别
	 * 
	 * @param req
	 * @return
	 */
	@ApiOperation(value = "查询商品类别", notes = "查询商品类别", httpMethod = "POST")
	@RequestMapping(value = "/findList", method = RequestMethod.POST)
	@ResponseBody
	public AppResponse<List<ProductCategoryResp>> findList(@ApiParam(value = "请求参数", required = true) @RequestBody(required = true) ProductCategoryReq req) {
		// The body is required, so a request without one fails binding before this method runs.
		// When the body is present and not "{}", AppInterceptor has already parsed and validated
		// it.
		return AppResponse.success(productCategoryService.findList(req));
	}
	
	/**
	 * 查找下级商品分类
	 * 
	 * @param parentId
	 * @return
	 */
	@ApiOperation(value = "查找下级商品分类", notes = "查找下级商品分类", httpMethod = "POST")
	@RequestMapping(value = "/findChildren", method = RequestMethod.POST)
	@ResponseBody
	public List<ProductCategoryResp> findChildren(Long parentId) {
		// Converts the service's list of categories into response objects.
		return BeanUtils.transform(productCategoryService.findChildren(parentId), ProductCategoryResp.class);
	}

}
