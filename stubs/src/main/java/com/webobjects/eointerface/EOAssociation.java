// Stand-in for com.webobjects.eointerface.EOAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import java.util.HashMap;
import java.util.Iterator;

import com.webobjects.foundation.NSKeyValueCoding;

/** Binds aspects of a widget to keys of display groups; connected, it observes them. */
public abstract class EOAssociation {
	protected Object object;
	private HashMap bindings = new HashMap();

	public EOAssociation(Object object) {
		this.object = object;
	}

	public Object object() {
		return object;
	}

	public void bindAspect(String aspect, EODisplayGroup group, String key) {
		bindings.put(aspect, new Object[] {group, key});
	}

	public EODisplayGroup displayGroupForAspect(String aspect) {
		Object[] binding = (Object[])bindings.get(aspect);
		return (binding != null) ? (EODisplayGroup)binding[0] : null;
	}

	public String displayGroupKeyForAspect(String aspect) {
		Object[] binding = (Object[])bindings.get(aspect);
		return (binding != null) ? (String)binding[1] : null;
	}

	public void establishConnection() {
		for (Iterator i = bindings.values().iterator(); i.hasNext();)
			((EODisplayGroup)((Object[])i.next())[0]).addObservingAssociation(this);
		subjectChanged();
	}

	public void breakConnection() {
		for (Iterator i = bindings.values().iterator(); i.hasNext();)
			((EODisplayGroup)((Object[])i.next())[0]).removeObservingAssociation(this);
	}

	/** The bound groups changed: refresh the widget. */
	public void subjectChanged() {
	}

	/** The aspect's key read on the given object (an empty key: the object); null when it cannot be read. */
	Object valueForAspect(String aspect, Object target) {
		String key = displayGroupKeyForAspect(aspect);
		if (key == null || target == null)
			return null;
		if (key.length() == 0)
			return target;
		try {
			return NSKeyValueCoding.valueForKeyPath(target, key);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The aspect's value on its group's selected object. */
	Object valueForAspect(String aspect) {
		EODisplayGroup group = displayGroupForAspect(aspect);
		return (group != null) ? valueForAspect(aspect, group.selectedObject()) : null;
	}

	/** True when "enabled" is unbound or reads Boolean.TRUE on the target. */
	boolean enabled(Object target) {
		return displayGroupKeyForAspect("enabled") == null || Boolean.TRUE.equals(valueForAspect("enabled", target));
	}

	void takeValueForAspect(Object value, String aspect, Object target) {
		NSKeyValueCoding.takeValueForKey(target, value, displayGroupKeyForAspect(aspect));
	}
}
