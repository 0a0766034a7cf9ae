// Stand-in for com.webobjects.eocontrol.EOGlobalID, written from this library's calls: equal for the same object.
package com.webobjects.eocontrol;

public class EOGlobalID {
	protected Object object;

	EOGlobalID(Object object) {
		this.object = object;
	}

	public boolean equals(Object other) {
		return other instanceof EOGlobalID && ((EOGlobalID)other).object == object;
	}

	public int hashCode() {
		return System.identityHashCode(object);
	}
}
