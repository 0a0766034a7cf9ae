/*
 * Adds nothing to TheInterfaceControllerAdapter; the constructor only calls the parent
 * constructor.
 */
package org.zalmerix.javaclientutilities.eotree.ui;

import org.zalmerix.javaclientutilities.eointerface.TheInterfaceControllerAdapter;

public class EOTreeInterfaceControllerAdapter extends TheInterfaceControllerAdapter  {

	public EOTreeInterfaceControllerAdapter() {

		super();

	}

}
