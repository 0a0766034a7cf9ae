/*
 * Exercises three input helpers on bare Swing fields with no window: a key listener that calls a
 * named method or clicks a button, DocumentListenerForEnabling, which is expected to enable a
 * target only while every required field holds text, and LongueurSaisieListener, which colours
 * over-long input. Key events are handed straight to the listeners by release(), so neither focus
 * nor the event queue is involved.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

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

	public Component searchedFrom;

	/**
	 * Called by name through installOnComponent with the component the key was released in; it
	 * records that source for the assertions.
	 */
	public void rechercher(Component source) {
		searchedFrom = source;
	}

	/**
	 * Builds a KEY_RELEASED event and calls keyReleased on every key listener of c directly; a
	 * listener that reacted only to keyPressed would never see it.
	 */
	private static void release(Component c, int keyCode) {
		KeyEvent e = new KeyEvent(c, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : c.getKeyListeners())
			l.keyReleased(e);
	}

	@Test
	public void keyRunsMethodOrClicksButton() {
		JTextField nom = new JTextField(), prenom = new JTextField();
		SpecificKeyListener.installOnComponent(KeyEvent.VK_ENTER, this, "rechercher", nom);
		release(nom, KeyEvent.VK_ESCAPE);
		assertNull(searchedFrom);
		release(nom, KeyEvent.VK_ENTER);
		assertSame(nom, searchedFrom);

		// A one-element array so the lambda can increment the count.
		int[] clicks = { 0 };
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> clicks[0]++);
		// The JFrame is only passed along; Enter released in prenom is expected to click ok
		// exactly once.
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
		// Right after install and start, the target is disabled, both empty fields carry the
		// required border, and the message field shows the empty-field message.
		listener.start();
		assertFalse(valider.isEnabled());
		assertSame(DocumentListenerForEnabling.borderForRequiredComponents, nom.getBorder());
		assertEquals(DocumentListenerForEnabling.messageForEmptyRequiredComponents, message.getText());
		// Filling one field removes its required border while the other keeps it; only when both
		// hold text does the button enable and the message clear.
		nom.setText("Dupont");
		assertNotSame(DocumentListenerForEnabling.borderForRequiredComponents, nom.getBorder());
		assertSame(DocumentListenerForEnabling.borderForRequiredComponents, prenom.getBorder());
		prenom.setText("Jean");
		assertTrue(valider.isEnabled());
		assertEquals("", message.getText());
	}

	@Test
	public void tooLongTextTurnsRed() {
		JTextField code = new JTextField();
		// With a limit of 5, six characters turn the text red and three turn it back to black.
		code.getDocument().addDocumentListener(new LongueurSaisieListener(code, 5));
		code.setText("ABCDEF");
		assertEquals(Color.RED, code.getForeground());
		code.setText("ABC");
		assertEquals(Color.BLACK, code.getForeground());
	}
}
