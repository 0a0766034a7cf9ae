/*
 * Runs the real LoginDialogController against a local server session holding one account, and
 * checks OK's enabling, the label layout, and what a right or a wrong password leaves behind.
 * connecter starts a Swing Timer before makeVisible; the timer waits until OK is showing, plays
 * the input, writes the results into fields, and closes the window in a finally block.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.Test;
import org.zalmerix.javaclientutilities.Fenetres;

import server.ServerSession;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.foundation.NSMutableDictionary;

public class LoginDialogControllerTest {

	LoginDialogController login;
	/**
	 * Written by the timer callback and read by the tests after connecter returns.
	 */
	boolean okSansNom, okSansPass, okRempli, resteOuverte, entier;
	String message;

	@Before
	public void serveur() {
		// Runs before each test: the account jdupont with password secret carries a dictionary
		// whose nom is Dupont, and the default parent object store is set to this session.
		NSMutableDictionary infos = new NSMutableDictionary();
		infos.setObjectForKey("Dupont", "nom");
		ServerSession session = new ServerSession();
		session.addAccount("jdupont", "secret", infos);
		EOEditingContext.setDefaultParentObjectStore(new EODistributedObjectStore(session));
	}

	/** Shows the dialog; once up, fills the fields (noting OK's state), clicks OK and closes it if it stayed open. */
	void connecter(final String nom, final String pass) {
		login = new LoginDialogController();
		new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Until OK exists and is showing, each 100 ms tick does nothing; the first tick
				// that finds it stops the timer so the steps run only once.
				if (login.bOk == null || !login.bOk.isShowing())
					return;
				((Timer)e.getSource()).stop();
				try {
					// The fields are set in three states, name empty, password empty, then both
					// filled, and OK's state is noted after each before the click.
					login.tfNom.setText("");
					login.tfPass.setText(pass);
					okSansNom = login.bOk.isEnabled();
					JLabel passe = Fenetres.find(login.component(), JLabel.class, l -> "Mot de passe :".equals(l.getText()));
					// True when the label is at least as wide as its preferred width.
					entier = passe.getWidth() >= passe.getPreferredSize().width;
					login.tfNom.setText(nom);
					login.tfPass.setText("");
					okSansPass = login.bOk.isEnabled();
					login.tfPass.setText(pass);
					okRempli = login.bOk.isEnabled();
					login.bOk.doClick();
					message = login.tfMessage.getText();
					resteOuverte = login.component().isShowing();
				} finally {
					// closeWindow also runs when the window stayed open after a refused login, and
					// when a step throws.
					login.closeWindow();
				}
			}
		}).start();
		login.makeVisible();
	}

	@Test(timeout = 20000)
	public void rightAccountClosesWithInfos() {
		connecter("jdupont", "secret");
		assertFalse(resteOuverte);
		assertTrue(login.isIdentificationReussie());
		assertEquals("Dupont", login.getUserInfos().objectForKey("nom"));
	}

	@Test(timeout = 20000)
	public void wrongPasswordStaysAndOkNeedsBothFields() {
		connecter("jdupont", "faux");
		assertEquals("Identifiant ou mot de passe incorrect", message);
		assertTrue(resteOuverte);
		assertFalse(login.isIdentificationReussie());
		assertFalse(okSansNom);
		assertFalse(okSansPass);
		assertTrue(okRempli);
		assertTrue(entier);	// the whole label shows
	}
}
