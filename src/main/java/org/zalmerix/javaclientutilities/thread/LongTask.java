package org.zalmerix.javaclientutilities.thread;

/**
 * Delegates every query and stop() to the wrapped LongTaskAble, so a null task given to the
 * constructor fails with NullPointerException on first use.
 */
public class LongTask extends Task {
    protected LongTaskAble _actualTask;

    public static final int ONE_SECOND = 1000;

    public LongTask (LongTaskAble a_task) {
        this._actualTask = a_task;
    }
    /**
     * Starts the actual task in a background worker.
     */
    public void go() {
        final SwingWorker worker = new SwingWorker() {
            public Object construct() {
                LongTask.this._actualTask.go();
				// The wrapped task itself is returned as the worker's result value.
				return LongTask.this._actualTask;
            }
        };
        worker.start();
    }

    /**
     * Returns how much work needs to be done.
     */
    public int getLengthOfTask() {
        return _actualTask.getLengthOfTask();
    }
    
    /**
     * Returns how much has been done.
     */
    public int getCurrent() {
        return _actualTask.getCurrent();
    }

    /**
     * LongTaskTimer also calls this once the task is done.
     */
    public void stop() {
    	_actualTask.cancel();
    }

    /**
     * Returns true if the task completed.
     */
    public boolean isDone() {
        return _actualTask.isDone();
    }

    /**
     * Returns the most recent status message, or null
     * if there is no current status message.
     */
    public String getStatusMessage() {
    	return _actualTask.getStatusMessage();
    }

}
