/*
 * Plain EOTreeable that serves as the root's user object: it returns the label, children and sort
 * orderings it was built with, never has a parent and never reports itself as a leaf.
 */
package org.zalmerix.javaclientutilities.eotreeold.node;

import com.webobjects.foundation.NSArray;

import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;

/**
 * User object objet de type racine
 */
class EOTreeRootObject implements EOTreeable {

	protected String text;
	protected NSArray eoChildren, eoSortOrderings;
	
	public EOTreeRootObject(String text, NSArray eoChildren, NSArray eoSortOrderings) {
		super();
		this.text = text;
		this.eoChildren = eoChildren;
		this.eoSortOrderings = eoSortOrderings;
	}
	
	public String toString() {
		return this.text;
	}

	public NSArray getEOChildren() {
		return eoChildren;
	}

	/**
	 * Toujours null car il n'y a rien au dessus !
	 */
	public EOTreeable getEOParent() {
		return null;
	}

	public NSArray getEOChildrenSortOrderings() {
		return eoSortOrderings;
	}

	public Boolean isEOLeaf() {
		// FALSE keeps EOTreeNode.isLeaf false, so the root stays expandable even with no children.
		return Boolean.FALSE;
	}

}
