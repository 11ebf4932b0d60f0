/*
 * Wraps fastjson parsing for single beans and lists. Parse failures are caught, logged through
 * Logger and turned into null or a new empty list. All parsing uses one shared ParserConfig, which
 * wraps the deserializer for bean classes whose constructors all take arguments. For those
 * classes, fastjson builds the instance through a constructor, then every other field named in the
 * JSON is set by reflection up the superclass chain.
 */
package com.sylarix.module.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.JavaBeanDeserializer;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON to bean parser on fastjson. Never throws: bad input gives null (objects) or an empty list.
 */
public class JsonParser2<T> {

	/**
	 * fastjson makes a bean that has only constructors with arguments through one of them and sets
	 * no other field; here such a bean (e.g. CircleBean) gets every field the reply holds.
	 */
	private static final ParserConfig CONFIG = new ParserConfig() {
		@Override
		public ObjectDeserializer createJavaBeanDeserializer(Class<?> clazz, Type type) {
			// Wrapped only when fastjson produced a JavaBeanDeserializer and the class has no
			// no-argument constructor. Any other deserializer is returned unchanged.
			ObjectDeserializer deserializer = super.createJavaBeanDeserializer(clazz, type);
			if (deserializer instanceof JavaBeanDeserializer && hasOnlyConstructorsWithArguments(clazz)) {
				return new AllFieldsDeserializer((JavaBeanDeserializer) deserializer, clazz);
			}
			return deserializer;
		}
	};

	private static boolean hasOnlyConstructorsWithArguments(Class<?> clazz) {
		// A non-static inner class always takes the outer instance as a constructor argument, so
		// it is left to fastjson.
		if (clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers())) {
			return false;
		}
		Constructor<?>[] constructors = clazz.getDeclaredConstructors();
		for (Constructor<?> constructor : constructors) {
			if (constructor.getParameterTypes().length == 0) {
				return false;
			}
		}
		// Types with no declared constructors, such as interfaces or arrays, give false.
		return constructors.length > 0;
	}

	/**
	 * Makes the bean through fastjson's constructor, then sets each other field the reply names.
	 */
	private static class AllFieldsDeserializer implements ObjectDeserializer {

		private final JavaBeanDeserializer constructorDeserializer;

		private final Class<?> clazz;

		AllFieldsDeserializer(JavaBeanDeserializer constructorDeserializer, Class<?> clazz) {
			this.constructorDeserializer = constructorDeserializer;
			this.clazz = clazz;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <E> E deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
			// The value is first read as a generic tree, so one JSONObject feeds both the
			// constructor and the field pass. A JSON null or a non-object value gives null.
			Object value = parser.parse(fieldName);
			if (!(value instanceof JSONObject)) {
				return null;
			}
			JSONObject values = (JSONObject) value;
			try {
				// createInstance maps the JSON keys onto the constructor that fastjson picked.
				Object bean = constructorDeserializer.createInstance(values, parser.getConfig());
				// Walks from the class up to, but not including, Object, so inherited fields are
				// filled too.
				for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
					for (Field field : current.getDeclaredFields()) {
						int modifiers = field.getModifiers();
						Object fieldValue = values.get(field.getName());
						// Keys that are missing or null are skipped, so values set by the
						// constructor are not overwritten with null. Final fields keep their
						// constructor values.
						if (fieldValue == null || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
								|| Modifier.isTransient(modifiers)) {
							continue;
						}
						field.setAccessible(true);
						// TypeUtils.cast converts the JSON value to the field's declared type, for
						// example a JSONObject into the field's bean class.
						field.set(bean, TypeUtils.cast(fieldValue, field.getGenericType(), parser.getConfig()));
					}
				}
				return (E) bean;
			} catch (Exception e) {
				// Any reflection or conversion failure becomes a JSONException, which parse and
				// parseList catch and log.
				throw new JSONException("cannot fill " + clazz.getName(), e);
			}
		}

		@Override
		public int getFastMatchToken() {
			// Tells fastjson that an object value is expected at this point.
			return JSONToken.LBRACE;
		}
	}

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
		// A blank string or a null class returns null without logging anything.
		if (json == null || json.trim().length() == 0 || clazz == null) {
			return null;
		}
		try {
			return JSON.parseObject(json, clazz, CONFIG);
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
			List<E> list = JSON.parseArray(json, clazz, CONFIG);
			// fastjson returns null for the JSON text null; that becomes an empty list.
			return list != null ? list : new ArrayList<E>();
		} catch (Exception e) {
			Logger.logException("JsonParser2", e);
			return new ArrayList<E>();
		}
	}

	public <E> List<E> parseList(org.json.JSONArray json, Class<E> clazz) {
		// An org.json array is converted to its string form and parsed again.
		return parseList(json == null ? null : json.toString(), clazz);
	}

	public <E> List<E> fromJsonList(String json, Class<E> clazz) {
		return parseList(json, clazz);
	}

	public String toJson(Object value) {
		// Uses fastjson's default serializer; CONFIG only affects parsing.
		return JSON.toJSONString(value);
	}
}
