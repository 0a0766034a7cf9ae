// Stand-in for com.webobjects.eointerface.EOTableAssociation, written from this library's calls (not the real WebObjects class).
package com.webobjects.eointerface;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSArray;

/** A table: rows are the "source" group's displayed objects, cells come from its column associations; row and group selections follow each other. */
public class EOTableAssociation extends EOAssociation implements ListSelectionListener {
	private boolean listening, updating, sortsByColumnOrder;
	private List rows;
	private RowsModel model = new RowsModel();

	public EOTableAssociation(Object table) {
		super(table);
	}

	JTable table() {
		return ((EOTable)object).table();
	}

	/**
	 * The flag is only stored and nothing here reads it, so rows stay in the group's order. In
	 * WebObjects the flag lets the table sort its rows by its columns.
	 */
	public void setSortsByColumnOrder(boolean flag) {
		sortsByColumnOrder = flag;
	}

	public void establishConnection() {
		if (!listening) {
			table().setAutoCreateColumnsFromModel(false);
			table().setModel(model);
			table().getSelectionModel().addListSelectionListener(this);
			listening = true;
		}
		super.establishConnection();
	}

	NSArray displayedObjects() {
		return displayGroupForAspect("source").displayedObjects();
	}

	/** The column association of this table observing the group whose column has this model index. */
	EOTableColumnAssociation columnAssociation(int modelIndex) {
		NSArray associations = displayGroupForAspect("source").observingAssociations();
		for (int i = 0; i < associations.count(); i++) {
			if (associations.objectAtIndex(i) instanceof EOTableColumnAssociation) {
				EOTableColumnAssociation association = (EOTableColumnAssociation)associations.objectAtIndex(i);
				if (association.table == object && ((TableColumn)association.object()).getModelIndex() == modelIndex)
					return association;
			}
		}
		return null;
	}

	public void subjectChanged() {
		if (updating || displayGroupForAspect("source") == null)
			return;
		updating = true;
		try {
			List objects = Arrays.asList(displayedObjects().objects());
			if (!objects.equals(rows)) {
				rows = objects;
				model.fireTableDataChanged();
			} else {
				table().repaint();
			}
			int row = displayedObjects().indexOfObject(displayGroupForAspect("source").selectedObject());
			if (row < 0)
				table().clearSelection();
			else if (table().getSelectedRow() != row)
				table().setRowSelectionInterval(row, row);
		} finally {
			updating = false;
		}
	}

	public void valueChanged(ListSelectionEvent e) {
		if (updating || e.getValueIsAdjusting() || displayGroupForAspect("source") == null)
			return;
		int row = table().getSelectedRow();
		updating = true;
		try {
			displayGroupForAspect("source").setSelectedObject(row >= 0 && row < displayedObjects().count() ? displayedObjects().objectAtIndex(row) : null);
		} finally {
			updating = false;
		}
	}

	class RowsModel extends AbstractTableModel {
		public int getRowCount() {
			return (rows != null) ? rows.size() : 0;
		}

		public int getColumnCount() {
			return table().getColumnCount();
		}

		public Object getValueAt(int row, int column) {
			EOTableColumnAssociation association = columnAssociation(column);
			return (association != null) ? association.valueForAspect("value", rows.get(row)) : null;
		}

		/** Only where the column has a cell editor and its "enabled" key allows it. */
		public boolean isCellEditable(int row, int column) {
			EOTableColumnAssociation association = columnAssociation(column);
			return association != null && ((TableColumn)association.object()).getCellEditor() != null && association.enabled(rows.get(row));
		}

		public void setValueAt(Object value, int row, int column) {
			EOTableColumnAssociation association = columnAssociation(column);
			if (association != null)
				association.takeValueForAspect(value, "value", rows.get(row));
		}
	}
}
