package org.zalmerix.javaclientutilities.finder;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;
import org.zalmerix.javaclientutilities.exception.ExceptionFinder;
import org.zalmerix.javaclientutilities.text.StringOperation;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

public class FinderTest {

	/** The calling program's finder: a name of three letters at least, an optional minimum age. */
	static class PersonneFinder extends Finder {
		String nom;

		PersonneFinder(EOEditingContext ec, String entityName) {
			super(ec, entityName);
		}

		void setAgeMinimum(Integer age) {
			addMandatoryQualifier(createQualifier("age >= %@", age));
		}

		void setNom(String nom) {
			this.nom = nom;
			removeOptionalQualifiers();
			addOptionalQualifier(createQualifier("nom caseInsensitiveLike %@", nom == null ? null : StringOperation.makePatternForSearching(nom)));
		}

		public void clearAllCriteria() {
			setNom(null);
			removeQualifiers();
		}

		public boolean canFind() {
			return nom != null && nom.length() >= DEFAULT_MINIMUM_LENGTH_FOR_STRING_CRITERIA;
		}

		public String getCurrentWarningMessage() {
			return canFind() ? INFO_RECHERCHE_POSSIBLE : "Saisir au moins 3 lettres du nom";
		}
	}

	private EOEditingContext ec;

	@Before
	public void ouvrir() throws Exception {
		ec = Annuaire.ouvrir();
	}

	@Test
	public void findFindAllAndCanFind() throws Exception {
		PersonneFinder finder = new PersonneFinder(ec, "Personne");
		finder.setNom("du");
		try {
			finder.find();
			fail();
		} catch (ExceptionFinder e) {
			assertEquals("Saisir au moins 3 lettres du nom", e.getMessage());
		}
		finder.setNom("dur");
		assertEquals("Durand", Annuaire.noms(finder.find()));
		assertEquals(1, finder.getFoundObjectCount());
		assertEquals("Dupont,Martin,Durand", Annuaire.noms(finder.findAll()));
	}

	@Test
	public void mandatoryAndFreeQualifiersStay() throws Exception {
		PersonneFinder finder = new PersonneFinder(ec, "Personne");
		finder.setAgeMinimum(new Integer(40));
		finder.setAgeMinimum(null);	// no criterion: dropped
		finder.setNom("mar");
		assertEquals("", Annuaire.noms(finder.find()));
		assertEquals("Dupont,Durand", Annuaire.noms(finder.findAll()));
		finder.addFreeQualifier(EOQualifier.qualifierWithQualifierFormat("prenom = %@", new NSArray("Paul")));
		assertEquals("Durand", Annuaire.noms(finder.findAll()));
		finder.clearAllCriteria();
		assertEquals("Dupont,Durand", Annuaire.noms(finder.findAll()));
	}

	@Test
	public void fetchErrors() throws Exception {
		PersonneFinder finder = new PersonneFinder(ec, "Inconnue");
		finder.setNom("dupont");
		try {
			finder.find();
			fail();
		} catch (ExceptionFinder e) {
			assertTrue(e.getMessage().startsWith("Une erreur s'est produite lors du fetch"));
			assertTrue(e.getCause() != null);
		}
		finder.setEditingContext(null);
		try {
			finder.find();
			fail();
		} catch (NullPointerException e) {
			assertEquals("Editing context requis pour lancer la recherche", e.getMessage());
		}
	}
}
