// Stand-in for com.webobjects.eocontrol.EOEnterpriseObject, written from this library's calls (not the real WebObjects interface).
package com.webobjects.eocontrol;

import com.webobjects.foundation.NSValidation;

public interface EOEnterpriseObject {
	public Object valueForKey(String key);

	public void takeValueForKey(Object value, String key);

	public EOEditingContext editingContext();

	public void validateForSave() throws NSValidation.ValidationException;
}
