// Stand-in for com.webobjects.eoapplication.EOInterfaceController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import com.webobjects.eocontrol.EOEditingContext;

public class EOInterfaceController extends EOEntityController {

	public EOInterfaceController() {
	}

	/** The given editing context is the substitution one while the archive loads. */
	public EOInterfaceController(EOEditingContext substitutionEditingContext) {
		editingContext = substitutionEditingContext;
	}

	void loadArchive() {
		EOEditingContext previous = EOEditingContext.substitutionEditingContext();
		EOEditingContext.setSubstitutionEditingContext(editingContext);
		try {
			super.loadArchive();
		} finally {
			EOEditingContext.setSubstitutionEditingContext(previous);
		}
	}
}
