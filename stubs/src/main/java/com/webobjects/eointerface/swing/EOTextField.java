// Stand-in for com.webobjects.eointerface.swing.EOTextField, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import javax.swing.JTextField;

public class EOTextField extends JTextField {
	public EOTextField() {
	}

	/** A field that is not selectable takes no focus. */
	public void setSelectable(boolean flag) {
		setFocusable(flag);
	}
}
