/*
 * Builds the step-by-step wizard window in EOArchive's order: create and register components,
 * connect outlets to the owner, then bind and lay out. Only the step panel, the message area, the
 * frame and the display group reach the owner directly. The title, the message text and the four
 * buttons are driven through associations bound to the display group's local keys. Each button has
 * an action key and an enabled key, so the controller can switch buttons on and off by changing
 * values, without touching the buttons.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eointerface.EOActionAssociation;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.EOTextAssociation;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.eointerface.swing.EOTextArea;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.eointerface.swing.EOViewLayout;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDisposableRegistry;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Vue de l'assistant : le titre et le message de l'étape, le panneau qui reçoit le composant de
 * l'étape et les boutons Annuler, Précédent, Suivant et Terminer.
 */
public class _StepByStepWizardController_EOArchive extends EOArchive {
	/**
	 * Fields filled by _construct and used by _awaken and _init.
	 */
	EODisplayGroup controllerDisplayGroup;
	EOFrame frame;
	JPanel contentView;
	EOTextField titreField;
	EOTextAssociation titreAssociation;
	EOTextArea messager;
	EOTextAssociation messageAssociation;
	JPanel panel;
	JButton annulerButton, precedentButton, suivantButton, terminerButton;
	EOActionAssociation annulerAction, precedentAction, suivantAction, terminerAction;

	public _StepByStepWizardController_EOArchive(Object owner, NSDisposableRegistry registry) {
		super(owner, registry);
	}

	protected void _construct() {
		super._construct();
		controllerDisplayGroup = (EODisplayGroup) _registered(new EODisplayGroup(), "controllerDisplayGroup");
		titreField = (EOTextField) _registered(new EOTextField(), "NSTextField");
		// Each text association wraps its component and is bound to a display-group key later, in
		// _init.
		titreAssociation = (EOTextAssociation) _registered(new EOTextAssociation(titreField), "");
		messager = (EOTextArea) _registered(new EOTextArea(), "NSTextView");
		messageAssociation = (EOTextAssociation) _registered(new EOTextAssociation(messager), "");
		panel = (JPanel) _registered(new JPanel(), "NSCustomView");
		annulerButton = (JButton) _registered(new JButton("Annuler"), "NSButton");
		annulerAction = (EOActionAssociation) _registered(new EOActionAssociation(annulerButton), "");
		precedentButton = (JButton) _registered(new JButton("Précédent"), "NSButton1");
		precedentAction = (EOActionAssociation) _registered(new EOActionAssociation(precedentButton), "");
		suivantButton = (JButton) _registered(new JButton("Suivant"), "NSButton2");
		suivantAction = (EOActionAssociation) _registered(new EOActionAssociation(suivantButton), "");
		terminerButton = (JButton) _registered(new JButton("Terminer"), "NSButton3");
		terminerAction = (EOActionAssociation) _registered(new EOActionAssociation(terminerButton), "");
		frame = (EOFrame) _registered(new EOFrame(), "MainWindow");
		contentView = (JPanel) frame.getContentPane();
	}

	protected void _awaken() {
		super._awaken();
		// The owner gets the step panel as "_panel" and the message area as "_messager"; the
		// buttons are reached only through their bindings.
		_connect(_owner(), panel, "_panel");
		_connect(_owner(), messager, "_messager");
		_connect(_owner(), frame, "component");
		_connect(_owner(), controllerDisplayGroup, "controllerDisplayGroup");
	}

	/**
	 * Lie le titre, le message et les boutons aux clés du contrôleur, puis place les composants.
	 */
	protected void _init() {
		super._init();
		// Edits are validated right away rather than at save time.
		controllerDisplayGroup.setValidatesChangesImmediately(true);
		// The group holds only local keys, so there is nothing to fetch when it loads.
		controllerDisplayGroup.setFetchesOnLoad(false);
		// The list must name every key bound below. An aspect bound to an undeclared key would
		// have no value to read.
		controllerDisplayGroup.setLocalKeys(new NSArray(new Object[] { "titre", "message", "actionAnnuler", "enabledAnnuler", "actionPrecedent", "enabledPrecedent", "actionSuivant", "enabledSuivant", "actionTerminer", "enabledTerminer" }));
		titreAssociation.bindAspect("value", controllerDisplayGroup, "titre");
		titreAssociation.establishConnection();
		// The title is bold and, through the next four calls, looks like a label: not editable,
		// transparent, not selectable and without a border.
		_setFontForComponent(titreField, "Lucida Grande", 13, Font.BOLD);
		titreField.setEditable(false);
		titreField.setOpaque(false);
		titreField.setSelectable(false);
		titreField.setBorder(null);
		messageAssociation.bindAspect("value", controllerDisplayGroup, "message");
		messageAssociation.establishConnection();
		annulerAction.bindAspect("action", controllerDisplayGroup, "actionAnnuler");
		// Binding "enabled" lets the controller's enabledAnnuler value switch the button on or
		// off. The same pattern follows for each of the other three buttons.
		annulerAction.bindAspect("enabled", controllerDisplayGroup, "enabledAnnuler");
		annulerAction.establishConnection();
		precedentAction.bindAspect("action", controllerDisplayGroup, "actionPrecedent");
		precedentAction.bindAspect("enabled", controllerDisplayGroup, "enabledPrecedent");
		precedentAction.establishConnection();
		suivantAction.bindAspect("action", controllerDisplayGroup, "actionSuivant");
		suivantAction.bindAspect("enabled", controllerDisplayGroup, "enabledSuivant");
		suivantAction.establishConnection();
		terminerAction.bindAspect("action", controllerDisplayGroup, "actionTerminer");
		terminerAction.bindAspect("enabled", controllerDisplayGroup, "enabledTerminer");
		terminerAction.establishConnection();
		// The layout is replaced only when it is not already an EOViewLayout, so the absolute
		// positions hold.
		if (!(contentView.getLayout() instanceof EOViewLayout))
			contentView.setLayout(new EOViewLayout());
		// Positions are absolute in a 500 by 420 pane: title, message, step panel, then the buttons.
		titreField.setSize(480, 22);
		titreField.setLocation(10, 8);
		contentView.add(titreField);
		// The message area starts at y 34, just below the title's bottom edge (8 + 22 = 30), and
		// ends at 90.
		messager.setSize(480, 56);
		messager.setLocation(10, 34);
		contentView.add(messager);
		// The step panel runs from y 96 to 376. The buttons start 10 pixels lower, at 386.
		panel.setSize(480, 280);
		panel.setLocation(10, 96);
		contentView.add(panel);
		// The buttons are 115 wide with 10-pixel gaps: x 10, 135, 255 and 375. The last one ends
		// at 490, leaving 10 pixels inside the 500-wide pane.
		annulerButton.setSize(115, 25);
		annulerButton.setLocation(10, 386);
		contentView.add(annulerButton);
		precedentButton.setSize(115, 25);
		precedentButton.setLocation(135, 386);
		contentView.add(precedentButton);
		suivantButton.setSize(115, 25);
		suivantButton.setLocation(255, 386);
		contentView.add(suivantButton);
		terminerButton.setSize(115, 25);
		terminerButton.setLocation(375, 386);
		contentView.add(terminerButton);
		// The height of 420 leaves 9 pixels below the buttons' bottom edge (386 + 25 = 411).
		contentView.setSize(500, 420);
		frame.setTitle("Assistant");
	}
}
