// Stand-in for com.webobjects.foundation.NSSelector, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

import java.lang.reflect.InvocationTargetException;

public class NSSelector {
	protected String name;
	protected Class[] parameterTypes;

	/** Null types: a method with no parameters. */
	public NSSelector(String name, Class[] parameterTypes) {
		this.name = name;
		this.parameterTypes = (parameterTypes != null ? parameterTypes : new Class[0]);
	}

	public String name() {
		return name;
	}

	public Object invoke(Object target) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		return invoke(target, null);
	}

	public Object invoke(Object target, Object[] args) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
		java.lang.reflect.Method method = target.getClass().getMethod(name, parameterTypes);
		if (!java.lang.reflect.Modifier.isPublic(method.getDeclaringClass().getModifiers()))
			method.setAccessible(true);
		return method.invoke(target, args != null ? args : new Object[0]);
	}
}
