package org.zalmerix.javaclientutilities.eotree.ui;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.EOTableColumnAssociation;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSArray;

import fr.univlr.cri.eoutilities.CRIFetchUtilities;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JTabbedPane;

import org.zalmerix.javaclientutilities.eointerface.DisplayGroupUtilities;
import org.zalmerix.javaclientutilities.eointerface.TheInterfaceControllerAdapter;
import org.zalmerix.javaclientutilities.qualifier.QualifierUtilities;
import org.zalmerix.javaclientutilities.swing.Utilities;
import org.zalmerix.javaclientutilities.text.StringOperation;

/** Selecteur d'Objet avec un onglet exibant un arbre et un autre une liste de recherche 
 */
public class EOTreeInterfaceControllerWithTabs extends EOTreeInterfaceController {

	public static final int	TAB_INDEX_PARCOURS = 0;
	public static final int	TAB_INDEX_RECHERCHE = 1;
		
	public JTabbedPane 		_tabbedPane;
	public EOTable			_table;
	public JButton 			_bDetails;
	
	/**
	 * Copies of constructor arguments kept for the search tab, which fetches outside the tree.
	 */
	protected String						entityName;
	protected String						keyForDisplay;
	protected String						keyForParent;	
	protected NSArray 					sortsForChildren;
	protected EOQualifier 			qualifierForSelectableChildren;
	protected EOQualifier 			qualifierForRestricting;
	
	/** @param ec EOEditingContext passe de Frameworks
	 * @param nomEntiteRacine Nom de l'entite qui sera affichee a la racine de l'arbre
	 * @param texteNoeudRacine Intitule du neud racine
	 * @param qualifierPourObjetsRacine Qualifier pour restreindre les objets affiche a la racine de l'arbre
	 * @param clefPourAffichage La clef pour l'affichage de l'objet
	 * @param clefPourEnfantsVersBas clefs qui permet de naviguer vers le bas
	 * @param clefPourEnfantsVersHaut clefs qui permet de naviguer vers le haut
	 * @param tableauTrisPourEnfants Tableau des tris pour les enfants
	 * @param qualifierPourDescendance Qualifier utilise pour restreindre les branches visibles de l'arbre
	 * @param qualifierPourSelectionnables Qualifier utilise pour restreindre les branches selectionnables dans l'arbre
	 * @param forcerNoeudsSansEnfants Permet d'afficher un noeud sans dependances comme un feuille
	*/

	public EOTreeInterfaceControllerWithTabs(EOEditingContext ec, 
												   String nomEntiteRacine, 
														String texteNoeudRacine, 
														EOQualifier qualifierPourObjetsRacine, 
														String clefPourAffichage, 
														String clefPourEnfantsVersBas, 
														String clefPourEnfantsVersHaut, 
														NSArray tableauTrisPourEnfants, 
														EOQualifier qualifierPourDescendance, 
														EOQualifier qualifierPourSelectionnables, 
														boolean forcerNoeudsSansEnfants) 
	{
		super(ec, nomEntiteRacine, texteNoeudRacine, qualifierPourObjetsRacine, 
				clefPourAffichage, clefPourEnfantsVersBas, 
				clefPourEnfantsVersHaut, tableauTrisPourEnfants, 
				qualifierPourDescendance, qualifierPourSelectionnables	, forcerNoeudsSansEnfants);
				
		// The fields are set after super() returns, so they are still null during the superclass
		// constructor.
		entityName = nomEntiteRacine;
		keyForDisplay = clefPourAffichage;
		keyForParent = clefPourEnfantsVersHaut;
		sortsForChildren = tableauTrisPourEnfants;
		qualifierForSelectableChildren = qualifierPourSelectionnables;
		qualifierForRestricting = qualifierPourDescendance;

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
	public EOTreeInterfaceControllerWithTabs(EOEditingContext ec, String nomEntiteRacine, 
													String texteNoeudRacine, EOQualifier qualifierPourObjetsRacine, 
													String clefPourAffichage,
													NSArray tableauTrisPourEnfants, 
													EOQualifier qualifierPourDescendance, 
													EOQualifier qualifierPourSelectionnables, 
													boolean forcerNoeudsSansEnfants) 
	{
	
		// Parent and child keys are null, so keyForParent is null and parcourir is always
		// possible.
		this(ec, nomEntiteRacine, texteNoeudRacine, qualifierPourObjetsRacine, 
		clefPourAffichage, null, null, 
		tableauTrisPourEnfants, qualifierPourDescendance, qualifierPourSelectionnables, forcerNoeudsSansEnfants);
		
	}



	protected void connectionWasEstablished() {

		super.connectionWasEstablished();

		// The last column of the search table is bound again to keyForDisplay, so the table shows
		// the same text as the tree nodes.
		EOTableColumnAssociation association = (EOTableColumnAssociation)(DisplayGroupUtilities.tableColumnAssociationsOfDisplayGroup(displayGroup()).lastObject());
		
		if (association != null) {
			association.breakConnection();
			association.bindAspect("value", displayGroup(), keyForDisplay);
            association.establishConnection();
		}

		Utilities.initTable(_table, false);
		// The controller always opens on the browse tab.
		_tabbedPane.setSelectedIndex(TAB_INDEX_PARCOURS);
	}

	 
	/** Retourne l'objet correspondant a la plus recente selection */
	protected EOEnterpriseObject getSelectedObject() {
		EOEnterpriseObject		object = null;
		
		// The active tab decides which selection counts. Any other tab index gives null.
		if (_tabbedPane.getSelectedIndex() == TAB_INDEX_PARCOURS) {
			object = getTree().getSelectedObject();
		}
		else if (_tabbedPane.getSelectedIndex() == TAB_INDEX_RECHERCHE) {
			object = (EOEnterpriseObject)displayGroup().selectedObject();
		}
		
		return object;
		
	}

	/** Gere les selections dans le DisplayGroup de recherche (_table).
	 */
	public void displayGroupDidChangeSelection(EODisplayGroup group) {
		// Only selection changes in the search display group cause a redisplay.
		if (group == displayGroup()) {
			controllerDisplayGroup().redisplay();
		}
	}

	/**
	 * The default "*" is only one character long, so rechercherPossible stays false until a longer
	 * pattern is typed.
	 */
	String		motif = "*";
	
	public String motif()   {
		return motif;
	}
	
	public void setMotif(String str)   {
		motif = str;
	}
	
	public boolean motifPossible() {
		return true;
	}
	
	public void rechercher()   {
		// Le motif est passe en argument pour ne pas etre interprete comme du format
		EOAndQualifier	qualifier = QualifierUtilities.addQualifierToAndQualifier(null, EOQualifier.qualifierWithQualifierFormat(keyForDisplay + " caseinsensitivelike %@", new NSArray(StringOperation.makePatternForSearching(motif()))));

		// Search results are limited to objects that pass both the descendance and the selectable
		// qualifiers, and are sorted like the tree's children.
		qualifier = QualifierUtilities.addQualifierToAndQualifier(qualifier, qualifierForRestricting);
		qualifier = QualifierUtilities.addQualifierToAndQualifier(qualifier, qualifierForSelectableChildren);

		NSArray	objects = CRIFetchUtilities.objectsForEntityWithQualifierAndSort(editingContext(), entityName, qualifier, sortsForChildren);
		
		displayGroup().setObjectArray(objects);
		
		// Observing associations are told about the new array so the table shows the new results.
		DisplayGroupUtilities.informObservingAssociations(displayGroup());
		controllerDisplayGroup().redisplay();
	}

	public boolean rechercherPossible() {
		// At least three characters are needed: "abc" enables the search, "ab" does not.
		return motif() != null && motif().length() > 2;
	}
	
	public void parcourir()   {
		// The search tab's object is selected in the tree before switching tabs, so the browse tab
		// opens on that node.
		getTree().setSelectedObject((EOEnterpriseObject)displayGroup().selectedObject());
		
		_tabbedPane.setSelectedIndex(TAB_INDEX_PARCOURS);
	}
	
	public boolean parcourirPossible()   {
		// With a parent key, the object must have a non-null parent before it can be shown in the
		// tree.
		return keyForParent == null || selectedObjectInDisplayGroupHasParent();
	}
	
	private boolean selectedObjectInDisplayGroupHasParent() {
		EOEnterpriseObject		object = (EOEnterpriseObject)displayGroup().selectedObject();

		if (object == null)
			return false;
		
		System.out.println("EOTreeInterfaceControllerWithTabs.selectedObjectInDisplayGroupHasParent() " + object.valueForKey(keyForParent));

		if (object.valueForKey(keyForParent) == null)
			return false;
		
		return true;
	}
	
	/** Notifie aux delegues le desir de consulter les details de l'objet selectionne */
	public void ouvrir() {
	  	Iterator it = treeControllerListeners.iterator();
		while (it.hasNext()) {
	    		((TheInterfaceControllerAdapter)it.next()).controllerDidAskForDetails(getSelectedObject(), this);
		}
	}
	
   public boolean ouvrirPossible() {
   	System.out.println("EOTreeInterfaceControllerWithTabs.ouvrirPossible() ");
	// Details need a selection in whichever tab is active.
	return getSelectedObject() != null;
	}
	
	public void valider()   {
		// The active tab's selection is validated, not only the tree's.
		super.valider(getSelectedObject());
	}
	
	public boolean validerPossible()   {
		if (_tabbedPane.getSelectedIndex() == TAB_INDEX_PARCOURS) {
			return super.validerPossible();
		}
		else if (_tabbedPane.getSelectedIndex() == TAB_INDEX_RECHERCHE) {
			// On the search tab, validation needs a selected object and depends on the selectable
			// qualifier, because search results are not filtered by the tree's selection model.
			return getSelectedObject() != null && (QualifierUtilities.objectSatisfyQualifier(getSelectedObject(), qualifierForSelectableChildren));
		}
	
		return false;
	}

	/** Surcharge de la methode ecouteur pour la gestion du bouton details */
	public void mouseClicked(MouseEvent e)   {
		// The details button is updated before the superclass handles the click, so it is set
		// before a double-click validates and closes.
		_bDetails.setEnabled(getTree().getSelectedObject() != null);		
		super.mouseClicked(e);
	}
}
