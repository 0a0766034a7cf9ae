package org.zalmerix.javaclientutilities.eotreeold.proxy;

import com.webobjects.eocontrol.EOGenericRecord;

import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;

public interface EOTreeableProxyProvider {

	/**
	 * Fournit le proxy relatif a un objet de l'arbre
	 */
	public EOTreeable getProxy(EOGenericRecord object);
	
}
