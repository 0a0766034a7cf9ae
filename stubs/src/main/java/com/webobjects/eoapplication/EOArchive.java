// Stand-in for com.webobjects.eoapplication.EOArchive, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.awt.Component;
import java.awt.Font;

import com.webobjects.foundation.NSDisposableRegistry;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableDictionary;

/** Base of the generated view archives: _construct builds the objects, _awaken wires them to the owner, _init binds and lays them out. */
public abstract class EOArchive {
	protected NSMutableDictionary _replacedObjects = new NSMutableDictionary();
	private Object owner;

	/** An owner implementing it may supply its own object for an outlet ("NullObject": none). */
	public interface _ObjectInstantiationDelegate {
		public Object objectForOutletPath(EOArchive archive, String outletPath);
	}

	public EOArchive(Object owner, NSDisposableRegistry registry) {
		this.owner = owner;
	}

	protected Object _owner() {
		return owner;
	}

	protected Object _registered(Object object, String name) {
		return object;
	}

	protected void _construct() {
	}

	protected void _awaken() {
	}

	protected void _init() {
	}

	/** Sets target's key (setter or public field) to value. */
	protected void _connect(Object target, Object value, String key) {
		NSKeyValueCoding.takeValueForKey(target, value, key);
	}

	protected void _setFontForComponent(Component component, String name, int size, int style) {
		component.setFont(new Font(name, style, size));
	}
}
