// Stand-in for com.webobjects.eocontrol.EOClassDescription, written from this library's calls (not the real WebObjects class).
// The entities are those the default parent object store knows.
package com.webobjects.eocontrol;

import com.webobjects.eodistribution.client.EODistributedObjectStore;

public class EOClassDescription {
	protected String entityName;

	protected EOClassDescription(String entityName) {
		this.entityName = entityName;
	}

	/** Null for an entity the default parent object store does not know. */
	public static EOClassDescription classDescriptionForEntityName(String entityName) {
		EODistributedObjectStore store = EOEditingContext.defaultParentObjectStore();
		if (store == null || !store.knowsEntity(entityName))
			return null;
		return new EOClassDescription(entityName);
	}

	public String entityName() {
		return entityName;
	}

	public EOEnterpriseObject createInstanceWithEditingContext(EOEditingContext ec, EOGlobalID gid) {
		return new EOGenericRecord(this);
	}
}
