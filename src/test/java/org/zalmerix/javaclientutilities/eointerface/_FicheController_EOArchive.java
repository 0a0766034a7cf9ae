/*
 * Builds a frame holding one tab, Cadenas, that contains a table and a Cadenas button, and
 * connects the frame and the table to the owner under the keys component and table. The widgets
 * are created in _construct before _awaken connects them and _init lays them out.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOArchive;
import com.webobjects.eointerface.swing.EOFrame;
import com.webobjects.eointerface.swing.EOTable;
import com.webobjects.foundation.NSDisposableRegistry;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** The calling program's view of TheInterfaceControllerTest.FicheController: a "Cadenas" tab with a table and a "Cadenas" button. */
public class _FicheController_EOArchive extends EOArchive {
	EOFrame frame;
	JTabbedPane onglets;
	EOTable table;

	public _FicheController_EOArchive(Object owner, NSDisposableRegistry registry) {
		super(owner, registry);
	}

	protected void _construct() {
		super._construct();
		frame = new EOFrame();
		onglets = new JTabbedPane();
		table = new EOTable();
	}

	protected void _awaken() {
		super._awaken();
		_connect(_owner(), frame, "component");
		_connect(_owner(), table, "table");
	}

	protected void _init() {
		super._init();
		JPanel onglet = new JPanel();
		onglet.add(table);
		onglet.add(new JButton("Cadenas"));
		onglets.addTab("Cadenas", onglet);
		// The tab's 300 by 200 bounds match the frame size set below.
		onglets.setBounds(0, 0, 300, 200);
		frame.add(onglets);
		frame.setSize(300, 200);
	}
}
