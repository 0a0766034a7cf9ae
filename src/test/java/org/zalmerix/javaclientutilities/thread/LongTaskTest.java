package org.zalmerix.javaclientutilities.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

import org.junit.Test;
import org.zalmerix.javaclientutilities.ShownWindows;

public class LongTaskTest {

	/** Counts to its length, one step each 20 ms, unless cancelled. */
	static class Compteur implements LongTaskAble {
		final int length;
		volatile int current;
		volatile boolean cancelled;
		volatile Thread thread;

		Compteur(int length) { this.length = length; }
		public int getLengthOfTask() { return length; }
		public void go() {
			thread = Thread.currentThread();
			while (current < length && !cancelled) {
				try { Thread.sleep(20); } catch (InterruptedException e) { }
				current++;
			}
		}
		public int getCurrent() { return current; }
		public String getStatusMessage() { return "Etape " + current; }
		public void cancel() { cancelled = true; }
		public boolean isDone() { return current >= length; }
	}

	private static void waitWhile(LongTaskTimer timer) throws InterruptedException {
		for (int i = 0; i < 500 && timer.isRunning(); i++)
			Thread.sleep(20);
	}

	@Test
	public void runsInBackgroundAndClosesMonitorWhenDone() throws Exception {
		Compteur compteur = new Compteur(10);
		LongTask task = new LongTask(compteur);
		ProgressMonitor pm = new ProgressMonitor(null, "Calcul", "", 0, task.getLengthOfTask());
		LongTaskTimer timer = new LongTaskTimer(30, task, pm, false);
		task.go();
		timer.start();
		waitWhile(timer);
		assertFalse(timer.isRunning());
		assertTrue(compteur.thread != null && compteur.thread != Thread.currentThread());
		assertEquals(10, compteur.current);
		assertEquals("Etape 10", pm.getNote());
		assertTrue(compteur.cancelled);	// stop() once done
	}

	@Test
	public void cancelInMonitorStopsTheTask() throws Exception {
		Compteur compteur = new Compteur(Integer.MAX_VALUE);
		LongTask task = new LongTask(compteur);
		ProgressMonitor pm = new ProgressMonitor(null, "Calcul", "", 0, 1000);
		pm.setMillisToDecideToPopup(0);
		pm.setMillisToPopup(0);
		LongTaskTimer timer = new LongTaskTimer(30, task, pm, true);
		task.go();
		timer.start();
		JOptionPane pane = null;
		for (int i = 0; i < 250 && pane == null; i++) {
			Thread.sleep(20);
			pane = (JOptionPane) ShownWindows.find(JOptionPane.class);
		}
		pane.setValue(pane.getOptions()[0]);
		waitWhile(timer);
		assertFalse(timer.isRunning());
		assertTrue(compteur.cancelled);
		assertFalse(compteur.isDone());
		assertNull(ShownWindows.find(JOptionPane.class));
	}
}
