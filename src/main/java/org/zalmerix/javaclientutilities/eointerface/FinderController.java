package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

import org.zalmerix.javaclientutilities.exception.ExceptionFinder;
import org.zalmerix.javaclientutilities.finder.Finder;

/**
 * Contrôleur de recherche : c'est un SelectionController auquel on associe un Finder qui alimente
 * le EODisplayGroup. Offre les accesseurs à l'objet sélectionné et transmet les changements de
 * sélection aux listeners (voir SelectionController).
 */
public class FinderController extends SelectionController {
	protected Finder finder;
	protected String message;
	
	protected FinderController(EOEditingContext substitutionEditingContext, Finder aFinder) {
		super(substitutionEditingContext);
		finder = 	aFinder;
	}

	/**
	 * @see com.webobjects.eoapplication.EOInterfaceController#connectionWasEstablished()
	 */
	protected void connectionWasEstablished() {
		super.connectionWasEstablished();
	}
	
	public boolean chercherPossible() {
		return finder.canFind();
	}
	
	public void chercher() {
		// On ExceptionFinder the display group is emptied: earlier results do not pass for this search's.
		try {
			displayGroup().setObjectArray(finder.find());
		} catch (ExceptionFinder e) {
			e.printStackTrace();
			displayGroup().setObjectArray(new NSArray());
		}
	}
	
	/**
	 * Avertit de la modification de la sélection et le transmet aux listeners
	 */
	public void displayGroupDidChangeSelection(EODisplayGroup group) {
		System.out.println("FinderController.displayGroupDidChangeSelection " + (group.dataSource() != null ? group.dataSource().classDescriptionForObjects().entityName() : null));
		// Only this controller's own display group notifies listeners.
		if (group == displayGroup()) {
			fireSelectionChanged(displayGroup().selectedObject());
		}
	}

	/**
	 * Initialise le DG avec le tableau d'objets et l'objet sélectionné
	 * @param objects
	 * @param selectedObject
	 */
	public void setObjectArray(NSArray objects, Object selectedObject) {
		// The array is set before the selection so that the selected object is already among the
		// displayed objects.
		displayGroup().setObjectArray(objects);
		displayGroup().setSelectedObject(selectedObject);
	}		

	/**
	 * Retourne l'objet sélectionné
	 */
	public Object getSelectedObject()	{
		return displayGroup().selectedObject();
	}		

	public String getMessage() {
		// message d'avertissement courant du Finder
		return finder.getCurrentWarningMessage();
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
