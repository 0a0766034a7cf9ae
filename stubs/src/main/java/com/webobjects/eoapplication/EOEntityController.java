// Stand-in for com.webobjects.eoapplication.EOEntityController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EODisplayGroup;

public class EOEntityController extends EOComponentController {
	EOEditingContext editingContext;
	private EODisplayGroup displayGroup;

	public EOEntityController() {
	}

	public EOEditingContext editingContext() {
		if (editingContext == null)
			editingContext = new EOEditingContext();
		return editingContext;
	}

	public EODisplayGroup displayGroup() {
		return displayGroup;
	}

	public void setDisplayGroup(EODisplayGroup displayGroup) {
		this.displayGroup = displayGroup;
	}

	/** Edited when the editing context has changes. */
	public boolean isEdited() {
		return editingContext().hasChanges();
	}
}
