package org.zalmerix.javaclientutilities.eotreeold.selection;

import javax.swing.tree.TreePath;

import org.zalmerix.javaclientutilities.eotree.selection.EOTreeSelectionModelNew;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeNode;

/**
 * Selection model of EOTree: only enabled nodes (EOTreeNode.isEnabled()) can be selected, with the
 * rules of EOTreeSelectionModelNew.
 */
public class EOTreeSelectionModel extends EOTreeSelectionModelNew {

	public EOTreeSelectionModel() {
		super(null);
	}

	/** Retourne vrai si le dernier noeud du chemin est active */
	public boolean isPathSelectable(TreePath path) {
		return ((EOTreeNode)path.getLastPathComponent()).isEnabled();
	}
}
