/*
 * Keeps a list of selection listeners for a controller and lets subclasses notify each of them
 * with the newly selected object through fireSelectionChanged.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableArray;

public class SelectionController extends Controller {

	/** Listeners de selection. */
	protected NSMutableArray 					_selectionListeners = new NSMutableArray();

	/** Constructeur. */
	public SelectionController(EOEditingContext substitutionEditingContext) {
		super(substitutionEditingContext);
	}

	public void addSelectionListener(SelectionListener listener) {
		// Null and an already registered listener are ignored, so each listener is called at most
		// once per change.
		if (listener != null && _selectionListeners.containsObject(listener) == false)
			_selectionListeners.addObject(listener);
	}

	public boolean removeSelectionListener(SelectionListener listener) {
		if (listener != null)
			return _selectionListeners.removeObject(listener);
		return false;
	}

	protected void fireSelectionChanged(Object selectedObject) {
		// Listeners are called in the order they were added.
		for (int i=0;i<_selectionListeners.count();i++) {
			if (_selectionListeners.objectAtIndex(i) instanceof SelectionListener)
				((SelectionListener)_selectionListeners.objectAtIndex(i)).selectionChanged(selectedObject);
		}
	}

	public static interface SelectionListener {
		public void selectionChanged(Object selectedObject);		
	}	

	/**
	 * Empty implementation, so a listener can subclass it and override only what it needs.
	 */
	public static class SelectionAdapter implements SelectionListener {
		public void selectionChanged(Object selectedObject) {}		
	}	
}
