package org.zalmerix.javaclientutilities.eointerface;

/**
 * Interface d'un listener qui reagit lors de la fermeture d'un controller par validation ou annulation.
 * 
 * 
 * 
 * 
 */
public interface ValidateCancelControllerListener {

	/** Message a envoyer si l'on a clicke sur le bouton valider. */
	public void controllerDidValidate(Object object);

	/** Message a envoyer si l'on a clicke sur le bouton annuler. */
	public void controllerDidCancel();

}
