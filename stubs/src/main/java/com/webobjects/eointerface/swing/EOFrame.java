// Stand-in for com.webobjects.eointerface.swing.EOFrame, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import java.awt.Container;

import javax.swing.JPanel;

/** The panel that becomes a controller's component; it is its own content pane and keeps a title for its window. */
public class EOFrame extends JPanel {
	private String title;

	public EOFrame() {
		super(new EOViewLayout());
	}

	public Container getContentPane() {
		return this;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
