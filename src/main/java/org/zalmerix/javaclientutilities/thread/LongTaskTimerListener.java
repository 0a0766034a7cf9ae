/*
 * An EventListener subtype declaring one callback, timerExpired, taking nothing and returning
 * nothing.
 */
package org.zalmerix.javaclientutilities.thread;

import java.util.EventListener;

public interface LongTaskTimerListener extends EventListener {
    public void timerExpired();
}
