package org.zalmerix.javaclientutilities;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.foundation.NSArray;

import fr.univlr.cri.eoutilities.CRIFetchUtilities;

import org.zalmerix.javaclientutilities.factory.Factory;

/** The calling program's data: a server stand-in holding three people of the entity "Personne". */
public class Annuaire {

	public static EOEditingContext ouvrir() throws InstantiationException {
		EODistributedObjectStore store = new EODistributedObjectStore();
		store.registerEntity("Personne");
		EOEditingContext.setDefaultParentObjectStore(store);
		EOEditingContext ec = new EOEditingContext();
		personne(ec, "Dupont", "Jean-Paul", 45);
		personne(ec, "Martin", "H\u00e9l\u00e8ne", 30);
		personne(ec, "Durand", "Paul", 60);
		ec.saveChanges();
		return new EOEditingContext();
	}

	public static EOEnterpriseObject personne(EOEditingContext ec, String nom, String prenom, int age) throws InstantiationException {
		EOEnterpriseObject personne = Factory.instanceForEntity(ec, "Personne");
		personne.takeValueForKey(nom, "nom");
		personne.takeValueForKey(prenom, "prenom");
		personne.takeValueForKey(new Integer(age), "age");
		return personne;
	}

	/** The saved people, or those the qualifier format keeps. */
	public static NSArray personnes(EOEditingContext ec, String format) {
		return CRIFetchUtilities.objectsForEntityWithQualifierAndSort(ec, "Personne",
				format == null ? null : com.webobjects.eocontrol.EOQualifier.qualifierWithQualifierFormat(format, new NSArray()), null);
	}

	/** The "nom" values of the objects, joined by commas. */
	public static String noms(NSArray objects) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < objects.count(); i++)
			buf.append(i > 0 ? "," : "").append(((EOEnterpriseObject) objects.objectAtIndex(i)).valueForKey("nom"));
		return buf.toString();
	}
}
