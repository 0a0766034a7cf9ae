/*
 * Renders each node of a tree with its converted text as both label and tooltip, greys the node
 * out when the tree is disabled or the selection model rejects it, and gives it the leaf, open or
 * closed icon for both enabled and disabled states.
 */
package org.zalmerix.javaclientutilities.eotree.renderer;

import com.webobjects.eocontrol.EOEnterpriseObject;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.zalmerix.javaclientutilities.eotree.model.EOTreeNode;
import org.zalmerix.javaclientutilities.eotree.selection.EOTreeSelectionModelNew;

/**
 * Cette classe surcharge l'apparence par defaut des noeuds
 */
public class EOTreeCellRenderer extends DefaultTreeCellRenderer {

	/**
	 * La version par defaut ajoute un tooltip au noeud
	 */
	public Component getTreeCellRendererComponent(JTree tree,
			Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		Component		comp = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);		

		String 			stringValue = tree.convertValueToText(value, sel, expanded, leaf, row, hasFocus);
		((JLabel)comp).setText(stringValue);
		((JLabel)comp).setToolTipText(stringValue);
		
		EOEnterpriseObject		eo = (EOEnterpriseObject)(((EOTreeNode)value).getUserObject());
		boolean					treeIsEnabled = tree.isEnabled();
		boolean					nodeIsEnabled = true;

		try {
			// Any failure here, such as a selection model of another type, leaves the node
			// enabled.
			nodeIsEnabled = ((EOTreeSelectionModelNew)tree.getSelectionModel()).isNodeSelectable((EOTreeNode)value);
		}
		catch (Exception e) {
		}

		boolean					isEnabled = treeIsEnabled && nodeIsEnabled;
		comp.setEnabled(isEnabled);
	
		selected = sel;
		// Setting the disabled icon to the same image keeps non-selectable nodes showing their
		// usual icon instead of a greyed one.
		if (leaf) {
			((JLabel)comp).setDisabledIcon(getLeafIcon());
			((JLabel)comp).setIcon(getLeafIcon());
		}
		else if (expanded) {
			((JLabel)comp).setDisabledIcon(getOpenIcon());
			((JLabel)comp).setIcon(getOpenIcon());
		}
		else {
			((JLabel)comp).setDisabledIcon(getClosedIcon());
			((JLabel)comp).setIcon(getClosedIcon());
		}
		return comp;
	}
}
