// Stand-in for com.webobjects.eointerface.swing.EOView, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import javax.swing.JPanel;

public class EOView extends JPanel {
	public EOView() {
	}
}
