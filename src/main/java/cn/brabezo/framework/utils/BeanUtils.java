/*
 * Copies properties into new objects through Spring's BeanUtils, either one bean at a time or
 * element by element over a list.
 */
package cn.brabezo.framework.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean属性复制工具类.
 */
public class BeanUtils {

	/**
	 * 复制属性到新建的目标对象, null返回null.
	 */
	public static <T> T toBean(Object source, Class<T> clazz) {
		if (source == null) {
			return null;
		}
		// The target class needs a no-argument constructor.
		T target = org.springframework.beans.BeanUtils.instantiateClass(clazz);
		org.springframework.beans.BeanUtils.copyProperties(source, target);
		return target;
	}

	/**
	 * 逐个复制列表元素.
	 */
	public static <T> List<T> transform(List<?> sources, Class<T> clazz) {
		List<T> targets = new ArrayList<T>();
		for (Object source : sources) {
			// A null element in the list becomes a null entry, and a null list throws
			// NullPointerException.
			targets.add(toBean(source, clazz));
		}
		return targets;
	}

}
