/*
 * Wraps fastjson behind one process-wide instance, created lazily by the holder class. Some
 * methods are plain helpers that parse or serialize their argument. Others first serialize the
 * shared value set by setValue to JSON text, then reparse it to read a typed object, a field or a
 * list. Because value lives in the single instance, one caller's setValue and later getter must
 * not interleave with another caller's setValue.
 */
package com.sylarix.module.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsonHelper {


    /**
     * The holder class loads on the first call, so INSTANCE is built then, once, under the JVM's
     * class-initialisation locking.
     */
    public static JsonHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }
    private JsonHelper() {

    }
    public void setValue(Object value) {
        this.value = value;
    }

    private Object value;
    public Object getValue() {
        return value;
    }
    public String toJson() {
        return JSON.toJSONString(value);
    }

    public String toJsonArray(JSONArray value) {
        return JSON.toJSONString(value);
    }

    public String toJsonObject(JSONObject value) {
        return value.toString();
    }

    public <T> T fromJson(String value, Class<T> type) {
        return JSON.parseObject(value, type);
    }

    public <T> T convertValue(Class<T> type) {
        // value must be non-null because toString is called on it. An empty toString result gives
        // null instead of a parse.
        return (!TextUtils.isEmpty(value.toString())) ? this.fromJson(this.toJson(), type) : null;
    }

    public <T> T getField(String key, Class<T> type) {
        // value becomes text, then a JSONObject, then the sub-object at key, then text, then T.
        // key must name an object, or result is null and toJsonObject calls toString on it.
        JSONObject result = this.parseJsonObject(this.toJson());
        result = this.getJsonObject(result,key);
        return this.fromJson(this.toJsonObject(result), type);
    }

    public JSONObject parseJsonObject(String json) {
        return JSON.parseObject(json);
    }
    public JSONObject getJsonObject(JSONObject json,String key) {
        return json.getJSONObject(key);
    }
    public JSONArray getJsonArray(JSONObject json,String value) {
        return json.getJSONArray(value);
    }
    public <T> List<T> toList (JSONArray array,Class<T> type) {
        return parseList(toJsonArray(array),type);
    }
    public <T> List<T> parseList(String result, Class<T> type) {
        return JSON.parseArray(result, type);
    }
    public <T> List<T> getList(Class<T> type) {
        List<T> list = parseList(this.toJson(), type);
        // A null parse is replaced by an empty list, so callers can iterate without a null check.
        return (list == null)? new ArrayList<T>() : list;
    }
    public <T> List<T> getListField(String value, Class<T> type) {
        JSONObject jsonObject = parseJsonObject(this.toJson());
        JSONArray jsonArray = getJsonArray(jsonObject,value);
        return this.toList(jsonArray,type);
    }
    public <T> List<T> parseNestedList(String json,String key,Class<T> type) {
        JSONObject jsonObject = parseJsonObject(json);
        JSONArray jsonArray = getJsonArray(jsonObject,key);
        String value = toJsonArray(jsonArray);
        return parseList(value, type);
    }
    /**
     * key names an object inside value, and the value argument names the array inside that object.
     * For example, with {"a":{"b":[1,2]}}, key "a" and value "b" yield [1,2].
     */
    public <T> List<T> getNestedList(String key,String value, Class<T> type) {
        JSONObject jsonObject = parseJsonObject(this.toJson());
        JSONObject json = getJsonObject(jsonObject,key);
        JSONArray jsonArray = getJsonArray(json,value);
        return parseList(toJsonArray(jsonArray), type);
    }
    private static class InstanceHolder {
        private static final JsonHelper INSTANCE = new JsonHelper();
    }
}
