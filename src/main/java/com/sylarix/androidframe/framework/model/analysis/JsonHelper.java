package com.sylarix.androidframe.framework.model.analysis;

import com.sylarix.module.request.JsonParser2;

import java.util.List;

/**
 * Stateless JSON helper (fastjson): null for a bad object, an empty list for a bad array.
 */
public class JsonHelper<T> extends JsonParser2<T> {

	public <E> List<E> fromJsonArray(String json, Class<E> clazz) {
		return parseList(json, clazz);
	}
}
