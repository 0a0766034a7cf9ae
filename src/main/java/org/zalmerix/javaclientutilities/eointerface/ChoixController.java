package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSArray;

import javax.swing.JPanel;

/**
 * Sélectionner un objet possédant un FinderController
 */
 
public abstract class ChoixController extends Controller  implements SelectionController.SelectionListener  {

	/**
	 * Null until connectionWasEstablished(FinderController) runs, so every method that delegates
	 * to it must be called after that.
	 */
	protected FinderController  finderController;
	
	public JPanel 	panelFinder;
	
	public ChoixController(EOEditingContext substitutionEditingContext) {
		super(substitutionEditingContext);
	}
	
	/**
	 * Installe le FinderController, s'y abonne et ajoute son composant au panelFinder.
	 * @see com.webobjects.eoapplication.EOInterfaceController#connectionWasEstablished()
	 */
	protected void connectionWasEstablished(FinderController finderController) {
		// panelFinder must already be set here, because the finder's component is added to it.
		super.connectionWasEstablished();
		this.finderController = finderController;
		// Subscribing before the component is shown means no selection change on the finder is
		// missed.
		finderController.addSelectionListener(this);
		panelFinder.add(this.finderController.component());
	}
	
	/**
	 * Initialise le DG du FinderController avec le tableau d'objets et l'objet sélectionné
	 * @param objects
	 * @param selectedObject
	 */
	public void setObjectArray(NSArray objects, Object selectedObject) {
		finderController.setObjectArray(objects, selectedObject);
	}		
	
	// Un changement de sélection entraine le rafraichissement de l'affichage
	public void selectionChanged(Object selectedObject) {
		// Redisplays this controller's own display group so that what is bound to it reflects the
		// finder's new selection.
		controllerDisplayGroup().redisplay();
	}

	/**
	 * Renvoie l'objet sélectionné
	 */
	public Object getSelectedObject() {
		return finderController.getSelectedObject();
	}
		
	public void selectionner() {
		// The window is hidden before the delegates are told. They receive the finder's selection,
		// which is null when nothing is selected (selectionnerPossible guards against that).
		makeInvisible();
		informDelegatesControllerDidValidate(finderController.getSelectedObject());
	}

	public boolean selectionnerPossible() {
		return finderController.getSelectedObject() != null;
	}

	public abstract void ajouter();
	
	public abstract boolean ajouterPossible();
	
	public abstract void modifier();
	
	public abstract boolean modifierPossible();
	
	public abstract void supprimer();
	
	public abstract boolean supprimerPossible();
}
