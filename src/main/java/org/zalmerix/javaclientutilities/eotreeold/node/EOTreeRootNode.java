/*
 * Builds a virtual root for the tree: newInstance wraps a label, the top-level objects and their
 * sort orderings in an EOTreeRootObject, which becomes the user object of an EOTreeNode that loads
 * them as child nodes.
 */
package org.zalmerix.javaclientutilities.eotreeold.node;

import com.webobjects.foundation.NSArray;

import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;
import org.zalmerix.javaclientutilities.eotreeold.proxy.EOTreeableProxyProvider;

/**
 * Permet de construire virtuellement une racine (TreeRoot).
 */
public class EOTreeRootNode extends EOTreeNode {

    protected EOTreeRootNode(EOTreeable userObject, boolean forceEnabled, EOTreeableProxyProvider eoTreeableProxyProvider) {
		super(userObject, eoTreeableProxyProvider);
		// A forced state makes isEnabled skip the enabling qualifier for the root.
		setForceEnabled(forceEnabled);
	}
	
	public static EOTreeRootNode newInstance(String rootString, NSArray eoChildren, NSArray eoSortOrderings, boolean forceEnabled, EOTreeableProxyProvider eoTreeableProxyProvider) {
		EOTreeRootObject rootObject = new EOTreeRootObject((rootString != null ? rootString : ""), eoChildren, eoSortOrderings);
		return new EOTreeRootNode(rootObject, forceEnabled, eoTreeableProxyProvider);
	}
	
}
