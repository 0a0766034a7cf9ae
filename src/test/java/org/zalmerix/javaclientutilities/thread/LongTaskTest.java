/*
 * Runs a counting task through LongTask, with a LongTaskTimer passing its progress to a
 * ProgressMonitor. The tests check three things: the work runs off the test thread, the last
 * status message ends up as the monitor's note, and the task gets cancelled both when it finishes
 * and when a JOptionPane is answered with its first option.
 */
package org.zalmerix.javaclientutilities.thread;

import static org.junit.Assert.*;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;
import javax.swing.Timer;

import org.junit.Test;
import org.zalmerix.javaclientutilities.ShownWindows;

public class LongTaskTest {

	/** Counts to its length, one step each 20 ms, unless cancelled. */
	static class Compteur implements LongTaskAble {
		final int length;
		/**
		 * Volatile because go() writes these on the task's own thread while the test and the timer
		 * read them from other threads.
		 */
		volatile int current;
		volatile boolean cancelled;
		volatile Thread thread;

		Compteur(int length) { this.length = length; }
		public int getLengthOfTask() { return length; }
		public int getCurrent() { return current; }
		public String getStatusMessage() { return "Etape " + current; }
		public void cancel() { cancelled = true; }
		public boolean isDone() { return current >= length; }
		public void go() {
			thread = Thread.currentThread();
			// Without a cancel, current ends equal to length, which makes isDone true. Each step
			// sleeps 20 ms, and an interrupt only cuts that sleep short.
			for (; current < length && !cancelled; current++)
				try { Thread.sleep(20); } catch (InterruptedException e) { }
		}
	}

	private static LongTaskTimer start(Compteur compteur, ProgressMonitor pm, boolean canInterrupt) {
		LongTask task = new LongTask(compteur);
		LongTaskTimer timer = new LongTaskTimer(30, task, pm, canInterrupt);
		task.go();
		timer.start();
		return timer;
	}

	private static void waitWhile(LongTaskTimer timer) throws InterruptedException {
		// Polls at most 500 times, 20 ms apart (about 10 s), then fails if the timer is still
		// running.
		for (int i = 0; i < 500 && timer.isRunning(); i++)
			Thread.sleep(20);
		assertFalse(timer.isRunning());
	}

	@Test
	public void runsInBackgroundWithNotesUntilDone() throws Exception {
		Compteur compteur = new Compteur(10);
		ProgressMonitor pm = new ProgressMonitor(null, "Calcul", "", 0, 10);
		waitWhile(start(compteur, pm, false));
		assertNotSame(Thread.currentThread(), compteur.thread);
		assertEquals("Etape 10", pm.getNote());
		assertTrue(compteur.cancelled);	// stopped once done
	}

	@Test(timeout = 60000)
	public void cancelInMonitorStopsTheTask() throws Exception {
		// Integer.MAX_VALUE steps at 20 ms each never finish, so only a cancel stops the timer,
		// and the 60 s timeout catches a hang.
		Compteur compteur = new Compteur(Integer.MAX_VALUE);
		ProgressMonitor pm = new ProgressMonitor(null, "Calcul", "", 0, 1000);
		// With both delays at zero, the monitor decides and pops up at once instead of after its
		// default wait.
		pm.setMillisToDecideToPopup(0);
		pm.setMillisToPopup(0);
		LongTaskTimer timer = start(compteur, pm, true);
		// Answers a JOptionPane with its first option once one is shown. The returned Timer is
		// stopped after the task's timer ends, and the test then expects no option pane left.
		Timer cancel = ShownWindows.answer(c -> ((JOptionPane) c).setValue(((JOptionPane) c).getOptions()[0]), JOptionPane.class);
		waitWhile(timer);
		cancel.stop();
		assertTrue(compteur.cancelled);
		assertNull(ShownWindows.find(JOptionPane.class));
	}
}
