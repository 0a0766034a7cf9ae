/*
 * Wraps an enterprise object as a Swing tree node and reads the node's label from that object by
 * key-value coding on a display key.
 */
package org.zalmerix.javaclientutilities.eotree.model;

import com.webobjects.eocontrol.EOEnterpriseObject;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Noeud de l'arborescence d'un arbre d'entite metier
 */
public class EOTreeNode extends DefaultMutableTreeNode {
	protected String keyForDisplay;

	public EOTreeNode(EOEnterpriseObject object) {
		// The default key "toString" is one of the keys EOTreeRootObject answers, returning its
		// label text.
		this(object, "toString");
	}

	public EOTreeNode(EOEnterpriseObject object, String keyForDisplay) {
		super(object);
		this.keyForDisplay = keyForDisplay;
	}

	public String toString() {
		try {
			// If the lookup fails or the value is not a String, the stack trace is printed and the
			// node shows a fixed error label.
			return (String) ((EOEnterpriseObject) getUserObject()).valueForKey(keyForDisplay);
		}
		catch (Throwable e) {
			e.printStackTrace();
			return "ERREUR";
		}
	}
}
