package org.zalmerix.javaclientutilities.reporting.client;

/**
 * Thrown when a report cannot be created, saved or opened; carries the reason as its message.
 */
public class ReporterException extends Exception {

	public ReporterException(String message) {
		super(message);
	}

}
