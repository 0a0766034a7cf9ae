/*
 * Tests Reporter producing a report through a server session, with the test class itself
 * registered as the delegate counting finished reports. Params carries the year and optionally a
 * Dialogue controller that adds a title when confirmed; repondre answers that dialog from a timer
 * because it comes up while createReport runs. Each test then checks the file written in the
 * temporary directory, the finish count, or the message of a refusal. The @Before method makes
 * editing contexts created afterwards, such as the one in Params, use a distributed store over a
 * ServerSession.
 */
package org.zalmerix.javaclientutilities.reporting.client;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.JTextComponent;

import org.junit.Before;
import org.junit.Test;
import org.zalmerix.javaclientutilities.reporting.common.ReporterConstants;

import server.ServerSession;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;

public class ReporterTest implements Reporter.Delegate {

	/**
	 * Counts reporterHasFinished calls; JUnit creates a new instance for each test, so each test
	 * starts from zero.
	 */
	int fini;
	/**
	 * Positions of dialog components captured while it is showing, compared afterwards to check
	 * the layout.
	 */
	int yAnnee, yTitre, xTitre, xChampAnnee;

	public void reporterHasFinished() {
		fini++;
	}

	/** The program's parameters: the year, and a title asked in a dialog when it has one. */
	static class Params extends ReporterParam {
		boolean avecDialogue;

		Params(boolean avecDialogue) {
			super(new EOEditingContext());
			this.avecDialogue = avecDialogue;
			// The year is stored under "annee" and appears in every report as "annee = 2008".
			putParametre("2008", "annee");
		}

		public ReporterParamController getReportParamController() {
			// Without a dialog the controller is null, so createReport builds the report directly
			// and the first test can read the file right after the call.
			return avecDialogue ? new Dialogue(this) : null;
		}

		public void verifyRequiredParametersProvided() throws ReporterParamException {
		}
	}

	/** Two text-field rows; Ok copies the title into the parameters. */
	static class Dialogue extends ReporterParamController {
		/**
		 * Index 0 holds the label and index 1 the field, as the layout checks read them.
		 */
		JTextComponent[] annee, titre;

		Dialogue(ReporterParam param) {
			super(param, "Param\u00e8tres", "Liste annuelle", true);
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			annee = createLabelAndTextField("Ann\u00e9e", "2008", gb, gbc);
			titre = createLabelAndTextField("Titre", "", gb, gbc);
			JPanel champs = new JPanel(gb);
			champs.add(annee[0]);
			champs.add(annee[1]);
			champs.add(titre[0]);
			champs.add(titre[1]);
			getContentPane().add(createHeader(), BorderLayout.NORTH);
			getContentPane().add(champs);
			getContentPane().add(createFooter(), BorderLayout.SOUTH);
			pack();
		}

		/**
		 * The title is stored before the superclass validates, so it is among the parameters the
		 * report is built from.
		 */
		protected void valider() {
			reporterParam.putParametre(titre[1].getText(), "titre");
			super.valider();
		}
	}

	@Before
	public void serveur() {
		EOEditingContext.setDefaultParentObjectStore(new EODistributedObjectStore(new ServerSession()));
	}

	Reporter reporter(ReporterParam param, String jasper) {
		Reporter reporter = new Reporter("Liste annuelle", param);
		reporter.setJasperFileName(jasper);
		reporter.addDelegate(this);
		return reporter;
	}

	/** Answers the parameter dialog with the command ("Ok" or "Annuler") once it is up. */
	void repondre(final Reporter reporter, final String commande) {
		// Polls every 100 ms until the controller exists and is showing, then stops itself,
		// records positions, types "Bilan" and fires the command; the finally hides the dialog
		// even when answering fails.
		new Timer(100, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Dialogue d = (Dialogue)reporter.paramController;
				if (d == null || !d.isShowing())
					return;
				((Timer)e.getSource()).stop();
				try {
					yAnnee = d.annee[0].getY();
					yTitre = d.titre[0].getY();
					xTitre = d.titre[0].getX();
					xChampAnnee = d.annee[1].getX();
					d.titre[1].setText("Bilan");
					d.actionPerformed(new ActionEvent(d, ActionEvent.ACTION_PERFORMED, commande));
				} finally {
					d.setVisible(false);
				}
			}
		}).start();
	}

	String rapport(Reporter reporter, String extension) throws Exception {
		// The report must lie directly in java.io.tmpdir and end with the format's extension; its
		// content is read as UTF-8.
		assertEquals(new File(System.getProperty("java.io.tmpdir")).getAbsolutePath(), reporter.reportFile.getParentFile().getAbsolutePath());
		assertTrue(reporter.reportFile.getName().endsWith(extension));
		return new String(Files.readAllBytes(reporter.reportFile.toPath()), "UTF-8");
	}

	@Test
	public void reportWithoutDialogSavedAndOpened() throws Exception {
		Reporter reporter = reporter(new Params(false), "Liste.jasper");
		reporter.createReport(ReporterConstants.CSV_FORMAT_ID, "Modele");
		// No title line appears, since no dialog ran.
		assertEquals("Rapport Liste.jasper\nFormat 2\nannee = 2008\n", rapport(reporter, ReporterConstants.CSV_EXTENSION));
		assertEquals(1, fini);
		// A folder passes the filter whatever the format, so that a chooser can navigate.
		assertTrue(new EditionFileFilter(ReporterConstants.CSV_FORMAT_ID).accept(reporter.reportFile.getParentFile()));	// a chooser shows folders
		reporter.openReport();
	}

	@Test(timeout = 20000)
	public void reportWithParamDialog() throws Exception {
		Reporter reporter = reporter(new Params(true), "Liste.jasper");
		repondre(reporter, "Ok");
		reporter.createReport(ReporterConstants.HTML_FORMAT_ID, "Modele");
		// An empty invokeAndWait returns only after the event-thread tasks queued before it,
		// including building the report, have run.
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });	// the report is made on the EDT after Ok
		assertEquals("Rapport Liste.jasper\nFormat 3\nannee = 2008\ntitre = Bilan\n", rapport(reporter, ReporterConstants.HTML_EXTENSION));
		assertEquals(1, fini);
		assertTrue(yTitre > yAnnee && xTitre < xChampAnnee);	// each row ends: the second label lies under the first
	}

	@Test(timeout = 20000)
	public void refusalsBecomeReporterExceptions() throws Exception {
		// With no jasper file, the server's refusal becomes a ReporterException with the server's
		// message appended.
		Reporter reporter = reporter(new Params(false), null);
		try {
			reporter.createReport(ReporterConstants.PDF_FORMAT_ID, "Modele");
			fail();
		} catch (ReporterException e) {
			assertEquals("Aucune donn\u00e9e n'a \u00e9t\u00e9 renvoy\u00e9e par le serveur :\nAucun fichier de rapport indiqu\u00e9.", e.getMessage());
		}
		// Without parameters, createReport refuses with its own message.
		reporter.setReporterParam(null);
		try {
			reporter.createReport(ReporterConstants.PDF_FORMAT_ID, "Modele");
			fail();
		} catch (ReporterException e) {
			assertEquals("Les param\u00e8tres sont insuffisants pour r\u00e9aliser l'\u00e9dition.", e.getMessage());
		}
		reporter = reporter(new Params(true), "Liste.jasper");
		repondre(reporter, "Annuler");
		// Cancelling produces no file and never calls the delegate.
		reporter.createReport(ReporterConstants.PDF_FORMAT_ID, "Modele");
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
		assertNull(reporter.reportFile);
		assertEquals(0, fini);
	}
}
