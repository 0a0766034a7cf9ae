// Stand-in for com.webobjects.foundation.NSTimeZone, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

import java.util.TimeZone;

public class NSTimeZone {
	public static TimeZone defaultTimeZone() {
		return TimeZone.getDefault();
	}
}
