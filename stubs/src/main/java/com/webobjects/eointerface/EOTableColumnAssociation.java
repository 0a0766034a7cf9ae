// Stand-in for com.webobjects.eointerface.EOTableColumnAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import javax.swing.table.TableColumn;

import com.webobjects.eointerface.swing.EOTable;

/** A column: each cell is its row object's value for the "value" key; "enabled", read on the row object, decides whether a cell edits. */
public class EOTableColumnAssociation extends EOAssociation {
	private static int modelIndexes;
	EOTable table;

	public EOTableColumnAssociation(Object column, EOTable table) {
		super(column);
		this.table = table;
		// Each column gets its own model index, by which the table's model finds this association.
		((TableColumn)column).setModelIndex(++modelIndexes);
	}

	public void subjectChanged() {
		table.table().repaint();
	}
}
