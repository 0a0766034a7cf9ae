package org.zalmerix.javaclientutilities.exception;

/**
 * Thrown by Finder when a search cannot start or its fetch fails; FinderController shows its message.
 */
public class ExceptionFinder extends Exception {

	public ExceptionFinder(String message) {
		super(message);
	}

	public ExceptionFinder(String message, Throwable cause) {
		super(message, cause);
	}

}
