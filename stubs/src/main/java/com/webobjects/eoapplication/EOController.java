// Stand-in for com.webobjects.eoapplication.EOController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.util.ArrayList;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.foundation.NSArray;

public class EOController {
	EOController supercontroller;
	ArrayList subcontrollers = new ArrayList();
	private EODisplayGroup controllerDisplayGroup;

	public EOController() {
	}

	/** One supercontroller each: adding a controller takes it from its former supercontroller. */
	public void addSubcontroller(EOController controller) {
		if (controller.supercontroller != null)
			controller.supercontroller.subcontrollers.remove(controller);
		subcontrollers.add(controller);
		controller.supercontroller = this;
	}

	public EOController supercontroller() {
		return supercontroller;
	}

	protected NSArray defaultActions() {
		return new NSArray();
	}

	/** The group whose selected object is this controller, so its keys are the controller's methods. */
	public EODisplayGroup controllerDisplayGroup() {
		if (controllerDisplayGroup == null)
			setControllerDisplayGroup(new EODisplayGroup());
		return controllerDisplayGroup;
	}

	public void setControllerDisplayGroup(EODisplayGroup group) {
		controllerDisplayGroup = group;
		group.setObjectArray(new NSArray(this));
		group.setSelectedObject(this);
	}
}
