/*
 * Checks, through the JComboBox it wraps, that ComboBoxHistorique keeps one entry per text, newest
 * first, below a first item that can be removed and set again, and that it tells its delegate
 * about selections. The test class is the delegate: the callback keeps the last item and counts
 * calls, and the first test reads both after each step.
 */
package org.zalmerix.javaclientutilities.swing;

import static org.junit.Assert.*;

import javax.swing.JComboBox;

import org.junit.Test;

public class ComboBoxHistoriqueTest implements ComboBoxHistorique.Delegate {

	private Object item;
	/**
	 * The first test expects 2: one from the addItem with true, one from setSelectedItem, so the
	 * adds with false notify nobody.
	 */
	private int calls;

	public void comboBoxHistoriqueDidChangeSelection(ComboBoxHistorique sender, Object item) {
		this.item = item;
		calls++;
	}

	/**
	 * Joins the items' texts with commas, so one assertion checks the whole list and its order.
	 */
	private static String items(JComboBox combo) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < combo.getItemCount(); i++)
			buf.append(i > 0 ? "," : "").append(combo.getItemAt(i));
		return buf.toString();
	}

	@Test
	public void uniqueNewestFirstUnderFirstItem() {
		JComboBox combo = new JComboBox();
		ComboBoxHistorique historique = new ComboBoxHistorique(combo, "Tous");
		historique.setDelegate(this);
		historique.addItem("dupont", false);
		historique.addItem("martin", false);
		historique.addItem(new StringBuffer("dupont"), true);	// same text: moved up, not repeated
		assertEquals("Tous,dupont,martin", items(combo));
		// Index 1, not 0, because the first item "Tous" stays above the history.
		assertEquals(1, historique.getSelectedIndex());
		assertEquals("dupont", item.toString());
		historique.setSelectedItem("martin");
		assertEquals("martin", item);
		assertEquals(2, calls);
		historique.setSelectedItem("Tous");
		assertTrue(historique.isFirstItemSelected());
	}

	@Test
	public void removedFirstItemLeavesRealItems() {
		JComboBox combo = new JComboBox();
		ComboBoxHistorique historique = new ComboBoxHistorique(combo, "Tous");
		historique.addItem("dupont", false);
		historique.removeFirstItem();
		historique.addItem("martin", false);
		historique.addItem("dupont", false);
		// With the first item removed, the history is the whole list, and adding dupont again
		// still moves it to the top rather than repeating it.
		assertEquals("dupont,martin", items(combo));
		// setFirstItem puts a first item back above the history already there.
		historique.setFirstItem("Aucun");
		assertEquals("Aucun,dupont,martin", items(combo));
	}
}
