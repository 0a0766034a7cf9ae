/*
 * Lets a plain EOGenericRecord act as an EOTreeable without implementing it. newInstance checks
 * its arguments, stores the record with the key paths to its children and parent and the sort
 * orderings, and returns a dynamic proxy whose calls all go to invoke. invoke matches on the
 * method name alone: it reads children and parent by calling the named accessors on the record,
 * and answers equals, hashCode and toString from the record itself.
 */
package org.zalmerix.javaclientutilities.eotreeold.proxy;

import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSSelector;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;

public class EOTreeableProxy implements InvocationHandler {
	protected String keyPathForEOChildren;
	protected String keyPathForEOParent;
	protected NSArray sortOrderingsForEOChildren;
	protected EOGenericRecord object;
	
	public EOTreeableProxy(EOGenericRecord object) {
		this.object = object;
	}
	
	/**
	 * Throws when the record is missing or either key path is null or empty; null sort orderings
	 * are accepted.
	 */
	public static EOTreeable newInstance(EOGenericRecord object, String keyPathForEOChildren, String keyPathForEOParent, NSArray sortOrderingsForEOChildren) throws Exception {
		
		if (object == null) {
			throw new Exception ("Objet source requis.");
		}
		if (keyPathForEOChildren == null || "".equals(keyPathForEOChildren)) {
			throw new Exception ("Key path pour EOChildren requis.");
		}
		if (keyPathForEOParent == null || "".equals(keyPathForEOParent)) {
			throw new Exception ("Key path pour EOParent requis.");
		}
		
		EOTreeableProxy instance = new EOTreeableProxy(object);
		instance.setKeyPathForEOChildren(keyPathForEOChildren);
		instance.setKeyPathForEOParent(keyPathForEOParent);
		instance.setSortOrderingsForEOChildren(sortOrderingsForEOChildren);
		// The proxy uses the record's class loader.
		return (EOTreeable)Proxy.newProxyInstance(object.getClass().getClassLoader(), new Class[]{EOTreeable.class}, instance);
	}
	
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String methodName = method.getName();
		Object result = null;
		if (methodName.equals("equals")) {
			// equals compares the wrapped record with the argument, or with the record of a proxy argument.
			Object other = (args[0] != null && Proxy.isProxyClass(args[0].getClass()) && Proxy.getInvocationHandler(args[0]) instanceof EOTreeableProxy) ? ((EOTreeableProxy)Proxy.getInvocationHandler(args[0])).object : args[0];
			result = new Boolean(object.equals(other));
		}
		// hashCode follows the record, so a proxy and its record hash alike, in line with equals.
		if (methodName.equals("hashCode")) {
			result = new Integer(object.hashCode());
		}
		if (methodName.equals("toString")) {
			result = object.toString();
		}
		// Every proxied record reports as a non-leaf, so the tree never treats it as a leaf,
		// whatever its children.
		if (methodName.equals("isEOLeaf")) {
			result = Boolean.FALSE;
		}
		if (methodName.equals("getEOChildrenSortOrderings")) {
			result = getSortOrderingsForEOChildren();
		}
		if (methodName.equals("getEOParent")) {
			// The key path is used as the name of a no-argument method: NSSelector invokes that
			// accessor on the record, so a key path "parent" calls the record's parent() method.
			result = new NSSelector(getKeyPathForEOParent(), null).invoke(object, null);
		}
		if (methodName.equals("getEOChildren")) {
			result = new NSSelector(getKeyPathForEOChildren(), null).invoke(object, null);
		}
		// Names not matched above return null.
		return result;
	}
	
	public NSArray getSortOrderingsForEOChildren() {
		return sortOrderingsForEOChildren;
	}
	
	public void setSortOrderingsForEOChildren(NSArray childrenSortOrderings) {
		sortOrderingsForEOChildren = childrenSortOrderings;
	}
	
	public String getKeyPathForEOChildren() {
		return keyPathForEOChildren;
	}
	
	public void setKeyPathForEOChildren(String keyPathForEOChildren) {
		this.keyPathForEOChildren = keyPathForEOChildren;
	}
	
	public String getKeyPathForEOParent() {
		return keyPathForEOParent;
	}
	
	public void setKeyPathForEOParent(String keyPathForEOParent) {
		this.keyPathForEOParent = keyPathForEOParent;
	}

}
