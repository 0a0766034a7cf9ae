/*
 * Turns a text component red while its document is longer than a given maximum and black
 * otherwise, checking again after every insertion and removal.
 */
package org.zalmerix.javaclientutilities.eointerface;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Listener permettant d'indiquer graphiquement que le texte saisi dans le composant est trop long
 */

public class LongueurSaisieListener implements DocumentListener {
	
	private static final Color COULEUR_TEXTE_TROP_LONG = Color.RED;
	private static final Color COULEUR_TEXTE_PAS_TROP_LONG = Color.BLACK;
	
	private int _longueurMaximum;
	private JTextComponent _composant;
	
	public LongueurSaisieListener(JTextComponent comp, int longueur) {
		super();
		_composant = comp;
		_longueurMaximum = longueur;
	}
	
	// DocumentListener interface
    public void insertUpdate(DocumentEvent e) {
		// The limit itself is allowed: with a maximum of 10, text of 10 characters stays black and
		// 11 turns red.
		if (e.getDocument().getLength() > _longueurMaximum)
			_composant.setForeground(COULEUR_TEXTE_TROP_LONG);
		else
			_composant.setForeground(COULEUR_TEXTE_PAS_TROP_LONG);
    }
    
    public void removeUpdate(DocumentEvent e) {
		if (e.getDocument().getLength() > _longueurMaximum)
			_composant.setForeground(COULEUR_TEXTE_TROP_LONG);
		else
			_composant.setForeground(COULEUR_TEXTE_PAS_TROP_LONG);
    }

    /**
     * Style changes leave the length unchanged, so the colour needs no update.
     */
    public void changedUpdate(DocumentEvent e) {}

}
