/*
 * Implements the enterprise object interface just far enough to act as the tree's root. Its
 * valueForKey answers only two keys: the children key, with the array given at construction, and
 * "toString", with the label text. Every other method does nothing or returns null, false or 0. As
 * a result, the root has no editing context, entity, snapshot or relationships of its own. The
 * tree model therefore reads the top-level objects from it exactly as it reads children from real
 * objects.
 */
package org.zalmerix.javaclientutilities.eotree.model;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOFaultHandler;
import com.webobjects.eocontrol.EORelationshipManipulation;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSValidation;

public class EOTreeRootObject implements EOEnterpriseObject {
	  /**
	   * This sentinel replaces a null children key, both here and in EOTreeModel. Real objects
	   * then fail the lookup, the model swallows that failure without printing it, and only this
	   * root yields children, so the tree is one level deep.
	   */
	  public static final String NO_CHILDREN_KEY = "bf28072afb0f22e73d201941c733559d";
	  public static final String NO_PARENT_KEY = "2eb6ababf627dc53edec59f22a8510e2";

	  protected String text;
	  protected NSArray children;
	  protected String keyForChildren;
	  
	  /**
	   * The children array is returned unchanged by valueForKey; filtering and sorting happen in
	   * the model on each call.
	   */
	  public EOTreeRootObject(String text, NSArray children, String keyForChildren) {
		  this.text = text;
		  this.children = children;
		  this.keyForChildren = (keyForChildren != null ? keyForChildren : NO_CHILDREN_KEY);
	  }

	  public String toString() {
		  return text;
	  }

	public Object valueForKey(String key) {
		// A null key throws NullPointerException here, because the key is the receiver of equals.
		if (key.equals(keyForChildren)) {
			return children;
		}
		// This makes the default display key of EOTreeNode resolve to the label passed to the
		// constructor.
		if (key.equals("toString")) {
			return toString();
		}
		// Any other key gives null instead of throwing. A display key other than "toString"
		// therefore labels the root as null, and a parent lookup on the root finds no parent.
		return null;
	}
	
	public void takeValueForKey(Object value, String key) {	
	}

	public NSArray allPropertyKeys() {
		return null;
	}

	public NSArray attributeKeys() {
		return null;
	}

	public void awakeFromClientUpdate(EOEditingContext ec) {
	}

	public void awakeFromFetch(EOEditingContext ec) {
	}

	public void awakeFromInsertion(EOEditingContext ec) {
	}

	public NSDictionary changesFromSnapshot(NSDictionary snapshot) {
		return null;
	}

	public EOClassDescription classDescription() {
		return null;
	}

	public EOClassDescription classDescriptionForDestinationKey(String key) {
		return null;
	}

	public void clearProperties() {
	}

	public int deleteRuleForRelationshipKey(String key) {
		return 0;
	}

	/**
	 * With no editing context, no global ID can be looked up for this object through it.
	 */
	public EOEditingContext editingContext() {
		return null;
	}

	public String entityName() {
		return null;
	}

	public String eoDescription() {
		return null;
	}

	public String eoShallowDescription() {
		return null;
	}

	public String inverseForRelationshipKey(String key) {
		return null;
	}

	public Object invokeRemoteMethod(String methodName, Class[] argumentTypes, Object[] arguments) {
		return null;
	}

	/**
	 * The children key is not reported as a to-many relationship either; only valueForKey exposes
	 * the children.
	 */
	public boolean isToManyKey(String key) {
		return false;
	}

	public Object opaqueState() {
		return null;
	}

	public boolean ownsDestinationObjectsForRelationshipKey(String key) {
		return false;
	}

	public void prepareValuesForClient() {
	}

	public void propagateDeleteWithEditingContext(EOEditingContext ec) {
	}

	public void reapplyChangesFromDictionary(NSDictionary changes) {
	}

	public NSDictionary snapshot() {
		return null;
	}

	public NSArray toManyRelationshipKeys() {
		return null;
	}

	public NSArray toOneRelationshipKeys() {
		return null;
	}

	public void updateFromSnapshot(NSDictionary snapshot) {
	}

	public String userPresentableDescription() {
		return null;
	}

	public void willChange() {
	}

	public void takeValuesFromDictionary(NSDictionary values) {
	}

	public void takeValuesFromDictionaryWithMapping(NSDictionary values, NSDictionary mapping) {
	}

	public NSDictionary valuesForKeys(NSArray keys) {
		return null;
	}

	public NSDictionary valuesForKeysWithMapping(NSDictionary mapping) {
		return null;
	}

	public void takeValueForKeyPath(Object value, String keyPath) {
	}

	public Object valueForKeyPath(String keyPath) {
		return null;
	}

	public Object storedValueForKey(String key) {
		return null;
	}

	public void takeStoredValueForKey(Object value, String key) {
	}

	public Object handleQueryWithUnboundKey(String key) {
		return null;
	}

	public void handleTakeValueForUnboundKey(Object value, String key) {
	}

	public void unableToSetNullForKey(String key) {
	}

	public void addObjectToBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
	}

	public void addObjectToPropertyWithKey(Object object, String key) {
	}

	public void removeObjectFromBothSidesOfRelationshipWithKey(EORelationshipManipulation object, String key) {
	}

	public void removeObjectFromPropertyWithKey(Object object, String key) {
	}

	public void validateClientUpdate() throws NSValidation.ValidationException {
	}

	public void validateForDelete() throws NSValidation.ValidationException {
	}

	public void validateForInsert() throws NSValidation.ValidationException {
	}

	public void validateForSave() throws NSValidation.ValidationException {
	}

	public void validateForUpdate() throws NSValidation.ValidationException {
	}

	public Object validateTakeValueForKeyPath(Object value, String keyPath) throws NSValidation.ValidationException {
		return null;
	}

	public Object validateValueForKey(Object value, String key) throws NSValidation.ValidationException {
		return null;
	}

	public Object willReadRelationship(Object object) {
		return null;
	}

	public void clearFault() {
		
	}

	public EOFaultHandler faultHandler() {
		return null;
	}

	/**
	 * The root never reports itself as a fault, and willRead and clearFault do nothing, so reading
	 * its children never triggers a fetch.
	 */
	public boolean isFault() {
		return false;
	}

	public void turnIntoFault(EOFaultHandler handler) {
		
	}

	public void willRead() {
		
	}

}
