package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOComponentController;

/**
 * Un composant implémentant cette interface pourra piloter le <I>StepByStepWizardController</I>
 * et lui indiquer :<BR>
 * <UL>
 * 	<LI>le nombre d'étapes pour l'assistant</LI>
 *  <LI>quelles étapes sont activées/désactivées ?</LI>
 *  <LI>quel composant à l'étape i ?</LI>
 *  <LI>Quels boutons terminer/annuler sont activés/désactivés</LI>
 *  <LI>et que faire quand une des actions est exécutée (ouvrir un dialog ou valider le controleur...)
 * </UL>
 * <P>
 * Le nombre d'étapes minimum est donc de 1.
 */

public interface StepByStepWizardable {
	// >>Methodes definies par l'interface StepByStepWizard
	/**
	 * Cette méthode est appelée dès que le controller courant est appelé
	 * (usuellement dans lors de la phase du prepareInterface)
	 * @return Le nombre d'étapes pour l'assistant.
	 */
	public int getStepsCount();

	/**
	 * Cette méthode permet à l'assistant d'indiquer à un composant si l'étape correspondant à l'index spécifié
	 * est accessible ou non.<BR><font color=red>Attention</font> Le <b>premier</b> indice est <b>égal</b> à <b>0</b> (comme d'habitude)
	 * @param index L'indice de l'étape courante
	 * @return <<I>true</I>> Si l'étape est accessible dans l'assistant, faux autrement.
	 */
	public boolean isStepWithIndexEnabled(int index);

	/**
	 * Cette méthode est appelée dès qu'on souhaite afficher une étape
	 * de l'assistant correspondant à l'indice spécifié (cf <I>isStepWithIndexEnabled</I>).
	 * @param index L'indice du <I>StepComponent</I> souhaité
	 * @return Un <I>StepComponent</I> correspondant à l'étape.
	 */
	public StepComponent getStepComponentWithIndex(int index);

	/**
	 * Cette méthode est appelée par l'assistant pour savoir si le bouton correspondant à la
	 * dernière étape de l'assitant est actif ou non.
	 * @return <I>true</I> Si le bouton permettant de terminer l'assistant est actif, faux autrement.
	 */
	public boolean isTerminateEnabled();

	/**
	 * Cette méthode est appelée par l'assistant pour savoir si le bouton correspondant à l'annulation
	 * de l'assistant est actif ou non. En général, un assistant pourra toujours être annulé, donc
	 * il conviendra de renvoyer <I>true</I>.
	 * @return <I>true</I> Si le bouton permettant d'annuler l'assistant est actif, faux autrement.
	 */
	public boolean isCancelEnabled();

	/**
	 * Cette méthode est appelée par l'assistant quand l'utilisateur clique sur le bouton terminer. Cette méthode
	 * peut au besoin appeler la méthode <I>cancel</I> de l'assistant pour forcer son exécution.
	 * @param step Une référence vers l'assistant.
	 */
	public void terminate(EOComponentController step);

	/**
	 * Cette méthode est appelée par l'assistant quand l'utilisateur clique sur le bouton annuler.
	 * Cette méthode peut au besoin appeler la méthode <I>terminate</I> de l'assistant pour forcer son exécution
	 * .terminer passera toutes les instructions puis annulera la fenêtre de l'assistant, cancel annule la boite de dialogue sans autre forme de procès.
	 * @param step Une référence vers l'assistant.
	 */
	public void cancel(EOComponentController step);



}
