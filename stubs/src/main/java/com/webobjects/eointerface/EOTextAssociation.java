// Stand-in for com.webobjects.eointerface.EOTextAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.webobjects.eointerface.swing.EOTextArea;

/** A text field or area: "value" shows the key's value and edits write back (at each keystroke with continuous notification); "enabled". */
public class EOTextAssociation extends EOAssociation implements DocumentListener, ActionListener {
	private boolean listening, updating, continuous, usesDefaultBackgroundColors = true;

	public EOTextAssociation(Object textComponent) {
		super(textComponent);
	}

	JTextComponent text() {
		return (object instanceof EOTextArea) ? ((EOTextArea)object).textArea() : (JTextComponent)object;
	}

	public void setPrefersContinuousChangeNotification(boolean flag) {
		continuous = flag;
	}

	/**
	 * The flag is only stored here and nothing in this stub reads it, whereas in WebObjects it
	 * decides whether the text component takes the association's default background colors for its
	 * editable and non-editable states.
	 */
	public void setUsesDefaultBackgroundColors(boolean flag) {
		usesDefaultBackgroundColors = flag;
	}

	public void establishConnection() {
		if (!listening) {
			text().getDocument().addDocumentListener(this);
			if (text() instanceof JTextField)
				((JTextField)text()).addActionListener(this);
			text().addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
					writeBack();
				}
			});
			listening = true;
		}
		super.establishConnection();
	}

	public void subjectChanged() {
		EODisplayGroup group = displayGroupForAspect("enabled");
		if (group != null)
			text().setEnabled(enabled(group.selectedObject()));
		if (updating || displayGroupForAspect("value") == null)
			return;
		Object value = valueForAspect("value");
		String string = (value != null) ? value.toString() : "";
		if (!string.equals(text().getText())) {
			updating = true;
			try {
				text().setText(string);
			} finally {
				updating = false;
			}
		}
	}

	/** Writes the text to the key, then lets the group's other associations refresh. */
	void writeBack() {
		EODisplayGroup group = displayGroupForAspect("value");
		if (updating || group == null || group.selectedObject() == null || !text().isEditable())
			return;
		Object value = valueForAspect("value");
		if (text().getText().equals((value != null) ? value.toString() : ""))
			return;
		updating = true;
		try {
			takeValueForAspect(text().getText(), "value", group.selectedObject());
			group.redisplay();
		} finally {
			updating = false;
		}
	}

	public void insertUpdate(DocumentEvent e) {
		if (continuous)
			writeBack();
	}

	public void removeUpdate(DocumentEvent e) {
		if (continuous)
			writeBack();
	}

	public void changedUpdate(DocumentEvent e) {
	}

	public void actionPerformed(ActionEvent e) {
		writeBack();
	}
}
