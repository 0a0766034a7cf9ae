/*
 * Sets up an in-memory object store with one login account and a small tree of "Service" records,
 * then runs the login dialog and, if identification succeeds, a tree-and-tabs selector over those
 * records. The store must become the default parent store before any editing context is created,
 * so that both the context that inserts the services and the selector's context use it. The
 * records are saved first so the selector's fresh editing context can fetch them. Each listener
 * callback prints what was chosen and ends the program.
 */
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.eoapplication.EOInterfaceController;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import fr.univlr.cri.eoutilities.CRIInstanceUtilities;

import org.zalmerix.javaclientutilities.eointerface.LoginDialogController;
import org.zalmerix.javaclientutilities.eointerface.TheFrameController;
import org.zalmerix.javaclientutilities.eotree.ui.EOTreeInterfaceControllerAdapter;
import org.zalmerix.javaclientutilities.eotree.ui.EOTreeInterfaceControllerWithTabs;

import server.ServerSession;

/**
 * The library's example, playing the calling program and its host: a server stand-in holding a few
 * services and the account demo/demo, the login dialog, then the service selector (tree and search).
 */
public class Example {

	public static void main(String[] args) {
		ServerSession session = new ServerSession();
		// The infos dictionary is attached to the "demo" account, which takes "demo" as its
		// password.
		NSMutableDictionary infos = new NSMutableDictionary();
		infos.setObjectForKey("Utilisateur de demonstration", "nom");
		session.addAccount("demo", "demo", infos);
		EODistributedObjectStore store = new EODistributedObjectStore(session);
		store.registerEntity("Service");
		// A no-argument EOEditingContext takes the default parent store at creation, so this call
		// has to come before the contexts below are built.
		EOEditingContext.setDefaultParentObjectStore(store);

		EOEditingContext ec = new EOEditingContext();
		// Builds two roots. Direction holds Comptabilite (which holds Paie) and Informatique, and
		// Accueil stands alone.
		EOEnterpriseObject direction = service(ec, "Direction", null);
		EOEnterpriseObject comptabilite = service(ec, "Comptabilite", direction);
		service(ec, "Paie", comptabilite);
		service(ec, "Informatique", direction);
		service(ec, "Accueil", null);
		// Pushes the inserted services into the store; without this the selector's new editing
		// context would find nothing.
		ec.saveChanges();

		LoginDialogController login = new LoginDialogController();
		login.makeVisible();
		// Ends with status 1 when the dialog reports no successful identification; its result is
		// read right after makeVisible returns.
		if (!login.isIdentificationReussie())
			System.exit(1);
		System.out.println("Connecte : " + login.getUserInfos());

		// The "parent = nil" qualifier matches only services with no parent, here Direction and
		// Accueil. The keys "libelle", "enfants" and "parent" are the ones service() fills.
		EOTreeInterfaceControllerWithTabs selecteur = new EOTreeInterfaceControllerWithTabs(new EOEditingContext(), "Service", "Services",
				EOQualifier.qualifierWithQualifierFormat("parent = nil", null), "libelle", "enfants", "parent", null, null, null, false);
		selecteur.addTreeControllerListener(new EOTreeInterfaceControllerAdapter() {
			public boolean controllerDidAskForTermination(EOEnterpriseObject object, boolean isValidation, EOInterfaceController sender) {
				System.out.println(isValidation ? "Choisi : " + object.valueForKey("libelle") : "Annule");
				System.exit(0);
				return true;
			}
			public void controllerDidAskForDetails(EOEnterpriseObject object, EOInterfaceController sender) {
				// Direction, for example, prints two children (Comptabilite and Informatique).
				System.out.println("Details : " + object.valueForKey("libelle") + ", enfants : " + ((NSArray)object.valueForKey("enfants")).count());
				System.exit(0);
			}
		});
		TheFrameController.runControllerInNewDialog(selecteur, "Choix d'un service", false, TheFrameController.LOCATION_MIDDLE, null);
	}

	/** A new service under its parent (none at the top), with an empty list of children. */
	static EOEnterpriseObject service(EOEditingContext ec, String libelle, EOEnterpriseObject parent) {
		// The child list starts empty and the parent gets the new child, so both sides of the link
		// stay in step. A non-null parent must come from this method, since its "enfants" is cast
		// to NSMutableArray.
		EOEnterpriseObject service = CRIInstanceUtilities.instanceForEntity(ec, "Service");
		service.takeValueForKey(libelle, "libelle");
		service.takeValueForKey(parent, "parent");
		service.takeValueForKey(new NSMutableArray(), "enfants");
		if (parent != null)
			((NSMutableArray)parent.valueForKey("enfants")).addObject(service);
		return service;
	}
}
