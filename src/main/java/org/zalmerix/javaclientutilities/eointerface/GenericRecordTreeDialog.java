package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSSelector;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Dialog that shows a GenericRecordTree and reports the last selected node to a parent callback as
 * (selection, Boolean). Validate sends TRUE, cancel sends FALSE, and both then hide the dialog.
 */
public class GenericRecordTreeDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	
	public JButton				_bValider = new JButton(new AbstractAction("Valider") {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			valider();
		}
	});
	public JButton				_bAnnuler = new JButton(new AbstractAction("Annuler") {
		private static final long serialVersionUID = 1L;

		public void actionPerformed(ActionEvent e) {
			annuler();
		}
	});

	protected Object 			_parent;
	protected NSSelector 		_parentSelector;

	protected GenericRecordTree _tree;
	protected Object			_treeRoot;
	protected NSArray			_treeRootChildren;

	// Constructeur
	public GenericRecordTreeDialog(String windowTitle, boolean modal, Object treeRoot, NSArray treeRootChildren) {
		// Appel du constructeur de la classe mere
		super((Frame)null, windowTitle, modal);
		// Construction du panel avec les boutons
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2));
		buttonPanel.add(_bAnnuler);
		buttonPanel.add(_bValider);
		// Construction de la liste hierarchique
		_treeRoot = treeRoot;
		_treeRootChildren = treeRootChildren;
		_tree = new GenericRecordTree(treeRoot, treeRootChildren);
		// Placement des composants dans la fenetre
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(_tree), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Ajout d'un listener sur la selection a l'aide de la liste
		_tree.addTreeSelectionListener(new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				// Validate is disabled while the supplied root itself is selected. With a null
				// root it stays enabled for any selection change.
				_bValider.setEnabled(_treeRoot==null || _tree.getLastSelectedPathComponent()!=_treeRoot);
			}
		});
		// Calcul de la taille de la fenetre
		pack();
	}

	// Methodes de la classe
	public void setParentReturnSelector(Object parent, String selectorName) {
		_parent = parent;
		// The callback method must accept (Object, Boolean).
		_parentSelector = new NSSelector(selectorName, new Class[] {Object.class, Boolean.class});
	}

	public JButton getValidateButton() {
		return _bValider;
	}

	public void valider() {
		Object selection = _tree.getLastSelectedPathComponent();
		// With no selection nothing is reported and the dialog stays open.
		if (selection == null)
			return;
		try {
			// A failing callback is only printed, and the dialog is hidden anyway.
			_parentSelector.invoke(_parent, new Object[] {selection, Boolean.TRUE});
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.hide();
	}

	public void annuler() {
		// Cancel needs no selection: the parent is told with the selection, null if there is none.
		Object selection = _tree.getLastSelectedPathComponent();
		try {
			_parentSelector.invoke(_parent, new Object[] {selection, Boolean.FALSE});
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.hide();
	}
}
