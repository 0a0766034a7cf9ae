// Stand-in for com.webobjects.eodistribution.client.EODistributedObjectStore, written from this library's calls (not the
// real WebObjects class). The server is in memory: the saved objects of each entity, and a root object (for example a
// server.ServerSession) on which the remote calls resolve their key path.
package com.webobjects.eodistribution.client;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;

public class EODistributedObjectStore {
	/** entity name -> its saved objects */
	protected HashMap entities = new HashMap();
	protected Object serverRoot;

	public EODistributedObjectStore() {
	}

	public EODistributedObjectStore(Object serverRoot) {
		this.serverRoot = serverRoot;
	}

	public void registerEntity(String entityName) {
		if (!entities.containsKey(entityName))
			entities.put(entityName, new ArrayList());
	}

	public boolean knowsEntity(String entityName) {
		return entities.containsKey(entityName);
	}

	/** The saved objects of the entity that the qualifier keeps, sorted by the sort orderings. */
	public NSArray objectsWithFetchSpecification(EOFetchSpecification fetchSpecification) {
		ArrayList objects = (ArrayList)entities.get(fetchSpecification.entityName());
		if (objects == null)
			throw new IllegalArgumentException("Entit\u00e9 inconnue : " + fetchSpecification.entityName());
		NSArray result = EOQualifier.filteredArrayWithQualifier(new NSArray(objects.toArray()), fetchSpecification.qualifier());
		return EOSortOrdering.sortedArrayUsingKeyOrderArray(result, fetchSpecification.sortOrderings());
	}

	/** Called by EOEditingContext.saveChanges. */
	public void saveChanges(Collection insertedObjects, Collection deletedObjects) {
		for (Iterator i = insertedObjects.iterator(); i.hasNext();) {
			EOGenericRecord record = (EOGenericRecord)i.next();
			registerEntity(record.entityName());
			((ArrayList)entities.get(record.entityName())).add(record);
		}
		for (Iterator i = deletedObjects.iterator(); i.hasNext();) {
			EOGenericRecord record = (EOGenericRecord)i.next();
			ArrayList objects = (ArrayList)entities.get(record.entityName());
			if (objects != null)
				objects.remove(record);
		}
	}

	public Object invokeRemoteMethodWithKeyPath(EOEditingContext ec, String keyPath, String methodName, Class[] types, Object[] args, boolean push) {
		return invokeStatelessRemoteMethodWithKeyPath(keyPath, methodName, types, args);
	}

	/** Resolves the key path on the server's root object and invokes the method there; null types: no parameters. */
	public Object invokeStatelessRemoteMethodWithKeyPath(String keyPath, String methodName, Class[] types, Object[] args) {
		Object target = NSKeyValueCoding.valueForKeyPath(serverRoot, keyPath);
		if (target == null)
			throw new IllegalStateException("Rien sur le serveur pour '" + keyPath + "'");
		return NSKeyValueCoding.invoke(target, methodName, types, args);
	}
}
