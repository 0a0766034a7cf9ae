// Stand-in for com.webobjects.eoapplication.EOUserInterfaceParameters, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class EOUserInterfaceParameters {

	/** The image <name>.gif at the root of the class path; null when there is none. */
	public static Icon localizedIcon(String name) {
		URL url = EOUserInterfaceParameters.class.getResource("/" + name + ".gif");
		return (url != null) ? new ImageIcon(url) : null;
	}
}
