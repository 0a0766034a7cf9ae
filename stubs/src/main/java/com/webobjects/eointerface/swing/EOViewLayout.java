// Stand-in for com.webobjects.eointerface.swing.EOViewLayout, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.util.HashMap;

/** Keeps each child where the archive placed it; the children's extent is the preferred size. */
public class EOViewLayout implements LayoutManager {
	private HashMap autosizingMasks = new HashMap();

	public EOViewLayout() {
	}

	public void setAutosizingMask(Component component, int mask) {
		autosizingMasks.put(component, new Integer(mask));
	}

	public void addLayoutComponent(String name, Component component) {
	}

	public void removeLayoutComponent(Component component) {
		autosizingMasks.remove(component);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Dimension size = new Dimension();
		Component[] children = parent.getComponents();
		for (int i = 0; i < children.length; i++) {
			size.width = Math.max(size.width, children[i].getX() + children[i].getWidth());
			size.height = Math.max(size.height, children[i].getY() + children[i].getHeight());
		}
		return size;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
	}
}
