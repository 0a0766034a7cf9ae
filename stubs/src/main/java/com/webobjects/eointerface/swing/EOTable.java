// Stand-in for com.webobjects.eointerface.swing.EOTable, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface.swing;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

/** A scrolled JTable; its rows and cells come from a table association. */
public class EOTable extends JPanel {
	private JTable table = new JTable();

	public EOTable() {
		super(new BorderLayout());
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	public JTable table() {
		return table;
	}

	public static class _EOTableColumn extends TableColumn {
		public _EOTableColumn() {
		}
	}
}
