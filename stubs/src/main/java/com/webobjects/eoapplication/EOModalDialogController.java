// Stand-in for com.webobjects.eoapplication.EOModalDialogController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class EOModalDialogController extends EODialogController {

	public EOModalDialogController() {
	}

	protected Window newWindow(JComponent userInterface) {
		JDialog dialog = new JDialog((Frame)null, "", true);
		dialog.getContentPane().add(userInterface);
		return dialog;
	}

	/** Returns when the dialog is closed. */
	public static void runControllerInNewModalDialog(EOComponentController controller, String windowTitle) {
		EOModalDialogController windowController = new EOModalDialogController();
		windowController.addSubcontroller(controller);
		windowController.setLabel(windowTitle);
		windowController.makeVisible();
	}
}
