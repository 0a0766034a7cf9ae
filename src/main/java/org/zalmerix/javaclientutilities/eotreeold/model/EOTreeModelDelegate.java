package org.zalmerix.javaclientutilities.eotreeold.model;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Base listener that only traces each event to standard output. Subclasses call super first, then
 * add their own behaviour.
 */
public class EOTreeModelDelegate implements TreeModelListener {

	public EOTreeModelDelegate() {
		super();
	}

	public void treeNodesChanged(TreeModelEvent e) {
		System.out.println("EOTreeModelDelegate.treeNodesChanged()");
	}

	public void treeNodesInserted(TreeModelEvent e) {
		System.out.println("EOTreeModelDelegate.treeNodesInserted()");
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		System.out.println("EOTreeModelDelegate.treeNodesRemoved()");		
	}
	
	/**
	 * La structure de l'arbre a bougé, le TreeModelEvent donne la specification du changement : rien n'est forcement différent dans l'arbre
	 */
	public void treeStructureChanged(TreeModelEvent e) {
		System.out.println("EOTreeModelDelegate.treeStructureChanged()");
	}

}
