/*
 * Checks the read-only tree over service records: lazy loading of children, sorting, disabling of
 * nodes that fail the tree's qualifier, selection by user object, and a static substitution
 * qualifier. Two node flavours are exercised, nodes whose user objects are proxies from a provider
 * and nodes holding EOTreeNodeUserObject wrappers. The substitution qualifier is static state, so
 * its test resets it in a finally to keep other tests unaffected.
 */
package org.zalmerix.javaclientutilities.eotreeold;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Service;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeNode;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeNodeUserObject;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeRootNode;
import org.zalmerix.javaclientutilities.eotreeold.proxy.EOTreeableProxy;
import org.zalmerix.javaclientutilities.eotreeold.proxy.EOTreeableProxyProvider;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

public class EOTreeTest {

	/**
	 * The format is passed no arguments, so it must carry its values literally.
	 */
	static EOQualifier q(String format) {
		return EOQualifier.qualifierWithQualifierFormat(format, null);
	}

	@Test
	public void lazyTreeOverProxies() {
		Service organisation = Service.organisation();
		// Wraps each record with its children key, parent key and sort; the checked exceptions of
		// newInstance are rethrown unchecked because the lambda cannot declare them.
		EOTreeableProxyProvider proxies = record -> {
			try {
				return EOTreeableProxy.newInstance(record, "enfants", "parent", Service.TRI);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		};
		EOTreeRootNode root = EOTreeRootNode.newInstance("Services", organisation.enfants(), Service.TRI, true, proxies);
		// The qualifier does not remove Comptabilite; it is still loaded under Direction but
		// disabled.
		EOTree tree = EOTree.newInstance(root, q("nom != 'Comptabilite'"));
		assertTrue(tree.isRootNodeSelected());
		assertEquals(2, root.getChildCount());
		assertEquals("Accueil", root.getChildAt(0).toString());	// sorted
		EOTreeNode direction = (EOTreeNode) root.getChildAt(1);
		// Children are loaded on the first count, not when the node is built.
		assertFalse(direction.isLoaded());
		assertEquals(2, direction.getChildCount());
		assertTrue(direction.isLoaded());
		EOTreeNode comptabilite = (EOTreeNode) direction.getChildAt(0);
		assertEquals("Comptabilite", comptabilite.toString());
		assertFalse(comptabilite.isEnabled());
		assertTrue(((EOTreeNode) direction.getChildAt(1)).isEnabled());

		Service reseau = organisation.service("Reseau");
		tree.setSelectedUserObject(reseau);
		// Four nodes on the path means the root, two ancestors and Reseau, so selecting reaches a
		// node below levels not yet loaded.
		assertEquals(4, tree.getSelectionPath().getPathCount());	// item 12
		assertTrue(tree.getSelectedNode().getUserObject().equals(reseau));
		Object proxy = tree.getSelectedNode().getUserObject();	// equal to itself and to another proxy of its record, and hashed
		assertTrue(proxy.equals(proxy));
		// A set of this proxy and a fresh proxy of the same record has one element, so proxies
		// must agree on equals and hashCode by record.
		assertEquals(1, new HashSet(Arrays.asList(proxy, proxies.getProxy(reseau))).size());

		// nodes that hold EOTreeNodeUserObjects
		tree = EOTree.newInstance(EOTreeRootNode.newInstance("Services", organisation.enfants(), Service.TRI, true, EOTreeNodeUserObject::newInstance));
		tree.setSelectedUserObject(reseau);
		assertEquals(4, tree.getSelectionPath().getPathCount());
		Object objet = tree.getSelectedNode().getUserObject();
		assertTrue(objet.equals(objet));

		// children whose sort fails are loaded on a later count
		organisation.tri = new NSArray(new EOSortOrdering("enfants", EOSortOrdering.CompareAscending));
		EOTreeNode noeud = new EOTreeNode(organisation, null);
		assertEquals(0, noeud.getChildCount());
		organisation.tri = Service.TRI;
		assertEquals(2, noeud.getChildCount());
	}

	@Test
	public void substitutionQualifierRestrictsChildren() {	// item 11
		Service organisation = Service.organisation();
		// The static qualifier applies to the children of every EOTreeNodeUserObject, here hiding
		// Accueil so that Direction is organisation's only child.
		EOTreeNodeUserObject.setSubstitutionChildrenRestrictingQualifier(q("nom != 'Accueil'"));
		try {
			EOTreeRootNode root = EOTreeRootNode.newInstance("Services", new NSArray(EOTreeNodeUserObject.newInstance(organisation)), null, true, null);
			EOTree.newInstance(root);
			EOTreeNode top = (EOTreeNode) root.getChildAt(0);
			assertEquals(1, top.getChildCount());
			assertEquals("Direction", top.getChildAt(0).toString());
		} finally {
			EOTreeNodeUserObject.setSubstitutionChildrenRestrictingQualifier(null);
		}
	}
}
