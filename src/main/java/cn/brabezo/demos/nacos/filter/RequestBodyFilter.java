/*
 * Reads the body of a JSON request once and stores it as a UTF-8 string in the request_body
 * attribute. It then passes a wrapper down the chain that serves the same bytes again, so later
 * readers can still read the body. Requests of any other content type pass through untouched.
 */
package cn.brabezo.demos.nacos.filter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.servlet.FilterChain;
import javax.servlet.ReadListener;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StreamUtils;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * JSON请求体读取一次, 放入属性 request_body, 并交给后续可重复读取的请求.
 */
@Component
public class RequestBodyFilter extends OncePerRequestFilter {

	@Override
	protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain chain)
			throws ServletException, IOException {
		// 表单等其他请求不读取, 以免丢失参数
		if (!StringUtils.containsIgnoreCase(request.getContentType(), "json")) {
			chain.doFilter(request, response);
			return;
		}
		// The whole body is held in memory, and it is read here before any downstream code reads
		// it.
		final byte[] body = StreamUtils.copyToByteArray(request.getInputStream());
		// An empty body sets no attribute, so readers of the attribute get null.
		if (body.length > 0) {
			request.setAttribute("request_body", new String(body, StandardCharsets.UTF_8));
		}
		chain.doFilter(new HttpServletRequestWrapper(request) {
			@Override
			public ServletInputStream getInputStream() {
				// Each call builds a fresh stream over the same bytes, so every caller reads the
				// body from the start.
				final ByteArrayInputStream input = new ByteArrayInputStream(body);
				return new ServletInputStream() {
					@Override
					public int read() {
						return input.read();
					}

					@Override
					public boolean isFinished() {
						// Reports true once all the buffered bytes have been consumed.
						return input.available() == 0;
					}

					@Override
					public boolean isReady() {
						return true;
					}

					@Override
					public void setReadListener(ReadListener listener) {
						// Non-blocking reads with a listener are not supported on the buffered
						// body.
						throw new UnsupportedOperationException();
					}
				};
			}
		}, response);
	}

}
