// Stand-in for com.webobjects.foundation.NSMutableArray, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

public class NSMutableArray extends NSArray {
	public NSMutableArray() {
	}

	public NSMutableArray(Object object) {
		super(object);
	}

	NSMutableArray(Object[] objects) {
		super(objects);
	}

	public void addObject(Object object) {
		list.add(object);
	}

	public void addObjectsFromArray(NSArray array) {
		list.addAll(array.list);
	}

	public boolean removeObject(Object object) {
		return list.remove(object);
	}

	public void removeAllObjects() {
		list.clear();
	}

	public NSArray immutableClone() {
		return new NSArray(objects());
	}
}
