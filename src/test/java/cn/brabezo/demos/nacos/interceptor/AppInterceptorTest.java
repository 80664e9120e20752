/*
 * Calls the API through Tomcat to check the request body filter, the interceptor's validation and
 * sign checks, and the request log, which it reads from captured console output.
 */
package cn.brabezo.demos.nacos.interceptor;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.DigestUtils;

/**
 * 请求体过滤器、拦截器与错误返回, 经 Tomcat 调用.
 */
@SpringBootTest(webEnvironment = WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class AppInterceptorTest {

	@Autowired
	private TestRestTemplate restTemplate;

	/**
	 * Posts with a JSON content type, so RequestBodyFilter stores the body; the sign header is
	 * added only when a value is given.
	 */
	private ResponseEntity<String> postJson(String path, String body, String sign) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		if (sign != null) {
			headers.set("sign", sign);
		}
		return restTemplate.postForEntity(path, new HttpEntity<String>(body, headers), String.class);
	}

	@Test
	void invalidBodyAnswers104WithField() {
		// An empty name breaks the @NotBlank rule on ProductCategoryReq.
		String answer = postJson("/app/productCategory/findList", "{\"name\":\"\"}", null).getBody();
		assertThat(answer).contains("\"code\":\"104\"", "\"error\":{\"name\":");
	}

	@Test
	void applyUserTokenChecksSign() {
		String path = "/access/applyUserToken";
		String body = "{\"a\":1}";
		// A sign with no body expects code 102, and a body with no sign expects code 100.
		assertThat(postJson(path, null, "x").getBody()).contains("\"code\":\"102\"");
		assertThat(postJson(path, body, null).getBody()).contains("\"code\":\"100\"");
		// A wrong sign gets code 105 with no data key in the JSON.
		assertEquals("{\"code\":\"105\",\"message\":\"签名错误\"}", postJson(path, body, "0123").getBody());
		// Signs the way SignUtils formats its text, with the body text as the single parameter
		// named body.
		String sign = DigestUtils.md5DigestAsHex(("body=" + body + "&key=<SIGN_SECRET>").getBytes(StandardCharsets.UTF_8));
		// An uppercase sign is still expected to pass the check; the reply is then 404.
		assertEquals(HttpStatus.NOT_FOUND, postJson(path, body, sign.toUpperCase()).getStatusCode());
	}

	@Test
	void requestLogShowsUrlAndBody(CapturedOutput output) {
		// The log is expected to show both the URL and the body taken from the request.
		restTemplate.postForObject("/app/productCategory/findList", Collections.singletonMap("name", "logged"), String.class);
		assertThat(output.getOut()).contains("/app/productCategory/findList", "{\"name\":\"logged\"}");
	}

}
