package org.zalmerix.javaclientutilities.eointerface;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Un <I>StepComponent</I> est un <I>JComponent</I> qui respecte le tutorial attendu par un <I>StepByStepWizardController</I>
 * Chaque composant doit également contenir la logique pour
 * son AJOUT ou sont RETRAIT du <I>Container</I> de l'assistant {@link org.zalmerix.javaclientutilities.eointerface.StepByStepWizardController}
 * Il doit également connaître sa position et sa taille pour pouvoir la restaurer.
 * <BR>
 * En outre, chaque <I>StepComponent</I> a un titre et un message associés. Ces deux valeurs
 * peuvent être nulles, tout dépend de la manière dont est conçu l'assistant.
 */

public class StepComponent {
	// == Variables d'instance
	private JComponent _component;
	private Container  _container;
	private Point 	   _location;
	private Dimension  _preferredSize;
	private String 	   _title;
	private String 	   _message;
	private boolean    _showOkButton;


	// == Constructor
	/**
	 * Le constructeur permet de préparer un composant, soit à être ajouté au <I>Container</I> de l'assistant
	 * soit à être retiré du <I>Container</I> de l'assistant de manière automatique. La méthode <tt>restoreInContainer</tt>
	 * le fera de manière automatique. Le composant est positionné dans le coin haut gauche du <I>Container</I>
	 * de l'assistant.
	 * @param component Le composant à ajouter au <I>Container</I> de l'assistant.
	 * @param title Le titre de l'étape, visible en haut de l'assitant.
	 * @param message Le message situé sous le titre, visible en haut de l'assistant.
	 * @param showOkButton <I>true</I> Si on souhaite que l'assistant montre le bouton <<Valider>> à la place du bouton <<terminer>>, faux autrement.
	 */
	public StepComponent(JComponent component, String title, String message, boolean showOkButton){
		super();
		if (component==null) throw new IllegalArgumentException("StepComponent construit avec un composant null.");
		_component = component;
		// The original parent is kept so restoreInContainer can put the component back. It is null
		// when the component had no parent, and restoreInContainer then does nothing.
		_container = _component.getParent();
		// Size and location are read before setLocation(0,0) below, which would otherwise
		// overwrite the saved location.
		_preferredSize = _component.getPreferredSize();
		_location = _component.getLocation();
		// The component is moved to the top left corner so it fills the wizard container from its
		// origin.
		_component.setLocation(0,0);
		_title = title;
		_message = message;
		_showOkButton = showOkButton;
	}

	/**
	 * Appelle le constructeur précédent avec les <I>showOkButton</I> positionné à <I>false</I>
	 * @param component Le <I>JComponent</I> dont le StepComponent sera une enveloppe.
	 * @param title Le titre pour l'étape, affiché en haut de la fenêtre de l'assitant.
	 * @param message Le message pour l'étape, affiché sous le titre de la fenêtre de l'assistant.
	 */
	public StepComponent(JComponent component, String title, String message){
		this(component, title, message, false);
	}

	/**
	 * Crée un <I>StepComponent</I> sans titre ni message. L'index de l'étape n'est pas conservé.
	 */
	public StepComponent(JComponent component, int stepIndex) {
		// stepIndex is ignored. Title and message are empty strings, not null.
		this(component, "", "", false);
	}


	// == Getters
	public JComponent getComponent() {	return _component; }
	public String 	  getTitle() {		return _title; }
	public String 	  getMessage() {	return _message; }
	public boolean    showsOkButton() {	return _showOkButton; }


	// == MISCELLANEOUS =================

	/**
	 * Cette méthode implémente la logique d'apparence d'un <I>StepComponent</I> dans le <I>StepByStepWizardController</I>.
	 * @param wizard Un <I>StepByStepWizardController</I>.
	 */
	public void showInWizard(StepByStepWizardController wizard) {
		wizard.setCurrentStepComponent(this);
	}

	/**
	 * Cette méthode restaure le <I>JComponent</I> courant dans les paramètres d'origine.
	 */
	public void restoreInContainer() {
		if (_container == null) return;	// le composant d'origine n'était pas dans un container
		// Adding the component to its original container takes it out of the wizard container,
		// because a Swing component has only one parent.
		_container.add(_component);
		_component.setLocation(_location);
		// The size comes from the preferred size saved at construction, not the size the component
		// had then.
		_component.setSize(_preferredSize);
	}

}
