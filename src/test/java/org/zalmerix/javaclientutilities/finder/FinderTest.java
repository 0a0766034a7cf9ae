/*
 * Tests Finder through a subclass shaped like a caller's finder: an optional name qualifier
 * rebuilt on each change, mandatory qualifiers that survive clearing, free qualifiers, and the
 * checks run before fetching. find honours canFind and the optional criteria, while findAll, as
 * the results show, applies only the mandatory and free qualifiers.
 */
package org.zalmerix.javaclientutilities.finder;

import static org.junit.Assert.*;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;
import org.zalmerix.javaclientutilities.exception.ExceptionFinder;
import org.zalmerix.javaclientutilities.text.StringOperation;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

public class FinderTest {

	/** The calling program's finder: three letters of the name at least, an optional minimum age. */
	static class PersonneFinder extends Finder {
		String nom;

		PersonneFinder(String entityName) throws InstantiationException {
			super(Annuaire.ouvrir(), entityName);
		}

		/**
		 * Optional qualifiers are replaced rather than accumulated; a null name gives no value, so
		 * no name qualifier remains.
		 */
		void setNom(String nom) {
			this.nom = nom;
			removeOptionalQualifiers();
			addOptionalQualifier(createQualifier("nom caseInsensitiveLike %@", nom == null ? null : StringOperation.makePatternForSearching(nom)));
		}

		public void clearAllCriteria() { setNom(null); removeQualifiers(); }
		/**
		 * "du" is refused and "dur" accepted.
		 */
		public boolean canFind() { return nom != null && nom.length() >= DEFAULT_MINIMUM_LENGTH_FOR_STRING_CRITERIA; }
		public String getCurrentWarningMessage() { return "Saisir au moins 3 lettres du nom"; }
	}

	@Test
	public void findFindAllAndCanFind() throws Exception {
		PersonneFinder finder = new PersonneFinder("Personne");
		finder.setNom("du");
		// When canFind is false, find throws an ExceptionFinder carrying the current warning
		// message.
		assertEquals("Saisir au moins 3 lettres du nom", assertThrows(ExceptionFinder.class, finder::find).getMessage());
		finder.setNom("dur");
		assertEquals("Durand", Annuaire.noms(finder.find()));
		assertEquals(1, finder.getFoundObjectCount());
		// findAll ignores the optional name qualifier and returns all three people.
		assertEquals("Dupont,Martin,Durand", Annuaire.noms(finder.findAll()));
	}

	@Test
	public void mandatoryAndFreeQualifiersStay() throws Exception {
		PersonneFinder finder = new PersonneFinder("Personne");
		finder.addMandatoryQualifier(finder.createQualifier("age >= %@", new Integer(40)));
		finder.addMandatoryQualifier(finder.createQualifier("age < %@", (Object) null));	// no value: dropped
		finder.setNom("mar");
		// Martin is 30, so with the mandatory age >= 40 nobody matches "mar".
		assertEquals("", Annuaire.noms(finder.find()));
		assertEquals("Dupont,Durand", Annuaire.noms(finder.findAll()));
		finder.addFreeQualifier(EOQualifier.qualifierWithQualifierFormat("prenom = %@", new NSArray("Paul")));
		assertEquals("Durand", Annuaire.noms(finder.findAll()));
		// Clearing drops the name and the free qualifier, but the mandatory age limit stays.
		finder.clearAllCriteria();
		assertEquals("Dupont,Durand", Annuaire.noms(finder.findAll()));
	}

	@Test
	public void fetchErrors() throws Exception {
		// An unknown entity only fails at fetch time, wrapped in an ExceptionFinder.
		PersonneFinder finder = new PersonneFinder("Inconnue");
		finder.setNom("dupont");
		assertTrue(assertThrows(ExceptionFinder.class, finder::find).getMessage().startsWith("Une erreur s'est produite lors du fetch"));
		finder.setEditingContext(null);
		assertEquals("Editing context requis pour lancer la recherche", assertThrows(NullPointerException.class, finder::find).getMessage());
	}
}
