/*
 * Builds a selection window that holds a tree view with two buttons below it, both wired to a
 * display group, for an owner object. _construct either creates each object or takes it from the
 * owner, and records in _replacedObjects which ones it took. _awaken and _init rely on the fields
 * and entries that _construct sets. Objects the owner supplies are left unconnected and unstyled.
 * Objects created here get fixed fonts, margins and settings.
 */
package org.zalmerix.javaclientutilities.eotree.ui;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eointerface.EOActionAssociation;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.eointerface.swing.EOView;
import com.webobjects.eointerface.swing.EOViewLayout;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSDisposableRegistry;

import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;

public class _EOTreeInterfaceController_EOArchive extends EOArchive {
	EOEditingContext _eoEditingContext;
	EOActionAssociation _eoActionAssociationValider;
	EOActionAssociation _eoActionAssociationAnnuler;
	EODisplayGroup _eoDisplayGroup;
	EOFrame _eoFrame;
	EOView _nsTreeView;
	JButton _nsButtonValider, _nsButtonAnnuler;
	JPanel _nsView;

    public _EOTreeInterfaceController_EOArchive(Object owner, NSDisposableRegistry registry) {
        super(owner,registry);
    }

protected void _construct() {
	Object owner = this._owner();
	// The owner acts as instantiation delegate only when it implements the interface; otherwise
	// every object below is freshly created and registered.
	EOArchive._ObjectInstantiationDelegate delegate = ((owner instanceof EOArchive._ObjectInstantiationDelegate) ? (EOArchive._ObjectInstantiationDelegate)owner : null);
	super._construct();
	// A substitution editing context, when one is set, takes the place of a newly registered one.
	this._eoEditingContext = (EOEditingContext.substitutionEditingContext() != null) ? EOEditingContext.substitutionEditingContext() : (EOEditingContext)this._registered(new EOEditingContext(), "EOEditingContext");
	Object replacedObject0 = null;
	// Each outlet follows one pattern. A non-null answer from the delegate replaces the default
	// object, and the sentinel string "NullObject" leaves the field null. The replacement is
	// recorded under the archive's internal key so later phases skip it.
	if (delegate != null && (replacedObject0 = delegate.objectForOutletPath(this,"_bAnnuler")) != null) {
		this._nsButtonAnnuler = ((replacedObject0 == "NullObject") ? null : (JButton)replacedObject0);
		this._replacedObjects.setObjectForKey(replacedObject0, "_nsButton1");
	} else {
		this._nsButtonAnnuler = (JButton)this._registered(new JButton("Annuler"),"");
	}
	// The association wraps the button, so it must come after the button field is assigned just
	// above.
	this._eoActionAssociationAnnuler = (EOActionAssociation)this._registered(new EOActionAssociation(this._nsButtonAnnuler),"");
	Object replacedObject1 = null;
	if (delegate != null && (replacedObject1 = delegate.objectForOutletPath(this,"_treeView")) != null) {
		this._nsTreeView = ((replacedObject1 == "NullObject") ? null : (EOView)replacedObject1);
		this._replacedObjects.setObjectForKey(replacedObject1, "_nsCustomView0");
	} else {
		this._nsTreeView = (EOView)this._registered(new EOView(),"View");
	}
	Object replacedObject2 = null;
	if (delegate != null && (replacedObject2 = delegate.objectForOutletPath(this,"controllerDisplayGroup")) != null) {
		this._eoDisplayGroup = ((replacedObject2 == "NullObject") ? null : (EODisplayGroup)replacedObject2);
		this._replacedObjects.setObjectForKey(replacedObject2, "_eoDisplayGroup0");
	} else {
		this._eoDisplayGroup = (EODisplayGroup)this._registered(new EODisplayGroup(),"EODisplayGroup");
	}
	Object replacedObject3 = null;
	if (delegate != null && (replacedObject3 = delegate.objectForOutletPath(this,"_bValider")) != null) {
		this._nsButtonValider = ((replacedObject3 == "NullObject") ? null : (JButton)replacedObject3);
		this._replacedObjects.setObjectForKey(replacedObject3, "_nsButton0");
	} else {
		this._nsButtonValider = (JButton)this._registered(new JButton("Valider"),"");
	}
	this._eoActionAssociationValider = (EOActionAssociation)this._registered(new EOActionAssociation(this._nsButtonValider),"");
	Object replacedObject4 = null;
	if (delegate != null && (replacedObject4 = delegate.objectForOutletPath(this,"component")) != null) {
		this._eoFrame = ((replacedObject4 == "NullObject") ? null : (EOFrame)replacedObject4);
		this._replacedObjects.setObjectForKey(replacedObject4, "_eoFrame0");
	} else {
		this._eoFrame = (EOFrame)this._registered(new EOFrame(),"MainWindow");
	}
	// The frame's content pane is the panel that _init lays out, so this step needs a non-null
	// frame.
	this._nsView = (JPanel)_eoFrame.getContentPane();
}
protected void _awaken() {
	super._awaken();
	// Only objects built by this archive are connected to the owner's outlets; replaced ones
	// already came from the owner.
	if (this._replacedObjects.objectForKey("_nsButton0") == null) {
		this._connect(this._owner(), this._nsButtonValider, "_bValider");
	}
	if (this._replacedObjects.objectForKey("_nsButton1") == null) {
		this._connect(this._owner(), this._nsButtonAnnuler, "_bAnnuler");
	}
	if (this._replacedObjects.objectForKey("_nsCustomView0") == null) {
		this._connect(this._owner(), this._nsTreeView, "_treeView");
	}
	if (this._replacedObjects.objectForKey("_eoFrame0") == null) {
		this._connect(this._owner(), this._eoFrame, "component");
	}
	if (this._replacedObjects.objectForKey("_eoDisplayGroup0") == null) {
		this._connect(this._owner(), this._eoDisplayGroup, "controllerDisplayGroup");
	}
}
protected void _init() {
	super._init();
	// Both buttons drive local keys of the display group: the action aspect calls annuler and the
	// enabled aspect follows annulerPossible.
	this._eoActionAssociationAnnuler.bindAspect("action", this._eoDisplayGroup, "annuler");
	this._eoActionAssociationAnnuler.bindAspect("enabled", this._eoDisplayGroup, "annulerPossible");
	this._eoActionAssociationAnnuler.establishConnection();
	if (this._replacedObjects.objectForKey("_nsButton1") == null) {
		this._setFontForComponent(this._nsButtonAnnuler, "Lucida Grande", 10, 0);
		this._nsButtonAnnuler.setMargin(new Insets(0,2,0,2));
	}
	// A display group supplied by the owner keeps its own settings. One created here fetches
	// nothing on load and declares the four local keys the buttons bind to.
	if (this._replacedObjects.objectForKey("_eoDisplayGroup0") == null) {
		this._eoDisplayGroup.setValidatesChangesImmediately(true);
		this._eoDisplayGroup.setFetchesOnLoad(false);
		this._eoDisplayGroup.setUsesOptimisticRefresh(false);
		this._eoDisplayGroup.setSelectsFirstObjectAfterFetch(true);
		this._eoDisplayGroup.setLocalKeys(new NSArray(new Object[] {"valider", "validerPossible", "annuler", "annulerPossible"}));
	}
	this._eoActionAssociationValider.bindAspect("action", this._eoDisplayGroup, "valider");
	this._eoActionAssociationValider.bindAspect("enabled", this._eoDisplayGroup, "validerPossible");
	this._eoActionAssociationValider.establishConnection();
	if (this._replacedObjects.objectForKey("_nsButton0") == null) {
		this._setFontForComponent(this._nsButtonValider, "Lucida Grande", 10, 0);
		this._nsButtonValider.setMargin(new Insets(0,2,0,2));
	}
	// The casts to EOViewLayout further down require this layout to be installed first.
	if (!(this._nsView.getLayout() instanceof EOViewLayout)) {
		this._nsView.setLayout(new EOViewLayout());
	}
	// Worked geometry in the 486 by 388 pane: the tree spans x 3 to 483 and y 0 to 352. Valider
	// runs from x 410 to 484 and Annuler from 330 to 404, leaving a 6-pixel gap, and both buttons
	// start just below the tree.
	this._nsButtonValider.setSize(74, 25);
	this._nsButtonValider.setLocation(410, 359);
	((EOViewLayout)this._nsView.getLayout()).setAutosizingMask(this._nsButtonValider, 10);
	this._nsView.add(this._nsButtonValider);
	this._nsButtonAnnuler.setSize(74, 26);
	this._nsButtonAnnuler.setLocation(330, 358);
	((EOViewLayout)this._nsView.getLayout()).setAutosizingMask(this._nsButtonAnnuler, 10);
	this._nsView.add(this._nsButtonAnnuler);
	this._nsTreeView.setSize(480, 352);
	this._nsTreeView.setLocation(3, 0);
	((EOViewLayout)this._nsView.getLayout()).setAutosizingMask(this._nsTreeView, 48);
	this._nsView.add(this._nsTreeView);
	// Title, position and size are applied only to a frame created here, yet the children above
	// are placed in the content pane of any frame.
	if (this._replacedObjects.objectForKey("_eoFrame0") == null) {
		this._nsView.setSize(486, 388);
		this._eoFrame.setTitle("Sélection");
		this._eoFrame.setLocation(375, 572);
		this._eoFrame.setSize(486, 388);
	}
}
}
