package org.zalmerix.javaclientutilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

/** Finds a component of a type in the windows on screen, so tests can answer dialogs. */
public class ShownWindows {

	public static Component find(Class type) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			Component found = windows[i].isShowing() ? find(windows[i], type) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	private static Component find(Component c, Class type) {
		if (type.isInstance(c))
			return c;
		Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			Component found = find(children[i], type);
			if (found != null)
				return found;
		}
		return null;
	}
}
