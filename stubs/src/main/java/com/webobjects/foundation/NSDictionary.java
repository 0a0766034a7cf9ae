// Stand-in for com.webobjects.foundation.NSDictionary, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

import java.util.LinkedHashMap;

public class NSDictionary {
	protected LinkedHashMap map = new LinkedHashMap();

	public NSDictionary() {
	}

	public Object objectForKey(Object key) {
		return map.get(key);
	}

	public Object valueForKey(String key) {
		return map.get(key);
	}

	public NSArray allKeys() {
		return new NSArray(map.keySet().toArray());
	}

	public NSArray allValues() {
		return new NSArray(map.values().toArray());
	}

	public String toString() {
		return map.toString();
	}
}
