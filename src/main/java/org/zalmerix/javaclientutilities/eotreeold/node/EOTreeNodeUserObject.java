package org.zalmerix.javaclientutilities.eotreeold.node;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

import java.util.ArrayList;

import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;

/**
 * User object du noeud d'un arbre. C'est un user object proxy qui permet de faire des substitutions en cas de besoin.
 */
public class EOTreeNodeUserObject implements EOTreeable {
	
	/**
	 * Every instance from newInstance is added here. This private list is never emptied in this
	 * class.
	 */
	private static ArrayList Instances = new ArrayList();
	
	/**
	 * These values are static, so setting one affects every instance at once.
	 */
	protected static EOQualifier SubstitutionChildrenRestrictingQualifier;
	protected static EOQualifier SubstitutionSelectableQualifier;
	protected static NSArray SubstitutionChildrenSortOrderings;
	
	protected Object object;
	
	/**
	 * Public entry point, since the constructor is protected. It registers the instance in
	 * Instances.
	 */
	public static EOTreeNodeUserObject newInstance(Object object) {
		EOTreeNodeUserObject instance = new EOTreeNodeUserObject(object);
		Instances.add(instance);
		return instance;
	}
	
	protected EOTreeNodeUserObject(Object object) {
		this.object = object;
	}
	
	
	public Object getUserObject() {
		return object;
	}
	
	/**
	 * The wrapped object must be EOTreeable. On any failure the getters return null or FALSE
	 * instead of throwing.
	 */
	public NSArray getEOChildren() {
		try {
			// A non-null substitution restricts every wrapped object's children.
			NSArray children = ((EOTreeable)object).getEOChildren();
			return SubstitutionChildrenRestrictingQualifier != null ? EOQualifier.filteredArrayWithQualifier(children, SubstitutionChildrenRestrictingQualifier) : children;
		} catch (Exception e) {
			return null;
		}
	}
	
	public EOTreeable getEOParent() {
		try {
			return ((EOTreeable)object).getEOParent();
		} catch (Exception e) {
			return null;
		}
	}
	
	public NSArray getEOChildrenSortOrderings() {
		// A non-null substitution overrides every wrapped object's own orderings.
		if (SubstitutionChildrenSortOrderings != null) {
			return SubstitutionChildrenSortOrderings;
		}
		try {
			return ((EOTreeable)object).getEOChildrenSortOrderings();
		} catch (Exception e) {
			return null;
		}
	}
	
	public Boolean isEOLeaf() {
		try {
			return ((EOTreeable)object).isEOLeaf();
		} catch (Exception e) {
			return Boolean.FALSE;
		}
	}
	
	/**
	 * Compared with the wrapped object, as the proxy does, so that a tree finds the node of an object;
	 * equal to itself too.
	 */
	public boolean equals(Object anObject) {
		return anObject == this || (object != null ? object.equals(anObject) : anObject == null);
	}
	
	public String toString() {
		if (object != null) {
			return object.toString();
		}
		return "[NULL]";
	}


	// Methodes statiques
	
	public static void setSubstitutionChildrenRestrictingQualifier(EOQualifier value) {
		SubstitutionChildrenRestrictingQualifier = value;
	}

	public static void setSubstitutionChildrenSortOrderings(NSArray value) {
		SubstitutionChildrenSortOrderings = value;
	}

	public static void setSubstitutionSelectableQualifier(EOQualifier value) {
		SubstitutionSelectableQualifier = value;
	}
		
}
