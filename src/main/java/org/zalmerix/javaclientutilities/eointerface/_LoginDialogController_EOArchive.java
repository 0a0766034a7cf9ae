/*
 * Builds the login window in the three EOArchive stages, which must run in order. _construct
 * creates each component and registers it under its archive name. _awaken hands components to the
 * owner's outlets by key. _init binds the two buttons to the display group's local keys and places
 * everything at fixed coordinates. The frame itself is given to the owner as "component".
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eointerface.EOActionAssociation;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.eointerface.swing.EOImageView;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.eointerface.swing.EOViewLayout;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDisposableRegistry;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Vue de connexion : l'image, l'identifiant, le mot de passe, la ligne de message et les boutons
 * Ok et Quitter.
 */
public class _LoginDialogController_EOArchive extends EOArchive {
	/**
	 * Filled by _construct and read by the two later stages.
	 */
	EODisplayGroup controllerDisplayGroup;
	EOFrame frame;
	JPanel contentView;
	EOImageView imageConnexion;
	JLabel nomLabel, passLabel;
	EOTextField tfNom, tfMessage;
	JPasswordField tfPass;
	JButton bOk, bQuitter;
	EOActionAssociation okAction, quitterAction;

	public _LoginDialogController_EOArchive(Object owner, NSDisposableRegistry registry) {
		super(owner, registry);
	}

	protected void _construct() {
		super._construct();
		controllerDisplayGroup = (EODisplayGroup) _registered(new EODisplayGroup(), "controllerDisplayGroup");
		imageConnexion = (EOImageView) _registered(new EOImageView(), "NSImageView");
		nomLabel = (JLabel) _registered(new JLabel("Identifiant :"), "NSTextField");
		tfNom = (EOTextField) _registered(new EOTextField(), "NSTextField1");
		passLabel = (JLabel) _registered(new JLabel("Mot de passe :"), "NSTextField2");
		tfPass = (JPasswordField) _registered(new JPasswordField(), "NSSecureTextField");
		tfMessage = (EOTextField) _registered(new EOTextField(), "NSTextField3");
		bOk = (JButton) _registered(new JButton("Ok"), "NSButton");
		// The button associations are registered with an empty name, so no outlet receives them.
		okAction = (EOActionAssociation) _registered(new EOActionAssociation(bOk), "");
		bQuitter = (JButton) _registered(new JButton("Quitter"), "NSButton1");
		quitterAction = (EOActionAssociation) _registered(new EOActionAssociation(bQuitter), "");
		frame = (EOFrame) _registered(new EOFrame(), "MainWindow");
		contentView = (JPanel) frame.getContentPane();
	}

	protected void _awaken() {
		super._awaken();
		// Only these components reach the owner. The labels stay private to the archive.
		_connect(_owner(), imageConnexion, "imageConnexion");
		_connect(_owner(), tfNom, "tfNom");
		_connect(_owner(), tfMessage, "tfMessage");
		_connect(_owner(), tfPass, "tfPass");
		_connect(_owner(), bOk, "bOk");
		_connect(_owner(), bQuitter, "bQuitter");
		_connect(_owner(), frame, "component");
		_connect(_owner(), controllerDisplayGroup, "controllerDisplayGroup");
	}

	/**
	 * Les boutons lancent actionOk et actionQuitter ; l'état du bouton Ok est géré par le
	 * contrôleur. Les composants sont placés en positions absolues.
	 */
	protected void _init() {
		super._init();
		// The local keys must be declared before the associations bind their "action" aspect to
		// them.
		controllerDisplayGroup.setLocalKeys(new NSArray(new Object[] { "actionOk", "actionQuitter" }));
		okAction.bindAspect("action", controllerDisplayGroup, "actionOk");
		// Each association is bound first and then connected; a click does nothing until
		// establishConnection runs.
		okAction.establishConnection();
		quitterAction.bindAspect("action", controllerDisplayGroup, "actionQuitter");
		quitterAction.establishConnection();
		// The layout is replaced only if it is not already an EOViewLayout, which keeps the
		// absolute positions below.
		if (!(contentView.getLayout() instanceof EOViewLayout))
			contentView.setLayout(new EOViewLayout());
		imageConnexion.setSize(48, 48);
		imageConnexion.setLocation(12, 12);
		contentView.add(imageConnexion);
		nomLabel.setSize(120, 22);
		nomLabel.setLocation(72, 14);
		contentView.add(nomLabel);
		// The fields end at x 194 + 150 = 344. The message line (12 + 332) and the Ok button (254
		// + 90) end at 344 too, so the right edge lines up 12 pixels inside the 356-wide pane.
		tfNom.setSize(150, 22);
		tfNom.setLocation(194, 14);
		contentView.add(tfNom);
		passLabel.setSize(120, 22);
		passLabel.setLocation(72, 44);
		contentView.add(passLabel);
		tfPass.setSize(150, 22);
		tfPass.setLocation(194, 44);
		contentView.add(tfPass);
		tfMessage.setSize(332, 20);
		tfMessage.setLocation(12, 76);
		// With no border, the message line reads as plain text rather than an input box.
		tfMessage.setBorder(null);
		contentView.add(tfMessage);
		bQuitter.setSize(90, 25);
		bQuitter.setLocation(158, 104);
		contentView.add(bQuitter);
		bOk.setSize(90, 25);
		bOk.setLocation(254, 104);
		contentView.add(bOk);
		// The height of 141 is the buttons' bottom edge (104 + 25 = 129) plus a 12-pixel margin.
		contentView.setSize(356, 141);
		frame.setTitle("Connexion");
	}
}
