// Stand-in for com.webobjects.foundation.NSTimestamp, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

import java.util.Date;

public class NSTimestamp extends Date {
	public NSTimestamp() {
	}

	public NSTimestamp(Date date) {
		super(date.getTime());
	}
}
