/*
 * Checks that Factory inserts a new generic record for a named entity, fails with an
 * InstantiationException naming an unknown entity, and logs only when built with a true flag.
 */
package org.zalmerix.javaclientutilities.factory;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOGenericRecord;

public class FactoryTest {

	@Test
	public void newInsertedObjectOrInstantiationException() throws Exception {
		EOEditingContext ec = Annuaire.ouvrir();
		EOEnterpriseObject eo = Factory.instanceForEntity(ec, "Personne");
		assertEquals("Personne", ((EOGenericRecord) eo).entityName());
		// The new object is inserted into ec, so the context reports changes.
		assertTrue(ec.hasChanges());
		assertEquals("Impossible d'instancier un nouvel objet (entit\u00e9 Inconnue)",
				assertThrows(InstantiationException.class, () -> Factory.instanceForEntity(ec, "Inconnue")).getMessage());

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Factory(ec, Boolean.TRUE).log(new PrintStream(out, true), "abc");
		new Factory(ec).log(new PrintStream(out, true), "muet");
		new Factory(ec, Boolean.TRUE).log(new PrintStream(out, true), null);
		// "abc" is prefixed with its class name, the factory without the flag writes nothing, and
		// null prints "?" with a sad marker; carriage returns are stripped so the check also holds
		// with Windows line ends.
		assertEquals(">>> java.lang.String : abc\n>>> ? : null :-(\n", out.toString().replace("\r", ""));
	}
}
