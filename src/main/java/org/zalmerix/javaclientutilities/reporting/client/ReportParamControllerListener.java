package org.zalmerix.javaclientutilities.reporting.client;

/**
 * Permet de notifier les classes enregistrees comme listeners d'evenements survenant sur
 * ReportParamController. 
 */
public interface ReportParamControllerListener {
	
	/**
	 * Methode qui est appellee lorsque les donnees saisies dans la fenetre sont validees par
	 * l'utilisateur.
	 * @param source l'objet contenant les valeurs saisies par l'utilisateur
	 */
	public void reportParamControllerDidValidate(Object source) throws ReporterException;
	/**
	 * Methode qui est appellee lorsque l'utilisateur appuie sur le bouton d'arret ou
	 * interrompt d'une quelconque maniere les traitement en cours.
	 */	
	public void reportParamControllerDidCancel() throws Exception;

}
