package org.zalmerix.javaclientutilities.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.Timer;
import javax.swing.filechooser.FileFilter;

import org.junit.Test;
import org.zalmerix.javaclientutilities.ShownWindows;

import com.webobjects.foundation.NSData;

public class FileTest {

	private static final FileFilter ALL = new FileFilter() {
		public boolean accept(File f) { return true; }
		public String getDescription() { return "Tous"; }
	};

	/** Approves the file chooser, then answers the replace question with the given option. */
	private static Timer answer(final int option) {
		Timer t = new Timer(200, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JOptionPane pane = (JOptionPane) ShownWindows.find(JOptionPane.class);
				JFileChooser chooser = (JFileChooser) ShownWindows.find(JFileChooser.class);
				if (pane != null)
					pane.setValue(new Integer(option));
				else if (chooser != null)
					chooser.approveSelection();
			}
		});
		t.start();
		return t;
	}

	@Test
	public void saveChooseAndOpen() throws Exception {
		File f = File.createTempFile("edition", ".pdf");
		f.deleteOnExit();
		FileSaver.saveToFile(new NSData("rapport".getBytes()), f.getAbsolutePath());
		assertArrayEquals("rapport".getBytes(), Files.readAllBytes(f.toPath()));

		FileExplorer explorer = new FileExplorer(null);
		Timer t = answer(JOptionPane.NO_OPTION);
		assertNull(explorer.chooseFileToCreate(ALL, f));
		t.stop();
		t = answer(JOptionPane.YES_OPTION);
		assertEquals(f, explorer.chooseFileToCreate(ALL, f));
		t.stop();

		// issue 5: Linux opens the file with xdg-open
		FileOpener.openFile(f);
	}

	interface Save {
		void run() throws FileException;
	}

	private static void assertFileException(Save save) {
		try {
			save.run();
			fail("FileException attendue");
		} catch (FileException e) {
		}
	}

	@Test
	public void errorsAreFileExceptions() {
		assertFileException(() -> FileSaver.saveToFile((ByteArrayOutputStream) null, "/tmp/x"));
		assertFileException(() -> FileSaver.saveToFile(new ByteArrayOutputStream(), ""));
		assertFileException(() -> FileSaver.saveToFile(new ByteArrayOutputStream(), "/nonexistent-dir/x.pdf"));
		assertFileException(() -> FileSaver.saveToFile((NSData) null, "/tmp/x"));
	}
}
