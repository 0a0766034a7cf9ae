/*
 * Drives a StepByStepWizardController over the three-step Inscription controller in a non-modal
 * dialog, checking the step title and message, Précédent and Suivant enabling at each end, the
 * button widths, and how Annuler, Terminer and the close box end the wizard or leave it running.
 * Inscription stores the last outcome in fin for the assertions. The dialog is disposed in a
 * finally block.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Fenetres;

import com.webobjects.eoapplication.EOComponentController;
import com.webobjects.eoapplication.EOInterfaceController;
import com.webobjects.eointerface.swing.EOTextField;

public class StepByStepWizardControllerTest {

	/** The calling program's three-step wizard; every step is enabled. */
	public static class Inscription extends EOInterfaceController implements StepByStepWizardable {
		/**
		 * Titles of steps 0 to 2; the wizard is expected to show them as "Etape n/3 : title" with
		 * n counted from one.
		 */
		static final String[] TITRES = { "Identit\u00e9", "Adresse", "Validation" };
		String fin;

		public int getStepsCount() { return 3; }
		public boolean isStepWithIndexEnabled(int index) { return true; }
		public boolean isTerminateEnabled() { return true; }
		public boolean isCancelEnabled() { return true; }

		/**
		 * Returns null outside 0 to 2, so this range and getStepsCount must change together.
		 */
		public StepComponent getStepComponentWithIndex(int index) {
			return index >= 0 && index < 3 ? new StepComponent(new JLabel(TITRES[index]), TITRES[index], "Message " + index) : null;
		}

		/**
		 * Sets fin and hides the step controller itself; the dialog is then expected to be gone.
		 */
		public void terminate(EOComponentController step) {
			fin = "termin\u00e9";
			step.makeInvisible();
		}

		/**
		 * Only sets fin and hides nothing, so the dialog is expected to stay open after Annuler.
		 */
		public void cancel(EOComponentController step) {
			fin = "annul\u00e9";
		}
	}

	@Test
	public void stepsInTurnReachTheTarget() throws Throwable {
		Fenetres.enSwing(() -> {
			Inscription inscription = new Inscription();
			StepByStepWizardController wizard = new StepByStepWizardController(inscription);
			JDialog dialog = TheFrameController.runControllerInNewDialog(wizard, "Assistant", false, TheFrameController.LOCATION_MIDDLE, null);
			try {
				JButton precedent = Fenetres.bouton(dialog, "Pr\u00e9c\u00e9dent"), suivant = Fenetres.bouton(dialog, "Suivant");
				// The first EOTextField found in the dialog is taken as the title field.
				EOTextField titre = Fenetres.find(dialog, EOTextField.class, f -> true);
				assertEquals("Etape 1/3 : Identit\u00e9", titre.getText());
				assertEquals("Message 0", wizard._messager.textArea().getText());
				assertFalse(precedent.isEnabled());	// item 9
				for (JButton b : new JButton[] { precedent, suivant, Fenetres.bouton(dialog, "Annuler"), Fenetres.bouton(dialog, "Terminer") })
					assertTrue(b.getText(), b.getWidth() >= b.getPreferredSize().width);	// whole texts
				// Two clicks move from step 0 to step 2, the last one.
				suivant.doClick();
				suivant.doClick();
				assertEquals("Etape 3/3 : Validation", titre.getText());
				assertFalse(suivant.isEnabled());	// item 9
				precedent.doClick();
				assertEquals("Etape 2/3 : Adresse", titre.getText());
				assertEquals("Message 1", wizard._messager.textArea().getText());

				Fenetres.bouton(dialog, "Annuler").doClick();
				assertEquals("annul\u00e9", inscription.fin);
				// Dispatching WINDOW_CLOSING acts like pressing the close box.
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
				assertTrue(dialog.isVisible());	// only cancel or terminate end it (item 8)
				Fenetres.bouton(dialog, "Terminer").doClick();
				assertEquals("termin\u00e9", inscription.fin);
				assertFalse(dialog.isVisible());
			} finally {
				dialog.dispose();
			}
		});
	}
}
