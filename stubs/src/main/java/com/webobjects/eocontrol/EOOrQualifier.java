// Stand-in for com.webobjects.eocontrol.EOOrQualifier, written from this library's calls (not the real WebObjects class).
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSArray;

public class EOOrQualifier extends EOQualifier {
	protected NSArray qualifiers;

	public EOOrQualifier(NSArray qualifiers) {
		this.qualifiers = qualifiers;
	}

	public NSArray qualifiers() {
		return qualifiers;
	}

	public boolean evaluateWithObject(Object object) {
		for (int i = 0; i < qualifiers.count(); i++)
			if (((EOQualifier)qualifiers.objectAtIndex(i)).evaluateWithObject(object))
				return true;
		return false;
	}
}
