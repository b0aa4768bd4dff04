/*
 * Holds three shared Gson instances and wraps them in static helpers: a default one, one that
 * reads and writes only fields marked @Expose, and a pretty-printing one. All three skip inner
 * classes, leave HTML characters unescaped and accept NaN and infinite numbers.
 */
package com.zenneno.memory.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonUtil {

	private final static Gson gson;
	
	private final static Gson exposeGson;
	
	private final static Gson prettyGson;
	
	static {
		final GsonBuilder gb = new GsonBuilder()
			.disableInnerClassSerialization()
			.disableHtmlEscaping()
			.serializeSpecialFloatingPointValues();
		gson = gb.create();
		
		// This must come after gson is created, so that only exposeGson skips fields without @Expose.
		gb.excludeFieldsWithoutExposeAnnotation();
		exposeGson = gb.create();
		
		// Built from a new builder so that pretty printing does not reach gson or exposeGson.
		prettyGson = new GsonBuilder()
			.disableInnerClassSerialization()
			.disableHtmlEscaping()
			.serializeSpecialFloatingPointValues()
			.setPrettyPrinting()
			.create();
	}
	
	public static <T extends Object> T fromJson(Reader reader, Class<T> clazz) {
		return gson.fromJson(reader, clazz);
	}
	
	public static <T extends Object> T fromJsonExcludeFieldsWithoutExposeAnnotation(Reader reader, Class<T> clazz) {
		return exposeGson.fromJson(reader, clazz);
	}


	public static String toJsonString(Object o) {
		return gson.toJson(o);
	}

	public static String toJsonStringExcludeFieldsWithoutExposeAnnotation (Object o) {
		return exposeGson.toJson(o);
	}

	public static String toPrettyJsonString(Object o) {
		return prettyGson.toJson(o);
	}

	public static <T extends Object> T fromJson(Reader reader, Type type) {
		return gson.fromJson(reader, type);
	}

	public static <T extends Object> T fromJsonExcludeFieldsWithoutExposeAnnotation(String jsonStr, Class<T> clazz) {
		return exposeGson.fromJson(jsonStr, clazz);
	}

	/**
	 * Only this overload treats null or whitespace-only input as no value and returns null before
	 * calling Gson.
	 */
	public static <T extends Object> T fromJson(String jsonStr, Class<T> clazz) {
		T t = null;

		if (jsonStr != null && !"".equals(jsonStr.trim())) {
			t = gson.fromJson(jsonStr, clazz);
		}

		return t;
	}

	public static <T extends Object> T fromJson(String jsonStr, Type type) {
		return gson.fromJson(jsonStr, type);
	}
}
