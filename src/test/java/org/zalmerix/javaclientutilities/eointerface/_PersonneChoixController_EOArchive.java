/*
 * Builds the frame for a chooser: an empty panelFinder and two buttons at fixed bounds, with the
 * frame, controllerDisplayGroup and the panel connected to the owner under those names. Both
 * buttons get action associations on controllerDisplayGroup that send selectionner and annuler
 * through it. Sélectionner is also enabled by the selectionnerPossible key.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eointerface.EOActionAssociation;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.foundation.NSDisposableRegistry;

import javax.swing.JButton;
import javax.swing.JPanel;

/** The calling program's view of ControllerTest.PersonneChoixController: the finder's panel, Sélectionner and Annuler. */
public class _PersonneChoixController_EOArchive extends EOArchive {
	EODisplayGroup controllerDisplayGroup;
	EOFrame frame;
	JPanel panelFinder;
	JButton selectionnerButton, annulerButton;

	public _PersonneChoixController_EOArchive(Object owner, NSDisposableRegistry registry) {
		super(owner, registry);
	}

	protected void _construct() {
		super._construct();
		controllerDisplayGroup = new EODisplayGroup();
		frame = new EOFrame();
		panelFinder = new JPanel();
		selectionnerButton = new JButton("S\u00e9lectionner");
		annulerButton = new JButton("Annuler");
	}

	protected void _awaken() {
		super._awaken();
		_connect(_owner(), frame, "component");
		_connect(_owner(), controllerDisplayGroup, "controllerDisplayGroup");
		_connect(_owner(), panelFinder, "panelFinder");
	}

	protected void _init() {
		super._init();
		// The action aspect names the method run on a click, and the enabled aspect the key whose
		// value enables the button.
		EOActionAssociation selectionner = new EOActionAssociation(selectionnerButton);
		selectionner.bindAspect("action", controllerDisplayGroup, "selectionner");
		selectionner.bindAspect("enabled", controllerDisplayGroup, "selectionnerPossible");
		selectionner.establishConnection();
		// Annuler binds no enabled aspect, unlike Sélectionner.
		EOActionAssociation annuler = new EOActionAssociation(annulerButton);
		annuler.bindAspect("action", controllerDisplayGroup, "annuler");
		annuler.establishConnection();
		// The panel fills the top 190 pixels and the buttons sit below it at y 200, inside the 310
		// by 235 frame.
		panelFinder.setBounds(0, 0, 300, 190);
		selectionnerButton.setBounds(80, 200, 120, 25);
		annulerButton.setBounds(210, 200, 90, 25);
		frame.add(panelFinder);
		frame.add(selectionnerButton);
		frame.add(annulerButton);
		frame.setSize(310, 235);
	}
}
