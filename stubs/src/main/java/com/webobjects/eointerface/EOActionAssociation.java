// Stand-in for com.webobjects.eointerface.EOActionAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import com.webobjects.foundation.NSKeyValueCoding;

/** A button: "action" runs the key's method on the group's selected object, "enabled" follows the key's Boolean. */
public class EOActionAssociation extends EOAssociation implements ActionListener {
	private boolean listening;

	public EOActionAssociation(Object button) {
		super(button);
	}

	public void establishConnection() {
		if (!listening) {
			((AbstractButton)object).addActionListener(this);
			listening = true;
		}
		super.establishConnection();
	}

	public void subjectChanged() {
		EODisplayGroup group = displayGroupForAspect("enabled");
		if (group != null)
			((AbstractButton)object).setEnabled(enabled(group.selectedObject()));
	}

	public void actionPerformed(ActionEvent event) {
		EODisplayGroup group = displayGroupForAspect("action");
		if (group == null || group.selectedObject() == null)
			return;
		NSKeyValueCoding.invoke(group.selectedObject(), displayGroupKeyForAspect("action"), null, null);
		group.redisplay();
	}
}
