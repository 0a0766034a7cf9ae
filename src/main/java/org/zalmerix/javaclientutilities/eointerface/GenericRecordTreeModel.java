/*
 * Presents a fixed list of top-level records under a root object as a Swing tree model, and hands
 * every level below that to nodes that implement TreeAble. The root is matched by identity, so the
 * navigation methods answer from the NSArray for the root and cast any other node to TreeAble,
 * falling back to null, 0 or -1 when the cast fails.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.foundation.NSArray;

import java.util.Vector;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class GenericRecordTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = 1L;

	private Vector 	_treeModelListeners;

	private Object 	_root;
	private NSArray _rootChildren;

	// Constructeur
	public GenericRecordTreeModel(Object root, NSArray rootChildren) {
		// A null root becomes an empty string both here and in _root, so getRoot never returns
		// null; getRoot returns _root itself, not the node given to the superclass.
		super(new DefaultMutableTreeNode(root != null ? root : ""));
		_root = root != null ? root : "";
		// A null children array becomes an empty NSArray, so the root then reports zero children.
		_rootChildren = rootChildren != null ? rootChildren : new NSArray();
		_treeModelListeners = new Vector();
	}

	// Methodes de l'interface TreeModel
	public Object getRoot() {
		return _root;
	}

	public Object getChild(Object parent, int index) {
		if (parent == _root) {
			// An index at or past the end yields null instead of an exception.
			if (_rootChildren.count() > index)
				return _rootChildren.objectAtIndex(index);
			return null;
		}
		try {
			return ((TreeAble)parent).getChild(index);
		} catch (ClassCastException cce) {
			return null;
		}
	}

	public int getChildCount(Object parent) {
		if (parent == _root)
			return _rootChildren.count();
		try {
			TreeAble treeAbleParent = (TreeAble)parent;
			return treeAbleParent.getChildCount();
		} catch (ClassCastException cce) {
			return 0;
		}
	}

	public boolean isLeaf(Object node) {
		try {
			// Any node that is not TreeAble, the root included, is reported as a non-leaf.
			return ((TreeAble)node).isLeaf();
		} catch (ClassCastException cce) {
			return false;
		}
	}

	/**
	 * Edits from the tree are only printed; no node value changes.
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
		System.out.println("*** valueForPathChanged : "+path+" --> "+newValue);
	}

	public int getIndexOfChild(Object parent, Object child) {
		if (parent == _root)
			return _rootChildren.indexOfObject(child);
		try {
			TreeAble treeAbleChild = (TreeAble)child;
			TreeAble treeAbleParent = (TreeAble)parent;
			return treeAbleParent.getIndexOfChild(treeAbleChild);
		} catch (ClassCastException cce) {
			return -1;
		}
	}

	public void addTreeModelListener(TreeModelListener l) {
		_treeModelListeners.addElement(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		_treeModelListeners.removeElement(l);
	}
}
