package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.EOMasterDetailAssociation;
import com.webobjects.eointerface.EOTableAssociation;
import com.webobjects.eointerface.EOTableColumnAssociation;
import com.webobjects.eointerface.EOTextAssociation;
import com.webobjects.eointerface.EOValueSelectionAssociation;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class DisplayGroupUtilities {
    /* ne travaille que sur la JTable de EOTable */

    /**
     * Routine de base rendant nuls les éditeurs de cellule de la table. Les colonnes
     * passées en paramètre sont ignorées.
     * @param aTable
     * @param exceptTheseTableColumns
     */
    public static void setNonEditableTable(EOTable aTable, NSArray exceptTheseTableColumns) {
        // A null exception list means every column loses its editor. Columns are matched with
        // containsObject against the TableColumn objects.
        JTable actualTable = aTable.table();
        for (Enumeration e=actualTable.getColumnModel().getColumns(); e.hasMoreElements();) {
            TableColumn col = (TableColumn) e.nextElement();
            if (exceptTheseTableColumns == null || !exceptTheseTableColumns.containsObject(col)) {
                col.setCellEditor(null);
            }
        }
    }

    /**
     * Routine de base rendant editable la table. Les colonnes
     * passées en paramètre sont ignorées. Utilise un JTextField comme
     * éditeur.
     * @param aTable
     * @param exceptTheseTableColumns Collection des colonnes non editables (TableColumn).
     * Si null ou vide, toutes les cellules sont editables.
     */
    public static void setEditableTable(EOTable aTable, NSArray exceptTheseTableColumns) {
        JTable actualTable = aTable.table();
        for (Enumeration e=actualTable.getColumnModel().getColumns(); e.hasMoreElements();) {
            TableColumn col = (TableColumn) e.nextElement();
            // Each column gets its own new text-field editor rather than a shared one.
            if (exceptTheseTableColumns == null || !exceptTheseTableColumns.containsObject(col)) {
                col.setCellEditor(new DefaultCellEditor(new JTextField()));
            }
        }
    }

    /**
     * Pour chaque EOTableColumnAssociation du EODisplayGroup passé en paramètre, on regarde s'il existe des méthodes
     * de classe nommées "getCellEditorForColumnWithKey" et "getCellRendererForColumnWithKey", et on les exécute
     * si elles existent avec en paramètre la clé associée à la colonne. Le DefaultCellEditor et le TableCellRenderer
     * retournés, s'ils ne sont pas null, sont installés sur la colonne.
     *
     * Enfin, lie l'aspect "enabled" de la EOTableColumnAssociation avec la clé <displayGroupKey found>Enabled du EODisplayGroup.
     *
     * Les colonnes passées en paramètre sont ignorées.
     * @param dg
     */

    public static void setupTableColumns(EODisplayGroup dg, Class eoClass, NSArray tableColumnsToAvoid) {
        NSArray tableColumnAssociations = tableColumnAssociationsOfDisplayGroup(dg);
        for (int i=0; i<tableColumnAssociations.count(); i++) {
            EOTableColumnAssociation association = (EOTableColumnAssociation)tableColumnAssociations.objectAtIndex(i);
            TableColumn tableColumn = (TableColumn)association.object();
            // The display group key bound to the column's "value" aspect is both the argument
            // passed to eoClass's static methods and the prefix of the enabled key.
            String key = association.displayGroupKeyForAspect("value");
            if (tableColumnsToAvoid == null || !tableColumnsToAvoid.containsObject(tableColumn)) {
                // The result must be a DefaultCellEditor, or this cast throws ClassCastException.
                // A missing method, or one that throws, gives null, and the column keeps its
                // editor.
                DefaultCellEditor editor = (DefaultCellEditor)invokeStaticMethod("getCellEditorForColumnWithKey", eoClass, key);
                if (editor != null) {
                    tableColumn.setCellEditor(editor);
                }

                TableCellRenderer renderer = (TableCellRenderer)invokeStaticMethod("getCellRendererForColumnWithKey", eoClass, key);
                if (renderer != null) {
                    tableColumn.setCellRenderer(renderer);
                }

                // The binding is changed while disconnected, then reconnected so that the new
                // "enabled" aspect is observed. For key "nom", enabled is bound to "nomEnabled".
                association.breakConnection();
                association.bindAspect("enabled", dg, key+"Enabled");
                association.establishConnection();
            }
        }
    }

    /** Informe toutes les EOAssociation qui observent le display group.
     * Permet pour le moment de mettre à jour une table ou un EOMasterDetail.
     * @param displayGroup
     **/
    public static void informObservingAssociations(EODisplayGroup displayGroup) {
        // on recherche d'abord si la table pricipale était liée à un maitre ou un detail
        NSArray observingAssociations = displayGroup.observingAssociations();

        int nbAssociations = observingAssociations.count();
        if (nbAssociations > 0) {
            for (int i=0; i<nbAssociations; i++) {
                // Exact class names are compared, so subclasses of these associations are not
                // refreshed.
                if (observingAssociations.objectAtIndex(i).getClass().getName().equals("com.webobjects.eointerface.EOTableAssociation")) {
                    ((EOTableAssociation)observingAssociations.objectAtIndex(i)).subjectChanged();
                }
                if (observingAssociations.objectAtIndex(i).getClass().getName().equals("com.webobjects.eointerface.EOMasterDetailAssociation")) {
                    EOMasterDetailAssociation anAssociation = (EOMasterDetailAssociation)observingAssociations.objectAtIndex(i);
                    anAssociation.subjectChanged();
                    // On informe le detail pour qu'il s'adapte et qu'il informe lui aussi le detail du detail
                    EODisplayGroup detailGroup = (EODisplayGroup)anAssociation.object();
                    // The detail group is refreshed recursively, so a chain of master-detail
                    // groups is updated down to its last level.
                    informObservingAssociations(detailGroup);
                }
                if (observingAssociations.objectAtIndex(i).getClass().getName().equals("com.webobjects.eointerface.EOTextAssociation")) {
                    ((EOTextAssociation)observingAssociations.objectAtIndex(i)).subjectChanged();
                }
                if (observingAssociations.objectAtIndex(i).getClass().getName().equals("com.webobjects.eointerface.EOValueSelectionAssociation")) {
                    ((EOValueSelectionAssociation)observingAssociations.objectAtIndex(i)).subjectChanged();
                }
            }
        }
    }
    
    /**
     * Retourne une collection des TableColumnAssociations qui observent le EODisplayGroup
     * @param eod
     */
    public static NSArray tableColumnAssociationsOfDisplayGroup(EODisplayGroup eod) {
        NSMutableArray columnAssociations = new NSMutableArray();
        for (int i=0; i<eod.observingAssociations().count(); i++) {
            if ( (eod.observingAssociations().objectAtIndex(i) instanceof EOTableColumnAssociation)) {
                columnAssociations.addObject(eod.observingAssociations().objectAtIndex(i));
            }        
        }
        return columnAssociations;
    }



    /**
     * Indexes are positions in the column model, and an out-of-range index throws. The returned
     * columns are in the order of the indexes given.
     */
    public static NSArray tableColumnsWithIndexes(EOTable table, int[] indexes) {
        NSMutableArray cols = new NSMutableArray();
        for (int i=0;i<indexes.length;i++)
            cols.addObject(table.table().getColumnModel().getColumn(indexes[i]));
        return cols;
    }

    protected static Object invokeStaticMethod(String staticMethodName, Class targetClass) {
        try {
            // Any failure, including an exception thrown by the invoked method, gives null.
            Method staticMethod = targetClass.getMethod(staticMethodName, (Class[])null);
            return staticMethod.invoke(null, (Object[])null);
        } catch (Exception e) {
            // pas de méthode de classe
        }
        return null;
    }
    protected static Object invokeStaticMethod(String staticMethodName, Class targetClass, String staticMethodArgument) {
        try {
            Method staticMethod = targetClass.getMethod(staticMethodName, new Class[]{String.class});
            return staticMethod.invoke(null, new Object[]{staticMethodArgument});
        } catch (Exception e) {
            // pas de méthode de classe
        }
        return null;
    }

}
