/*
 * Tests the QualifierUtilities helpers on three people read fresh before each test: whether one or
 * all objects satisfy a qualifier, how null qualifiers or objects are treated with and without the
 * extra flag, and how AND and OR qualifiers are built up. A last test checks that qualifier
 * formats used elsewhere in the library filter as expected.
 */
package org.zalmerix.javaclientutilities.qualifier;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;
import org.zalmerix.javaclientutilities.text.StringOperation;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

public class QualifierUtilitiesTest {

	private NSArray personnes;	// Dupont 45, Martin 30, Durand 60

	@Before
	public void ouvrir() throws Exception {
		personnes = Annuaire.personnes(Annuaire.ouvrir(), null);
	}

	private static EOQualifier q(String format, Object argument) {
		// A null argument gives no argument array, for formats without %@.
		return EOQualifier.qualifierWithQualifierFormat(format, argument == null ? null : new NSArray(argument));
	}

	private String filtered(EOQualifier qualifier) {
		return Annuaire.noms(EOQualifier.filteredArrayWithQualifier(personnes, qualifier));
	}

	@Test
	public void satisfyAndCompose() {
		EOQualifier quarante = q("age >= %@", new Integer(40));
		assertTrue(QualifierUtilities.objectSatisfyQualifier((EOEnterpriseObject) personnes.objectAtIndex(0), quarante));
		// Martin, at 30, fails age >= 40, so not all objects satisfy it.
		assertFalse(QualifierUtilities.objectsSatisfyQualifier(personnes, quarante));
		assertTrue(QualifierUtilities.objectsSatisfyQualifier(personnes, q("age > 18", null)));

		// Starting from null yields an AND holding the one qualifier.
		EOAndQualifier and = QualifierUtilities.addQualifierToAndQualifier(null, quarante);
		assertEquals("Durand", filtered(QualifierUtilities.addQualifierToAndQualifier(and, q("prenom = %@", "Paul"))));
		// The first AND still holds one qualifier after the addition, so adding returns a new
		// qualifier and leaves the given one unchanged.
		assertEquals(1, and.qualifiers().count());

		// the OR qualifier is returned
		EOOrQualifier or = QualifierUtilities.addQualifierToOrQualifier(null, q("nom = %@", "Martin"));
		EOOrQualifier or2 = QualifierUtilities.addQualifierToOrQualifier(or, q("age > 50", null));
		// Likewise the first OR still matches only Martin, while the extended one also takes
		// Durand, aged 60; adding null returns the same OR.
		assertEquals("Martin", filtered(or));
		assertEquals("Martin,Durand", filtered(or2));
		assertSame(or2, QualifierUtilities.addQualifierToOrQualifier(or2, null));
	}

	@Test
	public void missingQualifierOrObjects() {
		EOQualifier qualifier = q("age > 18", null);
		// A null qualifier counts as satisfied, a null object fails a real qualifier by default,
		// and passing false as the third argument turns that null object into a match.
		assertTrue(QualifierUtilities.objectSatisfyQualifier(null, null));
		assertFalse(QualifierUtilities.objectSatisfyQualifier(null, qualifier));
		assertTrue(QualifierUtilities.objectSatisfyQualifier(null, qualifier, false));
		// An empty array does not satisfy the qualifier, while a null array with the false flag
		// does.
		assertFalse(QualifierUtilities.objectsSatisfyQualifier(new NSArray(), qualifier));
		assertTrue(QualifierUtilities.objectsSatisfyQualifier(null, qualifier, false));
		// With nothing to combine the result is null.
		assertNull(QualifierUtilities.addQualifierToAndQualifier(null, null));
	}

	@Test
	public void formatsTheLibraryPasses() {
		// search patterns, as EOTreeInterfaceControllerWithTabs and a Finder build them
		assertEquals("Martin", filtered(q("prenom caseInsensitiveLike %@", StringOperation.makePatternForSearching("hélène"))));
		// Durand matches 'D?r*', and Dupont comes in through the doubled negation.
		assertEquals("Dupont,Durand", filtered(q("nom like 'D?r*' or nom like 'dup*' or not (nom != %@)", "Dupont")));
		// Martin, at 30, is the only one under 40, and has a first name.
		assertEquals("Martin", filtered(q("(age < 40 or age > 100) AND prenom <> nil", null)));
	}
}
