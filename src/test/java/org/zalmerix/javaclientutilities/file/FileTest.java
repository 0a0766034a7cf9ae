/*
 * Exercises the file helpers: saving bytes to a path, choosing a file to create with a replace
 * confirmation, and opening files through the platform command, whose received argument ends up in
 * the log file named by XDG_OPEN_LOG. Dialogs are answered by timers set up through
 * ShownWindows.answer, while the chooser runs on the event thread.
 */
package org.zalmerix.javaclientutilities.file;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

import org.junit.Test;
import org.zalmerix.javaclientutilities.ShownWindows;

import com.webobjects.foundation.NSData;

public class FileTest {

	/** Chooses the file shown in the chooser, then answers the replace question with option. */
	private static File chooseToCreate(File f, int option) throws Exception {
		// The chooser is approved on its current selection; the option pane is first set to null
		// so that setting the option afterwards is a real change of value.
		Timer t = ShownWindows.answer(c -> {
			if (c instanceof JOptionPane) {
				((JOptionPane) c).setValue(null);
				((JOptionPane) c).setValue(new Integer(option));
			} else
				((JFileChooser) c).approveSelection();
		}, JOptionPane.class, JFileChooser.class);
		File[] chosen = { null };
		// called on the event thread, as a program's button would
		SwingUtilities.invokeAndWait(() -> chosen[0] = new FileExplorer(null).chooseFileToCreate(new FileFilter() {
			public boolean accept(File file) { return true; }
			public String getDescription() { return "Tous"; }
		}, f));
		t.stop();
		return chosen[0];
	}

	@Test(timeout = 60000)
	public void saveChooseAndOpen() throws Exception {
		File f = File.createTempFile("edition", ".pdf");
		f.deleteOnExit();
		FileSaver.saveToFile(new NSData("rapport".getBytes()), f.getAbsolutePath());
		assertArrayEquals("rapport".getBytes(), Files.readAllBytes(f.toPath()));
		// Both NO and CLOSED give null; only YES returns the file.
		assertNull(chooseToCreate(f, JOptionPane.NO_OPTION));
		assertNull(chooseToCreate(f, JOptionPane.CLOSED_OPTION));
		assertEquals(f, chooseToCreate(f, JOptionPane.YES_OPTION));
		// Linux hands the path to xdg-open as one argument
		File log = new File(System.getenv("XDG_OPEN_LOG")), rapport = new File(f.getParentFile(), "rapport mars 2008.pdf");
		FileOpener.openFile(rapport);
		assertOpened(log, rapport.getAbsolutePath());
		// on Mac OS X too (src/test/bin/open is the same script), the path as given
		String os = System.getProperty("os.name");
		// os.name is restored in the finally so that later code sees the real system.
		System.setProperty("os.name", FileOpener.MAC_OS_X_OS_NAME);
		try {
			FileOpener.openFile("rapport avril 2008.pdf");
		} finally {
			System.setProperty("os.name", os);
		}
		assertOpened(log, "rapport avril 2008.pdf");
	}

	private static void assertOpened(File log, String path) throws Exception {
		List<String> attendu = Arrays.asList(path);
		// Opening does not wait for the command, so the log is polled up to 100 times at 100 ms,
		// about ten seconds, for the single expected line.
		for (int i = 0; i < 100 && !(log.exists() && Files.readAllLines(log.toPath()).equals(attendu)); i++)
			Thread.sleep(100);
		assertEquals(attendu, Files.readAllLines(log.toPath()));
	}

	@Test
	public void errorsAreFileExceptions() {
		// Null data, an empty path and a missing directory all surface as FileException.
		assertThrows(FileException.class, () -> FileSaver.saveToFile((ByteArrayOutputStream) null, "/tmp/x"));
		assertThrows(FileException.class, () -> FileSaver.saveToFile(new ByteArrayOutputStream(), ""));
		assertThrows(FileException.class, () -> FileSaver.saveToFile(new ByteArrayOutputStream(), "/nonexistent-dir/x.pdf"));
		assertThrows(FileException.class, () -> FileSaver.saveToFile((NSData) null, "/tmp/x"));
	}
}
