/*
 * Drives an editable tree of services on the Swing event thread through one long scenario: adding
 * a node, opening the popup menu, editing through a delegate-supplied form, moving nodes into
 * sorted order, deleting them singly and recursively, then reverting the editing context. Each
 * step relies on the state left by the one before, so the asserted child orders and deleted
 * objects hold only in this sequence. The frame is disposed in a finally so that a failing
 * assertion does not leave a window open.
 */
package org.zalmerix.javaclientutilities.eotreeold;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Fenetres;
import org.zalmerix.javaclientutilities.Service;
import org.zalmerix.javaclientutilities.eotreeold.editor.EOTreeCellEditorDelegate;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeRootNode;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

public class EOMutableTreeTest {

	/**
	 * Simulates a right-button press two pixels inside the row's bounds, which opens the tree's
	 * popup menu on that row; the row must be displayed for getRowBounds to give a rectangle.
	 */
	private static void popup(EOMutableTree tree, int row) {
		Rectangle r = tree.getRowBounds(row);
		tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, r.x + 2, r.y + 2, 1, true, MouseEvent.BUTTON3));
	}

	@Test
	public void addEditMoveDeleteAndRevert() throws Throwable {
		// A one-element array lets the anonymous editor delegate inside the lambda increment the
		// cancel count, which a captured local variable could not.
		int[] annulations = new int[1];
		Fenetres.enSwing(() -> {
			Service organisation = Service.organisation();
			EOEditingContext ec = organisation.editingContext();
			EOTreeRootNode root = new EOTreeRootNode(organisation, true, null) {};
			EOMutableTree tree = new EOMutableTree(root);
			// The delegate gets the same editing context that the final revert checks, so changes
			// made through the tree land in ec.
			tree.getMutableTreeModelDelegate().setEditingContext(ec);
			JFrame frame = new JFrame("Arbre");
			frame.add(new JScrollPane(tree));
			frame.pack();
			// The frame must be shown so that rows have bounds for popup() and the edit component
			// is showing.
			frame.setVisible(true);
			try {
				assertNotNull(tree.popuMenu);	// 13d
				tree.clearSelection();
				assertNull(tree.addToSelectedNode());	// read only at first
				tree.setReadOnly(false);
				// With nothing selected, the new service is created under the root's record,
				// organisation, raising the root's child count to three.
				Service nouveau = (Service) tree.addToSelectedNode();	// 13a, 13e: nothing selected, under the root
				assertSame(organisation, nouveau.parent());
				assertEquals(3, root.getChildCount());

				// Row 0 is the root; the right-click selects it, and on the root only adding is
				// enabled until root editing is allowed.
				popup(tree, 0);
				assertTrue(tree.popuMenu.isVisible() && tree.isRootNodeSelected());
				assertTrue(tree.addAction.isEnabled());
				assertFalse(tree.modifAction.isEnabled() || tree.delAction.isEnabled());
				tree.setRootNodeEditable(true);	// 13a
				popup(tree, 0);
				assertTrue(tree.modifAction.isEnabled());
				tree.popuMenu.setVisible(false);
				// A second tree over a fresh root builds its own menu with four components, the
				// delete item at index 3.
				EOMutableTree autre = new EOMutableTree(new EOTreeRootNode(organisation, true, null) {});	// a menu of its own
				assertEquals(4, autre.popuMenu.getComponentCount());
				assertSame(autre.delAction, ((JMenuItem) autre.popuMenu.getComponent(3)).getAction());

				// edit in the delegate's form (13f), then move the node to its sorted place
				JTextField saisie = new JTextField();
				tree.setCellEditorDelegate(new EOTreeCellEditorDelegate() {
					public Component getCellEditingComponent() { return saisie; }
					public boolean canStopCellEditing() { return true; }
					// The pre-increment counts every cancel and still returns true each time.
					public boolean cellEditingCanceled() { return ++annulations[0] > 0; }
					public boolean cellEditingValidated() {
						nouveau.takeValueForKey(saisie.getText(), "nom");
						return true;
					}
				});
				tree.setSelectedUserObject(nouveau);
				// an edit that Swing cancels, here on a selection change, hides its frame
				Window edition = SwingUtilities.getWindowAncestor(saisie);
				tree.setEditable(true);
				tree.startEditingAtPath(tree.getSelectionPath());
				assertTrue(edition.isShowing());
				// Clearing the selection makes Swing cancel the in-place edit, which must hide the
				// edit window.
				tree.clearSelection();
				assertFalse(edition.isShowing());
				tree.setSelectedUserObject(nouveau);
				// both edit forms can be cancelled
				Fenetres.bouton(edition, "Annuler").doClick();
				// Remembers the count after the first cancel so that the next form's cancel can be
				// checked as exactly one more.
				int n = annulations[0];
				assertTrue(n > 0);
				// editSelectedNode does not return while its "Edition" dialog is up, so the answer
				// comes from a timer set before the call; stopping it afterwards keeps it from
				// acting on later dialogs.
				Timer annuler = Fenetres.quand("Edition", w -> {
					JButton bouton = Fenetres.bouton(w, "Annuler");
					if (bouton != null)
						bouton.doClick();
					else
						w.dispose();	// the count below then fails
				});
				tree.editSelectedNode();
				annuler.stop();
				assertEquals(n + 1, annulations[0]);
				boolean[] modal = new boolean[1];
				Timer timer = Fenetres.quand("Edition", w -> {
					// Modality is recorded from inside the dialog, since the assertion can only
					// run once editSelectedNode has returned.
					modal[0] = ((Dialog) w).isModal();
					saisie.setText("Achats");
					Fenetres.bouton(w, "OK").doClick();
				});
				tree.editSelectedNode();
				timer.stop();
				assertTrue(modal[0]);
				assertEquals("Achats", nouveau.toString());
				// After the rename to "Achats", moving places the node among its siblings in
				// sorted order: Accueil, Achats, Direction.
				tree.moveSelectedNode();
				assertEquals("Accueil,Achats,Direction", root.getChildAt(0) + "," + root.getChildAt(1) + "," + root.getChildAt(2));

				// a sort that throws puts the node last (13g)
				organisation.tri = new NSArray(new EOSortOrdering("enfants", EOSortOrdering.CompareAscending));
				tree.setSelectedUserObject(organisation.service("Accueil"));
				tree.moveSelectedNode();
				assertEquals("Accueil", root.getLastChild().toString());

				// delete alone (13b), then with its children (13c)
				Service direction = organisation.service("Direction"), informatique = organisation.service("Informatique"), comptabilite = organisation.service("Comptabilite");
				// Deleting without recursion returns only the selected service, and the selection
				// falls back to its parent, Direction.
				tree.setSelectedUserObject(informatique);
				tree.setDeleteNodeIsRecursive(false);
				NSArray supprimes = tree.removeSelectedNode();
				assertEquals(1, supprimes.count());
				assertSame(informatique, supprimes.objectAtIndex(0));
				assertSame(direction, tree.getSelectedNodeUserObject());
				tree.setDeleteNodeIsRecursive(true);
				// Deleting Direction recursively returns its remaining child first and Direction
				// last.
				supprimes = tree.removeSelectedNode();
				assertEquals(2, supprimes.count());
				assertSame(comptabilite, supprimes.objectAtIndex(0));
				assertSame(direction, supprimes.objectAtIndex(1));

				// revert on the editing context given to the delegate (14)
				Service accueil = organisation.service("Accueil");
				// The rename is pending along with the earlier insert and deletes; after the
				// revert, six fetched services show that none of those changes stayed.
				accueil.takeValueForKey("Hall", "nom");
				tree.getMutableTreeModelDelegate().revertChanges();
				assertEquals("Accueil", accueil.toString());
				assertFalse(ec.hasChanges());
				assertEquals(6, ec.objectsWithFetchSpecification(new EOFetchSpecification("Service", null, null)).count());
			} finally {
				frame.dispose();
			}
		});
	}
}
