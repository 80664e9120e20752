package cn.brabezo.demos.nacos.controller.product;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 商品分类接口, 经 Tomcat 与拦截器调用.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class ProductCategoryControllerTest {

	@Autowired
	private TestRestTemplate restTemplate;

	private String post(String path, Object body) {
		return restTemplate.postForObject("/app/productCategory/" + path, body, String.class);
	}

	@Test
	void findByIdFromFormParameter() {
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		form.add("id", "21");
		assertEquals("{\"id\":\"21\",\"name\":\"Menswear\",\"parentId\":\"2\"}", post("findById", form));
	}

	@Test
	void findRootsWritesIdsAsStringsAndNullAsEmpty() {
		assertEquals("{\"code\":\"200\",\"message\":\"成功\",\"data\":[{\"id\":\"1\",\"name\":\"Food\",\"parentId\":\"\"},"
				+ "{\"id\":\"2\",\"name\":\"Clothing\",\"parentId\":\"\"},{\"id\":\"3\",\"name\":\"Digital\",\"parentId\":\"\"}]}",
				post("findRoots", null));
	}

	@Test
	void findListMatchesPartOfName() {
		assertEquals("{\"code\":\"200\",\"message\":\"成功\",\"data\":[{\"id\":\"21\",\"name\":\"Menswear\",\"parentId\":\"2\"},"
				+ "{\"id\":\"22\",\"name\":\"Womenswear\",\"parentId\":\"2\"}]}",
				post("findList", Collections.singletonMap("name", "wear")));
	}

	@Test
	void findChildren() {
		assertEquals("[{\"id\":\"31\",\"name\":\"Phones\",\"parentId\":\"3\"},{\"id\":\"32\",\"name\":\"Laptops\",\"parentId\":\"3\"}]",
				post("findChildren?parentId=3", null));
	}

}
