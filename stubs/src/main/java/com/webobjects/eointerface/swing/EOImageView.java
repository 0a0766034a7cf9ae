// Stand-in for com.webobjects.eointerface.swing.EOImageView, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class EOImageView extends JLabel {
	public EOImageView() {
		setHorizontalAlignment(CENTER);
	}

	public void setImage(Image image) {
		setIcon((image != null) ? new ImageIcon(image) : null);
	}
}
