// Stand-in for com.webobjects.eoapplication.EOFrameController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Shows a controller's component in a new JFrame, titled with the given window title.
 */
public class EOFrameController extends EODialogController {

	public EOFrameController() {
	}

	protected Window newWindow(JComponent userInterface) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(userInterface);
		return frame;
	}

	public static void runControllerInNewFrame(EOComponentController controller, String windowTitle) {
		EOFrameController windowController = new EOFrameController();
		windowController.addSubcontroller(controller);
		windowController.setLabel(windowTitle);
		windowController.makeVisible();
	}
}
