package org.zalmerix.javaclientutilities.text;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringOperationTest {

	@Test
	public void accentsPatternAndLines() {
		assertEquals("EVE ET ANAIS A NOEL CHEZ SAUL", StringOperation.removeAccents("Ève et Anaïs à Noël chez Saül", true));
		assertEquals("G?rard Sa?l", StringOperation.replaceAccents("Gérard Saül", "?"));
		assertEquals("Francois Ecole", StringOperation.sansAccent("François École"));
		assertEquals("*jean*paul*", StringOperation.makePatternForSearching(" jean paul "));
		assertEquals("abc defgh \nij", StringOperation.multiline("abc defgh ij", 4));
	}

	@Test
	public void patternAndLineRules() {
		// empty and "*" search everything; accents become wildcards unless asked otherwise
		assertEquals("*", StringOperation.makePatternForSearching(""));
		assertEquals("*", StringOperation.makePatternForSearching("*"));
		assertEquals("*h*l*ne*", StringOperation.makePatternForSearching("hélène"));
		assertEquals("*hélène*", StringOperation.makePatternForSearching("hélène", false));
		// a newline ends the line; a word without space is cut hard
		assertEquals("ab\ncdefgh\nij", StringOperation.multiline("ab\ncdefghij", 6));
	}
}
