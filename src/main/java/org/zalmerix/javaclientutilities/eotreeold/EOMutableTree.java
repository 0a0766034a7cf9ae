package org.zalmerix.javaclientutilities.eotreeold;

import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

import org.zalmerix.javaclientutilities.eotreeold.editor.EOTreeCellEditor;
import org.zalmerix.javaclientutilities.eotreeold.editor.EOTreeCellEditorDelegate;
import org.zalmerix.javaclientutilities.eotreeold.model.EOMutableTreeModelDelegate;
import org.zalmerix.javaclientutilities.eotreeold.model.EOTreeModelDelegate;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeNode;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeRootNode;

/**
 * Un arbre dont les noeuds sont modifiables.
 */
public class EOMutableTree extends EOTree {
	private static final long serialVersionUID = 1L;

	public static JPopupMenu DEFAULT_POPUP_MENU = new JPopupMenu();

	protected EOTreeModelDelegate modelDelegate;
	protected EOTreeCellEditor editor;
	protected JDialog frameEdition;
	protected JPopupMenu popuMenu;
	
	/**
	 * Edits start refused because readOnly defaults to true, and the root stays uneditable until
	 * rootNodeEditable is set.
	 */
	protected boolean rootNodeEditable = false;
	protected boolean readOnly = true;
	protected boolean recursive = true;
	
	/**
	 * Construit un arbre hiérarchique mutable à partir du rootNode
	 * passé en paramètre. 
	 * Le rootNode correspond au noeud racine. Il peut contenir des données.
	 * Si celle-ci ont des sous nodes, alors ils sont créés.
	 */
	public EOMutableTree(EOTreeRootNode eoRootNode) {
		super(eoRootNode, null);
		// The model delegate listens to tree model events, and the editor reuses the inherited
		// renderer.
		modelDelegate = new EOMutableTreeModelDelegate();
		treeModel.addTreeModelListener(modelDelegate);
		editor = new EOTreeCellEditor(this, renderer);
		setCellEditor(editor);
		createDefaultPopupMenu();
	}
	
	public void setDeleteNodeIsRecursive(boolean recursive)
	{
		this.recursive = recursive;
	}
	
	public boolean getDeleteNodeIsRecursive()
	{
		return recursive;
	}
	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}
	
	public void setRootNodeEditable(boolean rootNodeEditable)
	{
		this.rootNodeEditable = rootNodeEditable;
	}
	
	public EOMutableTreeModelDelegate getMutableTreeModelDelegate() {
		return (EOMutableTreeModelDelegate) modelDelegate;
	}

	private void createDefaultPopupMenu()
	{
		popuMenu = new JPopupMenu();
		popuMenu.addSeparator();
		popuMenu.add(new JMenuItem(addAction));
		popuMenu.add(new JMenuItem(modifAction));
		popuMenu.add(new JMenuItem(delAction));

		// Both press and release are checked because, depending on the platform, the popup trigger
		// fires on either one.
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				maybeShowPopup(e);
			}

			public void mouseReleased(MouseEvent e) {
				maybeShowPopup(e);
			}

			private void maybeShowPopup(MouseEvent e) {
				if (e.isPopupTrigger()) {
					// Selecting the node under the cursor first makes the action states reflect
					// the clicked node.
					setSelectionPath(getPathForLocation(e.getX(), e.getY()));
					updatePopupMenuActions();
					popuMenu.show((Component) e.getSource(), e.getX(), e.getY());
				}
			}
		});
	}

	/**
	 * Add needs only a writable tree. Edit also needs a non-root selection unless the root is
	 * editable. Delete is never enabled while the root is selected.
	 */
	final void updatePopupMenuActions()
	{
		addAction.setEnabled(!readOnly);
		modifAction.setEnabled(!readOnly && (!isRootNodeSelected() || rootNodeEditable) );
		delAction.setEnabled(!readOnly && !isRootNodeSelected());
	}

	public void setCellEditorDelegate(EOTreeCellEditorDelegate cellEditorDelegate) {
		if (editor != null) {
			editor.setCellEditorDelegate(cellEditorDelegate);
		}
	}
	
	public EOTreeCellEditorDelegate getCellEditorDelegate() {
		return editor.getCellEditorDelegate();
	}
	
	protected Action addAction = new AbstractAction("Ajouter...") {
		private static final long serialVersionUID = 1L;
		public void actionPerformed(ActionEvent e) {
			addToSelectedNode();
		}
	};

	protected Action modifAction = new AbstractAction("Modifier...") {
		private static final long serialVersionUID = 1L;
		public void actionPerformed(ActionEvent e) {
			editSelectedNode();
		}
	};

	protected Action delAction = new AbstractAction("Supprimer") {
		private static final long serialVersionUID = 1L;
		public void actionPerformed(ActionEvent e) {
			
			// Any answer other than Yes, including closing the dialog, cancels the deletion.
			if ( JOptionPane.showConfirmDialog(null, "Confimez-vous la suppression de l'élément sélectionné\net de tous ses sous-éléments éventuels ?", "Confimez, svp", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION ) {
				return;
			};
			
			removeSelectedNode();
			// After removal the delegate gets the same cellEditingValidated call that the OK
			// button makes.
			if (editor.getCellEditorDelegate() != null) {
				editor.getCellEditorDelegate().cellEditingValidated();
			}
		}
	};

	/**
	 * Ajoute un noeud au noeud sélectionné.
	 * Un éditeur de champ est créé afin que l'utilisateur puisse saisir directement les éléments
	 * d'un enregistrement.
	 */
	public EOTreeable addToSelectedNode() {
		if (readOnly ) {
			System.out.println("Ajout de noeud impossible : arbre en lecture seule.");
			return null;
		}
		
		EOTreeable record = null;
		TreePath selectedPath = getSelectionPath();

		if (selectedPath == null) {
			if (rootNode != null) {
				selectedPath = new TreePath(rootNode.getPath());
			}
		}
		if (selectedPath != null) {
			Object o = selectedPath.getLastPathComponent();
			if (o != null) {
				EOTreeNode selectedNode = ((EOTreeNode) o);
				if (!selectedNode.isLoaded()) {
					// force le chargement des enfants pour éviter une destruction
					// accidentelle des enfants lors du rafraichissement du modèle
					selectedNode.getChildCount();
				}
				
				// The delegate can refuse by returning null, in which case nothing is inserted.
				record = getMutableTreeModelDelegate().createItem(selectedNode);
				if (record!=null) {
					try {
						// ajout d'un noeud dans l'arbre
						EOTreeNode newChild = new EOTreeNode(record, selectedNode.getProxyProvider(), true, true);
						
						// mise à jour visuelle de l'arbre
						((DefaultTreeModel) getModel()).insertNodeInto(newChild, selectedNode, selectedNode.getChildCount());
						// The new node was appended last; its path is selected so that editing
						// opens on it.
						TreePath newPath = selectedPath.pathByAddingChild(newChild);
						setSelectionPath(newPath);
						startEditingAtPath(getSelectionPath(), true);
					} catch (Exception e) {
						e.printStackTrace();
						
						// Rollback des modifications de l'enregistrement ajouté
						getMutableTreeModelDelegate().revertChanges();
					}
				}
			}
		}
		return record;
	}

	/**
	 * Edition de l'élément sélectionné.
	 * L'édition n'est pas possible si l'arbre est en lecture seule,
	 * ni sur la racine si celle-ci n'est pas modifiable.
	 */
	public void editSelectedNode() {
		if (readOnly ) {
			System.out.println("Modification impossible : arbre en lecture seule.");
			return;
		}

		// The root can be edited only when rootNodeEditable is set, even in a writable tree.
		if (isRootNodeSelected() && !rootNodeEditable) {
			System.out.println("Modification impossible : la modification de la racine a été interdite.");
			return;
		}
		if (getSelectionPath() != null) {
			startEditingAtPath(getSelectionPath(), true);
		}
	}

	/**
	 * Supprime le noeud selectionné
	 * @return enregistrements supprimés
	 */
	public NSArray removeSelectedNode() {
		// Refusals return an empty array, never null, so callers can iterate the result directly.
		if (readOnly ) {
			System.out.println("Suppression impossible : arbre en lecture seule.");
			return new NSArray();
		}
		
		if (isRootNodeSelected() && !rootNodeEditable) {
			System.out.println("Suppression impossible : la suppression de la racine a été interdite.");
			return new NSArray();
		}
		return removeSelectedNode(recursive);
	}
	
	/**
	 * Supprime l'élément courant et tous les enfants éventuels
	 *
	 */
	private NSArray removeSelectedNode(boolean recursive) {
		NSMutableArray deleted = new NSMutableArray();

		TreePath currentSelection = getSelectionPath();
		if (currentSelection != null) {
			EOTreeNode currentNode = (EOTreeNode) currentSelection.getLastPathComponent();
			removeNode(currentNode, recursive, deleted);

			// modification de la sélection pour pouvoir ajouter
			// facilement d'autres enfants
			setSelectionPath(currentSelection.getParentPath());
		}
	
		// Returns an immutable copy of the list filled by removeNode.
		return (NSArray)deleted.immutableClone();
	}
	
	/**
	 * Supprime un noeud
	 * @param node Le node à supprimer
	 * @param recursive
	 * @param deletedRecords (in/out) Liste des enregistrement supprimés
	 */
	private void removeNode(EOTreeNode node, boolean recursive, NSMutableArray deletedRecords)  {
		System.out.println("GenericRecordTree - removeNode - node = " + node + "  ("+ node.getChildCount() + ")");
		// suppression de tous les enfants
		if (recursive) {
			// Children are removed before their parent, so deletedRecords lists descendants first.
			for(int i=node.getChildCount()-1;i>=0;i--) {
				removeNode((EOTreeNode) node.getChildAt(i), recursive, deletedRecords);
			}
		}
		EOMutableTreeable record = null;
		MutableTreeNode parent = (MutableTreeNode)node.getParent();
		
		// A node without a parent, such as the root, is never deleted or recorded.
		if (parent != null) {
			record = (EOMutableTreeable)node.getUserObject();
			boolean success = getMutableTreeModelDelegate().deleteItem(record);
				
			// The node leaves the view only when the delegate reports success; otherwise it stays
			// and is not listed.
			if (success) {	
				// mise à jour des enregistrements supprimes
				deletedRecords.addObject(record);
				
				// suppression du noeud
				((DefaultTreeModel) getModel()).removeNodeFromParent(node);
			}
		}
	}


	/**
	 * Déplace le noeud à sa place à l'intérieur de son parent
	 * en respectant les sorts orderings des enfants
	 *
	 */
	public void moveSelectedNode() {
		// The root is never moved.
		if (getSelectionPath() != null && !isRootNodeSelected()) {
			EOTreeNode node = (EOTreeNode) getSelectionPath().getLastPathComponent();
			EOTreeNode parentNode = (EOTreeNode) getSelectionPath().getParentPath().getLastPathComponent();

			int index = 0;

			// Without a parent record there are no sort orderings, so the node goes first.
			if (parentNode.getUserObject() != null) {
				index = getNewIndexAccordingToSort(parentNode, node, ((EOTreeable)parentNode.getUserObject()).getEOChildrenSortOrderings());
			}

			// Calling remove and insert directly on the node fires no model events, so updateUI
			// repaints the tree. The selection is then rebuilt from the parent path.
			parentNode.remove(node);
			parentNode.insert(node, index);
			setSelectionPath(getSelectionPath().getParentPath().pathByAddingChild(node));
			updateUI();
		}
	}
	
	
	/**
	 * Retourne l'index à insérer dans un noeud en fonction des enregistrements
	 * à l'intérieur de celui-ci
	 */
	@SuppressWarnings("unchecked")
	private int getNewIndexAccordingToSort(DefaultMutableTreeNode parent, DefaultMutableTreeNode child, NSArray eoSortOrderings) {

		EOTreeable newChildRecord = (EOTreeable) ((EOTreeNode) child).getUserObject();
		if (newChildRecord == null) {
			return 0;
		}
		NSMutableArray records = new NSMutableArray();
		// The child is still inside its parent when the sorted list is built, so its index counts
		// itself. With 4 children the result is 0 to 3, which remains a valid insert position once
		// removal leaves 3.
		Enumeration e = parent.children();
		while (e.hasMoreElements()) {
			records.addObject(((EOTreeable) ((EOTreeNode) e.nextElement()).getUserObject()));
		}

		try {
			NSArray childrenRecords = EOSortOrdering.sortedArrayUsingKeyOrderArray(records, eoSortOrderings);
			return childrenRecords.indexOfObject(newChildRecord);
		} catch (Exception e1) {
			return parent.getChildCount() - 1;
		}
	}

	/**
	 * Construit l'interface d'édition pour le node à l'emplacement TreePath.
	 * Pour utiliser une autre interface d'édition, il faut redéfinir cette méthode.
	 */
	public void startEditingAtPath(final TreePath path, boolean sync) {
		// The editing dialog is built only when a delegate supplies an editing component;
		// otherwise nothing happens.
		if (editor.getCellEditorDelegate() != null && editor.getCellEditorDelegate().getCellEditingComponent() != null) {
			// création du bouton Annuler
			JButton bAnnuler = new JButton(new AbstractAction("Annuler") {
				public void actionPerformed(ActionEvent e) {
					System.out.println("HierarchicalGenericRecordEditor - createEditingComponent");
					if (editor.getCellEditorDelegate() != null) {
						// The dialog is closed only when the delegate accepts the cancel or the
						// validation.
						if (editor.getCellEditorDelegate().cellEditingCanceled()) {
							frameEdition.dispose();
						}
					}
				}
			});
			JButton bOk = new JButton(new AbstractAction("OK") {
				public void actionPerformed(ActionEvent e) {
					System.out.println("HierarchicalGenericRecordEditor - createEditingComponent");
					if (editor.getCellEditorDelegate() != null) {
						if (editor.getCellEditorDelegate().cellEditingValidated()) {
							frameEdition.dispose();
						}
					}
				}
			});

			bAnnuler.setSize(new Dimension(75, 15));
			bOk.setSize(new Dimension(75, 15));
			bAnnuler.setFont(new Font("Lucida Grande", Font.BOLD, 11));
			bOk.setFont(new Font("Lucida Grande", Font.BOLD, 11));

			// ajout l'interface d'édition au panel
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.setOpaque(true);

			JPanel buttonPanel = new JPanel(new FlowLayout());
			buttonPanel.add(bAnnuler);
			buttonPanel.add(bOk);

			panel.add(editor.getCellEditorDelegate().getCellEditingComponent(), BorderLayout.CENTER);
			panel.add(buttonPanel, BorderLayout.SOUTH);
			panel.setSize(panel.getPreferredSize());

			boolean modal = true;
			// The dialog is modal unless the tree sits inside a dialog, in which case it copies
			// that dialog's modality.
			if (getTopLevelAncestor() instanceof Dialog) {
				modal = ((Dialog) getTopLevelAncestor()).isModal();
			}

			frameEdition = new JDialog((Frame) null, "Edition", modal);
			// The close box does nothing, so the dialog goes away only through its buttons.
			frameEdition.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			frameEdition.getContentPane().add(panel);
			// pack comes before positionner because the position is computed from the dialog's
			// size.
			frameEdition.pack();
			positionner(frameEdition, EOMutableTree.POSITION_CENTRE);
			frameEdition.show();
		}
	}


	/**
	 * Values accepted by positionner.
	 */
	public static final int POSITION_NORD = 0;
	public static final int POSITION_SUD = 1;
	public static final int POSITION_EST = 2;
	public static final int POSITION_OUEST = 3;
	public static final int POSITION_NORD_EST = 4;
	public static final int POSITION_NORD_OUEST = 5;
	public static final int POSITION_SUD_EST = 6;
	public static final int POSITION_SUD_OUEST = 7;
	public static final int POSITION_CENTRE = 8;


	/**
	 * Positionne une frame suivant la constante.
	 * 
	 * @param comp
	 * @param position
	 */
	public static void positionner(Component comp, int position) {
		// Positions are computed against the bounds of the component's graphics configuration and
		// the component's current size. For example, a 1280 by 1024 screen and a 400 by 300 dialog
		// give xMiddle 440, yMiddle 362, xRight 880 and yBottom 724.
		int w = (int) comp.getGraphicsConfiguration().getBounds().getWidth();
		int h = (int) comp.getGraphicsConfiguration().getBounds().getHeight();

		int xMiddle = (w / 2) - ((int) comp.getSize().getWidth() / 2);
		int yMiddle = (h / 2) - ((int) comp.getSize().getHeight() / 2);
		int xRight = w - (int) comp.getSize().getWidth();
		int yBottom = h - (int) comp.getSize().getHeight();

		int x, y;

		switch (position) {
		case POSITION_NORD:
			x = xMiddle;
			y = 0;
			break;
		case POSITION_SUD:
			x = xMiddle;
			y = yBottom;
			break;
		case POSITION_EST:
			x = xRight;
			y = yMiddle;
			break;
		case POSITION_OUEST:
			x = 0;
			y = yMiddle;
			break;
		case POSITION_NORD_EST:
			x = xRight;
			y = 0;
			break;
		case POSITION_NORD_OUEST:
			x = 0;
			y = 0;
			break;
		case POSITION_SUD_EST:
			x = xRight;
			y = yBottom;
			break;
		case POSITION_SUD_OUEST:
			x = 0;
			y = yBottom;
			break;
		case POSITION_CENTRE:
			x = xMiddle;
			y = yMiddle;
			break;
		// Unknown constants fall back to the centre.
		default:
			x = xMiddle;
			y = yMiddle;
		}
		comp.setLocation(x, y);
	}

}
