package org.zalmerix.javaclientutilities.thread;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ProgressMonitor;
import javax.swing.Timer;

/**
 * Polls the task every delay milliseconds on the Swing timer and copies progress into the monitor;
 * nothing happens until start().
 */
public class LongTaskTimer   implements ActionListener {
    protected LongTask task;
    protected Timer timer;
    protected ProgressMonitor pm;
    protected boolean canInterruptTask;
    
    public LongTaskTimer(int delay, LongTask taskA, ProgressMonitor pmA, boolean a_canInterruptTask) {

        timer = new Timer(delay, this);
        this.task = taskA;
        this.pm = pmA;
        this.canInterruptTask = a_canInterruptTask;
    }
    
    public void start() {
    	this.timer.start();
    }

    
    public void actionPerformed(ActionEvent evt) {
        //If the process is finished or has been canceled (when the task can be interrupted),
        //close the monitor, call method task.stop()
        //and stop the listening timer
        pm.setProgress(task.getCurrent());
        String message = task.getStatusMessage();
        // A null message leaves the previous note shown.
        if (message != null) {
            pm.setNote(message);
        }
        // A user cancel only ends polling when canInterruptTask is set; otherwise polling
        // continues until the task reports done.
        if ((this.canInterruptTask && pm.isCanceled()) || task.isDone()) {
            pm.close();
            task.stop();
            Toolkit.getDefaultToolkit().beep();
            // Stopping the timer makes this close, stop and beep run once.
            timer.stop();
        }
    }
    
    public boolean isRunning() {
    	return this.timer.isRunning();
    }
}
