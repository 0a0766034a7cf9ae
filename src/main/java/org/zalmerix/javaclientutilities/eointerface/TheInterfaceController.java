package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOAction;
import com.webobjects.eoapplication.EOInterfaceController;
import com.webobjects.eoapplication.client.EOClientResourceBundle;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSSelector;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.zalmerix.javaclientutilities.text.StringOperation;

/**
 * Cette classe est le socle des controller de l'application. Elle contient quelques utilitaires d'affichage (couleurs, polices, icônes, menus...).
 * La partie EOTable est la plus consistente : <BR>
 * - sélection des tables <BR>
 * - rendus des cellules de la table, qui sont les valeurs du display group <BR>
 * - actions sur les tables ayant subi un double click <BR>
 * - pattern d'initialisation des quelques valeurs default <BR>
 */

public abstract class TheInterfaceController extends EOInterfaceController {
	//COULEURS POUR LES HEADER / BODY / FOOTER POUR LA VERSION PAR DEFAUT
	private static final int NICE_ROW_HEIGHT = 13;
	/**
	 * Default row height is 13 in setupTablesWithDefaultSettings and 12 in setupComponents. The
	 * margin is 1 in both.
	 */
	private static final int NICE_ROW_MARGIN= 1;
	
	private static final int NICE_FONT_SIZE = 11;
	/**
	 * Header and body share the same color. Only the footer is lighter.
	 */
	private static final Color NICE_HEADER_COLOR = new Color(139, 145, 180);
	private static final Color NICE_BODY_COLOR = new Color(139, 145, 180);
	private static final Color NICE_FOOTER_COLOR = new Color(190, 205, 235);
	protected NSMutableArray theInterfaceControllerListeners = new NSMutableArray();

	public TheInterfaceController() {
		super();
	}
	/**
	 * @param substitutionEditingContext
	 */
	public TheInterfaceController(EOEditingContext substitutionEditingContext) {
		super(substitutionEditingContext);
	}
	protected NSMutableArray getTheInterfaceControllerListeners() {
		return theInterfaceControllerListeners;
	} 
	//	RAPPEL DE L'INTERFACE
	interface TheInterfaceControllerListener {

		/**
		 * The interface is package-private, so only classes in this package can implement it.
		 */
		public boolean controllerDidAskForTermination(EOEnterpriseObject  object, boolean isValidation,EOInterfaceController sender); 
		public void    controllerDidAskForDetails(EOEnterpriseObject object,EOInterfaceController sender);

	} 
	//	METHODES D'AJOUT ET DE SUPPRESSION DE LISTENERS 
	public void addTheInterfaceControllerListener(TheInterfaceControllerListener listener) {
        System.out.println("["+new Date()+"] TheInterfaceController.addTheInterfaceControllerListener() ");
		// Null and duplicate listeners are ignored, so each listener is notified at most once.
		if (listener!=null && !getTheInterfaceControllerListeners().containsObject(listener)) getTheInterfaceControllerListeners().addObject(listener);
	} 
	public void removeTheInterfaceControllerListener(TheInterfaceControllerListener listener) {
		if (getTheInterfaceControllerListeners()!=null && listener!=null) getTheInterfaceControllerListeners().removeObject(listener);
	} 
	//	SYSTEME D'EVENEMENTS
	/**
	 * Notifie l'ensemble des listeners que l'on a demande le detail de l'objet specifie.
	 * @param object L'objet dont le detail est demande.
	 */
	protected void notifyControllerDidAskForDetails(EOEnterpriseObject object) {
		// Listeners are called in the order they were added.
		Enumeration enumer = getTheInterfaceControllerListeners().objectEnumerator();
		while (enumer.hasMoreElements()) {
			TheInterfaceControllerListener listener = (TheInterfaceControllerListener)enumer.nextElement();
			listener.controllerDidAskForDetails(object,this);
		} 
	} 
	/**
	 * Notifie l'ensemble des listeners que l'on a autorise la validation ou l'annulation du controller
	 * courant.
	 * @param validated <I>true</I> Si le controller a ete valide, faux autrement.
	 * @return <I>true</I> Si tous les listeners acceptent la fin du controller.
	 */
	protected boolean notifyControllerDidAskForTermination(EOEnterpriseObject object,boolean validated) {
		Enumeration enumer = getTheInterfaceControllerListeners().objectEnumerator();
		boolean res = true;
		while (enumer.hasMoreElements()) {
			TheInterfaceControllerListener listener = (TheInterfaceControllerListener)enumer.nextElement();
			// The non-short-circuit &= still asks every listener after one refuses. With no
			// listeners the result is true.
			res &= listener.controllerDidAskForTermination(object,validated,this);
		} 
		return res;
	} 
	//	EOTABLE UTILITAIRES
	/**
	 * Un controller dérivant de <I>TheInterfaceController</I> a pour mission de spécifier les tables
	 * qui nécessitent un affichage par défaut (pour l'instant, une cellule à la fois, avec la police
	 * utilisée dans l'application, sans colonnes et avec une hauteur de ligne similaire quelle que
	 * soit la table.). Pour avoir un look spécifique (genre new Color rouge, ou affichage sur plusieurs
	 * colonnes), cette méthode doit être surchargée.
	 * @return Le tableau de <I>EOTables</I> dont il faut setter l'affichage par défaut. On ressort un <I>Object[]</I> car
	 * l'ensemble des méthodes de EOControllers utilitaires manipulent des <I>Object</I>.
	 */
	protected Object[] getTablesNeedingDefaultSettings() {
		// The default is an empty array, meaning no table.
		return new Object[]  {};
	} 
	/**
	 * Un contrôleur dérivant de <I>TheInterfaceController</I> a pour mission de spécifier les displaygroups
	 * qui nécessitent un affichage par défaut (pour l'instant, une cellule à la fois, avec la police
	 * utilisée dans l'application, sans colonnes et avec une hauteur de ligne similaire quelle que
	 * soit la table.)
	 * @return Le tableau de <I>EODisplayGroups</I> dont il faut setter l'affichage par défaut. On ressort un <I>Object[]</I> car
	 * l'ensemble des méthodes de EOControllers utilitaires manipulent des <I>Object</I>.
	 */
	protected Object[] getDisplayGroupsAndAssociatedTablesNeedingRenderers() {
		return new Object[]  {};
	} 
	/**
	 * Les tables qui, lorsque l'on double-clique sur les items, doivent déclencher une action
	 * seront gérées par le TableListener.
	 * @return La liste des <I>EOTables</I> qui devront recevoir le listener DoubleClicked.
	 */
	protected Object[] getTablesNeedingDoubleClickListener() {
		return new Object[]  {};
	} 
	/**
	 * Cette méthode est appelée lors d'un double clic sur une table écoutée (cf <I>setupListeners</I>).
	 * Par défaut, elle ne fait rien.<BR>
	 * @param aSender La table ayant reçu le double clic.
	 */
	protected void actionWhenDoubleClickFiredOnTable(EOTable aSender) {} 
	//	UTILITAIRES GENERAUX
	/**
	 * Colore les zones d'en-tête, de corps et de pied de l'interface, puis met en forme ses composants
	 * (polices des combos et tables, icônes des boutons et des onglets).
	 */
	protected void connectionWasEstablished() {
		// The superclass connection runs first. Painting then uses the frames returned by
		// headerFrames, bodyFrames and footerFrames. Only the direct children of component() are
		// passed in, and setupComponents recurses from there.
		super.connectionWasEstablished();
		paintHeaderFrames();
		paintBodyFrames();
		paintFooterFrames();
		setupComponents(new NSArray( component().getComponents() ),new EOClientResourceBundle());
		setupTablesWithDefaultSettings(getTablesNeedingDefaultSettings());
		setupRenderers(getDisplayGroupsAndAssociatedTablesNeedingRenderers());
		setupListeners(getTablesNeedingDoubleClickListener());
	} 
	//	UTILITAIRES DE FENETRE
	/**
	 * Dit si l'interface utilisateur est presentee de maniere modale ou non.
	 * @return <I>true</I> Si la fenetre est modale, faux autrement.
	 */
	public boolean isModal() {
		// The component must be inside a JDialog, as built by TheFrameController.
		return getWindow().isModal();
	} 
	public JDialog getWindow() {
		return (JDialog)component().getTopLevelAncestor();
	}
	/**
	 * Par défaut, on ressort rien d'autre qu'un tableau de <I>JComponent</I> vide. On peut redéfinir cette
	 * fonction pour ressortir les <I>JComponent</I> de l'en-tête, qui seront colorés et dotés d'un
	 * relief lors de <I>connectionWasEstablished()</I>.
	 * @return Un tableau de <I>JComponent</I>.
	 */
	public NSArray headerFrames() {
		return new NSArray();
	}

	/**
	 * Par défaut, on ressort rien d'autre qu'un tableau de <I>JComponent</I> vide. On peut redéfinir cette
	 * fonction pour ressortir les <I>JComponent</I> du pied, qui seront colorés et dotés d'un
	 * relief lors de <I>connectionWasEstablished()</I>.
	 * @return Un tableau de <I>JComponent</I>.
	 */
	public NSArray footerFrames() {
		return new NSArray();
	}
	/**
	 * Par défaut, on ressort rien d'autre qu'un tableau de <I>JComponent</I> vide. On peut redéfinir cette
	 * fonction pour ressortir les <I>JComponent</I> du corps, qui seront colorés et dotés d'un
	 * relief lors de <I>connectionWasEstablished()</I>.
	 * @return Un tableau de <I>JComponent</I>.
	 */
	public NSArray bodyFrames() {
		return new NSArray();
	}

	protected void paintHeaderFrames() {
		paintHeaderFrames(NICE_HEADER_COLOR);
	}
	protected void paintHeaderFrames(Color color) {
		paintComponents(headerFrames(),color);
	}
	protected void paintBodyFrames() {
		paintBodyFrames(NICE_BODY_COLOR);
	}
	protected void paintBodyFrames(Color color) {
		paintComponents(bodyFrames(),color);
	}
	protected void paintFooterFrames() {
		paintFooterFrames(NICE_FOOTER_COLOR);
	}
	protected void paintFooterFrames(Color color) {
		paintComponents(footerFrames(),color);
	}

	/**
	 * Painting stops at the first element that is not a JComponent, and the elements after it are
	 * left as they are.
	 */
	private void paintComponents(NSArray comps,Color color) {
		Enumeration i = comps.objectEnumerator();
		JComponent comp;
		while (i.hasMoreElements()) {
			try {
				comp = (JComponent)i.nextElement();
			} catch (ClassCastException cce) {
				return;
			} 
			comp.setBackground(color);
			comp.setBorder(BorderFactory.createLoweredBevelBorder());
		} 
	}
	/**
	 * Cette méthode appelle simplement l'implementation de la classe mère.
	 */
	protected void componentDidBecomeVisible() {
		super.componentDidBecomeVisible();
	} 
	//	EOTABLE UTILITAIRES
	/**
	 * Installe un rendu de cellules lié au <I>EODisplayGroup</I> sur chacune des <I>EOTable</I> associées.
	 * @param displayGroupsAndAssociatedTables Les <I>Objet[]</I> sont en fait des <I>Object[{EODisplayGroup,EOTABLE}]</I> où l'on va
	 * pouvoir decortiquer les composants, le <I>displayGroup</I> et l'<I>EOTable</I>.
	 */
	protected void setupRenderers(Object[] displayGroupsAndAssociatedTables) {
		for (int i=0;i<displayGroupsAndAssociatedTables.length;i++) {
			// Each element must be an Object[] holding the display group at index 0 and the
			// EOTable at index 1. Otherwise a ClassCastException is thrown.
			EODisplayGroup displayGroup = ((EODisplayGroup)((Object[])displayGroupsAndAssociatedTables[i])[0]);
			EOTable eoTable = ((EOTable)((Object[])displayGroupsAndAssociatedTables[i])[1]);
			DisplayGroupTableCellRenderer.installRenderer(displayGroup,eoTable);
		} 
	} 
	/**
	 * Cette méthode est un raccourci de la méthode suivante, avec <I>ListSelectionModel.SINGLE_SELECTION</I>
	 * en paramètre.
	 */
	protected void setupTablesWithDefaultSettings(Object[] eotables) {
		setupTablesWithDefaultSettings(eotables,ListSelectionModel.SINGLE_SELECTION);
	} 
	/**
	 * Applique à chacune des tables le mode de sélection, la police et la hauteur de ligne par défaut.
	 * @param eotables Le tableau des <I>EOTable</I>
	 * @param selectionMode la valeur du mode de selection, parmi <I>ListSelectionModel.XXX
	 */
	protected void setupTablesWithDefaultSettings(Object[] eotables,int selectionMode) {
		// mise en forme des tables
		for (int i=0;i<eotables.length;i++) {
			EOTable eotable = (EOTable)eotables[i];
			eotable.table().setSelectionMode(selectionMode);
			// Only the size changes, to 11. The font name and style are kept.
			eotable.table().setFont(new Font(eotable.table().getFont().getName(),eotable.table().getFont().getStyle(),NICE_FONT_SIZE));
			eotable.table().setRowHeight(NICE_ROW_HEIGHT);
			eotable.table().setRowMargin(NICE_ROW_MARGIN);
		} 
	} 
	/**
	 * Associe un <I>EOTableMouseAdapter</I> (simplification de <I>MouseListener</I>) à l'ensemble
	 * des tables spécifiées, qui ont besoin d'etre ecoutees en <I>DoubleClicked</I>.
	 * @param eotables Le tableau des <I>EOTables</I> supposées etre ecoutees en double clic.
	 */
	protected void setupListeners(Object[] eotables) {
		for (int i=0;i<eotables.length;i++) {
			((EOTable)eotables[i]).table().addMouseListener(new EOTableMouseAdapter(this,(EOTable)eotables[i]));
		} 
	} 

	protected JMenuBar createMenuBarFromActions() {

		JMenuBar menuBar = new JMenuBar();
		Map map = new HashMap();

		// Actions are grouped by the first component of their description path, which must not be
		// empty. Each group becomes one menu, and items keep their order from defaultActions.
		for (int i=0;i<defaultActions().count();i++) {
			EOAction action = ((EOAction)defaultActions().objectAtIndex(i));
			if (map.containsKey(action.descriptionPathComponents().objectAtIndex(0).toString())) {
				NSMutableArray items = ((NSMutableArray)map.get(action.descriptionPathComponents().objectAtIndex(0).toString()));
				items.addObject(action);
			} else {
				map.put(action.descriptionPathComponents().objectAtIndex(0).toString(),new NSMutableArray(action));
			}
		} 

		// HashMap iteration sets the menu order, so it is not tied to the order of the actions.
		Iterator iter = map.keySet().iterator();

		while (iter.hasNext())  {
			String menu = (String)iter.next();
			JMenu jmenu = new JMenu(menu);
			NSArray items = (NSArray)map.get(menu);
			for (int i=0;i<items.count();i++) {
				JMenuItem item = new JMenuItem((EOAction)items.objectAtIndex(i));
				// The item is built from the action, then its text is replaced by the action
				// title.
				item.setText(((EOAction)items.objectAtIndex(i)).actionTitle());
				jmenu.add(item);
			}
			menuBar.add(jmenu);
		}
		return menuBar;
	}
	public void installKeyStrokeListener(KeyStroke keyStroke,String methodName) {

		component().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke,keyStroke);
		component().getActionMap().put(keyStroke,new AbstractAction() {
			private static final long serialVersionUID = 1L;
			public void actionPerformed(ActionEvent e) {
				// A null argument type list selects a method named methodName with no parameters.
				NSSelector selector = new NSSelector(methodName,null);
				try {
					selector.invoke(TheInterfaceController.this);            
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
	}

	public void installEscapeKeyStrokeListener(String methodName) {
		installKeyStrokeListener(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),methodName);
	} 

	/**
	 * Permet de fermer la fenetre et de definir les codes retours associes . 
	 * 
	 *
	 */
	public void closeControllerIfPossible(boolean validated) {
		// The window is hidden, not disposed.
		if (canBeClosed(validated)) {
			component().getTopLevelAncestor().setVisible(false);
		}
	}

	/**
	 * Indique si la fenetre peut etre fermee.
	 * 
	 * 
	 */
	public boolean canBeClosed(boolean validated) {
		// Si l'on vient d'une validation, on peut fermer sur tous les cas
		if (validated) return true;
		// An edited controller closes only if the user answers yes.
		if (isEdited()) {
			return JOptionPane.showConfirmDialog(component(),StringOperation.multiline("Etes-vous sûr de vouloir fermer cette fenêtre \nsans enregistrer vos modifications éventuelles ?"),"Attention",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
		}

		return true;
	}  



	/**
	 * La classe interne qui code le comportement d'une adaptatation de souris lors d'un double clic.
	 */
	static class EOTableMouseAdapter extends MouseAdapter {

		private final TheInterfaceController controller;
		/**
		 * La table écoutée. Pas un <I>JTable</I>, mais bien un <I>EOTable</I>, qui est transmise
		 * au controller lors du double clic.
		 */
		private EOTable _eotable;
		/**
		 * Le constructeur du listener : mémorise le controller à prévenir et la table écoutée.
		 * @param controller Le controller à prévenir lors d'un double clic.
		 * @param eotable La table écoutée.
		 */
		public EOTableMouseAdapter(TheInterfaceController controller,EOTable eotable) {
			this.controller = controller;
			_eotable = eotable;
		} 

		/**
		 * Appelle la méthode <I>actionWhenDoubleClickFiredOnTable(EOTable)</I> s'il y a eu un
		 * double clic.
		 * @param e L'évènement.
		 */

		public void mouseClicked(MouseEvent e) {
			// Only a click count of exactly 2 triggers the action. A third rapid click gives 3 and
			// is ignored.
			if (e.getClickCount()==2){
				controller.actionWhenDoubleClickFiredOnTable(_eotable);
			}
		} 
	} 

	public NSArray setupComponents(NSDictionary namedObjects,EOClientResourceBundle resourceBundle) {
		return setupComponents(namedObjects.allValues(),resourceBundle);
	}

	public NSArray setupComponents(NSArray objects,EOClientResourceBundle resourceBundle) {
		// Buttons and tabbed panes already handled are recorded here so a second visit skips them.
		NSMutableArray iconedObjects = new NSMutableArray();
		Enumeration enumerator =objects.objectEnumerator();
		while (enumerator.hasMoreElements()) {
			this.setupComponents(enumerator.nextElement(),iconedObjects,resourceBundle);
		} 
		// The array passed in is returned, not the handled objects.
		return objects;
	} 

	private class ComboBoxItemAdapter implements ItemListener {
		/**
		 * permet de positionner le tooltiptext du combo en fonction de l'item sélectionné 
		 */
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				JComboBox combo = (JComboBox) e.getSource();
				try {
					// If the selected item is null, the tooltip stays as it was.
					combo.setToolTipText(combo.getSelectedItem().toString());
				} catch (Exception ex) {

				}
			}
		}
	}

	private void setupComponents(Object object,NSMutableArray objects,EOClientResourceBundle resourceBundle) {

		if (object instanceof JComboBox) {
			JComboBox combo = (JComboBox)object;
			combo.setFont(new Font(combo.getFont().getName(),combo.getFont().getStyle(),NICE_FONT_SIZE));
			combo.addItemListener(new ComboBoxItemAdapter());
		} 

		if (object instanceof EOTable) {
			EOTable eotable = (EOTable)object;
			eotable.table().setFont(new Font(eotable.table().getFont().getName(),eotable.table().getFont().getStyle(),NICE_FONT_SIZE));
			// Tables found here get a height one less than NICE_ROW_HEIGHT, so 12.
			eotable.table().setRowHeight(NICE_ROW_HEIGHT-1);
			eotable.table().setRowMargin(NICE_ROW_MARGIN);
			eotable.table().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		} 
		// Only buttons with non-empty text get an icon. Since JButton is a Container, buttons
		// without text fall through to the child walk below.
		if (object instanceof JButton && ((JButton)object).getText()!=null && !"".equals(((JButton)object).getText())) {
			if (objects.containsObject(object)) return;
			try {
				String objectText = ((JButton)object).getText();

				// A "null" prefix clears the shown text, then a "BL" prefix hides the border. What
				// remains, without accents, is the icon key. For example "nullBLOk" shows no text,
				// no border and looks up "Ok".
				if (objectText!=null && objectText.length()>3 && "null".equals(objectText.substring(0,4)))  {
					((JButton)object).setText("");
					objectText = objectText.substring(4);
				} 
				if (objectText!=null && objectText.length()>1 && "BL".equals(objectText.substring(0,2)))  {
					((JButton)object).setBorderPainted(false);
					objectText = objectText.substring(2);
				} 
				// If the key is missing, the button keeps its alignment and icon. It is still
				// recorded below.
				ImageIcon imageIcon = (ImageIcon)resourceBundle.getObject(StringOperation.sansAccent(objectText));
				((JButton)object).setHorizontalAlignment(SwingConstants.LEFT);
				((JButton)object).setHorizontalTextPosition(SwingConstants.TRAILING);
				((JButton)object).setIcon(imageIcon);

			} catch (MissingResourceException mre) {
				//la ressource n'a pu etre crée.
			} 
			objects.addObject(object);
		} else if (object instanceof Container) {
			if (object instanceof JTabbedPane && !objects.containsObject(object)) {

				for (int i=0;i<((JTabbedPane)object).getTabCount();i++) {

					try {

						// The tab title, without accents, is the icon key. The tab background is
						// taken from the pane's parent.
						ImageIcon imageIcon = (ImageIcon)resourceBundle.getObject(StringOperation.sansAccent(((JTabbedPane)object).getTitleAt(i)));
						((JTabbedPane)object).setIconAt(i,imageIcon);
						((JTabbedPane)object).setBackgroundAt(i,((JComponent)object).getParent().getBackground());
	
					} catch (MissingResourceException mre) {
						//la ressource n'a pu etre crée.
					} 

				} 
				((JComponent)object).setBackground(((JComponent)object).getParent().getBackground());
				// The pane is recorded, yet its children are still walked below.
				objects.addObject(object);
			} 

			int i=0;

			// Children are read again on each pass, and each child is handled recursively.
			while(i<((Container)object).getComponents().length) {
				setupComponents(((Container)object).getComponents()[i],objects,resourceBundle);
				i++;
			} 
		} 
	} 

}
