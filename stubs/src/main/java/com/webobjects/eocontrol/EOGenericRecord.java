// Stand-in for com.webobjects.eocontrol.EOGenericRecord, written from this library's calls: an enterprise object of a
// named entity storing its values by key (a key it does not store is read from its public methods or fields).
package com.webobjects.eocontrol;

import java.util.HashMap;

import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSValidation;

public class EOGenericRecord implements EOEnterpriseObject {
	protected EOClassDescription classDescription;
	HashMap values = new HashMap();
	EOEditingContext editingContext;

	public EOGenericRecord(EOClassDescription classDescription) {
		this.classDescription = classDescription;
	}

	public String entityName() {
		return classDescription.entityName();
	}

	public Object valueForKey(String key) {
		if (values.containsKey(key))
			return values.get(key);
		return NSKeyValueCoding.valueForKeyWithAccessors(this, key);
	}

	public void takeValueForKey(Object value, String key) {
		if (editingContext != null)
			editingContext.objectWillChange(this);
		values.put(key, value);
	}

	public EOEditingContext editingContext() {
		return editingContext;
	}

	/** Nothing to check here; a subclass throws NSValidation.ValidationException to refuse the save. */
	public void validateForSave() throws NSValidation.ValidationException {
	}
}
