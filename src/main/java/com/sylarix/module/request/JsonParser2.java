package com.sylarix.module.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON to bean parser on fastjson. Never throws: bad input gives null (objects) or an empty list.
 */
public class JsonParser2<T> {

	private int mode;

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setParseMode(int mode) {
		setMode(mode);
	}

	public void setParseFlag(int mode) {
		setMode(mode);
	}

	public void setType(int mode) {
		setMode(mode);
	}

	public <E> E parse(String json, Class<E> clazz) {
		if (json == null || json.trim().length() == 0 || clazz == null) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			Logger.logException("JsonParser2", e);
			return null;
		}
	}

	public <E> E parseObject(String json, Class<E> clazz) {
		return parse(json, clazz);
	}

	public <E> E fromJson(String json, Class<E> clazz) {
		return parse(json, clazz);
	}

	public <E> List<E> parseList(String json, Class<E> clazz) {
		if (json == null || json.trim().length() == 0 || clazz == null) {
			return new ArrayList<E>();
		}
		try {
			List<E> list = JSON.parseArray(json, clazz);
			return list != null ? list : new ArrayList<E>();
		} catch (Exception e) {
			Logger.logException("JsonParser2", e);
			return new ArrayList<E>();
		}
	}

	public <E> List<E> parseList(org.json.JSONArray json, Class<E> clazz) {
		return parseList(json == null ? null : json.toString(), clazz);
	}

	public <E> List<E> fromJsonList(String json, Class<E> clazz) {
		return parseList(json, clazz);
	}

	public String toJson(Object value) {
		return JSON.toJSONString(value);
	}
}
