package org.zalmerix.javaclientutilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs a test body on the event thread, finds components in a window, and acts on a window once it shows, from a
 * Swing timer so a modal one never blocks.
 */
public class Fenetres {

	public interface Corps {
		void run() throws Exception;
	}

	/** Windows are touched on the event thread only (else painting and the test can deadlock); rethrows what the body throws. */
	public static void enSwing(Corps corps) throws Throwable {
		Throwable[] erreur = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				corps.run();
			} catch (Throwable t) {
				erreur[0] = t;
			}
		});
		if (erreur[0] != null)
			throw erreur[0];
	}

	public static <T> T find(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c)))
			return type.cast(c);
		Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (int i = 0; i < children.length; i++) {
			T found = find(children[i], type, test);
			if (found != null)
				return found;
		}
		return null;
	}

	public static JButton bouton(Component c, String texte) {
		return find(c, JButton.class, b -> texte.equals(b.getText()));
	}

	/** Runs the action on the first showing window with that title; stop the returned timer when done. */
	public static Timer quand(String titre, Consumer<Window> action) {
		Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : null;
				if (w.isShowing() && titre.equals(t)) {
					timer.stop();
					action.accept(w);
					return;
				}
			}
		});
		timer.start();
		return timer;
	}
}
