package org.zalmerix.javaclientutilities.eotreeold.model;

import com.webobjects.eocontrol.EOEditingContext;

import javax.swing.event.TreeModelEvent;

import org.zalmerix.javaclientutilities.eotreeold.EOMutableTreeable;
import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeNode;

/**
 * Listener that also edits the underlying objects. Node user objects must be EOMutableTreeable,
 * otherwise the casts below throw ClassCastException.
 */
public class EOMutableTreeModelDelegate extends EOTreeModelDelegate {

	protected EOEditingContext editingContext;
	
	public void setEditingContext(EOEditingContext editingContext) {
		this.editingContext = editingContext;
	}
	
	/**
	 * Crée un objet enfant à un parent précis et l'ajoute aux enfants du parent.
	 * L'objet cree peut etre une feuille ou une branche
	 */
	public EOTreeable createItem(EOTreeNode parentNode) {
		// The new child is created by the parent's user object, which is the proxy when the node
		// has a proxy provider.
		return ((EOMutableTreeable)parentNode.getUserObject()).addEOChild();
	}
	
	/**
	 * Détruis un objet de l'arbre. S'il a des enfants, ils seront également détruits 
	 */
	public boolean deleteItem(EOMutableTreeable object) {
		// A null object counts as already deleted and reports success.
		if (object != null) {
			// Deletion goes through the parent, so the object must have a parent that is
			// EOMutableTreeable.
			return ((EOMutableTreeable)object.getEOParent()).deleteEOChild(object);
		}
		return true;
	}
	
	/**
	 * Rattache les objets des noeuds enfants a l'objet du noeud parent, si un parent est donne
	 */
	private void updateChangedItems(EOTreeNode parent, Object[] children) {
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				EOTreeNode child = (EOTreeNode)children[i];
				EOMutableTreeable record = (EOMutableTreeable)child.getUserObject();
				// With a null parent each record keeps its current parent.
				if (parent != null) {
					record.setEOParent((EOMutableTreeable)parent.getUserObject());
				}
			}
		}
	}
	
	public void revertChanges() {
		// Revert first so that saveChanges only commits what is left after undoing the pending
		// edits.
		editingContext.revert();
		editingContext.saveChanges();
		
	}
	
	public void treeNodesChanged(TreeModelEvent e) {
		super.treeNodesChanged(e);
		updateChangedItems(null, e.getChildren());
	}
	
	public void treeNodesInserted(TreeModelEvent e) {
		super.treeNodesInserted(e);
	}
	
	public void treeNodesRemoved(TreeModelEvent e) {
		super.treeNodesRemoved(e);
	}
	
	public void treeStructureChanged(TreeModelEvent e) {
		super.treeStructureChanged(e);
	}
	
}
