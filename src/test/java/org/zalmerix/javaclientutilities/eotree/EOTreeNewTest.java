/*
 * Builds an EOTreeNew over Service objects under a labelled root, and checks the model's shape,
 * sort order and restriction, then selection by object, including clearing it with null.
 */
package org.zalmerix.javaclientutilities.eotree;

import static org.junit.Assert.*;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Service;

import com.webobjects.eocontrol.EOQualifier;

public class EOTreeNewTest {

	/**
	 * Parses a qualifier format with no bound arguments.
	 */
	static EOQualifier q(String format) {
		return EOQualifier.qualifierWithQualifierFormat(format, null);
	}

	@Test
	public void objectTreeWithQualifiersAndSelection() {
		Service organisation = Service.organisation();
		// In order: editing context, entity, root label, the qualifier for the top node, key nom,
		// the enfants and parent relationships, the sort order Service.TRI, a qualifier the
		// assertions show removes Comptabilite, one the assertions show makes Organisation
		// unselectable, and false.
		EOTreeNew tree = new EOTreeNew(organisation.editingContext(), "Service", "Services", q("nom = 'Organisation'"), "nom", "enfants", "parent", Service.TRI, q("nom != 'Comptabilite'"), q("nom != 'Organisation'"), false);
		TreeModel model = tree.getModel();
		Object root = model.getRoot(), top = model.getChild(root, 0);
		assertEquals("Services", root.toString());
		assertEquals(1, model.getChildCount(root));
		assertEquals("Accueil", model.getChild(top, 0).toString());	// sorted
		Object direction = model.getChild(top, 1);
		assertEquals(1, model.getChildCount(direction));	// Comptabilite restricted away
		Object informatique = model.getChild(direction, 0);
		assertTrue(model.isLeaf(model.getChild(informatique, 0)));

		tree.setSelectionPath(new TreePath(new Object[] { root, top }));
		assertNull(tree.getSelectedObject());	// not selectable
		Service reseau = organisation.service("Reseau");
		tree.setSelectedObject(reseau);
		assertSame(reseau, tree.getSelectedObject());
		// Five nodes, from the label root down to Reseau.
		assertEquals(5, tree.getSelectionPath().getPathCount());
		tree.setSelectedObject(null);
		assertNull(tree.getSelectionPath());	// item 10
	}
}
