// Stand-in for com.webobjects.foundation.NSKeyValueCoding: the one key-value coding helper the stand-ins share.
package com.webobjects.foundation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.webobjects.eocontrol.EOEnterpriseObject;

/**
 * A class with static methods here, where in WebObjects NSKeyValueCoding is an interface whose
 * static helpers sit in nested classes such as Utility.
 */
public class NSKeyValueCoding {
	/** Walks each step of a dotted path; a null object gives null. */
	public static Object valueForKeyPath(Object object, String keyPath) {
		String[] keys = keyPath.split("\\.");
		for (int i = 0; i < keys.length && object != null; i++) {
			if (object instanceof EOEnterpriseObject)
				object = ((EOEnterpriseObject)object).valueForKey(keys[i]);
			else if (object instanceof NSDictionary)
				object = ((NSDictionary)object).valueForKey(keys[i]);
			else
				object = valueForKeyWithAccessors(object, keys[i]);
		}
		return object;
	}

	/** Reads a public method key(), getKey() or isKey(), else a public field; null when none. */
	public static Object valueForKeyWithAccessors(Object object, String key) {
		String cap = key.length() == 0 ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
		String[] names = {key, "get" + cap, "is" + cap};
		for (int i = 0; i < names.length; i++) {
			Method method;
			try {
				method = object.getClass().getMethod(names[i], new Class[0]);
			} catch (NoSuchMethodException e) {
				continue;
			}
			return invoke(method, object, new Object[0]);
		}
		try {
			Field field = object.getClass().getField(key);
			field.setAccessible(true);
			return field.get(object);
		} catch (Exception e) {
			// An unknown key gives null in this stub, where WebObjects' key-value coding throws
			// NSKeyValueCoding.UnknownKeyException.
			return null;
		}
	}

	public static void takeValueForKey(Object object, Object value, String key) {
		if (object instanceof EOEnterpriseObject) {
			((EOEnterpriseObject)object).takeValueForKey(value, key);
			return;
		}
		if (object instanceof NSMutableDictionary) {
			((NSMutableDictionary)object).takeValueForKey(value, key);
			return;
		}
		String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
		Method[] methods = object.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Class[] types = methods[i].getParameterTypes();
			if (methods[i].getName().equals(setter) && types.length == 1 && (value == null ? !types[0].isPrimitive() : wrap(types[0]).isInstance(value))) {
				invoke(methods[i], object, new Object[] {value});
				return;
			}
		}
		try {
			Field field = object.getClass().getField(key);
			field.setAccessible(true);
			field.set(object, value);
		} catch (Exception e) {
			// An unknown key throws IllegalArgumentException here rather than the
			// NSKeyValueCoding.UnknownKeyException of WebObjects.
			throw new IllegalArgumentException("Pas de cle '" + key + "' sur " + object.getClass().getName());
		}
	}

	static Class wrap(Class type) {
		if (!type.isPrimitive())
			return type;
		if (type == Boolean.TYPE)
			return Boolean.class;
		if (type == Integer.TYPE)
			return Integer.class;
		if (type == Long.TYPE)
			return Long.class;
		if (type == Double.TYPE)
			return Double.class;
		if (type == Float.TYPE)
			return Float.class;
		if (type == Short.TYPE)
			return Short.class;
		if (type == Byte.TYPE)
			return Byte.class;
		return Character.class;
	}

	/** Invokes the target's public method of that name and parameter types (null: none); what it throws is rethrown unchecked. */
	public static Object invoke(Object target, String name, Class[] types, Object[] args) {
		try {
			return invoke(target.getClass().getMethod(name, types != null ? types : new Class[0]), target, args != null ? args : new Object[0]);
		} catch (NoSuchMethodException e) {
			throw new RuntimeException(e);
		}
	}

	/** Public methods of classes that are not public (anonymous, package classes) are made reachable first. */
	public static Object invoke(Method method, Object target, Object[] args) {
		try {
			if (!java.lang.reflect.Modifier.isPublic(method.getDeclaringClass().getModifiers()))
				method.setAccessible(true);
			return method.invoke(target, args);
		} catch (java.lang.reflect.InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException)e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
