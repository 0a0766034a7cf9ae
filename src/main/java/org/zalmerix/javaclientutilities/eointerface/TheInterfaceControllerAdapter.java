package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOInterfaceController;
import com.webobjects.eocontrol.EOEnterpriseObject;

/**
 * Fournit un adaptateur pour la gestion des événement émis par un TheInterfaceController
 * 
 * @see  org.zalmerix.javaclientutilities.eointerface.TheInterfaceController
 * 
 * 
 * 
 *
 */
public class TheInterfaceControllerAdapter implements TheInterfaceController.TheInterfaceControllerListener {
	
	/**
	 * Does nothing, for listeners that ignore detail requests.
	 */
	public void controllerDidAskForDetails(EOEnterpriseObject object,EOInterfaceController sender) {
		
	} 

	/**
	 * Always accepts, so this adapter never blocks termination.
	 */
	public boolean controllerDidAskForTermination(EOEnterpriseObject  object,boolean isValidation,EOInterfaceController sender) {
		return true;
	} 


}
