/*
 * Drives a GenericRecordTreeDialog built from the root "Services" with the children "Compta" and
 * "Info", and records what the dialog hands back through treeDidReturn. The dialog is expected to
 * answer only once a child is selected or on cancel, hiding itself each time; the finally block
 * disposes it whatever fails.
 */
package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.*;

import javax.swing.tree.TreePath;

import org.junit.Test;

import com.webobjects.foundation.NSArray;

public class GenericRecordTreeDialogTest {

	public Object selection;
	public Boolean validated;

	/**
	 * Named by string in setParentReturnSelector, so renaming it or changing its two parameters
	 * breaks the callback; it keeps the last answer for the assertions.
	 */
	public void treeDidReturn(Object selection, Boolean validated) {
		this.selection = selection;
		this.validated = validated;
	}

	@Test
	public void validerAndAnnulerCallBack() {
		String root = "Services";
		GenericRecordTreeDialog dialog = new GenericRecordTreeDialog("Choix", false, root, new NSArray(new Object[] { "Compta", "Info" }));
		dialog.setParentReturnSelector(this, "treeDidReturn");
		dialog.setVisible(true);
		try {
			assertEquals("Info", dialog._tree.getModel().getChild(root, 1));

			dialog.valider();	// nothing selected: no answer
			assertNull(validated);
			assertTrue(dialog.isVisible());
			// A path holding only the root leaves Valider disabled; only a path ending at a child
			// enables it.
			dialog._tree.setSelectionPath(new TreePath(root));
			assertFalse(dialog.getValidateButton().isEnabled());
			dialog._tree.setSelectionPath(new TreePath(new Object[] { root, "Info" }));
			dialog.getValidateButton().doClick();
			assertEquals("Info", selection);
			assertEquals(Boolean.TRUE, validated);
			assertFalse(dialog.isVisible());

			dialog.setVisible(true);
			dialog._tree.clearSelection();	// cancel needs no selection
			dialog._bAnnuler.doClick();
			assertEquals(Boolean.FALSE, validated);
			assertNull(selection);
			assertFalse(dialog.isVisible());
		} finally {
			dialog.dispose();
		}
	}
}
