// Stand-in for com.webobjects.eointerface.EODisplayGroup, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import java.lang.reflect.Method;

import com.webobjects.eocontrol.EODataSource;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;

/** Objects shown by associations, one selected; the delegate hears displayGroupDidChangeSelection. */
public class EODisplayGroup {
	private NSArray objects = new NSArray();
	private Object selectedObject;
	private NSMutableArray observingAssociations = new NSMutableArray();
	private EODataSource dataSource;
	private Object delegate;
	/**
	 * These flags are stored but nothing here reads them, and this stub never fetches. In
	 * WebObjects they control fetching, selection after a fetch and validation.
	 */
	private boolean validatesChangesImmediately, fetchesOnLoad, usesOptimisticRefresh, selectsFirstObjectAfterFetch;
	private NSArray localKeys;

	public EODisplayGroup() {
	}

	public NSArray allObjects() {
		return objects;
	}

	/**
	 * This always gives the same array as allObjects. In WebObjects, the displayed objects are the
	 * group's objects after its qualifier and sort orderings are applied.
	 */
	public NSArray displayedObjects() {
		return objects;
	}

	/** Keeps the selection when the object is still there, else clears it. */
	public void setObjectArray(NSArray array) {
		objects = (array != null) ? array : new NSArray();
		if (selectedObject != null && !objects.containsObject(selectedObject))
			setSelectedObject(null);
		else
			redisplay();
	}

	public Object selectedObject() {
		return selectedObject;
	}

	public void setSelectedObject(Object object) {
		boolean changed = (object == null) ? selectedObject != null : !object.equals(selectedObject);
		selectedObject = object;
		if (changed && delegate != null) {
			try {
				Method method = delegate.getClass().getMethod("displayGroupDidChangeSelection", new Class[] {EODisplayGroup.class});
				NSKeyValueCoding.invoke(method, delegate, new Object[] {this});
			} catch (NoSuchMethodException e) {
			}
		}
		redisplay();
	}

	/** Every observing association refreshes. */
	public void redisplay() {
		Object[] associations = observingAssociations.objects();
		for (int i = 0; i < associations.length; i++)
			((EOAssociation)associations[i]).subjectChanged();
	}

	public NSArray observingAssociations() {
		return observingAssociations.immutableClone();
	}

	void addObservingAssociation(EOAssociation association) {
		if (!observingAssociations.containsObject(association))
			observingAssociations.addObject(association);
	}

	void removeObservingAssociation(EOAssociation association) {
		observingAssociations.removeObject(association);
	}

	public EODataSource dataSource() {
		return dataSource;
	}

	public void setDataSource(EODataSource dataSource) {
		this.dataSource = dataSource;
	}

	public Object delegate() {
		return delegate;
	}

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}

	public void setValidatesChangesImmediately(boolean flag) {
		validatesChangesImmediately = flag;
	}

	public void setFetchesOnLoad(boolean flag) {
		fetchesOnLoad = flag;
	}

	public void setUsesOptimisticRefresh(boolean flag) {
		usesOptimisticRefresh = flag;
	}

	public void setSelectsFirstObjectAfterFetch(boolean flag) {
		selectsFirstObjectAfterFetch = flag;
	}

	public void setLocalKeys(NSArray keys) {
		localKeys = keys;
	}
}
