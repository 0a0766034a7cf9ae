/*
 * Provides an empty abstract base type with no fields or methods.
 */
package org.zalmerix.javaclientutilities.contrainte;

public abstract class ContrainteSaisie {

}
