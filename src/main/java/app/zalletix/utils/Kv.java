/*
 * A HashMap whose set method returns the map itself, so entries can be chained straight after
 * create.
 */
package app.zalletix.utils;

import java.util.HashMap;

/**
 * 可链式添加的键值表：Kv.create("eventType", 1).set("goodsId", id)
 */
public class Kv extends HashMap<Object, Object> {

    public static Kv create(Object key, Object value) {
        return new Kv().set(key, value);
    }

    public Kv set(Object key, Object value) {
        put(key, value);
        return this;
    }
}
