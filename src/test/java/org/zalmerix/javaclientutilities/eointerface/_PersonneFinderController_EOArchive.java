/*
 * Builds a search view: a name field bound continuously to nom of controllerDisplayGroup, a
 * Chercher button that sends chercher and is enabled by chercherPossible, and a table listing
 * displayGroup's objects in one nom column. The owner receives the frame and both display groups
 * and becomes displayGroup's delegate. displayGroup gets a data source that answers only the
 * Personne class description.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EODataSource;
import com.webobjects.eointerface.EOActionAssociation;
import com.webobjects.eointerface.EODisplayGroup;
import com.webobjects.eointerface.EOTableAssociation;
import com.webobjects.eointerface.EOTableColumnAssociation;
import com.webobjects.eointerface.EOTextAssociation;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.foundation.NSDisposableRegistry;

import javax.swing.JButton;

/** The calling program's view of ControllerTest.PersonneFinderController: a name field, Chercher and the found people. */
public class _PersonneFinderController_EOArchive extends EOArchive {
	EODisplayGroup controllerDisplayGroup, displayGroup;
	EOFrame frame;
	EOTextField nomField;
	JButton chercherButton;
	EOTable table;
	EOTable._EOTableColumn nomColumn;

	public _PersonneFinderController_EOArchive(Object owner, NSDisposableRegistry registry) {
		super(owner, registry);
	}

	protected void _construct() {
		super._construct();
		controllerDisplayGroup = new EODisplayGroup();
		displayGroup = new EODisplayGroup();
		frame = new EOFrame();
		nomField = new EOTextField();
		chercherButton = new JButton("Chercher");
		table = new EOTable();
		nomColumn = new EOTable._EOTableColumn();
	}

	protected void _awaken() {
		super._awaken();
		_connect(_owner(), frame, "component");
		_connect(_owner(), controllerDisplayGroup, "controllerDisplayGroup");
		_connect(_owner(), displayGroup, "displayGroup");
		// The reverse link: the owner is set as displayGroup's delegate.
		_connect(displayGroup, _owner(), "delegate");
	}

	protected void _init() {
		super._init();
		displayGroup.setDataSource(new EODataSource() {
			public EOClassDescription classDescriptionForObjects() {
				return EOClassDescription.classDescriptionForEntityName("Personne");
			}
		});
		EOTextAssociation nom = new EOTextAssociation(nomField);
		nom.bindAspect("value", controllerDisplayGroup, "nom");
		// Continuous notification pushes each edit of the field into nom as it is typed, rather
		// than when editing ends.
		nom.setPrefersContinuousChangeNotification(true);
		nom.establishConnection();
		EOActionAssociation chercher = new EOActionAssociation(chercherButton);
		chercher.bindAspect("action", controllerDisplayGroup, "chercher");
		chercher.bindAspect("enabled", controllerDisplayGroup, "chercherPossible");
		chercher.establishConnection();
		// An empty source key makes the table list displayGroup's objects; the column then shows
		// each object's nom.
		EOTableAssociation rows = new EOTableAssociation(table);
		rows.bindAspect("source", displayGroup, "");
		rows.establishConnection();
		EOTableColumnAssociation column = new EOTableColumnAssociation(nomColumn, table);
		column.bindAspect("value", displayGroup, "nom");
		column.establishConnection();
		table.table().addColumn(nomColumn);
		// Fixed bounds: field and button on one row at y 10, the table below at y 40, inside the
		// 280 by 170 frame.
		nomField.setBounds(10, 10, 150, 22);
		chercherButton.setBounds(170, 10, 100, 22);
		table.setBounds(10, 40, 260, 120);
		frame.add(nomField);
		frame.add(chercherButton);
		frame.add(table);
		frame.setSize(280, 170);
	}
}
