/*
 * Row object filled by BeanPropertyRowMapper, which maps the columns id, name and parent_id to
 * these setters.
 */
package cn.brabezo.demos.nacos.bean.response;

/**
 * 商品分类
 */
public class ProductCategoryResp {

	/** ID */
	private Long id;

	/** 名称 */
	private String name;

	/** 上级分类ID */
	private Long parentId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getParentId() {
		return parentId;
	}

	public void setParentId(Long parentId) {
		this.parentId = parentId;
	}

}
