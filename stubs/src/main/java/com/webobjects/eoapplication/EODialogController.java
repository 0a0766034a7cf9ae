// Stand-in for com.webobjects.eoapplication.EODialogController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import com.webobjects.eointerface.swing.EOFrame;

/** A window controller: its window shows its first subcontroller's component, or its own. */
public class EODialogController extends EOComponentController {
	private Window window;
	private boolean disposeIfDeactivated = true;

	public EODialogController() {
	}

	protected Window newWindow(JComponent userInterface) {
		JDialog dialog = new JDialog((Frame)null, "", false);
		dialog.getContentPane().add(userInterface);
		return dialog;
	}

	EOComponentController contentController() {
		return subcontrollers.isEmpty() ? this : (EOComponentController)subcontrollers.get(0);
	}

	/** Shows the window; a modal one returns when closeWindow() hides it. */
	public void makeVisible() {
		final EOComponentController content = contentController();
		if (window == null) {
			JComponent userInterface = content.component();
			window = newWindow(userInterface);
			String title = (label() != null) ? label() : (userInterface instanceof EOFrame) ? ((EOFrame)userInterface).getTitle() : "";
			if (window instanceof JDialog) {
				((JDialog)window).setTitle(title);
				((JDialog)window).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			} else if (window instanceof JFrame) {
				((JFrame)window).setTitle(title);
				((JFrame)window).setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			}
			window.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent event) {
					EODialogController.this.windowClosing(event);
				}
			});
			window.pack();
			window.setLocationRelativeTo(null);
		}
		if (window instanceof Dialog && ((Dialog)window).isModal()) {
			// Runs while the modal dialog is up, since showing it blocks until it is hidden.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					content.componentDidBecomeVisible();
				}
			});
			window.setVisible(true);
		} else {
			window.setVisible(true);
			content.componentDidBecomeVisible();
		}
	}

	public void makeInvisible() {
		closeWindow();
	}

	/** Hides the window (a modal makeVisible then returns), disposing it if so set. */
	public void closeWindow() {
		if (window != null) {
			window.setVisible(false);
			if (disposeIfDeactivated) {
				window.dispose();
				window = null;
			}
		}
	}

	/** Called when the window's close box is used. */
	public void windowClosing(WindowEvent event) {
		if (contentController().canBeClosed())
			closeWindow();
	}

	public void setDisposeIfDeactivated(boolean flag) {
		disposeIfDeactivated = flag;
	}
}
