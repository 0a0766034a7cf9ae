// Stand-in for com.webobjects.eoapplication.client.EOClientResourceBundle, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication.client;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

import com.webobjects.eoapplication.EOUserInterfaceParameters;

/** Images shipped on the class path, read like EOUserInterfaceParameters.localizedIcon; a missing key is a MissingResourceException. */
public class EOClientResourceBundle extends ResourceBundle {

	public EOClientResourceBundle() {
	}

	protected Object handleGetObject(String key) {
		return EOUserInterfaceParameters.localizedIcon(key);
	}

	public Enumeration getKeys() {
		return Collections.emptyEnumeration();
	}
}
