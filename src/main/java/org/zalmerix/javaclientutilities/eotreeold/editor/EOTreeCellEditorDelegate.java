/*
 * Supplies the editor's form and lets the implementer accept or refuse validating, cancelling and
 * stopping an edit.
 */
package org.zalmerix.javaclientutilities.eotreeold.editor;

import java.awt.Component;

public interface EOTreeCellEditorDelegate {
	public Component getCellEditingComponent();
	public boolean canStopCellEditing();
    public boolean cellEditingCanceled();
    public boolean cellEditingValidated();
}
