// Stand-in for com.webobjects.eocontrol.EOSortOrdering, written from this library's calls (not the real WebObjects class).
package com.webobjects.eocontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSSelector;

public class EOSortOrdering {
	public static final NSSelector CompareAscending = new NSSelector("compareAscending", new Class[] {Object.class});
	public static final NSSelector CompareDescending = new NSSelector("compareDescending", new Class[] {Object.class});
	public static final NSSelector CompareCaseInsensitiveAscending = new NSSelector("compareCaseInsensitiveAscending", new Class[] {Object.class});
	public static final NSSelector CompareCaseInsensitiveDescending = new NSSelector("compareCaseInsensitiveDescending", new Class[] {Object.class});

	protected String key;
	protected NSSelector selector;

	public EOSortOrdering(String key, NSSelector selector) {
		this.key = key;
		this.selector = selector;
	}

	/** Null orderings keep the order. Null values come first. */
	public static NSArray sortedArrayUsingKeyOrderArray(NSArray array, final NSArray orderings) {
		ArrayList list = new ArrayList(Arrays.asList(array.objects()));
		if (orderings != null)
			Collections.sort(list, new Comparator() {
				public int compare(Object a, Object b) {
					for (int i = 0; i < orderings.count(); i++) {
						int order = ((EOSortOrdering)orderings.objectAtIndex(i)).compare(a, b);
						if (order != 0)
							return order;
					}
					return 0;
				}
			});
		return new NSArray(list.toArray());
	}

	int compare(Object a, Object b) {
		Object x = NSKeyValueCoding.valueForKeyPath(a, key), y = NSKeyValueCoding.valueForKeyPath(b, key);
		// Only the selector's name is used here: "CaseInsensitive" in it picks a case-blind
		// comparison, and a "Descending" ending reverses the order. WebObjects instead sends the
		// selector to the key's values, so a custom selector would behave differently there.
		String name = selector.name();
		int order;
		if (x == null || y == null)
			order = (x == null ? 0 : 1) - (y == null ? 0 : 1);
		else if (name.indexOf("CaseInsensitive") >= 0 && x instanceof String && y instanceof String)
			order = ((String)x).compareToIgnoreCase((String)y);
		else if (x instanceof Number && y instanceof Number)
			order = Double.compare(((Number)x).doubleValue(), ((Number)y).doubleValue());
		else
			order = ((Comparable)x).compareTo(y);
		return name.endsWith("Descending") ? -order : order;
	}
}
