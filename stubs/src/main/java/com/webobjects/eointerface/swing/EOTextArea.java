// Stand-in for com.webobjects.eointerface.swing.EOTextArea, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** A scrolled text area. */
public class EOTextArea extends JScrollPane {
	private JTextArea textArea;

	public EOTextArea() {
		this(new JTextArea());
	}

	private EOTextArea(JTextArea textArea) {
		super(textArea);
		this.textArea = textArea;
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
	}

	public JTextArea textArea() {
		return textArea;
	}
}
