package org.zalmerix.javaclientutilities.thread;

/**
 * Runs construct() on a background thread once start() is called.
 */
public abstract class SwingWorker {

	/**
	 * The work done in the background; its result is ignored by LongTask.
	 */
	public abstract Object construct();

	public void start() {
		new Thread(new Runnable() {
			public void run() {
				construct();
			}
		}).start();
	}

}
