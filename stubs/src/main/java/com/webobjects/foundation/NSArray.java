// Stand-in for com.webobjects.foundation.NSArray, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

public class NSArray {
	protected ArrayList list = new ArrayList();

	public NSArray() {
	}

	/**
	 * A null object is added here as an element. WebObjects' NSArray rejects null elements with an
	 * IllegalArgumentException.
	 */
	public NSArray(Object object) {
		list.add(object);
	}

	public NSArray(Object[] objects) {
		list.addAll(Arrays.asList(objects));
	}

	public int count() {
		return list.size();
	}

	public Object objectAtIndex(int index) {
		return list.get(index);
	}

	public Enumeration objectEnumerator() {
		return Collections.enumeration(new ArrayList(list));
	}

	public boolean containsObject(Object object) {
		return list.contains(object);
	}

	public int indexOfObject(Object object) {
		return list.indexOf(object);
	}

	public Object lastObject() {
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}

	public Object[] objects() {
		return list.toArray();
	}

	public NSMutableArray mutableClone() {
		return new NSMutableArray(objects());
	}

	public String toString() {
		return list.toString();
	}
}
