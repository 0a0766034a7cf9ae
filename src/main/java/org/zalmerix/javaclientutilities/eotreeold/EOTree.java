/*
 * Shows a hierarchy of EOTreeable objects in a Swing tree whose root is a given EOTreeRootNode,
 * with single selection and a renderer that greys out disabled nodes. The constructor wires the
 * root, model, selection model and renderer, and callers then read the selection as a tree node or
 * its user object. setSelectedUserObject walks up an object's parent chain, then down the model's
 * children, matching user objects to build the TreePath it selects and scrolls to.
 */
package org.zalmerix.javaclientutilities.eotreeold;

import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSMutableArray;

import java.awt.Component;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeNode;
import org.zalmerix.javaclientutilities.eotreeold.node.EOTreeRootNode;
import org.zalmerix.javaclientutilities.eotreeold.selection.EOTreeSelectionModel;

public class EOTree extends JTree {
	protected DefaultTreeCellRenderer renderer;
	protected EOTreeRootNode rootNode;
	protected DefaultTreeModel treeModel;
	
	protected NSMutableArray treeSelectionListeners = new NSMutableArray();
	protected NSMutableArray eoTreeSelectionListeners = new NSMutableArray();

	
	public static EOTree newInstance(EOTreeRootNode aRootNode) {
		return new EOTree(aRootNode, null);
	}

	public static EOTree newInstance(EOTreeRootNode aRootNode, EOQualifier qualifierToEnable) {
		return new EOTree(aRootNode, qualifierToEnable);
	}
	
	/////////////////////////////////////////////////////////
	//  		CONSTRUCTOR, CALLS OVERRIDED METHODS	   //
	/////////////////////////////////////////////////////////
	protected EOTree(EOTreeRootNode aRootNode, EOQualifier qualifierToEnable) {
		super();
		rootNode = aRootNode;
		// The qualifier reaches the root node before the model is built; the one-argument factory
		// passes null.
		rootNode.setQualifierToEnable(qualifierToEnable);
		setLargeModel(true);
		treeModel = new DefaultTreeModel(rootNode);
		setModel(treeModel);
		setSelectionModel(new EOTreeSelectionModel());
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Row 0 is the root, so a new tree starts with the root selected.
		setSelectionRow( 0 );
		setShowsRootHandles( true );
		
		renderer = new EOTreeCellRenderer(this);		
		setCellRenderer(renderer);
	}
	
	/////////////////////////////////////////////////////////
	//		Root Selected								   //	
	/////////////////////////////////////////////////////////
	public boolean isRootNodeSelected() {
		// Compares by identity with the node given at construction.
		return (getLastSelectedPathComponent() == rootNode);
	}
	
	public Object getRootNodeUserObject() {
		return rootNode.getUserObject();
	}

	/////////////////////////////////////////////////////////
	//		Gestion de la selection du Tree	  	 	 	   //
	/////////////////////////////////////////////////////////
	public Object getSelectedNodeUserObject() {
		if (getLastSelectedPathComponent() != null) {
			return getSelectedNode().getUserObject();
		} else {
			return null;
		}
	}
	
	/**
	 * Expects a selection, since getSelectionPath gives null when there is none; the last path
	 * component must be an EOTreeNode.
	 */
	public EOTreeNode getSelectedNode() {
		return ((EOTreeNode)getSelectionPath().getLastPathComponent());
	}
	
	public void setSelectedUserObject(EOTreeable object) {
		TreePath path = treePathForObject(object);
		setSelectionPath( path );
		scrollPathToVisible( path);
	}  
	
 	/**
 	 * Returns null for a null object; otherwise the path always starts at rootNode and grows by
 	 * one node for each ancestor found among the children.
 	 */
 	protected TreePath treePathForObject(EOTreeable object) {
		TreePath path = null;
		if ( object != null ) {
			Vector vector = new Vector();
			EOTreeable current = object;
			// Collects the object and then its ancestors, child first.
			do {
				System.out.println("EO : " + current );
				vector.add(current);
				current = current.getEOParent();
			}
			while ( current != null && current != current.getEOParent() );
			
			// rootNode stands for the top of the chain, so after reversal index 0 is the root and
			// the matching loop starts at 1.
			vector.add(rootNode);
			System.out.println("vector avant  " + vector );
			Collections.reverse(vector);		
			System.out.println("vector apres  " + vector );
			
			// The path is made of the tree's nodes: from the root, each object's node among the children.
			path = new TreePath(rootNode);
			for (int i = 1; i < vector.size(); i++) {
				EOTreeNode node = (EOTreeNode)path.getLastPathComponent();
				for (int j = 0; j < node.getChildCount(); j++) {
					// Matches with equals on user objects. If no child matches, the path is
					// unchanged and the next object is searched among the same node's children.
					if (((EOTreeNode)node.getChildAt(j)).getUserObject().equals(vector.get(i))) {
						path = path.pathByAddingChild(node.getChildAt(j));
						break;
					}
				}
			}
			System.out.println("path  " + path );
		}
		return path;
	}
	/////////////////////////////////////////////////////////
	//		ClasseRendu du TreeCell	  	 	 	 	 	   //
	/////////////////////////////////////////////////////////
	static class EOTreeCellRenderer extends DefaultTreeCellRenderer {
		private final EOTree eoTree;

		EOTreeCellRenderer(EOTree anEOTree) {
			super();
			eoTree = anEOTree;
		}

		public Component getTreeCellRendererComponent(
			                JTree tree,
			                Object value,
			                boolean sel,
			                boolean expanded,
			                boolean leaf,
			                int row,
			                boolean hasFocus) {

		    JLabel comp = (JLabel)super.getTreeCellRendererComponent(
		    						tree,
		                            value,
		                            sel,
		                            expanded,
		                            leaf,
		                            row,
		                            hasFocus);

		    String stringValue = tree.convertValueToText(value, sel,
		                                        expanded, leaf, row, hasFocus);
		    comp.setText(stringValue);
		    comp.setToolTipText(stringValue);

		    boolean treeIsEnabled = tree.isEnabled();
		    boolean nodeIsEnabled = ((EOTreeNode)value).isEnabled();

		    // A node looks enabled only when both the tree and the node are enabled.
		    boolean isEnabled = treeIsEnabled && nodeIsEnabled;
		    comp.setEnabled(isEnabled);

		    comp.setIcon(null);
		    return(comp);
		}
	}
}
