package org.zalmerix.javaclientutilities.eointerface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.TreePath;

import org.junit.Test;

import com.webobjects.foundation.NSArray;

public class GenericRecordTreeDialogTest {

	/** The calling program: receives the dialog's answer. */
	public static class Parent {
		public Object selection;
		public Boolean validated;

		public void treeDidReturn(Object selection, Boolean validated) {
			this.selection = selection;
			this.validated = validated;
		}
	}

	@Test
	public void validerAndAnnulerCallBack() {
		String root = "Services";
		NSArray children = new NSArray(new Object[] { "Comptabilite", "Informatique" });
		GenericRecordTreeDialog dialog = new GenericRecordTreeDialog("Choix", false, root, children);
		Parent parent = new Parent();
		dialog.setParentReturnSelector(parent, "treeDidReturn");
		dialog.setVisible(true);
		try {
			assertEquals(root, dialog._tree.getModel().getRoot());
			assertEquals(2, dialog._tree.getModel().getChildCount(root));
			assertEquals("Informatique", dialog._tree.getModel().getChild(root, 1));

			// nothing selected: no answer, dialog stays
			dialog.valider();
			assertNull(parent.validated);
			assertTrue(dialog.isVisible());

			dialog._tree.setSelectionPath(new TreePath(root));
			assertFalse(dialog.getValidateButton().isEnabled());
			dialog._tree.setSelectionPath(new TreePath(new Object[] { root, "Informatique" }));
			assertTrue(dialog.getValidateButton().isEnabled());
			dialog.getValidateButton().doClick();
			assertEquals("Informatique", parent.selection);
			assertEquals(Boolean.TRUE, parent.validated);
			assertFalse(dialog.isVisible());

			dialog.setVisible(true);
			dialog._bAnnuler.doClick();
			assertEquals(Boolean.FALSE, parent.validated);
			assertFalse(dialog.isVisible());
		} finally {
			dialog.dispose();
		}
	}
}
