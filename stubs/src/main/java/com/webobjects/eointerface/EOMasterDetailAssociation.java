// Stand-in for com.webobjects.eointerface.EOMasterDetailAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import com.webobjects.foundation.NSArray;

/** The detail group (its object) shows the value of the "parent" key on the master group's selected object. */
public class EOMasterDetailAssociation extends EOAssociation {

	public EOMasterDetailAssociation(Object detailGroup) {
		super(detailGroup);
	}

	public void subjectChanged() {
		Object value = valueForAspect("parent");
		((EODisplayGroup)object).setObjectArray((value instanceof NSArray) ? (NSArray)value : (value != null) ? new NSArray(value) : new NSArray());
	}
}
