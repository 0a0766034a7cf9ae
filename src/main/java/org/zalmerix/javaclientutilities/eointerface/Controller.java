package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOFrameController;
import com.webobjects.eoapplication.EOInterfaceController;
import com.webobjects.eoapplication.EOModalDialogController;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSMutableArray;

import java.util.Enumeration;

import org.zalmerix.javaclientutilities.swing.Utilities;

/**
 * Classe de base de contrôleurs permettant d'afficher une fenêtre modale ou non et d'informer des delegates lorsqu'un controleur a validé ou a effectué une annulation.
 */
public class Controller extends EOInterfaceController {
    protected NSMutableArray controllerDelegates;
    protected boolean modal;

    public Controller(EOEditingContext substitutionEditingContext) {
        super(substitutionEditingContext);
    }

    /**
     * Utilitaire d'affichage du contrôleur dans une fenêtre séparée, modale ou non
     * @param windowTitle
     * @param modal
     */
    public void runController(String windowTitle, boolean modal) {
        // A null title becomes an empty string in both cases.
        if (modal) {
            EOModalDialogController.runControllerInNewModalDialog(this, windowTitle!=null ? windowTitle : "");
        }
        else {
            EOFrameController.runControllerInNewFrame(this, windowTitle!=null ? windowTitle : "");
        }
    }

    /**
     * Routine de base initialisant les EOTable
     * @param eotable
     * @param multiSelection
     */
    protected void initTable(EOTable eotable,boolean multiSelection) {
        Utilities.initTable(eotable, multiSelection);
    }

    /*
     * Contrôleur qui surveille la validation de la modification de données
     */
    public void addValidateCancelControllerDelegate(ValidateCancelControllerListener aControllerDelegate) {
        // A null delegate is ignored. The list is created on first use, and adding a delegate
        // already present does nothing, so each one is notified once.
        if (aControllerDelegate != null)
        {
            if (controllerDelegates == null) {
                controllerDelegates = new NSMutableArray();
            }
            if (!controllerDelegates.containsObject(aControllerDelegate))      {
                controllerDelegates.addObject(aControllerDelegate);
            }
        }
    }

    public void removeValidateCancelControllerDelegate(ValidateCancelControllerListener aControllerDelegate) {
        // Removing before any add, or removing a null or unknown delegate, does nothing.
        if (controllerDelegates != null && aControllerDelegate != null) {
            controllerDelegates.removeObject(aControllerDelegate);
        }
    }

    /**
     * Delegates are notified in the order they were added. Nothing happens if none were ever
     * added.
     */
    protected void informDelegatesControllerDidValidate(Object object) {
        if (controllerDelegates != null) {
            Enumeration enumer = controllerDelegates.objectEnumerator();
            while (enumer.hasMoreElements()) {
                ValidateCancelControllerListener delegate = (ValidateCancelControllerListener)enumer.nextElement();
                delegate.controllerDidValidate(object);
            }
        }
    }

    protected void informDelegatesControllerDidCancel() {
        if (controllerDelegates != null) {
            Enumeration enumer = controllerDelegates.objectEnumerator();
            while (enumer.hasMoreElements()) {
                ValidateCancelControllerListener delegate = (ValidateCancelControllerListener)enumer.nextElement();
                delegate.controllerDidCancel();
            }
        }
    }
}
