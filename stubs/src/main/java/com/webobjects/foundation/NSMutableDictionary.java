// Stand-in for com.webobjects.foundation.NSMutableDictionary, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

public class NSMutableDictionary extends NSDictionary {
	public NSMutableDictionary() {
	}

	public void setObjectForKey(Object object, Object key) {
		map.put(key, object);
	}

	public void takeValueForKey(Object value, String key) {
		map.put(key, value);
	}

	public NSDictionary immutableClone() {
		NSDictionary copy = new NSDictionary();
		copy.map.putAll(map);
		return copy;
	}
}
