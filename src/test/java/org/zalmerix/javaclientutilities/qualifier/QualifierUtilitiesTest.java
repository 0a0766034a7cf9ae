package org.zalmerix.javaclientutilities.qualifier;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;
import org.zalmerix.javaclientutilities.text.StringOperation;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

public class QualifierUtilitiesTest {

	private NSArray personnes;	// Dupont 45, Martin 30, Durand 60

	private static EOQualifier q(String format, Object argument) {
		return EOQualifier.qualifierWithQualifierFormat(format, argument == null ? new NSArray() : new NSArray(argument));
	}

	private String filtered(EOQualifier qualifier) {
		return Annuaire.noms(EOQualifier.filteredArrayWithQualifier(personnes, qualifier));
	}

	@Before
	public void ouvrir() throws Exception {
		EOEditingContext ec = Annuaire.ouvrir();
		personnes = Annuaire.personnes(ec, null);
	}

	@Test
	public void satisfyAndCompose() {
		EOEnterpriseObject dupont = (EOEnterpriseObject) personnes.objectAtIndex(0);
		EOQualifier quarante = q("age >= %@", new Integer(40));
		assertTrue(QualifierUtilities.objectSatisfyQualifier(dupont, quarante));
		assertFalse(QualifierUtilities.objectsSatisfyQualifier(personnes, quarante));
		assertTrue(QualifierUtilities.objectsSatisfyQualifier(personnes, q("age > 18", null)));

		EOAndQualifier and = QualifierUtilities.addQualifierToAndQualifier(null, quarante);
		EOAndQualifier and2 = QualifierUtilities.addQualifierToAndQualifier(and, q("prenom = %@", "Paul"));
		assertEquals(1, and.qualifiers().count());
		assertEquals("Durand", filtered(and2));

		// issue 5: the OR qualifier is returned
		EOOrQualifier or = QualifierUtilities.addQualifierToOrQualifier(null, q("nom = %@", "Martin"));
		EOOrQualifier or2 = QualifierUtilities.addQualifierToOrQualifier(or, q("age > 50", null));
		assertEquals("Martin", filtered(or));
		assertEquals("Martin,Durand", filtered(or2));
		assertSame(or2, QualifierUtilities.addQualifierToOrQualifier(or2, null));
	}

	@Test
	public void missingQualifierOrObjects() {
		EOQualifier qualifier = q("age > 18", null);
		assertTrue(QualifierUtilities.objectSatisfyQualifier(null, null));
		assertFalse(QualifierUtilities.objectSatisfyQualifier(null, qualifier));
		assertTrue(QualifierUtilities.objectSatisfyQualifier(null, qualifier, false));
		assertFalse(QualifierUtilities.objectsSatisfyQualifier(new NSArray(), qualifier));
		assertTrue(QualifierUtilities.objectsSatisfyQualifier(null, qualifier, false));
		assertNull(QualifierUtilities.addQualifierToAndQualifier(null, null));
	}

	@Test
	public void formatsTheLibraryPasses() {
		// the search pattern of EOTreeInterfaceControllerWithTabs and of a Finder
		assertEquals("Martin", filtered(q("nom caseinsensitivelike %@", StringOperation.makePatternForSearching("MAR"))));
		assertEquals("Martin", filtered(q("prenom caseInsensitiveLike %@", StringOperation.makePatternForSearching("hélène"))));
		assertEquals("Dupont,Durand", filtered(q("nom like 'D?r*' or nom like 'Dup*'", null)));
		assertEquals("Dupont", filtered(q("age >= 40 and not (nom = %@)", "Durand")));
		assertEquals("Martin", filtered(q("(age < 40 or age > 100) and prenom != nil", null)));
		assertEquals("", filtered(q("nom like 'dupont'", null)));
	}
}
