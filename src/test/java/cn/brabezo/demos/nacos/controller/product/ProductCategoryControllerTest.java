/*
 * Posts to the product category endpoints on a random-port server and compares the raw reply text.
 */
package cn.brabezo.demos.nacos.controller.product;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 商品分类接口, 经 Tomcat 与拦截器调用.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
class ProductCategoryControllerTest {

	@Autowired
	private TestRestTemplate restTemplate;

	/**
	 * Returns the body as a String so that the exact JSON text can be compared.
	 */
	private String post(String path, Object body) {
		return restTemplate.postForObject("/app/productCategory/" + path, body, String.class);
	}

	@Test
	void findByIdFromRequestParameter() {
		// The expected JSON writes id and parentId as strings.
		String menswear = "{\"id\":\"21\",\"name\":\"Menswear\",\"parentId\":\"2\"}";
		MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
		// Form data is not JSON, so RequestBodyFilter passes the request through and id comes from
		// the request parameter.
		form.add("id", "21");
		assertEquals(menswear, post("findById", form));
		// JSON 请求体不是 Long 参数, 不做校验
		HttpHeaders json = new HttpHeaders();
		json.setContentType(MediaType.APPLICATION_JSON);
		// The id still comes from the query string; a body of {"id":21} or the JSON literal null
		// must not change the result.
		for (String body : new String[] { "{\"id\":21}", "null" }) {
			assertEquals(menswear, post("findById?id=21", new HttpEntity<String>(body, json)));
		}
	}

	@Test
	void findRootsWritesIdsAsStringsAndNullAsEmpty() {
		// Roots come back in id order, with null parentId written as "".
		assertEquals("{\"code\":\"200\",\"message\":\"成功\",\"data\":[{\"id\":\"1\",\"name\":\"Food\",\"parentId\":\"\"},"
				+ "{\"id\":\"2\",\"name\":\"Clothing\",\"parentId\":\"\"},{\"id\":\"3\",\"name\":\"Digital\",\"parentId\":\"\"}]}",
				post("findRoots", null));
	}

	@Test
	void findListMatchesPartOfName() {
		// "wear" matches two child categories of Clothing.
		assertEquals("{\"code\":\"200\",\"message\":\"成功\",\"data\":[{\"id\":\"21\",\"name\":\"Menswear\",\"parentId\":\"2\"},"
				+ "{\"id\":\"22\",\"name\":\"Womenswear\",\"parentId\":\"2\"}]}",
				post("findList", Collections.singletonMap("name", "wear")));
	}

	@Test
	void findChildren() {
		// findChildren replies with a bare array and no code/message envelope.
		assertEquals("[{\"id\":\"31\",\"name\":\"Phones\",\"parentId\":\"3\"},{\"id\":\"32\",\"name\":\"Laptops\",\"parentId\":\"3\"}]",
				post("findChildren?parentId=3", null));
	}

}
