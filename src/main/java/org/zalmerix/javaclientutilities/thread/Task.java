/*
 * An empty base class with no members, which LongTask extends.
 */
package org.zalmerix.javaclientutilities.thread;

public class Task {
}
