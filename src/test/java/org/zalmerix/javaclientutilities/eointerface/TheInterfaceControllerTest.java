/*
 * Checks TheInterfaceController through FicheController, a subclass with one table and a Fichier >
 * Fermer action. It covers its dialog's placement and height, the menu built from defaultActions,
 * the icons, keystroke bindings, the table's default settings and double-click hook, the question
 * asked when closing with unsaved edits, and whether the modal runner's dialog is modal.
 * JOptionPane questions are answered by a Swing Timer, so no user input is needed.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.Timer;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;
import org.zalmerix.javaclientutilities.Fenetres;
import org.zalmerix.javaclientutilities.ShownWindows;

import com.webobjects.eoapplication.EOAction;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSArray;

public class TheInterfaceControllerTest {

	/** The calling program's form: Fichier > Fermer, a table listened to and set up by default. */
	public static class FicheController extends TheInterfaceController {
		/**
		 * This table is both the one given default settings and the one listened to for double
		 * clicks.
		 */
		public EOTable table;
		public String ran;
		public EOTable doubleClicked;

		public FicheController(EOEditingContext ec) {
			super(ec);
		}

		/**
		 * A single action that runs fermer under the label Fermer in the Fichier menu; the test
		 * expects it as item 0 of the first menu.
		 */
		protected NSArray defaultActions() {
			return new NSArray(new EOAction("fermer", "Fermer", new NSArray("Fichier"), this));
		}

		/**
		 * Returns the same table as getTablesNeedingDoubleClickListener, so the row height and the
		 * double-click listener apply to one table.
		 */
		protected Object[] getTablesNeedingDefaultSettings() {
			return new Object[] { table };
		}

		protected Object[] getTablesNeedingDoubleClickListener() {
			return new Object[] { table };
		}

		/**
		 * Stores the sender so the test can check that a double click reaches this hook with the
		 * table itself.
		 */
		protected void actionWhenDoubleClickFiredOnTable(EOTable aSender) {
			doubleClicked = aSender;
		}

		/**
		 * Each action method only records its name in ran, which the assertions read.
		 */
		public void fermer() { ran = "fermer"; }
		public void annuler() { ran = "annuler"; }
		public void valider() { ran = "valider"; }

		/**
		 * Looks up the action bound to the key without modifiers in the component's
		 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map and runs it with a null event, so no focus
		 * or key event is needed; an unbound key ends in a NullPointerException.
		 */
		void presse(int keyCode) {
			Object key = component().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(keyCode, 0));
			component().getActionMap().get(key).actionPerformed(null);
		}
	}

	@Test
	public void dialogMenuIconsKeysTablesAndClose() throws Throwable {
		Fenetres.enSwing(() -> {
			EOEditingContext ec = Annuaire.ouvrir();
			FicheController fiche = new FicheController(ec);
			JDialog dialog = TheFrameController.runControllerInNewDialog(fiche, "Fiche", false, TheFrameController.LOCATION_SOUTH_EAST, null);
			// A one-element array so the timer's lambda sees the reply changed later: NO_OPTION
			// for the first close, YES_OPTION for the second.
			Object[] reponse = { JOptionPane.NO_OPTION };
			// Every 50 ms, answers the JOptionPane found by ShownWindows.find with the current
			// reply.
			Timer timer = new Timer(50, e -> {
				JOptionPane question = (JOptionPane) ShownWindows.find(JOptionPane.class);
				if (question != null)
					question.setValue(reponse[0]);
			});
			try {
				Rectangle ecran = dialog.getGraphicsConfiguration().getBounds();
				// validate() lays the dialog out so the component's height can be compared with
				// its preferred height.
				dialog.validate();
				assertEquals(fiche.component().getPreferredSize().height, fiche.component().getHeight());	// nothing cut
				// LOCATION_SOUTH_EAST puts the dialog's bottom-right corner on the screen's
				// bottom-right corner.
				assertEquals(new Point(ecran.width - dialog.getWidth(), ecran.height - dialog.getHeight()), dialog.getLocation());
				JMenu menu = dialog.getJMenuBar().getMenu(0);
				assertEquals("Fichier", menu.getText());
				assertEquals("Fermer", menu.getItem(0).getText());
				menu.getItem(0).doClick();
				assertEquals("fermer", fiche.ran);
				assertNotNull(Fenetres.bouton(dialog, "Cadenas").getIcon());
				assertNotNull(Fenetres.find(dialog, JTabbedPane.class, p -> true).getIconAt(0));

				// each keystroke runs its own method (item 6)
				fiche.installEscapeKeyStrokeListener("annuler");
				fiche.installKeyStrokeListener(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0), "valider");
				fiche.presse(KeyEvent.VK_ESCAPE);
				assertEquals("annuler", fiche.ran);
				fiche.presse(KeyEvent.VK_F2);
				assertEquals("valider", fiche.ran);

				// the tables the controller names are set up and listened to (item 7)
				JTable table = fiche.table.table();
				assertEquals(13, table.getRowHeight());
				// A click with a click count of 2 at (5, 5) inside the table.
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
				assertSame(fiche.table, fiche.doubleClicked);

				// edited: the close box asks first
				Annuaire.personne(ec, "Petit", "Luc", 20);
				timer.start();
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				assertTrue(dialog.isVisible());
				reponse[0] = JOptionPane.YES_OPTION;
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				assertFalse(dialog.isVisible());
			} finally {
				// Stopping the timer in finally keeps it from firing once the test is over.
				timer.stop();
				dialog.dispose();
			}
		});
	}

	/** The modal runner's dialog blocks, so the runner returns once it is closed. */
	@Test(timeout = 30000)
	public void modalDialogBlocksUntilClosed() throws Throwable {
		Fenetres.enSwing(() -> {
			boolean[] modal = { false };
			// The callback records whether the window is modal and closes it; without that close
			// the runner below would not return and the timeout would fail the test.
			Timer timer = Fenetres.quand("Modale", w -> {
				modal[0] = ((JDialog) w).isModal();
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			});
			JDialog dialog = TheFrameController.runControllerInNewModalDialog(new FicheController(Annuaire.ouvrir()), "Modale", null);
			timer.stop();
			dialog.dispose();
			assertTrue(modal[0]);
			assertFalse(dialog.isVisible());
		});
	}
}
