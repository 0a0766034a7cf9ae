package org.zalmerix.javaclientutilities;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import org.zalmerix.javaclientutilities.eotreeold.EOMutableTreeable;
import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;

/**
 * The calling program's tree records: services of the entity "Service" with a name ("nom"), a parent ("parent")
 * and children ("enfants"); the top one is its own parent.
 */
public class Service extends EOGenericRecord implements EOMutableTreeable {
	public static final NSArray TRI = new NSArray(new EOSortOrdering("nom", EOSortOrdering.CompareAscending));
	public NSArray tri = TRI;
	protected NSMutableArray enfants = new NSMutableArray();

	public Service(EOEditingContext ec, String nom, Service parent) {
		super(EOClassDescription.classDescriptionForEntityName("Service"));
		ec.insertObject(this);
		takeValueForKey(nom, "nom");
		takeValueForKey(null, "parent");	// stored, so parent() never falls back on itself
		setEOParent(parent != null ? parent : this);
	}

	/** A new server holding Organisation > (Direction > (Informatique > Reseau, Comptabilite), Accueil); its top. */
	public static Service organisation() {
		EODistributedObjectStore store = new EODistributedObjectStore();
		store.registerEntity("Service");
		EOEditingContext.setDefaultParentObjectStore(store);
		EOEditingContext ec = new EOEditingContext();
		Service organisation = new Service(ec, "Organisation", null);
		Service direction = new Service(ec, "Direction", organisation);
		new Service(ec, "Reseau", new Service(ec, "Informatique", direction));
		new Service(ec, "Comptabilite", direction);
		new Service(ec, "Accueil", organisation);
		ec.saveChanges();
		return organisation;
	}

	/** The service of that name under this one. */
	public Service service(String nom) {
		for (int i = 0; i < enfants.count(); i++) {
			Service enfant = (Service) enfants.objectAtIndex(i);
			Service trouve = nom.equals(enfant.toString()) ? enfant : enfant.service(nom);
			if (trouve != null)
				return trouve;
		}
		return null;
	}

	public NSArray enfants() {
		return enfants;
	}

	public Service parent() {
		return (Service) valueForKey("parent");
	}

	/** Its name, as the trees show it. */
	public String toString() {
		return String.valueOf(valueForKey("nom"));
	}

	public EOTreeable getEOParent() {
		return parent();
	}

	public NSArray getEOChildren() {
		return enfants;
	}

	public NSArray getEOChildrenSortOrderings() {
		return tri;
	}

	public Boolean isEOLeaf() {
		return Boolean.valueOf(enfants.count() == 0);
	}

	public void setEOParent(EOTreeable parent) {
		if (parent() != null)
			parent().enfants.removeObject(this);
		takeValueForKey(parent, "parent");
		if (parent != this)
			((Service) parent).enfants.addObject(this);
	}

	public EOTreeable addEOChild() {
		return new Service(editingContext(), "Nouveau", this);
	}

	public boolean deleteEOChild(EOTreeable child) {
		enfants.removeObject(child);
		editingContext().deleteObject((Service) child);
		return true;
	}

	public EOTreeable createEORoot(EOEditingContext ec) {
		return null;	// not asked by the library
	}

	public EOTreeable getEORoot(EOEditingContext ec) {
		return null;
	}

	public String getEORootToString() {
		return null;
	}
}
