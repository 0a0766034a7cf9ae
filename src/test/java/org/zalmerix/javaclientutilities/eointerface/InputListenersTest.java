package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.Test;

import com.webobjects.foundation.NSArray;

public class InputListenersTest {

	public static class Receiver {
		public Component source;

		public void rechercher(Component source) {
			this.source = source;
		}
	}

	private static void release(Component c, int keyCode) {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		KeyListener[] listeners = c.getKeyListeners();
		for (int i = 0; i < listeners.length; i++)
			listeners[i].keyReleased(e);
	}

	@Test
	public void keyRunsMethodOrClicksButton() {
		JTextField nom = new JTextField();
		Receiver receiver = new Receiver();
		SpecificKeyListener.installOnComponent(KeyEvent.VK_ENTER, receiver, "rechercher", nom);
		release(nom, KeyEvent.VK_ESCAPE);
		assertEquals(null, receiver.source);
		release(nom, KeyEvent.VK_ENTER);
		assertSame(nom, receiver.source);

		final int[] clicks = { 0 };
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> clicks[0]++);
		JTextField prenom = new JTextField();
		SpecificKeyListener.installOnComponents(KeyEvent.VK_ENTER, new Object[] { prenom }, ok, new JFrame());
		release(prenom, KeyEvent.VK_ENTER);
		assertEquals(1, clicks[0]);
	}

	@Test
	public void targetEnabledOnlyWhenRequiredFieldsFilled() {
		JTextField nom = new JTextField(), prenom = new JTextField(), message = new JTextField();
		JButton valider = new JButton("Valider");
		DocumentListenerForEnabling listener = new DocumentListenerForEnabling();
		listener.install(new NSArray(new Object[] { nom, prenom }), valider, message);
		listener.start();
		assertFalse(valider.isEnabled());
		assertSame(DocumentListenerForEnabling.borderForRequiredComponents, nom.getBorder());
		assertEquals(DocumentListenerForEnabling.messageForEmptyRequiredComponents, message.getText());

		nom.setText("Dupont");
		assertFalse(valider.isEnabled());
		assertSame(DocumentListenerForEnabling.borderForRequiredComponents, prenom.getBorder());
		assertFalse(nom.getBorder() == DocumentListenerForEnabling.borderForRequiredComponents);
		prenom.setText("Jean");
		assertTrue(valider.isEnabled());
		assertEquals("", message.getText());
	}

	@Test
	public void tooLongTextTurnsRed() {
		JTextField code = new JTextField();
		code.getDocument().addDocumentListener(new LongueurSaisieListener(code, 5));
		code.setText("ABCDEF");
		assertEquals(Color.RED, code.getForeground());
		code.setText("ABC");
		assertEquals(Color.BLACK, code.getForeground());
	}
}
