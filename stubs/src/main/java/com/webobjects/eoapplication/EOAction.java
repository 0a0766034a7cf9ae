// Stand-in for com.webobjects.eoapplication.EOAction, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;

/** A Swing action running the method actionName of its target; the first path component names its menu. */
public class EOAction extends AbstractAction {
	private String actionName;
	private String actionTitle;
	private NSArray descriptionPathComponents;
	private Object target;

	public EOAction(String actionName, String actionTitle, NSArray descriptionPathComponents, Object target) {
		super(actionTitle);
		this.actionName = actionName;
		this.actionTitle = actionTitle;
		this.descriptionPathComponents = descriptionPathComponents;
		this.target = target;
	}

	public String actionTitle() {
		return actionTitle;
	}

	public NSArray descriptionPathComponents() {
		return descriptionPathComponents;
	}

	public void actionPerformed(ActionEvent event) {
		NSKeyValueCoding.invoke(target, actionName, null, null);
	}
}
