/*
 * Checked exception holding a message, thrown by the file-saving helpers.
 */
package org.zalmerix.javaclientutilities.file;

public class FileException extends Exception {
    public FileException(String message) {
        super(message);
    }    
}
