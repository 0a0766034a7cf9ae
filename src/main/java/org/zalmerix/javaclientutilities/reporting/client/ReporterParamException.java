/*
 * Checked exception with only a message, shown to the user when validation fails.
 */
package org.zalmerix.javaclientutilities.reporting.client;

public class ReporterParamException extends Exception {

	public ReporterParamException(String message) {
		super(message);
	}

}
