/*
 * Drives a person-choice window from end to end over Annuaire's records. It uses a finder that
 * searches by name, a finder controller that turns the typed name into a qualifier, and a choice
 * controller that has add, modify and delete disabled. The test runs on the event thread: it
 * searches, selects, validates, and then cancels a modal instance, with a shared listener
 * recording each answer.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;
import org.zalmerix.javaclientutilities.Fenetres;
import org.zalmerix.javaclientutilities.finder.Finder;
import org.zalmerix.javaclientutilities.text.StringOperation;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.foundation.NSArray;

public class ControllerTest {

	/** The calling program's finder: people by three letters of the name at least. */
	public static class PersonneFinder extends Finder {
		/**
		 * The typed name is kept on the finder so canFind can check it; the finder controller's
		 * setNom writes it.
		 */
		String nom;

		public PersonneFinder(EOEditingContext ec) {
			super(ec, "Personne");
		}

		public void clearAllCriteria() {
			removeQualifiers();
		}

		public boolean canFind() {
			// A null name cannot search, and neither can one shorter than the minimum length, so
			// "du" would keep Chercher disabled.
			return nom != null && nom.length() >= DEFAULT_MINIMUM_LENGTH_FOR_STRING_CRITERIA;
		}

		public String getCurrentWarningMessage() {
			return INFO_RECHERCHE_POSSIBLE;
		}
	}

	public static class PersonneFinderController extends FinderController {
		public PersonneFinderController(EOEditingContext ec) {
			super(ec, new PersonneFinder(ec));
		}

		public String nom() {
			return ((PersonneFinder) finder).nom;
		}

		public void setNom(String nom) {
			((PersonneFinder) finder).nom = nom;
			// Earlier qualifiers are removed first, so each new name replaces the last search
			// rather than narrowing it.
			finder.removeQualifiers();
			finder.addFreeQualifier(EOQualifier.qualifierWithQualifierFormat("nom caseInsensitiveLike %@", new NSArray(StringOperation.makePatternForSearching(nom))));
		}
	}

	public static class PersonneChoixController extends ChoixController {
		public PersonneChoixController(EOEditingContext ec) {
			super(ec);
		}

		protected void connectionWasEstablished() {
			// Plugs the person finder controller into the choice window once its connections
			// exist.
			connectionWasEstablished(new PersonneFinderController(editingContext()));
		}

		public void annuler() {
			// The window is hidden before the listeners hear of the cancel.
			makeInvisible();
			informDelegatesControllerDidCancel();
		}

		public void ajouter() {}
		/**
		 * Each action check returns false, so the add, modify and delete actions are never
		 * enabled.
		 */
		public boolean ajouterPossible() { return false; }
		public void modifier() {}
		public boolean modifierPossible() { return false; }
		public void supprimer() {}
		public boolean supprimerPossible() { return false; }
	}

	/**
	 * Written by the listener and read by the assertions after each button click.
	 */
	Object reponse;

	/** A plain listener, not a ValidateCancelControllerDelegate. */
	ValidateCancelControllerListener listener = new ValidateCancelControllerListener() {
		public void controllerDidValidate(Object object) {
			reponse = object;
		}

		public void controllerDidCancel() {
			reponse = "annul\u00e9";
		}
	};

	@Test
	public void searchSelectValidateAndCancel() throws Throwable {
		Fenetres.enSwing(() -> {
			EOEditingContext ec = Annuaire.ouvrir();
			PersonneChoixController choix = new PersonneChoixController(ec);
			choix.addValidateCancelControllerDelegate(listener);
			choix.runController("Choix", false);
			Window fenetre = SwingUtilities.getWindowAncestor(choix.component());
			// A non-modal run shows the choice in a JFrame.
			assertTrue(fenetre instanceof JFrame && fenetre.isShowing());
			JButton chercher = Fenetres.bouton(fenetre, "Chercher"), selectionner = Fenetres.bouton(fenetre, "S\u00e9lectionner");
			// Chercher stays disabled until a long enough name is typed.
			assertFalse(chercher.isEnabled());
			// Typing "dur" goes through setNom, and its case-insensitive pattern matches only
			// Durand.
			Fenetres.find(fenetre, EOTextField.class, f -> true).setText("dur");
			chercher.doClick();
			assertEquals("Durand", Annuaire.noms(choix.finderController.displayGroup().displayedObjects()));
			// Sélectionner stays disabled until a row is selected.
			assertFalse(selectionner.isEnabled());
			Fenetres.find(fenetre, JTable.class, t -> true).setRowSelectionInterval(0, 0);
			assertTrue(selectionner.isEnabled());	// the finder's selection reached its listener
			selectionner.doClick();
			// Validation hides the window and passes the selected record to the listener.
			assertFalse(fenetre.isShowing());
			assertEquals("Durand", ((EOEnterpriseObject) reponse).valueForKey("nom"));

			// modal, and cancel told to a plain listener (item 1)
			PersonneChoixController modal = new PersonneChoixController(ec);
			modal.addValidateCancelControllerDelegate(listener);
			boolean[] estModal = new boolean[1];
			// A modal runController does not return until its dialog closes, so a Swing timer,
			// which the dialog's event loop keeps firing, finds the dialog by title, records
			// whether it is modal, and clicks Annuler.
			Timer timer = Fenetres.quand("Choix modal", w -> {
				estModal[0] = ((Dialog) w).isModal();
				Fenetres.bouton(w, "Annuler").doClick();
			});
			modal.runController("Choix modal", true);
			timer.stop();
			assertTrue(estModal[0]);
			// The listener's cancel callback overwrote the earlier answer with the cancel marker.
			assertEquals("annul\u00e9", reponse);
		});
	}
}
