package org.zalmerix.javaclientutilities.eointerface;

/**
 * Implementation d'un <code>ValidateCancelControllerListener</code> vide.
 * Utile si l'on veut laisser vide un des deux messages a implementer.
 * 
 * 
 * 
 * 
 */
public abstract class ValidateCancelControllerDelegate implements ValidateCancelControllerListener {

    /**
     * @see org.zalmerix.javaclientutilities.eointerface.ValidateCancelControllerListener#controllerDidCancel()
     */
    public void controllerDidCancel() {
    }

    /**
     * @see org.zalmerix.javaclientutilities.eointerface.ValidateCancelControllerListener#controllerDidValidate(Object)
     */
    public void controllerDidValidate(Object object) {
    }

}
