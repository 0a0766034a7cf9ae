/*
 * Checks the tree selectors in dialogs. Listeners receive each validate or cancel request, and the
 * dialog closes only when they accept. The tabbed variant's search tab finds objects, reports
 * details, situates a result in the tree and validates it. Ecouteur stores each request and
 * returns its accepte flag, which the tests switch to drive both outcomes.
 */
package org.zalmerix.javaclientutilities.eotree.ui;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Fenetres;
import org.zalmerix.javaclientutilities.Service;
import org.zalmerix.javaclientutilities.eointerface.TheFrameController;

import com.webobjects.eoapplication.EOInterfaceController;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.swing.EOTextField;

public class EOTreeInterfaceControllerTest {

	/** The calling program's listener: keeps each request and answers as told. */
	static class Ecouteur extends EOTreeInterfaceControllerAdapter {
		/**
		 * Returned for every termination request; it starts false, so requests are refused until a
		 * test sets it.
		 */
		boolean accepte;
		Object objet, details;
		Boolean valide;

		/**
		 * Stores the object and whether this is a validation before answering, so both can be
		 * checked even when the request is refused.
		 */
		public boolean controllerDidAskForTermination(EOEnterpriseObject object, boolean isValidation, EOInterfaceController sender) {
			objet = object;
			valide = Boolean.valueOf(isValidation);
			return accepte;
		}

		public void controllerDidAskForDetails(EOEnterpriseObject object, EOInterfaceController sender) {
			details = object;
		}
	}

	/**
	 * Parses a qualifier format with no bound arguments.
	 */
	static EOQualifier q(String format) {
		return EOQualifier.qualifierWithQualifierFormat(format, null);
	}

	@Test
	public void treeSelectorClosesWhenListenersAgree() throws Throwable {
		Fenetres.enSwing(() -> {
			Service organisation = Service.organisation();
			// No restriction qualifier, and Organisation excluded from selection.
			EOTreeInterfaceController selecteur = new EOTreeInterfaceController(organisation.editingContext(), "Service", "Services", q("nom = 'Organisation'"), "nom", "enfants", "parent", Service.TRI, null, q("nom != 'Organisation'"), false);
			Ecouteur ecouteur = new Ecouteur();
			selecteur.addTreeControllerListener(ecouteur);
			JDialog dialog = TheFrameController.runControllerInNewDialog(selecteur, "S\u00e9lection", false, TheFrameController.LOCATION_MIDDLE, null);
			try {
				// Valider starts disabled with nothing selected; Annuler is refused because
				// accepte is still false.
				assertFalse(selecteur._bValider.isEnabled());
				selecteur._bAnnuler.doClick();
				assertEquals(Boolean.FALSE, ecouteur.valide);
				assertTrue(dialog.isVisible());	// refused
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				assertTrue(dialog.isVisible());	// the close box does not end it (item 8)

				JTree tree = selecteur.getTree();
				// Expanding row 1 shows Organisation's children, which puts Accueil at row 2.
				tree.expandRow(1);	// Services, Organisation, Accueil, Direction
				tree.setSelectionRow(2);
				assertTrue(selecteur._bValider.isEnabled());
				ecouteur.accepte = true;
				Rectangle row = tree.getRowBounds(2);
				// A double click inside row 2 is expected to validate that row; the listener now
				// accepts, so the dialog closes.
				tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + 2, 2, false));
				assertSame(organisation.service("Accueil"), ecouteur.objet);
				assertEquals(Boolean.TRUE, ecouteur.valide);
				assertFalse(dialog.isVisible());
			} finally {
				dialog.dispose();
			}
		});
	}

	@Test
	public void searchSituateDetailsAndValidate() throws Throwable {
		Fenetres.enSwing(() -> {
			Service organisation = Service.organisation(), informatique = organisation.service("Informatique");
			// Both the restriction and the selectability qualifiers are null here.
			EOTreeInterfaceControllerWithTabs selecteur = new EOTreeInterfaceControllerWithTabs(organisation.editingContext(), "Service", "Services", q("nom = 'Organisation'"), "nom", "enfants", "parent", Service.TRI, null, null, false);
			Ecouteur ecouteur = new Ecouteur();
			// Accepting from the start lets Valider close the dialog at the end.
			ecouteur.accepte = true;
			selecteur.addTreeControllerListener(ecouteur);
			JDialog dialog = TheFrameController.runControllerInNewDialog(selecteur, "S\u00e9lection", false, TheFrameController.LOCATION_MIDDLE, null);
			try {
				selecteur._tabbedPane.setSelectedIndex(EOTreeInterfaceControllerWithTabs.TAB_INDEX_RECHERCHE);
				Container recherche = (Container) selecteur._tabbedPane.getSelectedComponent();
				JButton lancer = Fenetres.bouton(recherche, "Lancer la recherche"), situer = Fenetres.bouton(recherche, "Situer dans l'arborescence");
				assertFalse(lancer.isEnabled());
				// The first editable EOTextField in the tab is the search field; "inf" is expected
				// to match only Informatique.
				Fenetres.find(recherche, EOTextField.class, JTextField::isEditable).setText("inf");
				lancer.doClick();
				JTable table = selecteur._table.table();
				assertEquals(1, table.getRowCount());
				assertEquals("Informatique", table.getValueAt(0, 0));
				assertFalse(selecteur._bValider.isEnabled());	// nothing selected
				assertFalse(situer.isEnabled());
				// With the result selected, Détails reports it to the listener, and Situer is
				// expected to switch to the browse tab and select the same object in the tree.
				table.setRowSelectionInterval(0, 0);
				selecteur._bDetails.doClick();
				assertSame(informatique, ecouteur.details);
				situer.doClick();
				assertEquals(EOTreeInterfaceControllerWithTabs.TAB_INDEX_PARCOURS, selecteur._tabbedPane.getSelectedIndex());
				assertSame(informatique, selecteur.getTree().getSelectedObject());
				selecteur._bValider.doClick();
				assertSame(informatique, ecouteur.objet);
				assertEquals(Boolean.TRUE, ecouteur.valide);
				assertFalse(dialog.isVisible());
			} finally {
				dialog.dispose();
			}
		});
	}
}
