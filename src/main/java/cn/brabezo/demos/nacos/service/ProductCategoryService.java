/*
 * Runs the read-only product_category queries through JdbcTemplate, and every query maps its rows
 * with the shared ROW_MAPPER. findById and findRoots wrap their results in AppResponse, while
 * findList and findChildren return bare lists.
 */
package cn.brabezo.demos.nacos.service;

import cn.brabezo.demos.nacos.bean.request.ProductCategoryReq;
import cn.brabezo.demos.nacos.bean.response.ProductCategoryResp;
import cn.brabezo.framework.common.AppResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Service;

/**
 * 商品分类 (表 product_category)
 */
@Service
public class ProductCategoryService {

	/**
	 * Ends with "where ", so each query must append its own condition.
	 */
	private static final String SELECT = "select id, name, parent_id from product_category where ";

	private static final RowMapper<ProductCategoryResp> ROW_MAPPER = new BeanPropertyRowMapper<ProductCategoryResp>(ProductCategoryResp.class);

	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * 根据ID查找, 不存在时data为null.
	 */
	public AppResponse<ProductCategoryResp> findById(Long id) {
		// Returns the first matching row if there is one; if no row matches, data is null and the
		// code is still 200.
		List<ProductCategoryResp> list = jdbcTemplate.query(SELECT + "id = ?", ROW_MAPPER, id);
		return AppResponse.success(list.isEmpty() ? null : list.get(0));
	}

	/**
	 * 查找顶级分类.
	 */
	public AppResponse<List<ProductCategoryResp>> findRoots() {
		// Top-level categories are the ones with a null parent_id, ordered by id.
		return AppResponse.success(jdbcTemplate.query(SELECT + "parent_id is null order by id", ROW_MAPPER));
	}

	/**
	 * 查找名称包含关键字的分类.
	 */
	public List<ProductCategoryResp> findList(ProductCategoryReq req) {
		// Matches names that contain the keyword: "wear" matches both Menswear and Womenswear.
		return jdbcTemplate.query(SELECT + "locate(?, name) > 0 order by id", ROW_MAPPER, req.getName());
	}

	/**
	 * 查找下级分类.
	 */
	public List<ProductCategoryResp> findChildren(Long parentId) {
		// The rows come back ordered by id, and a parent with no children gives an empty list.
		return jdbcTemplate.query(SELECT + "parent_id = ? order by id", ROW_MAPPER, parentId);
	}

}
