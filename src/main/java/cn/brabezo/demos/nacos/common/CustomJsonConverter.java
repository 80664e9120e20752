/*
 * A Jackson ObjectMapper that writes every Long, boxed or primitive, as a JSON string, writes null
 * values as an empty string, and formats dates as "yyyy-MM-dd HH:mm:ss". All of these settings are
 * applied in the constructor, so a new instance needs no further setup.
 */
package cn.brabezo.demos.nacos.common;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import java.io.IOException;
import java.text.SimpleDateFormat;

public class CustomJsonConverter extends ObjectMapper {

	private static final long serialVersionUID = 1683531771040674386L;

	/**
	 * JAVA对象转Json解决number精度丢失问题.
	 */
	public CustomJsonConverter() {
		SimpleModule simpleModule = new SimpleModule();
		// Writing longs as strings keeps large ids intact in JavaScript clients, whose numbers
		// lose precision above 2^53. For example, 9007199254740993L is sent as "9007199254740993".
		simpleModule.addSerializer(Long.class, ToStringSerializer.instance);
		// Long.TYPE covers primitive long fields, which the boxed Long registration above does not
		// match.
		simpleModule.addSerializer(Long.TYPE, ToStringSerializer.instance);

		// A null value is written as "" instead of JSON null, so clients never receive null for a
		// field.
		getSerializerProvider().setNullValueSerializer(new JsonSerializer<Object>() {
			@Override
			public void serialize(final Object value, final JsonGenerator jgen, final SerializerProvider provider)
					throws IOException, JsonProcessingException {
				jgen.writeString("");
			}
		});

		this.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
		super.registerModule(simpleModule);
	}
}
