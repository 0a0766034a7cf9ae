// Stand-in for com.webobjects.eoapplication.EOApplication, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

public class EOApplication extends EOController {
	private static EOApplication sharedApplication;

	public static synchronized EOApplication sharedApplication() {
		if (sharedApplication == null)
			sharedApplication = new EOApplication();
		return sharedApplication;
	}
}
