/*
 * Process-wide singleton wrapping one untyped HashMap; get, put and remove pass straight through
 * to it, so every caller shares the same entries.
 */
package cn.welleno.sdk.gosdk.util;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("rawtypes")
public final class ObjectCache {
	private static ObjectCache instance = new ObjectCache();

	private ObjectCache() {
		if (cache == null) {
			cache = new HashMap();
		}
	}

	public static ObjectCache getInstance() {
		return instance;
	}

	private void clear() {
		cache.clear();
	}

	public final Object get(Object key) {
		return cache.get(key);
	}

	public final void put(Object key, Object value) {
		cache.put(key, value);
	}

	public final void remove(Object key) {
		cache.remove(key);
	}

	/**
	 * Empties the map and nulls both fields, after which getInstance returns null.
	 */
	private void release() {
		cache.clear();
		instance = null;
		cache = null;
	}

	private Map cache;
}
