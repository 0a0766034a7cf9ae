package org.zalmerix.javaclientutilities.eotree.model;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOGlobalID;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Modele utilise pour la construction de l'arborescence d'objet metier
 */
public class EOTreeModel implements TreeModel {
	
	private ArrayList treeModelListeners = new ArrayList();
	private EOTreeNode root;
	private String keyForDisplay, keyForParent, keyForChildren;
	private NSArray sortsForChildren;
	private boolean isLeafAlwaysReturnsFalse;
	protected EOQualifier qualifierForRestricting;

	/**
	 * Utiliser pour les vues de type arbre d'entite metier
	 */
	public EOTreeModel(EOEnterpriseObject rootObject, EOQualifier qualifierForRestricting, String keyForDisplay, String keyForChildren, String keyForParent, NSArray sortsForChildren, boolean isLeafAlwaysReturnsFalse) {
		super();
		
		// Uses the "toString" display key, which EOTreeRootObject answers with its text.
		root = new EOTreeNode(rootObject);
		
		this.keyForDisplay = keyForDisplay;
		// Same default as EOTreeRootObject, so the root still answers the children key.
		this.keyForChildren = (keyForChildren != null ? keyForChildren : EOTreeRootObject.NO_CHILDREN_KEY);
		this.keyForParent = keyForParent;
		
		this.sortsForChildren = sortsForChildren;
		
		this.isLeafAlwaysReturnsFalse = isLeafAlwaysReturnsFalse;
		
		this.qualifierForRestricting = qualifierForRestricting;
	}

	/**
	 * Ajout d'un listener au modele
	 */
	public void addTreeModelListener(TreeModelListener l) {
		treeModelListeners.add(l);
	}

	/**
	 * Retrait d'un listener au modele
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		treeModelListeners.remove(l);
	}

	/**
	 * Retourne le fils en fonction de son index
	 */
	public Object getChild(Object parent, int index) {
		EOEnterpriseObject p = (EOEnterpriseObject) ((EOTreeNode) parent).getUserObject();
		// Creates a new node on every call. Nodes are never cached, so two calls never return the
		// same instance.
		return new EOTreeNode(getChildObject(p, index), keyForDisplay);
	}

	/**
	 * Retourne le nombre de fils d'un noeud
	 */
	public int getChildCount(Object parent) {
		EOEnterpriseObject p = (EOEnterpriseObject) ((EOTreeNode) parent).getUserObject();
		// Each call reads the key again, then filters and sorts. Indexes stay consistent only
		// while the underlying data does not change.
		return getChildrenObjects(p).count();
	}

	/**
	 * Retourne l'index d'un fils pour un pere donne
	 */
	public int getIndexOfChild(Object parent, Object child) {
		EOEnterpriseObject p = (EOEnterpriseObject) ((EOTreeNode) parent).getUserObject();
		EOEnterpriseObject c = (EOEnterpriseObject) ((EOTreeNode) child).getUserObject();
		
		return getIndexOfChildObject(p, c);
	}

	/**
	 * Retourne l'objet root
	 */
	public Object getRoot() {
		return root;
	}

	/**
	 * Verifie si un objet a des fils
	 */
	public boolean isLeaf(Object node) {
		// When set, every node reports itself as not a leaf, whatever its children count.
		if(isLeafAlwaysReturnsFalse) {
			return false;
		}
		EOEnterpriseObject p = (EOEnterpriseObject) ((EOTreeNode) node).getUserObject();
		return (getChildrenObjects(p).count() == 0);
	}

	/**
	 * Trace uniquement le changement, sans modifier le modele
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		// Only logs the edit. The model and the object are left unchanged.
		System.out.println("*** valueForPathChanged : " + path + " --> " + newValue);
	}

	/**
	 * Recuperation des objets descendants (fils) a partir d'un objet parent
	 */
	private NSArray getChildrenObjects(EOEnterpriseObject object) {
		NSArray children = new NSArray();

		try {
			// A missing key or a value that is not an NSArray throws here, is caught, and leaves
			// the empty array. It is reported unless no children key was given, as then only the
			// root answers.
			children = (NSArray) object.valueForKey(keyForChildren);
		}
		catch (Throwable e) {
			if (!EOTreeRootObject.NO_CHILDREN_KEY.equals(keyForChildren)) {
				e.printStackTrace();
			}
		}
		
		// Applied at every level, so a filtered-out object hides its whole subtree.
		children = EOQualifier.filteredArrayWithQualifier(children, qualifierForRestricting);
		
		return EOSortOrdering.sortedArrayUsingKeyOrderArray(children, sortsForChildren);
	}

	/**
	 * Retourne un objet descendant (fils) a partir d'un index
	 */
	private EOEnterpriseObject getChildObject(EOEnterpriseObject parent, int index) {
		// The index refers to the filtered, sorted list. An index past its end throws.
		return (EOEnterpriseObject) getChildrenObjects(parent).objectAtIndex(index);
	}

	/**
	 * Retourne le parent d'un objet
	 */
	private EOEnterpriseObject getParentObject(EOEnterpriseObject object) {
		EOEnterpriseObject parent = null;

		try {
			// Any failure gives null, which ends the upward walk in treePathForObject.
			parent = (EOEnterpriseObject) object.valueForKey(keyForParent);
		}
		catch (Throwable e) {
		}

		return parent;
	}

	/**
	 * Retourne l'index d'un fils par rapport a son pere (gere les exceptions)
	 */
	private int getIndexOfChildObject(EOEnterpriseObject parent, EOEnterpriseObject child) {
		try {
			// Exceptions map to -1, the TreeModel value for an unknown child.
			return getChildrenObjects(parent).indexOfObject(child);
		}
		catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Génere un treePath a partir d'un objet specifie
	 */
	public TreePath treePathForObject(EOEnterpriseObject object) {
		Vector vector;
		TreePath path = null;
		
		if (object != null) {
			vector = new Vector();
			EOEnterpriseObject current = object;
			EOGlobalID id, parentId=null;
			// remonte les parents jusqu'a un objet sans parent ou qui est son propre parent
			do {
				// The ID is taken before moving to the parent, so the loop can stop on an object
				// whose parent is itself.
				id = current.editingContext().globalIDForObject(current);
				vector.add(new EOTreeNode(current, keyForDisplay));
				current = getParentObject(current);

				// The condition tests current first, so parentId is compared only after this assignment.
				if(current!=null) parentId = current.editingContext().globalIDForObject(current);
			}
			while ((current != null) && !parentId.equals(id));

			// Example: C's parent is B, B's parent is A, and A has none. The vector holds [C, B,
			// A, root], which reversed gives [root, A, B, C]. If A were its own parent, it is
			// still added once.
			vector.add(root);
			Collections.reverse(vector);

			// These are new node instances, distinct from those returned by getChild.
			path = new TreePath(vector.toArray(new EOTreeNode[]{}));
			System.out.println("EOTreeModel.treePathForObject() >> TreePath trouve = "+path);
		}
		
		return path;
	}
}
