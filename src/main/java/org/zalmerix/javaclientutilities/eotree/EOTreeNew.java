/*
 * Shows a hierarchy of enterprise objects in a Swing tree. The constructor fetches the top-level
 * objects once and places them under a synthetic root object. It then hands that root to an
 * EOTreeModel, which reads each node's children lazily by key-value coding. Only one node can be
 * selected at a time, and the selection model receives the qualifier for selectable objects.
 * Selecting by object asks the model for a path, which it builds by walking parent links upward
 * from the object.
 */
package org.zalmerix.javaclientutilities.eotree;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.zalmerix.javaclientutilities.eotree.model.EOTreeModel;
import org.zalmerix.javaclientutilities.eotree.model.EOTreeNode;
import org.zalmerix.javaclientutilities.eotree.model.EOTreeRootObject;
import org.zalmerix.javaclientutilities.eotree.renderer.EOTreeCellRenderer;
import org.zalmerix.javaclientutilities.eotree.selection.EOTreeSelectionModelNew;
import org.zalmerix.javaclientutilities.qualifier.QualifierUtilities;

public class EOTreeNew extends JTree {
	/**
	 * Arbre affiche une arborescence d'entites metier a partir d'un objet de root. Il affiche par defaut tous les fils d'un objet.
	 */
	public EOTreeNew(EOEditingContext ec, String entityName, String textForRootNode, EOQualifier qualifierForTopLevelObjects, String keyForDisplay, String keyForChildren, String keyForParent, NSArray sortsForChildren, EOQualifier qualifierForRestricting, EOQualifier qualifierForSelectableObjects, boolean forceNodeAlwaysLeaf) {
		super();

		// The restricting qualifier is ANDed into the top-level fetch, so the first level is
		// filtered the same way the model filters every child list.
		EOAndQualifier qualifier = QualifierUtilities.addQualifierToAndQualifier(null, qualifierForRestricting);
		qualifier = QualifierUtilities.addQualifierToAndQualifier(qualifier, qualifierForTopLevelObjects);

		// The child sort orderings also order the fetched top level, so the first level is sorted
		// like every deeper one.
		EOFetchSpecification fs = new EOFetchSpecification(entityName,qualifier,sortsForChildren);
		NSArray firstObjects = ec.objectsWithFetchSpecification(fs);

		// The model reads the root's children back through valueForKey(keyForChildren). A null key
		// becomes NO_CHILDREN_KEY in both the root and the model, so the lookup still matches.
		EOTreeRootObject root = new EOTreeRootObject(textForRootNode, firstObjects, keyForChildren);
		// When forceNodeAlwaysLeaf is true, the model's isLeaf returns false for every node, so
		// every node is drawn as expandable without counting its children.
		setModel(new EOTreeModel(root, qualifierForRestricting, keyForDisplay, keyForChildren, keyForParent, sortsForChildren, forceNodeAlwaysLeaf));

		setSelectionModel(new EOTreeSelectionModelNew(qualifierForSelectableObjects));
		// The mode is set after the custom selection model is installed; setting it earlier would
		// only change the default model that this one replaces.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		setCellRenderer(new EOTreeCellRenderer());
		// A JTree shows renderer tooltips only after it is registered with the shared
		// ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(this);
		setLargeModel(true);
	}
	
	/**
	 * When the root node is selected, this returns the EOTreeRootObject rather than a fetched
	 * object; isRootNodeSelected tells the two cases apart. It returns null when nothing is
	 * selected.
	 */
	public EOEnterpriseObject getSelectedObject() {
		if (getLastSelectedPathComponent() != null) {
			return (EOEnterpriseObject) ((EOTreeNode) getLastSelectedPathComponent()).getUserObject();
		}

		return null;
	}

	/**
	 * Pour savoir si l'objet de root est selectionne
	 */
	public boolean isRootNodeSelected() {
		// The identity test works because getRoot returns the same node instance every time, while
		// getChild builds a new node on each call.
		return (getLastSelectedPathComponent() == getModel().getRoot());
	}

	/**
	 * Retourne le cheminement de tree path selon ce que l'on a dans le modele
	 */
	public TreePath getTreePathForObject(EOEnterpriseObject object) {
		return ((EOTreeModel) getModel()).treePathForObject(object);
	}

	/**
	 * Selection d'un objet dans l'arbre
	 */
	public TreePath setSelectedObject(EOEnterpriseObject object) {
		TreePath path = null;

		// Clearing first means a null object leaves nothing selected and returns a null path.
		clearSelection();
		if (object != null) {
			path = getTreePathForObject(object);
			setSelectionPath(path);
			scrollPathToVisible(path);
		}

		return path;
	}


}
