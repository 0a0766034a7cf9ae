// Stand-in for com.webobjects.foundation.NSValidation, written from this library's calls (not the real WebObjects class).
package com.webobjects.foundation;

public class NSValidation {
	public static class ValidationException extends RuntimeException {
		public ValidationException(String message) {
			super(message);
		}
	}
}
