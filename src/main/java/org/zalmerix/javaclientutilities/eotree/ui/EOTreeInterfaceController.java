package org.zalmerix.javaclientutilities.eotree.ui;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.swing.EOView;
import com.webobjects.foundation.NSArray;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.zalmerix.javaclientutilities.eointerface.TheInterfaceController;
import org.zalmerix.javaclientutilities.eointerface.TheInterfaceControllerAdapter;
import org.zalmerix.javaclientutilities.eotree.EOTreeNew;
import org.zalmerix.javaclientutilities.eotree.model.EOTreeNode;
import org.zalmerix.javaclientutilities.eotree.model.EOTreeRootObject;
import org.zalmerix.javaclientutilities.eotree.selection.EOTreeSelectionModelNew;

/** Un TreeInterfaceController affiche une arborescence d'objets issus d'une meme entite.
 * Les donnees manipulees par l'arbre sont des EOTreeNode. Le choix d'un objet est
 * confirme par le bouton Valider ou par un double-clic sur un noeud selectionnable.
 */

public class EOTreeInterfaceController extends TheInterfaceController implements MouseListener, TreeSelectionListener {

	/** La vue contenant l'arbre */
	public EOView 				_treeView;
	
	/** Bouton Valider */
	public JButton 				_bValider;
	
	/** Bouton Annuler */
	public JButton 				_bAnnuler;

	protected JScrollPane	pane;

    /**
     * Listeners are notified in the order they were added; the same listener may be added more
     * than once.
     */
    protected ArrayList 	treeControllerListeners = new ArrayList();
	protected EOTreeNew		eoTree;
	
	/**
	 * Kept so a selection asked for before the connection can be applied once the view exists.
	 */
	protected EOEnterpriseObject	objectToSelect;
	
	/** @param ec EOEditingContext passe de Frameworks
	 * @param nomEntiteRacine Nom de l'entite qui sera affichee a la racine de l'arbre
	 * @param texteNoeudRacine Intitule du neud racine
	 * @param qualifierPourObjetsRacine Qualifier pour la recuperation des racines
	 * @param clefPourAffichage La clef pour l'affichage de l'objet
	 * @param clefPourEnfantsVersBas clefs qui permet de naviguer vers le bas
	 * @param clefPourEnfantsVersHaut clefs qui permet de naviguer vers le haut
	 * @param tableauTrisPourEnfants Tableau des tris pour les enfants
	 * @param qualifierPourDescendance Qualifier utilise pour restreindre les branches visibles de l'arbre
	 * @param qualifierPourSelectionnables Qualifier utilise pour restreindre les branches selectionnables dans l'arbre
	 * @param forcerNoeudsSansEnfants Permet d'afficher un noeud sans dependances comme un feuille
	*/
	public EOTreeInterfaceController(EOEditingContext ec, String nomEntiteRacine, 
													String texteNoeudRacine, EOQualifier qualifierPourObjetsRacine, 
													String clefPourAffichage, String clefPourEnfantsVersBas, 
													String clefPourEnfantsVersHaut, NSArray tableauTrisPourEnfants, 
													EOQualifier qualifierPourDescendance, 
													EOQualifier qualifierPourSelectionnables, 
													boolean forcerNoeudsSansEnfants) 
	{
	
		super(ec);
		eoTree = new EOTreeNew(ec, nomEntiteRacine, texteNoeudRacine, qualifierPourObjetsRacine, 
												clefPourAffichage, clefPourEnfantsVersBas, clefPourEnfantsVersHaut, 
												tableauTrisPourEnfants, qualifierPourDescendance, qualifierPourSelectionnables, forcerNoeudsSansEnfants);
		// The controller listens to its own tree: double-clicks validate, and selection changes
		// refresh the buttons.
		eoTree.setShowsRootHandles(true);
		eoTree.addMouseListener(this);
		eoTree.addTreeSelectionListener(this);
	}
	/** @param ec EOEditingContext passe de Frameworks
	 * @param nomEntiteRacine Nom de l'entite qui sera affichee a la racine de l'arbre
	 * @param texteNoeudRacine Intitule du neud racine
	 * @param qualifierPourObjetsRacine Qualifier pour la recuperation des racines
	 * @param clefPourAffichage La clef pour l'affichage de l'objet
	 * @param tableauTrisPourEnfants Tableau des tris pour les enfants
	 * @param qualifierPourDescendance Qualifier utilise pour restreindre les branches visibles de l'arbre
	 * @param qualifierPourSelectionnables Qualifier utilise pour restreindre les branches selectionnables dans l'arbre
	 * @param forcerNoeudsSansEnfants Permet d'afficher un noeud sans dependances comme un feuille
	*/
	public EOTreeInterfaceController(EOEditingContext ec, String nomEntiteRacine, 
													String texteNoeudRacine, EOQualifier qualifierPourObjetsRacine, 
													String clefPourAffichage,
													NSArray tableauTrisPourEnfants, 
													EOQualifier qualifierPourDescendance, 
													EOQualifier qualifierPourSelectionnables, 
													boolean forcerNoeudsSansEnfants) 
	{
	
		this(ec, nomEntiteRacine, texteNoeudRacine, qualifierPourObjetsRacine, 
		clefPourAffichage, EOTreeRootObject.NO_CHILDREN_KEY, EOTreeRootObject.NO_PARENT_KEY, 
		tableauTrisPourEnfants, qualifierPourDescendance, qualifierPourSelectionnables, forcerNoeudsSansEnfants);
		
	}

	protected void connectionWasEstablished() {

		super.connectionWasEstablished();
		
		// The scroll pane is only created here, so pane is null until the connection is made.
		pane = new JScrollPane(eoTree);
		
        _treeView.removeAll();
        _treeView.setLayout(new BorderLayout());
        _treeView.add(pane, BorderLayout.CENTER);
        _treeView.validate();


		// Applies any object set through setSelectedObject before the connection.
		tryToSelectObjectInTree();
	}

	protected void componentDidBecomeVisible() {
		super.componentDidBecomeVisible();
		// Button states are refreshed each time the component is shown, not only when the
		// selection changes.
		enableButtons();
	}

	/** Memorise l'objet a selectionner et tente de le selectionner dans l'arbre */
	public void setSelectedObject(EOEnterpriseObject object) {
		objectToSelect = object;
		tryToSelectObjectInTree();
	}
	
	/** Affiche l'objectToSelect dans l'arbre */
	private void tryToSelectObjectInTree() {
		// Before the connection pane is null, so the object is only remembered. The horizontal
		// scroll is reset to 0 after selecting, since revealing a deep node can scroll right.
		if (isConnected())   {
			eoTree.setSelectedObject(objectToSelect);
			pane.getHorizontalScrollBar().setValue(0);
		}
	}
	
    public void addTreeControllerListener(TheInterfaceControllerAdapter listener) {
        treeControllerListeners.add(listener);
    }

    public void removeTreeControllerListener(TheInterfaceControllerAdapter listener) {
        treeControllerListeners.remove(listener);
    }
    /**
     * Informe les ecouteurs de la demande de fermeture ; retourne vrai si tous l'acceptent
     */
    protected boolean informDelegatesControllerDidAskForTermination(EOEnterpriseObject eo,boolean mustValidate) {
        // The &= operator does not short-circuit: every listener is asked even after one refuses.
        // With no listeners the answer is true.
        boolean granted = true;
        Iterator iterator = treeControllerListeners.iterator();
        while (iterator.hasNext()) {
            granted &= ((TheInterfaceControllerAdapter)iterator.next()).controllerDidAskForTermination(eo,mustValidate,this);
        }
        return granted;
    }

    protected void informDelegatesControllerDidAskForDetails(EOEnterpriseObject eo) {
        Iterator iterator = treeControllerListeners.iterator();
        while (iterator.hasNext()) {
            ((TheInterfaceControllerAdapter)iterator.next()).controllerDidAskForDetails(eo,this);
        }
    }

	public EOTreeNew getTree() {
		return eoTree;
	}
	
	protected void valider(EOEnterpriseObject selection) {
		// Nothing happens without a selection. The window is only hidden when every listener
		// agrees.
		if (validerPossible())   {
			boolean granted = informDelegatesControllerDidAskForTermination(selection,true);
			if (granted) {
				component().getTopLevelAncestor().setVisible(false);
			}
		}
	}
	
	public void valider() {
		valider(eoTree.getSelectedObject());
	}
	
	public boolean validerPossible()   {
		return eoTree.isSelectionEmpty() == false;
	}
	
	/** Attention : aucun controle n'est fait sur le noeud qui va etre retourne */
	public void annuler() {
		EOEnterpriseObject		selection = eoTree.getSelectedObject();
		// mustValidate is false, so listeners can tell a cancel from a validation even though the
		// current selection is passed.
		boolean granted = informDelegatesControllerDidAskForTermination(selection,false);
		if (granted) {
			component().getTopLevelAncestor().setVisible(false);
		}
	}
	
	public boolean annulerPossible()   {
		return true;
	}
	
	public void mouseClicked(MouseEvent e)   {
		JTree 		tree = (JTree)e.getSource();
		// A null path means the click was outside any node, so it is ignored.
		if (tree.getPathForLocation(e.getX(), e.getY()) != null) {
			EOTreeNode		node = (EOTreeNode)tree.getPathForLocation(e.getX(), e.getY()).getLastPathComponent();

			// Sur un double-clic on valide si le noeud est selectionnable
			if (e.getClickCount() == 2)   {
				// The selection model must be an EOTreeSelectionModelNew, or the cast fails.
				// Unselectable nodes do not validate on double-click.
				if (((EOTreeSelectionModelNew)tree.getSelectionModel()).isNodeSelectable(node))	valider();
			}
		}
	}
	
	public void mouseEntered(MouseEvent e)   {}
	public void mouseExited(MouseEvent e)   {}
	public void mousePressed(MouseEvent e)   {}
	public void mouseReleased(MouseEvent e)   {}

	/** Surcharge de la methode de la classe ecouteur (pour l'arbre) qui detecte le changement
		* de selection 
		*/
	public void valueChanged(TreeSelectionEvent e)   {
		// A RuntimeException from the button update is printed and not propagated to the tree's
		// other selection listeners.
		try {
			enableButtons();
		}
		catch (RuntimeException ex) {
			ex.printStackTrace();
		}
	}
	
	protected void enableButtons()   {
		_bValider.setEnabled(validerPossible());
		_bAnnuler.setEnabled(annulerPossible());
	}	

    public boolean canBeClosed(boolean validated)  	{
        // Always false: the window is closed through valider or annuler.
        return false;
    }

    protected NSArray defaultActions()   {
    	return new NSArray();
    }
 
 }
