/*
 * Checks, on one display group of three rows shown in an EOTable with a "nom" and an "age" column,
 * how DisplayGroupUtilities sets editability, per-column editors and renderers, and refreshes
 * bound widgets, then how DisplayGroupTableCellRenderer draws cells. The single test runs its
 * steps in order on shared state: the columns built by column() stay in the table throughout, so
 * later assertions depend on what earlier calls installed. The group's data source supplies only
 * the "Personne" class description, and it is removed before the renderer is installed.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.junit.Test;
import org.zalmerix.javaclientutilities.Annuaire;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EODataSource;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.EOTableAssociation;
import com.webobjects.eointerface.EOTableColumnAssociation;
import com.webobjects.eointerface.EOTextAssociation;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.foundation.NSArray;

public class DisplayGroupUtilitiesTest {

	/** The row class: it gives an editor for "nom" and a renderer for "age". */
	public static class Personne {
		/**
		 * The test expects setupTableColumns to give the "nom" column this editor and leave "age"
		 * without one, since any other key gets null.
		 */
		public static DefaultCellEditor getCellEditorForColumnWithKey(String key) {
			return "nom".equals(key) ? new DefaultCellEditor(new JTextField()) : null;
		}

		/**
		 * Returns a renderer only for "age" and null for any other key, so only that column's
		 * renderer is checked.
		 */
		public static TableCellRenderer getCellRendererForColumnWithKey(String key) {
			return "age".equals(key) ? new DefaultTableCellRenderer() : null;
		}
	}

	/**
	 * Builds one column bound to key of dg and appends it to the table's JTable, so the first call
	 * gives column 0 and the second column 1.
	 */
	private static TableColumn column(EOTable table, EODisplayGroup dg, String key) {
		EOTable._EOTableColumn column = new EOTable._EOTableColumn();
		EOTableColumnAssociation association = new EOTableColumnAssociation(column, table);
		association.bindAspect("value", dg, key);
		association.establishConnection();
		table.table().addColumn(column);
		return column;
	}

	@Test
	public void editorsRenderersAndRefresh() throws Exception {
		NSArray personnes = Annuaire.personnes(Annuaire.ouvrir(), null);	// Dupont, Martin, Durand
		EOEnterpriseObject dupont = (EOEnterpriseObject) personnes.objectAtIndex(0), durand = (EOEnterpriseObject) personnes.objectAtIndex(2);
		// Only row 0 gets nomEnabled true, which is why, once setupTableColumns has run, cell
		// (0,0) is expected editable and (1,0) not.
		dupont.takeValueForKey(Boolean.TRUE, "nomEnabled");
		EODisplayGroup dg = new EODisplayGroup();
		// An anonymous source that answers only the class description; the rows themselves come
		// from setObjectArray below.
		dg.setDataSource(new EODataSource() {
			public EOClassDescription classDescriptionForObjects() {
				return EOClassDescription.classDescriptionForEntityName("Personne");
			}
		});
		dg.setObjectArray(personnes);
		EOTable eotable = new EOTable();
		EOTableAssociation rows = new EOTableAssociation(eotable);
		// Binding source to dg with an empty key makes the table show dg's displayed objects as
		// its rows.
		rows.bindAspect("source", dg, "");
		rows.establishConnection();
		TableColumn nom = column(eotable, dg, "nom"), age = column(eotable, dg, "age");
		JTable table = eotable.table();

		// With age in the array, column 0 (nom) is expected editable and column 1 (age) not;
		// passing null to setNonEditableTable then makes column 0 read-only too.
		DisplayGroupUtilities.setEditableTable(eotable, new NSArray(age));
		assertTrue(table.isCellEditable(1, 0));
		assertFalse(table.isCellEditable(1, 1));
		DisplayGroupUtilities.setNonEditableTable(eotable, null);
		assertFalse(table.isCellEditable(1, 0));

		// Passing Personne.class lets setupTableColumns use the static editor and renderer methods
		// above; editability then follows each row's own flag.
		DisplayGroupUtilities.setupTableColumns(dg, Personne.class, null);
		assertNotNull(nom.getCellEditor());
		assertNull(age.getCellEditor());
		assertTrue(age.getCellRenderer() instanceof DefaultTableCellRenderer);
		assertTrue(table.isCellEditable(0, 0));	// "nomEnabled" of the row decides
		assertFalse(table.isCellEditable(1, 0));

		// A field bound to the selected object's nom keeps the old text after a direct
		// takeValueForKey on the object, and shows the new text only after
		// informObservingAssociations(dg).
		EOTextField field = new EOTextField();
		EOTextAssociation text = new EOTextAssociation(field);
		text.bindAspect("value", dg, "nom");
		text.establishConnection();
		dg.setSelectedObject(durand);
		durand.takeValueForKey("Duran", "nom");
		assertEquals("Durand", field.getText());
		DisplayGroupUtilities.informObservingAssociations(dg);
		assertEquals("Duran", field.getText());

		dg.setDataSource(null);	// a group filled with an array alone
		// The renderer is installed after the source is removed, so it is checked on a group
		// filled only through setObjectArray: the tooltip is the cell value, a selected cell gets
		// the Color(181, 213, 255) background and an unselected one the table's.
		DisplayGroupTableCellRenderer.installRenderer(dg, eotable);
		Component selected = table.getCellRenderer(2, 0).getTableCellRendererComponent(table, "Duran", true, false, 2, 0);
		assertEquals("Duran", ((JComponent) selected).getToolTipText());
		assertEquals(new Color(181, 213, 255), selected.getBackground());
		// An Integer value shows in the tooltip as its string form, here 30 giving "30".
		Component other = table.getCellRenderer(1, 1).getTableCellRendererComponent(table, new Integer(30), false, false, 1, 1);
		assertEquals("30", ((JComponent) other).getToolTipText());
		assertEquals(table.getBackground(), other.getBackground());
	}
}
