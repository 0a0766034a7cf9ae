package org.zalmerix.javaclientutilities.exception;

/**
 * Thrown by Finder when a search cannot start or its fetch fails; FinderController shows its message.
 */
public class ExceptionFinder extends Exception {

	public ExceptionFinder(String s) {
		super(s);
	}

	public ExceptionFinder(String s, Throwable cause) {
		super(s, cause);
	}

}
