/*
 * Captures System.out while Version.main runs, puts the original stream back even if main throws,
 * then checks the exact four lines that were printed.
 */
package org.zalmerix.javaclientutilities;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

	@Test
	public void mainPrintsItsFourLines() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			Version.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		// Trimming drops the final newline, and "\R+" splits on any run of line breaks, so blank
		// lines do not count as lines.
		String[] lines = out.toString().trim().split("\\R+");
		assertEquals(4, lines.length);
		assertEquals("TheJavaClientUtilities", lines[0]);
		assertEquals("Version 1.0.4.0 du 24/07/2008", lines[1]);
		assertEquals("(c) 2008 Consortium Cocktail", lines[2]);
		assertEquals("Version minimum de la base de donnees necessaire : ?.?.?", lines[3]);
	}
}
