/*
 * Sets up an EOTable in one step. It hands the table to DisplayGroupUtilities.setNonEditableTable,
 * then picks single or multiple-interval selection, makes columns resize together, and uses a
 * compact 10-point font in 12-pixel rows.
 */
package org.zalmerix.javaclientutilities.swing;

import com.webobjects.eointerface.swing.EOTable;

import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.zalmerix.javaclientutilities.eointerface.DisplayGroupUtilities;

/**
 * Utilitaires Swing partages par les controleurs.
 */
public class Utilities {

    /**
     * Routine de base initialisant les EOTable
     * @param eotable
     * @param multiSelection
     */
    public static void initTable(EOTable eotable,boolean multiSelection) {
        DisplayGroupUtilities.setNonEditableTable(eotable, null);
        if (multiSelection)
            eotable.table().setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        else
            eotable.table().setSelectionMode (ListSelectionModel.SINGLE_SELECTION);

        eotable.table().setAutoResizeMode (JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Keeps the current font's family and style and changes only its size, so a face set
        // earlier survives.
        eotable.table().setFont(new Font(eotable.table().getFont().getName(),eotable.table().getFont().getStyle(),10));
        eotable.table().setRowHeight(12);
        eotable.table().setRowMargin(1);
    }
}
