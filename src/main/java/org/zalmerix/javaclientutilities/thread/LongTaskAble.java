package org.zalmerix.javaclientutilities.thread;

/**
 * Work driven by LongTask; cancel() must tolerate being called after isDone() returns true.
 */
public interface LongTaskAble {

	public int getLengthOfTask();

	public abstract void go();

	public abstract int getCurrent();

    public String getStatusMessage();

	/* cancelable task */
	public abstract void cancel();
	
    /**
     * Returns true if the task completed.
     */
    public abstract boolean isDone();
    

}
