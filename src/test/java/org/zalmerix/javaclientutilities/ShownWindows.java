package org.zalmerix.javaclientutilities;

import java.awt.Component;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.Timer;

/** Answers the dialogs a test opens: on the event thread, acts on a component of a window shown since the last tick. */
public class ShownWindows {

	public static Timer answer(Consumer<Component> action, Class... types) {
		Component[] seen = { null };
		Timer timer = new Timer(150, e -> {
			Component c = null;
			for (int i = 0; i < types.length && c == null; i++)
				c = find(types[i]);
			if (c != null && c == seen[0])
				action.accept(c);
			seen[0] = c;
		});
		timer.start();
		return timer;
	}

	public static Component find(Class type) {
		for (Window w : Window.getWindows()) {
			Component found = w.isShowing() ? (Component) Fenetres.find(w, type, x -> true) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
