/*
 * Supplies test data for the calling program: a fresh object store holding three "Personne"
 * records, helpers to insert and fetch people, and a way to list their names.
 */
package org.zalmerix.javaclientutilities;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.foundation.NSArray;

import fr.univlr.cri.eoutilities.CRIFetchUtilities;

import org.zalmerix.javaclientutilities.factory.Factory;

/** The calling program's data: a server stand-in holding three people of the entity "Personne". */
public class Annuaire {

	/** A new editing context over a new server holding Dupont 45, Martin 30 and Durand 60. */
	public static EOEditingContext ouvrir() throws InstantiationException {
		// The store is made the default parent before any context is built, so both the inserting
		// context and the returned one use it.
		EODistributedObjectStore store = new EODistributedObjectStore();
		store.registerEntity("Personne");
		EOEditingContext.setDefaultParentObjectStore(store);
		EOEditingContext ec = new EOEditingContext();
		personne(ec, "Dupont", "Jean-Paul", 45);
		personne(ec, "Martin", "H\u00e9l\u00e8ne", 30);
		personne(ec, "Durand", "Paul", 60);
		ec.saveChanges();
		// A fresh context is returned so that callers fetch the saved records from the store
		// instead of seeing this context's inserted objects.
		return new EOEditingContext();
	}

	public static void personne(EOEditingContext ec, String nom, String prenom, int age) throws InstantiationException {
		EOEnterpriseObject p = Factory.instanceForEntity(ec, "Personne");
		p.takeValueForKey(nom, "nom");
		p.takeValueForKey(prenom, "prenom");
		// The age is stored boxed as an Integer.
		p.takeValueForKey(new Integer(age), "age");
	}

	public static NSArray personnes(EOEditingContext ec, String format) {
		// A null format passes no qualifier to the fetch.
		EOQualifier qualifier = format == null ? null : EOQualifier.qualifierWithQualifierFormat(format, null);
		return CRIFetchUtilities.objectsForEntityWithQualifierAndSort(ec, "Personne", qualifier, null);
	}

	/** The "nom" values of the objects, joined by commas. */
	public static String noms(NSArray objects) {
		StringBuffer buf = new StringBuffer();
		// Every name after the first is preceded by a comma, so Dupont and Martin give
		// "Dupont,Martin". An empty array gives no names at all.
		for (int i = 0; i < objects.count(); i++)
			buf.append(i > 0 ? "," : "").append(((EOEnterpriseObject) objects.objectAtIndex(i)).valueForKey("nom"));
		return buf.toString();
	}
}
