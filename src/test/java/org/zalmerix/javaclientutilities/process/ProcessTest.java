/*
 * Tests Process saving and reverting an editing context against the stored directory, logging
 * governed by its flag, and a validation failure reaching the caller. saved() reads through a new
 * editing context, so it shows only what was actually saved.
 */
package org.zalmerix.javaclientutilities.process;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.foundation.NSValidation;

public class ProcessTest {

	private static String saved() {
		return Annuaire.noms(Annuaire.personnes(new EOEditingContext(), null));
	}

	@Test
	public void saveRevertAndLog() throws Exception {
		EOEditingContext ec = Annuaire.ouvrir();
		Process process = new Process(ec, Boolean.TRUE);
		Annuaire.personne(ec, "Leroy", "Anne", 25);
		process.saveChanges();
		assertEquals("Dupont,Martin,Durand,Leroy", saved());

		Annuaire.personne(ec, "Petit", "Luc", 20);
		((EOEnterpriseObject) Annuaire.personnes(ec, "nom = 'Martin'").objectAtIndex(0)).takeValueForKey("Martine", "nom");
		// The revert discards both the insertion of Petit and the rename of Martin, so the stored
		// list is unchanged.
		process.revertChanges();
		assertFalse(ec.hasChanges());
		assertEquals("Dupont,Martin,Durand,Leroy", saved());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		process.log(new PrintStream(out, true), "abc");
		process.log(new PrintStream(out, true), null);
		new Process(ec, Boolean.FALSE).log(new PrintStream(out, true), "muet");
		// Process logs without the ">>> " prefix Factory uses, writes "null :-(" for null, and
		// stays silent with a false flag.
		assertEquals("java.lang.String : abc\nnull :-(\n", out.toString().replace("\r", ""));
	}

	@Test
	public void validationErrorReachesCaller() throws Exception {
		EOEditingContext ec = Annuaire.ouvrir();
		// A record whose validateForSave always throws makes the save fail; the exception reaches
		// the caller unwrapped and nothing is stored.
		ec.insertObject(new EOGenericRecord(EOClassDescription.classDescriptionForEntityName("Personne")) {
			public void validateForSave() {
				throw new NSValidation.ValidationException("Nom obligatoire");
			}
		});
		assertEquals("Nom obligatoire", assertThrows(NSValidation.ValidationException.class, new Process(ec, Boolean.FALSE)::saveChanges).getMessage());
		assertEquals("Dupont,Martin,Durand", saved());
	}
}
