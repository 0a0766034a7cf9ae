/*
 * Wraps a TheInterfaceController in a dialog window controller. runControllerInNewDialog registers
 * the interface controller as a subcontroller of both the application and a new
 * TheFrameController, then shows it. It then adjusts the resulting JDialog: modality, a menu bar
 * built from the controller's actions, packing and position. newWindow builds that JDialog,
 * parented to the owner's window when one can be found. Closing the window goes through
 * windowClosing, which lets the interface controller decide whether it may close.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOApplication;
import com.webobjects.eoapplication.EODialogController;
import com.webobjects.eoapplication.EOInterfaceController;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class TheFrameController extends EODialogController {

	/**
	 * Positions passed to LocationUtilities.setLocation: its own constants.
	 */
	public static final int LOCATION_NORTH					= LocationUtilities.LOCATION_NORTH;
	public static final int LOCATION_SOUTH					= LocationUtilities.LOCATION_SOUTH;
	public static final int LOCATION_EAST					= LocationUtilities.LOCATION_EAST;
	public static final int LOCATION_WEST			 		= LocationUtilities.LOCATION_WEST;
	public static final int LOCATION_NORTH_EAST				= LocationUtilities.LOCATION_NORTH_EAST;
	public static final int LOCATION_NORTH_WEST				= LocationUtilities.LOCATION_NORTH_WEST;
	public static final int LOCATION_SOUTH_EAST				= LocationUtilities.LOCATION_SOUTH_EAST;
	public static final int LOCATION_SOUTH_WEST				= LocationUtilities.LOCATION_SOUTH_WEST;

	public static final int LOCATION_MIDDLE					= LocationUtilities.LOCATION_MIDDLE;

    /**
     * Controller shown in the dialog; windowClosing asks it whether the window may close.
     */
    protected TheInterfaceController interfaceController;
    /**
     * Controller whose top-level window becomes the dialog's parent in newWindow; null gives an
     * unowned dialog.
     */
    protected EOInterfaceController  owner;

    /**
     * Private, so instances are created only by runControllerInNewDialog.
     */
    private TheFrameController(TheInterfaceController controller,EOInterfaceController owner) {
        interfaceController = controller;
        this.owner=owner;
    }

    /**
     * Centred, modal variant of runControllerInNewDialog.
     */
    public static JDialog runControllerInNewModalDialog(TheInterfaceController controller,String windowTitle,EOInterfaceController owner) {
        return runControllerInNewDialog(controller, windowTitle, true, LOCATION_MIDDLE, owner);
    }

	public static JDialog runControllerInNewDialog(TheInterfaceController controller,String windowTitle, boolean modal, int position, EOInterfaceController owner) {
        EOApplication application = EOApplication.sharedApplication();
        EODialogController windowController = new TheFrameController(controller, owner);
        application.addSubcontroller(controller);
        windowController.addSubcontroller(controller);
        windowController.setLabel(windowTitle);
        windowController.setDisposeIfDeactivated(false);
        // The JDialog casts below need the top-level ancestor to exist, so they come after
        // makeVisible.
        controller.makeVisible();
        ((JDialog)controller.component().getTopLevelAncestor()).setModal(modal);
        ((JDialog)controller.component().getTopLevelAncestor()).setJMenuBar(controller.createMenuBarFromActions());
        ((JDialog)controller.component().getTopLevelAncestor()).pack();
        // Runs after pack so the position is computed from the packed size.
        LocationUtilities.setLocation(controller.component().getTopLevelAncestor(),position);
        // A dialog takes its modality when it is shown, so a modal one is shown again: this then
        // returns once it is closed.
        if (modal) {
            ((JDialog)controller.component().getTopLevelAncestor()).setVisible(false);
            ((JDialog)controller.component().getTopLevelAncestor()).setVisible(true);
        }
        return (JDialog)controller.component().getTopLevelAncestor();
    }
    /**
     * Returns null when there is no interface component to host.
     */
    protected Window newWindow(JComponent userInterface) {
        System.out.println("TheFrameController.newWindow() ");
    	if (userInterface!=null) {
    	    JDialog dialog;
    	    if (owner!=null) {
                try {
                    // The owner's window is tried first as a JDialog, then as a JFrame; if both
                    // casts fail, the dialog has no parent. It is created non-modal, and
                    // runControllerInNewDialog sets the modality later.
                    dialog = new JDialog((JDialog)owner.component().getTopLevelAncestor(), "", false);
                } catch (ClassCastException cce1) {
                    try {
                        dialog = new JDialog((JFrame)owner.component().getTopLevelAncestor(), "", false);
                    } catch (ClassCastException cce2) {
                        dialog = new JDialog((JFrame)null, "", false);
                        System.out.println(">> Echec du cast de la fenetre parente : le controller sera ouvert sans fenetre parente.");
                    } 
                } 
            } else {
                dialog = new JDialog((JFrame)null, "", false);
            } 
    	    // The window is not closed directly; windowClosing decides, so it stays open if the
    	    // user refuses to drop edits.
    	    dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    	    dialog.getContentPane().add(userInterface);
    	    return dialog;
    	} 
    	return null;
    } 

    /**
     * With false, an edited controller first asks the user to confirm before its window is hidden.
     */
    public void windowClosing(WindowEvent event) {
    	interfaceController.closeControllerIfPossible(false);
    } 

}
