/*
 * Builds, wires and lays out a Swing selection window for its owner. The window has a tabbed pane
 * with a browsing tab holding a tree view and a search tab holding a pattern field, a one-column
 * result table and a locate button, plus Valider, Annuler and Détails buttons below it. _construct
 * creates each component, or takes a replacement the owner supplies for an outlet path and records
 * it in _replacedObjects. _awaken then hands the non-replaced objects to the owner's outlets, and
 * _init binds the associations and sets fonts, sizes and positions. Button actions and enabled
 * states and the pattern text all go through keys on controllerDisplayGroup, while displayGroup
 * feeds the result table.
 */
package org.zalmerix.javaclientutilities.eotree.ui;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EOActionAssociation;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.EOTableAssociation;
import com.webobjects.eointerface.EOTableColumnAssociation;
import com.webobjects.eointerface.EOTextAssociation;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.eointerface.swing.EOView;
import com.webobjects.eointerface.swing.EOViewLayout;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDisposableRegistry;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class _EOTreeInterfaceControllerWithTabs_EOArchive extends EOArchive {
	EOEditingContext editingContext;
	/**
	 * Each of these associations ties one button's press and enabled state to keys on
	 * controllerDisplayGroup. It is built from its button in _construct and bound in _init.
	 */
	EOActionAssociation validerAction;
	EOActionAssociation annulerAction;
	EOActionAssociation rechercherAction;
	EOActionAssociation situerAction;
	EOActionAssociation detailsAction;
	/**
	 * Holds every action, enabled and pattern key the controls use. The owner may supply its own
	 * group through the controllerDisplayGroup outlet.
	 */
	EODisplayGroup controllerDisplayGroup;
	/**
	 * Row source for the search result table; the single column shows each object's toString key.
	 */
	EODisplayGroup displayGroup;
	EOTableAssociation tableAssociation;
	EOTableColumnAssociation tableColumnAssociation;
	EOTextAssociation textAssociation;
	/**
	 * Window whose content pane becomes contentView, which holds the tabbed pane and the three
	 * bottom buttons.
	 */
	EOFrame frame;
	EOTable tableView;
	EOTable._EOTableColumn tableColumn;
	EOTextField motifField;
	EOTextField rechercherLabel;
	EOTextField exampleLabel;
	EOView treeView;
	EOView parcoursView;
	EOView rechercheView;
	JButton validerButton;
	JButton annulerButton;
	JButton rechercherButton;
	JButton situerButton;
	JButton detailsButton;
	JPanel contentView;
	JTabbedPane tabbedPane;

	/**
	 * Only passes owner and registry to EOArchive; no component exists until _construct runs.
	 */
	public _EOTreeInterfaceControllerWithTabs_EOArchive(Object owner, NSDisposableRegistry registry) {
		super(owner, registry);
	}

	/**
	 * Each association is created right after the component it wraps, so that component must
	 * already be assigned when the association is built.
	 */
	protected void _construct() {
		Object owner = _owner();
		// The owner can replace outlets only if it implements the instantiation delegate
		// interface; otherwise every object is created here.
		EOArchive._ObjectInstantiationDelegate delegate = (owner instanceof EOArchive._ObjectInstantiationDelegate) ? (EOArchive._ObjectInstantiationDelegate) owner : null;
		super._construct();

		// Uses the substitution editing context when one is set, otherwise a new context
		// registered with this archive.
		editingContext = (EOEditingContext.substitutionEditingContext() != null) ? EOEditingContext.substitutionEditingContext() : (EOEditingContext) _registered(new EOEditingContext(), "EOEditingContext");
		Object replacement;

		// This pattern repeats for each outlet below. A non-null object from the delegate takes
		// the component's place, and a replacement that is the very "NullObject" string (compared
		// by reference) leaves the field null. The replacement is stored under a key so that
		// _awaken and _init can tell it was supplied.
		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "_bDetails")) != null)  {
			detailsButton = (replacement == "NullObject") ? null : (JButton) replacement;
			_replacedObjects.setObjectForKey(replacement, "_nsButton4");
		} else {
			detailsButton = (JButton) _registered(new JButton("Détails..."), "NSButton11");
		}
		detailsAction = (EOActionAssociation) _registered(new EOActionAssociation(detailsButton), "");
		// The locate button, the labels, the pattern field, the table column and the two tab views
		// have no delegate hook, so they are always built here.
		situerButton = (JButton) _registered(new JButton("Situer dans l'arborescence"), "NSButton2");
		situerAction = (EOActionAssociation) _registered(new EOActionAssociation(situerButton), "");
		exampleLabel = (EOTextField) _registered(new EOTextField(), "NSTextField111");
		rechercherButton = (JButton) _registered(new JButton("Lancer la recherche"), "NSButton");
		rechercherAction = (EOActionAssociation) _registered(new EOActionAssociation(rechercherButton), "");
		rechercherLabel = (EOTextField) _registered(new EOTextField(), "NSTextField1");
		motifField = (EOTextField) _registered(new EOTextField(), "NSTextField");
		textAssociation = (EOTextAssociation) _registered(new EOTextAssociation(motifField), "");

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "_table")) != null)  {
			tableView = (replacement == "NullObject") ? null : (EOTable) replacement;
			_replacedObjects.setObjectForKey(replacement, "_nsTableView0");
		} else {
			tableView = (EOTable) _registered(new EOTable(), "NSTableView");
		}
		tableAssociation = (EOTableAssociation) _registered(new EOTableAssociation(tableView), "");

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "displayGroup")) != null)  {
			displayGroup = (replacement == "NullObject") ? null : (EODisplayGroup) replacement;
			_replacedObjects.setObjectForKey(replacement, "_eoDisplayGroup1");
		} else {
			displayGroup = (EODisplayGroup) _registered(new EODisplayGroup(), "EODisplayGroup");
		}
		// The column association pairs the column with tableView, so tableView has to be assigned
		// before this point.
		tableColumn = (EOTable._EOTableColumn) _registered(new EOTable._EOTableColumn(), "NSTableColumn1");
		tableColumnAssociation = (EOTableColumnAssociation) _registered(new EOTableColumnAssociation(tableColumn, tableView), "");
		rechercheView = (EOView) _registered(new EOView(), "");
		parcoursView = (EOView) _registered(new EOView(), "");

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "_tabbedPane")) != null)  {
			tabbedPane = (replacement == "NullObject") ? null : (JTabbedPane) replacement;
			_replacedObjects.setObjectForKey(replacement, "_nsTabView0");
		} else {
			tabbedPane = (JTabbedPane) _registered(new JTabbedPane(), "");
		}

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "_bAnnuler")) != null)  {
			annulerButton = (replacement == "NullObject") ? null : (JButton) replacement;
			_replacedObjects.setObjectForKey(replacement, "_nsButton1");
		} else {
			annulerButton = (JButton) _registered(new JButton("Annuler"), "");
		}
		annulerAction = (EOActionAssociation) _registered(new EOActionAssociation(annulerButton), "");

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "_treeView")) != null)  {
			treeView = (replacement == "NullObject") ? null : (EOView) replacement;
			_replacedObjects.setObjectForKey(replacement, "_nsCustomView0");
		} else {
			treeView = (EOView) _registered(new EOView(), "View");
		}

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "controllerDisplayGroup")) != null)  {
			controllerDisplayGroup = (replacement == "NullObject") ? null : (EODisplayGroup) replacement;
			_replacedObjects.setObjectForKey(replacement, "_eoDisplayGroup0");
		} else {
			controllerDisplayGroup = (EODisplayGroup) _registered(new EODisplayGroup(), "controllerDisplayGroup");
		}

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "_bValider")) != null)  {
			validerButton = (replacement == "NullObject") ? null : (JButton) replacement;
			_replacedObjects.setObjectForKey(replacement, "_nsButton0");
		} else {
			validerButton = (JButton) _registered(new JButton("Valider"), "");
		}
		validerAction = (EOActionAssociation) _registered(new EOActionAssociation(validerButton), "");

		if(delegate != null && (replacement = delegate.objectForOutletPath(this, "component")) != null)  {
			frame = (replacement == "NullObject") ? null : (EOFrame) replacement;
			_replacedObjects.setObjectForKey(replacement, "_eoFrame0");
		} else {
			frame = (EOFrame) _registered(new EOFrame(), "MainWindow");
		}
		// contentView comes from the frame's content pane, replaced or new, and _init later places
		// the buttons and the tabbed pane into it.
		contentView = (JPanel) frame.getContentPane();
	}

	/**
	 * Assigns each component to the owner outlet named in the third argument, skipping any outlet
	 * whose object came from the delegate.
	 */
	protected void _awaken() {
		super._awaken();
		if(_replacedObjects.objectForKey("_nsButton4") == null)
			_connect(_owner(), detailsButton, "_bDetails");
		if(_replacedObjects.objectForKey("_nsTableView0") == null)
			_connect(_owner(), tableView, "_table");
		if(_replacedObjects.objectForKey("_eoDisplayGroup1") == null)
			_connect(_owner(), displayGroup, "displayGroup");
		// Also makes the owner the delegate of the result group, again only when that group was
		// created here.
		if(_replacedObjects.objectForKey("_eoDisplayGroup1") == null)
			_connect(displayGroup, _owner(), "delegate");
		if(_replacedObjects.objectForKey("_nsTabView0") == null)
			_connect(_owner(), tabbedPane, "_tabbedPane");
		if(_replacedObjects.objectForKey("_nsButton0") == null)
			_connect(_owner(), validerButton, "_bValider");
		if(_replacedObjects.objectForKey("_nsButton1") == null)
			_connect(_owner(), annulerButton, "_bAnnuler");
		if(_replacedObjects.objectForKey("_nsCustomView0") == null)
			_connect(_owner(), treeView, "_treeView");
		if(_replacedObjects.objectForKey("_eoFrame0") == null)
			_connect(_owner(), frame, "component");
		if(_replacedObjects.objectForKey("_eoDisplayGroup0") == null)
			_connect(_owner(), controllerDisplayGroup, "controllerDisplayGroup");
	}

	/**
	 * Binds each association, then styles and positions the components. It dereferences the fields
	 * set in _construct, so it expects that step to have run first.
	 */
	protected void _init() {
		super._init();
		// Détails calls the ouvrir key and is enabled by ouvrirPossible; the other buttons follow
		// the same key and keyPossible pairing.
		detailsAction.bindAspect("action", controllerDisplayGroup, "ouvrir");
		detailsAction.bindAspect("enabled", controllerDisplayGroup, "ouvrirPossible");
		detailsAction.establishConnection();
		// Font and margin are applied only to a button built here; a delegate-supplied button
		// keeps its own look, though its bindings above are still set.
		if(_replacedObjects.objectForKey("_nsButton4") == null) {
			_setFontForComponent(detailsButton, "Lucida Grande", 11, Font.PLAIN);
			detailsButton.setMargin(new Insets(0, 2, 0, 2));
		}
		situerAction.bindAspect("action", controllerDisplayGroup, "parcourir");
		situerAction.bindAspect("enabled", controllerDisplayGroup, "parcourirPossible");
		situerAction.establishConnection();
		_setFontForComponent(situerButton, "Lucida Grande", 11, Font.PLAIN);
		situerButton.setMargin(new Insets(0, 2, 0, 2));
		// A read-only, borderless, transparent text field serves as a hint label beside the
		// pattern field.
		_setFontForComponent(exampleLabel, "Lucida Grande", 9, Font.PLAIN);
		exampleLabel.setEditable(false);
		exampleLabel.setOpaque(false);
		exampleLabel.setText("Ex:  direction*");
		exampleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		exampleLabel.setSelectable(false);
		exampleLabel.setEnabled(true);
		exampleLabel.setBorder(null);
		rechercherAction.bindAspect("action", controllerDisplayGroup, "rechercher");
		rechercherAction.bindAspect("enabled", controllerDisplayGroup, "rechercherPossible");
		rechercherAction.establishConnection();
		_setFontForComponent(rechercherButton, "Lucida Grande", 9, Font.PLAIN);
		rechercherButton.setMargin(new Insets(0, 2, 0, 2));
		_setFontForComponent(rechercherLabel, "Lucida Grande", 11, Font.BOLD);
		rechercherLabel.setEditable(false);
		rechercherLabel.setOpaque(false);
		rechercherLabel.setText("Rechercher :");
		rechercherLabel.setHorizontalAlignment(SwingConstants.LEFT);
		rechercherLabel.setSelectable(false);
		rechercherLabel.setEnabled(true);
		rechercherLabel.setBorder(null);
		// With continuous change notification the motif key receives the pattern while the user
		// types, not only when editing ends.
		textAssociation.bindAspect("value", controllerDisplayGroup, "motif");
		textAssociation.bindAspect("enabled", controllerDisplayGroup, "motifPossible");
		textAssociation.setUsesDefaultBackgroundColors(false);
		textAssociation.setPrefersContinuousChangeNotification(true);
		textAssociation.establishConnection();
		_setFontForComponent(motifField, "Lucida Grande", 11, Font.PLAIN);
		motifField.setEditable(true);
		motifField.setOpaque(true);
		motifField.setText("");
		motifField.setHorizontalAlignment(SwingConstants.LEFT);
		motifField.setSelectable(true);
		motifField.setEnabled(true);
		tableAssociation.bindAspect("source", displayGroup, "");
		tableAssociation.setSortsByColumnOrder(true);
		tableAssociation.establishConnection();
		// The result group neither fetches on load nor validates immediately, and it selects the
		// first result after a fetch. Its only local key is toString, which the column displays.
		if(_replacedObjects.objectForKey("_eoDisplayGroup1") == null) {
			displayGroup.setValidatesChangesImmediately(false);
			displayGroup.setFetchesOnLoad(false);
			displayGroup.setUsesOptimisticRefresh(false);
			displayGroup.setSelectsFirstObjectAfterFetch(true);
			displayGroup.setLocalKeys(new NSArray(new Object[] { "toString" }));
		}
		tableColumnAssociation.bindAspect("value", displayGroup, "toString");
		tableColumnAssociation.establishConnection();
		tableColumn.setMinWidth(8);
		tableColumn.setMaxWidth(1000);
		// A width of 445 keeps the column slightly narrower than the 465-pixel table it joins.
		tableColumn.setPreferredWidth(445);
		tableColumn.setWidth(445);
		tableColumn.setResizable(true);
		tableColumn.setHeaderValue("Résultat de la recherche :");
		// The header renderer is cast and aligned only when Swing supplies one; a null renderer is
		// skipped.
		if(tableColumn.getHeaderRenderer() != null)
			((DefaultTableCellRenderer) tableColumn.getHeaderRenderer()).setHorizontalAlignment(SwingConstants.LEFT);
		// The column is added only to a table built here, so a delegate-supplied table keeps its
		// own columns.
		if(_replacedObjects.objectForKey("_nsTableView0") == null) {
			tableView.table().addColumn(tableColumn);
			_setFontForComponent(tableView.table().getTableHeader(), "Lucida Grande", 11, Font.PLAIN);
			tableView.table().setRowHeight(17);
		}
		// Installing EOViewLayout when it is absent lets the casts below succeed. Each component
		// gets a size, a location and an autosizing mask before it is added.
		if (!(rechercheView.getLayout() instanceof EOViewLayout))
			rechercheView.setLayout(new EOViewLayout());
		tableView.setSize(465, 262);
		tableView.setLocation(10, 44);
		((EOViewLayout) rechercheView.getLayout()).setAutosizingMask(tableView, 48);
		rechercheView.add(tableView);
		motifField.setSize(130, 19);
		motifField.setLocation(99, 17);
		((EOViewLayout) rechercheView.getLayout()).setAutosizingMask(motifField, 5);
		rechercheView.add(motifField);
		rechercherLabel.setSize(86, 14);
		rechercherLabel.setLocation(8, 20);
		((EOViewLayout) rechercheView.getLayout()).setAutosizingMask(rechercherLabel, 5);
		rechercheView.add(rechercherLabel);
		rechercherButton.setSize(119, 16);
		rechercherButton.setLocation(355, 21);
		((EOViewLayout) rechercheView.getLayout()).setAutosizingMask(rechercherButton, 6);
		rechercheView.add(rechercherButton);
		exampleLabel.setSize(85, 11);
		exampleLabel.setLocation(234, 21);
		((EOViewLayout) rechercheView.getLayout()).setAutosizingMask(exampleLabel, 5);
		rechercheView.add(exampleLabel);
		// The locate button sits at y 312, just below the table, which spans y 44 to 306 (44 +
		// 262).
		situerButton.setSize(196, 22);
		situerButton.setLocation(157, 312);
		((EOViewLayout) rechercheView.getLayout()).setAutosizingMask(situerButton, 11);
		rechercheView.add(situerButton);
		if (!(parcoursView.getLayout() instanceof EOViewLayout))
			parcoursView.setLayout(new EOViewLayout());
		treeView.setSize(468, 330);
		treeView.setLocation(7, 1);
		((EOViewLayout) parcoursView.getLayout()).setAutosizingMask(treeView, 48);
		parcoursView.add(treeView);
		// Tabs are added as Parcours and then Recherche, so index 1 opens the window on the search
		// tab.
		if(_replacedObjects.objectForKey("_nsTabView0") == null) {
			tabbedPane.addTab("Parcours", parcoursView);
			tabbedPane.addTab("Recherche", rechercheView);
			tabbedPane.setSelectedIndex(1);
		}
		annulerAction.bindAspect("action", controllerDisplayGroup, "annuler");
		annulerAction.bindAspect("enabled", controllerDisplayGroup, "annulerPossible");
		annulerAction.establishConnection();
		if(_replacedObjects.objectForKey("_nsButton1") == null) {
			_setFontForComponent(annulerButton, "Lucida Grande", 10, Font.PLAIN);
			annulerButton.setMargin(new Insets(0, 2, 0, 2));
		}
		// The controller group validates immediately, and its twelve local keys are exactly the
		// action, enabled and motif keys bound in this method.
		if(_replacedObjects.objectForKey("_eoDisplayGroup0") == null) {
			controllerDisplayGroup.setValidatesChangesImmediately(true);
			controllerDisplayGroup.setFetchesOnLoad(false);
			controllerDisplayGroup.setUsesOptimisticRefresh(false);
			controllerDisplayGroup.setSelectsFirstObjectAfterFetch(true);
			controllerDisplayGroup.setLocalKeys(new NSArray(new Object[] { "valider", "validerPossible", "annuler", "annulerPossible", "rechercherPossible", "rechercher", "motif", "motifPossible", "parcourir", "parcourirPossible", "ouvrirPossible", "ouvrir" }));
		}
		validerAction.bindAspect("action", controllerDisplayGroup, "valider");
		validerAction.bindAspect("enabled", controllerDisplayGroup, "validerPossible");
		validerAction.establishConnection();
		if(_replacedObjects.objectForKey("_nsButton0") == null) {
			_setFontForComponent(validerButton, "Lucida Grande", 10, Font.PLAIN);
			validerButton.setMargin(new Insets(0, 2, 0, 2));
		}
		if (!(contentView.getLayout() instanceof EOViewLayout))
			contentView.setLayout(new EOViewLayout());
		// In the bottom row both buttons are 111 wide, so Annuler at x 277 ends at 388, leaving 6
		// pixels before Valider at 394. The tabbed pane fills the upper 391 pixels, and Détails
		// sits at the left beneath it.
		validerButton.setSize(111, 25);
		validerButton.setLocation(394, 419);
		((EOViewLayout) contentView.getLayout()).setAutosizingMask(validerButton, 10);
		contentView.add(validerButton);
		annulerButton.setSize(111, 26);
		annulerButton.setLocation(277, 418);
		((EOViewLayout) contentView.getLayout()).setAutosizingMask(annulerButton, 10);
		contentView.add(annulerButton);
		tabbedPane.setSize(505, 391);
		tabbedPane.setLocation(1, 3);
		((EOViewLayout) contentView.getLayout()).setAutosizingMask(tabbedPane, 48);
		contentView.add(tabbedPane);
		detailsButton.setSize(97, 22);
		detailsButton.setLocation(3, 393);
		((EOViewLayout) contentView.getLayout()).setAutosizingMask(detailsButton, 9);
		contentView.add(detailsButton);
		// Title, position and size are set only for a frame built here, and the content pane gets
		// the same 508 by 451 size as the frame.
		if(_replacedObjects.objectForKey("_eoFrame0") == null) {
			contentView.setSize(508, 451);
			frame.setTitle("Sélection");
			frame.setLocation(109, 644);
			frame.setSize(508, 451);
		}
	}
}
