// Stand-in for com.webobjects.eointerface.EOValueSelectionAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import javax.swing.JComboBox;

/** A combo box showing the value of the "selectedObject" key. */
public class EOValueSelectionAssociation extends EOAssociation {

	public EOValueSelectionAssociation(Object comboBox) {
		super(comboBox);
	}

	public void subjectChanged() {
		((JComboBox)object).setSelectedItem(valueForAspect("selectedObject"));
	}
}
