// Stand-in for com.webobjects.eocontrol.EOEditingContext, written from this library's calls (not the real WebObjects class).
// Keeps the inserted, deleted and changed objects until saveChanges hands them to its object store.
package com.webobjects.eocontrol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.foundation.NSArray;

public class EOEditingContext {
	protected static EODistributedObjectStore defaultParentObjectStore;
	protected static EOEditingContext substitutionEditingContext;

	protected EODistributedObjectStore parentObjectStore;
	protected ArrayList insertedObjects = new ArrayList();
	protected ArrayList deletedObjects = new ArrayList();
	/** changed record -> its values before the first change */
	protected LinkedHashMap snapshots = new LinkedHashMap();

	public EOEditingContext() {
		parentObjectStore = defaultParentObjectStore;
	}

	public static EODistributedObjectStore defaultParentObjectStore() {
		return defaultParentObjectStore;
	}

	public static void setDefaultParentObjectStore(EODistributedObjectStore store) {
		defaultParentObjectStore = store;
	}

	public static EOEditingContext substitutionEditingContext() {
		return substitutionEditingContext;
	}

	public static void setSubstitutionEditingContext(EOEditingContext ec) {
		substitutionEditingContext = ec;
	}

	public EODistributedObjectStore parentObjectStore() {
		return parentObjectStore;
	}

	public void insertObject(EOEnterpriseObject object) {
		if (object instanceof EOGenericRecord)
			((EOGenericRecord)object).editingContext = this;
		if (!deletedObjects.remove(object))
			insertedObjects.add(object);
	}

	public void deleteObject(EOEnterpriseObject object) {
		if (!insertedObjects.remove(object))
			deletedObjects.add(object);
	}

	void objectWillChange(EOGenericRecord record) {
		if (!insertedObjects.contains(record) && !snapshots.containsKey(record))
			snapshots.put(record, new HashMap(record.values));
	}

	public boolean hasChanges() {
		return !insertedObjects.isEmpty() || !deletedObjects.isEmpty() || !snapshots.isEmpty();
	}

	/** Each inserted or changed object validates first, so a ValidationException reaches the caller and nothing is saved. */
	public void saveChanges() {
		ArrayList toValidate = new ArrayList(insertedObjects);
		toValidate.addAll(snapshots.keySet());
		toValidate.removeAll(deletedObjects);
		for (Iterator i = toValidate.iterator(); i.hasNext();)
			((EOEnterpriseObject)i.next()).validateForSave();
		parentObjectStore.saveChanges(insertedObjects, deletedObjects);
		insertedObjects.clear();
		deletedObjects.clear();
		snapshots.clear();
	}

	public void revert() {
		for (Iterator i = snapshots.keySet().iterator(); i.hasNext();) {
			EOGenericRecord record = (EOGenericRecord)i.next();
			record.values = (HashMap)snapshots.get(record);
		}
		for (Iterator i = insertedObjects.iterator(); i.hasNext();) {
			Object object = i.next();
			if (object instanceof EOGenericRecord)
				((EOGenericRecord)object).editingContext = null;
		}
		insertedObjects.clear();
		deletedObjects.clear();
		snapshots.clear();
	}

	public NSArray objectsWithFetchSpecification(EOFetchSpecification fetchSpecification) {
		NSArray objects = parentObjectStore.objectsWithFetchSpecification(fetchSpecification);
		for (int i = 0; i < objects.count(); i++)
			if (objects.objectAtIndex(i) instanceof EOGenericRecord)
				((EOGenericRecord)objects.objectAtIndex(i)).editingContext = this;
		return objects;
	}

	/**
	 * Every call builds a new EOGlobalID for any object, registered here or not. The real
	 * EOEditingContext returns the global ID it keeps for a registered object and null for an
	 * object it does not hold.
	 */
	public EOGlobalID globalIDForObject(EOEnterpriseObject object) {
		return new EOGlobalID(object);
	}
}
