package org.zalmerix.javaclientutilities.eotree.selection;

import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;

import java.util.ArrayList;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

import org.zalmerix.javaclientutilities.eotree.model.EOTreeNode;

/**
 * Cette classe se charge de restreindre les choix possibles de l'utilisateur.
 * Elle peut etre mise en complement d'une autre methode de selection pour
 * controler les choix possibles.
 * A utiliser avec EOTree.
 * La selection est geree avec un chemin <b>(TreePath)</b> plutot qu'avec des objets EO.
 */
public class EOTreeSelectionModelNew extends DefaultTreeSelectionModel {

	/** La qualifier pour restreindre les noeuds selectionnables */
	EOQualifier		qualifierForSelectableChildren;
	
	/** Constructeur.
	 * @param qualifierPourSelectionnables La qualifier qui permet de restreindre les objets selectionnables dans l'arbre. Si
	 * nulle on ne verifie rien
	 *
	 */
	public EOTreeSelectionModelNew(EOQualifier qualifierPourSelectionnables)	{
		super();
		qualifierForSelectableChildren = qualifierPourSelectionnables;
	}

	/** Ajoute la liste des noeuds a selectionner. Seuls les noeuds
	 * qui peuvent etre selectionnes seront ajoutes. Si aucun noeud n'est
	 * selectionnable, la selection n'est pas modifiee */
	public void addSelectionPaths(TreePath[] paths) {	
		// A null or empty array, or one with no selectable path, gives an empty result, and the
		// current selection is then kept.
		TreePath []		selectablePaths = getSelectablePaths(paths);
		if (selectablePaths.length > 0)
			super.addSelectionPaths(selectablePaths);
	}
	
	/** Affecter la liste des noeuds a selectionner. Avant l'affectation
	 * les noeuds qui ne peuvent pas etre selectionnes seront elimines. Si aucun noeud n'est
	 * selectionnable, la selection n'est pas modifiee */
	public void setSelectionPaths(TreePath [] paths) {
		// Passing null or only unselectable paths does not clear the selection; it is left as it
		// was.
		TreePath []		selectablePaths = getSelectablePaths(paths);
		if (selectablePaths.length > 0)
			super.setSelectionPaths(selectablePaths);
	}

	/** Cette methode permet de savoir si les objets peuvent etre selectionnes */
	protected boolean canPathsBeAdded(TreePath [] newPaths) {
		// The request is refused when none of the new paths ends on a selectable node, even if the
		// superclass would accept it.
		return super.canPathsBeAdded(newPaths) && getSelectablePaths(newPaths).length > 0;
	}

	/** Retourne les paths contenants des noeuds selectionnables */
	private TreePath[] getSelectablePaths(TreePath [] newPaths) {
		// Input order is kept and null input gives an empty array.
		ArrayList	toAdd = new ArrayList();
		if (newPaths != null) {
			for (int i = 0; i < newPaths.length; i++) {
				if (isPathSelectable(newPaths[i]))
					toAdd.add(newPaths[i]);
			}
		}
		return (TreePath[])toAdd.toArray(new TreePath[0]);
	}
	
	/** Retourne vrai si le noeud est selectionnable */
	public boolean isNodeSelectable(EOTreeNode node) {
		// With no qualifier every node is selectable. Otherwise the node's user object must be an
		// EOEnterpriseObject.
		if (qualifierForSelectableChildren != null) {
			EOEnterpriseObject	eo = (EOEnterpriseObject)node.getUserObject();
			return qualifierForSelectableChildren.evaluateWithObject(eo);		
		}
		
		return true;
	}

	/** Retourne vrai si le dernier noeud du chemin est selectionnable */
	public boolean isPathSelectable(TreePath path) {
		// Only the last component is tested, so a selectable node may sit under unselectable
		// ancestors. It must be an EOTreeNode.
		return isNodeSelectable((EOTreeNode)path.getLastPathComponent());
	}
}
