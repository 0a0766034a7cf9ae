package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSSelector;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * CellRenderer mettant à jour le ToolTipText du composant avec la valeur de la cellule et la couleur de fond
 * selon la sélection. L'objet affiché sur la ligne peut compléter le rendu s'il possède une méthode
 * doRenderingOnTableComponent(Component, Object).
 */
public class DisplayGroupTableCellRenderer implements TableCellRenderer {
    /**
     * Null when built with the one-argument constructor. The row lookup below then fails inside
     * its try, and only the default rendering applies.
     */
    protected EODisplayGroup _displayGroup;
    protected EOTable _eoTable;
    protected TableCellRenderer _targetRenderer;

    /**
     * Crée un renderer demandant au DisplayGroup de mettre à jour le renderer.
     * @param target TableCellRenderer à installer. si null, alors on recherche un renderer
     * en fonction de la classe de la colonne avec table.getDefaultRenderer(table.getColumnClass(column))
     */
    public DisplayGroupTableCellRenderer(TableCellRenderer target) {
        _targetRenderer = target;
    }

    /**
     * Crée un renderer demandant au DisplayGroup de mettre à jour le renderer.
     * @param dg EODisplayGroup lié à la colonne du tableau
     * @param target TableCellRenderer à installer. si null, alors on recherche un renderer
     * en fonction de la classe de la colonne avec table.getDefaultRenderer(table.getColumnClass(column))
     */
    public DisplayGroupTableCellRenderer(EODisplayGroup dg, TableCellRenderer target) {
        _displayGroup = dg;
        _targetRenderer = target;
    }
    /**
     * Renders the given <code>value</code> as a <code>Component</code> to use
     * in the table cell.
     * Sets the component with the specified formatting.
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int column) {

        // With no target, a renderer is looked up from the column class on every call, so one
        // instance can serve columns of different classes.
        TableCellRenderer targetRenderer = _targetRenderer;
        if (targetRenderer == null) {
            targetRenderer = table.getDefaultRenderer(table.getColumnClass(column));
        }
        final Component comp = targetRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The row object may define doRenderingOnTableComponent(Component, Object). Any exception
        // is swallowed and leaves the default rendering: a missing method, a null display group, a
        // row outside displayedObjects, or an error thrown by the method itself.
        try {
            NSSelector renderingSelector = new NSSelector("doRenderingOnTableComponent", new Class[]{Component.class, Object.class});
            // Assumes table row n shows displayedObjects() at index n.
            renderingSelector.invoke(_displayGroup.displayedObjects().objectAtIndex(row), new Object[] {comp, table.getValueAt(row, column)});
        } catch (Exception e) {
            // pas de méthode de rendu sur l'objet : rendu par défaut
        }

        if (comp instanceof JComponent) {
            if (table.getValueAt(row, column) != null)
                ((JComponent)comp).setToolTipText(table.getValueAt(row, column).toString());
            else
                ((JComponent)comp).setToolTipText(null);
        }
        // Renderers are reused across cells, so the background is set in both branches. Otherwise
        // a cell would keep the selection colour after it is deselected.
        if (isSelected)
            comp.setBackground(new Color(181, 213, 255));
        else
            comp.setBackground(table.getBackground());

        return comp;
    }
    
    /**
     * Crée un renderer demandant au DisplayGroup de mettre à jour le renderer
     * pour chaque colonne du eotable.
     * @param dg EODisplayGroup lié au eotable.
     * @param eotable EOTable contenant le JTable à modifier.
     */
    public static void installRenderer(EODisplayGroup dg, EOTable eotable) {
        System.out.println("dg: " + (dg.dataSource() != null ? dg.dataSource().classDescriptionForObjects().entityName() : null));
        int count = eotable.table().getColumnCount();
        DisplayGroupTableCellRenderer sharedInstance = null;

        for (int i = 0; i < count; i++) {
            TableColumn tc = eotable.table().getColumnModel().getColumn(i);
            if (eotable.table().getColumnModel().getColumn(i).getCellEditor() != null) {
                System.out.println(i + ": " + eotable.table().getColumnModel().getColumn(i).getCellEditor().getTableCellEditorComponent(eotable.table(), null, false, 0, i));
            }
            // A column with its own renderer gets its own wrapper around it. Columns without one
            // share a single instance, which holds no per-column state.
            TableCellRenderer targetRenderer = tc.getCellRenderer();
            if (targetRenderer != null) {
                tc.setCellRenderer(new DisplayGroupTableCellRenderer(dg, targetRenderer));
            }
            else {
                if (sharedInstance == null) {
                    sharedInstance = new DisplayGroupTableCellRenderer(dg, null);
                }
                tc.setCellRenderer(sharedInstance);
            }
        }
    }
}
