/*
 * Edits a tree node through a separate always-on-top window instead of in place. The window holds
 * the delegate's form and Cancel and OK buttons. While editing, the cell shows a labelled
 * placeholder. Editing starts on a meta-modified mouse click on a non-root node. Stopping asks the
 * delegate first, then hides the window and calls the tree's moveSelectedNode.
 * setCellEditorDelegate must be called before any editing, since it builds the window the other
 * methods show and hide.
 */
package org.zalmerix.javaclientutilities.eotreeold.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreePath;

import org.zalmerix.javaclientutilities.eotreeold.EOMutableTree;
import org.zalmerix.javaclientutilities.eotreeold.EOMutableTreeable;

public class EOTreeCellEditor extends DefaultTreeCellEditor {
	/**
	 * The user object of the node being edited, captured in getTreeCellEditorComponent.
	 */
	protected EOMutableTreeable genericRecord;
	protected EOTreeCellEditorDelegate cellEditorDelegate;
	
	protected JFrame cellEditingComponent;

	/**
	 * Fallback content used when the delegate supplies no form component.
	 */
	static final JPanel PanelEditingComponentNotFound() {
		JLabel label = new JLabel("Erreur : Formulaire de saisie introuvable", JLabel.CENTER);
		JPanel panel = new JPanel();
		panel.setPreferredSize(new Dimension((int)label.getPreferredSize().getWidth()+50, 150));
		panel.add(label);
		return panel;		
	}
	
	public EOTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
        this(tree, renderer, null);
    }

	public EOTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer, TreeCellEditor editor) {
        super(tree, renderer, editor);
    }

	public void setCellEditorDelegate(EOTreeCellEditorDelegate aDelegate) {
		cellEditorDelegate = aDelegate;
		// Builds a new window on each call, around whatever component the delegate returns.
		createEditingComponent(cellEditorDelegate.getCellEditingComponent());
	}

	public EOTreeCellEditorDelegate getCellEditorDelegate() {
		return cellEditorDelegate;
	}
	
	/**
	 * Returns the edited record itself once one has been captured, otherwise the default editor's
	 * value.
	 */
	public Object getCellEditorValue() {
		Object returnValue = null;
		if (genericRecord==null) {
			returnValue = super.getCellEditorValue();
		} else {
			returnValue = genericRecord;
		}
		System.out.println("HierarchicalGenericRecordEditor - getCellEditorValue : returnValue = " + returnValue);
		return returnValue;
	}

	public boolean isCellEditable(EventObject event) {
		if (event instanceof MouseEvent) {
			// The event source must be an EOMutableTree; the row under the pointer is selected
			// first, so a click off any row gives a null path.
			EOMutableTree theTree = (EOMutableTree)((MouseEvent)event).getComponent();
			theTree.setSelectionPath(theTree.getPathForLocation( ((MouseEvent)event).getX(),((MouseEvent)event).getY()));
			TreePath selectedPath = theTree.getSelectionPath();
			// Editable only when a row was hit, the meta modifier is down and the root is not the
			// selection; any non-mouse event allows editing.
			if (selectedPath != null && ((MouseEvent)event).isMetaDown()) {
				System.out.println("HierarchicalGenericRecordEditor - isCellEditable");
				if (theTree.isRootNodeSelected()) {
					return false;
				} else {
					return true;
				}
			} else {
				return false;
			}
		}
		return true;
	}
	
	public void cancelCellEditing(){
		// Does nothing without a delegate. The delegate's answer is not checked here, so this
		// cancel always goes ahead.
		if (cellEditorDelegate!=null) {
			super.cancelCellEditing();
			cellEditingComponent.hide();
			cellEditorDelegate.cellEditingCanceled();
			System.out.println("HierarchicalGenericRecordEditor - cancelCellEditing : ["+ genericRecord + "]");
		}
	}

	public boolean stopCellEditing() {
		// The delegate can veto the stop before the default editor commits; the window is hidden
		// and the node moved only if both agree.
		if (cellEditorDelegate.canStopCellEditing()) {
			if (super.stopCellEditing()) {
				cellEditingComponent.hide();
				((EOMutableTree)tree).moveSelectedNode();
				return true;
			}
		}
		return false;
	}

	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, int row) {
		if (value instanceof DefaultMutableTreeNode) {
			// Node user objects must implement EOMutableTreeable, or this cast fails.
			genericRecord = (EOMutableTreeable)((DefaultMutableTreeNode)value).getUserObject();
		}
		// The edit window opens as soon as the tree asks for the editor component.
		cellEditingComponent.show();

		Icon icone;
		// Picks the renderer's leaf, open or closed icon to match the node's state.
		if (leaf) {
			icone = renderer.getDefaultLeafIcon();
		} else if (expanded) {
			icone = renderer.getDefaultOpenIcon();
		} else {
			icone = renderer.getDefaultClosedIcon();
		}
		// The in-cell label shows the node text plus a grey italic note, inside a blue border.
		JLabel label = new JLabel("<html>"+value.toString() +
		"&nbsp;&nbsp;&nbsp;<small><i color=gray>Modification en cours" +
		"...</i></small>" + "&nbsp;</html>", icone, javax.swing.SwingConstants.LEFT);
		label.setBorder(BorderFactory.createLineBorder(Color.BLUE));
		return label;
	}
	
	private void createEditingComponent(Component comp) {
		JButton bAnnuler = new JButton(new AbstractAction("Annuler") {
			public void actionPerformed(ActionEvent anEvent) {
				// Cancels only if the delegate returns true.
				if (cellEditorDelegate != null && cellEditorDelegate.cellEditingCanceled()) {
					// The delegate has just agreed, so cancelCellEditing, which tells it again, is not called.
					EOTreeCellEditor.super.cancelCellEditing();
					cellEditingComponent.hide();
				}
			}
		});

		JButton bOk = new JButton(new AbstractAction("OK") {
			public void actionPerformed(ActionEvent anEvent) {
				// If the delegate validates, stopCellEditing still asks canStopCellEditing before
				// closing.
				if (cellEditorDelegate != null && cellEditorDelegate.cellEditingValidated()) {
					stopCellEditing();
				}
			}
		});

		bAnnuler.setSize(new Dimension(75, 15));
	    bOk.setSize(new Dimension(75, 15));
	    
	    bAnnuler.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
	    bOk.setFont(new Font("Lucida Grande", Font.PLAIN, 11));
	    	    
	    JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
	    panel.setOpaque(true);
	    JPanel buttonPanel = new JPanel(new FlowLayout());
	    buttonPanel.add(bAnnuler);
	    buttonPanel.add(bOk);
	    
		if (comp != null) {
			panel.add(comp, BorderLayout.CENTER);
		} else {
			panel.add(PanelEditingComponentNotFound(), BorderLayout.CENTER);
		}
		panel.add(buttonPanel, BorderLayout.SOUTH);
	    panel.setSize(panel.getPreferredSize());
	    
	    cellEditingComponent = new JFrame("Edition");
	    // The window's close button cannot dismiss the frame; it is hidden when editing stops or is cancelled.
	    cellEditingComponent.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	    cellEditingComponent.getContentPane().add(panel);
	    cellEditingComponent.pack();
	    // Centres the window with the tree class's positioning helper.
	    EOMutableTree.positionner(cellEditingComponent, EOMutableTree.POSITION_CENTRE);
	    setAlwaysOnTop(cellEditingComponent);
	}
	
	// Brings the window back to the front whenever it loses activation
	public static void setAlwaysOnTop(final Window window) {
		window.addWindowListener(new WindowAdapter() {
			// Each deactivation brings the window back to the front and asks for focus.
			public void windowDeactivated(WindowEvent e) {
				window.toFront();
				window.requestFocus();
			}
		});
   }
}
