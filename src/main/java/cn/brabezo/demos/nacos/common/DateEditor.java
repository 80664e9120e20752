/*
 * Binds request text to a Date, trying the full date-time pattern first and then the date-only
 * pattern.
 */
package cn.brabezo.demos.nacos.common;

import java.beans.PropertyEditorSupport;
import java.text.ParseException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * 日期绑定: yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd.
 */
public class DateEditor extends PropertyEditorSupport {

	/** 空白文本是否绑定为null */
	private final boolean emptyAsNull;

	public DateEditor(boolean emptyAsNull) {
		this.emptyAsNull = emptyAsNull;
	}

	@Override
	public void setAsText(String text) {
		// With emptyAsNull false, blank text goes to the parser, fails, and comes out as
		// IllegalArgumentException.
		if (this.emptyAsNull && StringUtils.isBlank(text)) {
			setValue(null);
			return;
		}
		try {
			// Strict parsing rejects out-of-range fields instead of rolling them over.
			setValue(DateUtils.parseDateStrictly(text, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
		} catch (ParseException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

}
