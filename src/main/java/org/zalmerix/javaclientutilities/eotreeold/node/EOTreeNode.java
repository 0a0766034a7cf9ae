package org.zalmerix.javaclientutilities.eotreeold.node;

import com.webobjects.eocontrol.EOGenericRecord;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.eocontrol.EOSortOrdering;
import com.webobjects.foundation.NSArray;

import javax.swing.tree.DefaultMutableTreeNode;

import org.zalmerix.javaclientutilities.eotreeold.EOTreeable;
import org.zalmerix.javaclientutilities.eotreeold.proxy.EOTreeableProxyProvider;

/**
 * Swing node that loads its children lazily from its EOTreeable user object the first time they
 * are counted.
 */
public class EOTreeNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    protected EOTreeable userObjectProxy;
	/**
	 * loaded stays false until the children are fetched. loadInProgress blocks re-entry while
	 * loading.
	 */
	protected boolean loaded = false;
	protected boolean loadInProgress = false;
	protected EOTreeableProxyProvider proxyProvider;
	protected EOQualifier qualifierToEnable;
	protected boolean isSelectable = true;
	/**
	 * A null value means the qualifier decides. Set only through setForceEnabled.
	 */
	protected Boolean forceEnabled;
	
	public EOTreeNode(Object userObject, EOTreeableProxyProvider proxyProvider) {
		// By default the node allows children that are not yet loaded.
		this(userObject, proxyProvider, true, false);
	}
	
	public EOTreeNode(Object userObject, EOTreeableProxyProvider proxyProvider, boolean allowsChildren, boolean loaded) {
		super(userObject, allowsChildren);
		this.proxyProvider = proxyProvider;
		this.loaded = loaded;
	}
		
	public String toString() {
		try {
			// The inherited toString calls toString on the stored user object, which can throw. A
			// fixed label is shown instead.
			return super.toString();
		} catch (Exception e) {
			return "Objet non disponible";
		}
	}
	
	/**
	 * Pour un EOGenericRecord avec un fournisseur de proxy, on retourne le proxy defini pour l'objet, pas l'objet en lui-même
	 */
	public Object getUserObject() {
		if (super.getUserObject() instanceof EOGenericRecord && getProxyProvider() != null) {
			// The proxy is built once and cached, so the provider is asked only once per node.
			if (getUserObjectProxy() == null) {
				setUserObjectProxy(getProxyProvider().getProxy((EOGenericRecord)super.getUserObject()));
			}
			return getUserObjectProxy();
		}
		return super.getUserObject();
	}

	/**
	 * Le nombre d'enfants peut etre 0 parce que pas encore charge.
	 * On charge donc les enfants s'ils ne le sont pas encore
	 */
	public int getChildCount() {
		// add() calls getChildCount(), so without the loadInProgress guard loading would recurse
		// endlessly.
		if (!loaded && !loadInProgress) {
			loadChildren(); 
		}
		return super.getChildCount();

	}

	public boolean isLeaf() {
		try {
			// Any failure, such as a non-EOTreeable or null object or a null Boolean, reports
			// not-leaf, so the node stays expandable.
			return ((EOTreeable)getUserObject()).isEOLeaf();
		} catch (Exception e) {
			return false;
		}
	}
	
	private void loadChildren() {
		try {
			if (!loaded && !loadInProgress) {
				loadInProgress = true;
				if (getUserObject() != null) {
					// Children are sorted with the object's own orderings. Each child node shares
					// this node's proxy provider and enable qualifier.
					NSArray children = EOSortOrdering.sortedArrayUsingKeyOrderArray(((EOTreeable)getUserObject()).getEOChildren(), ((EOTreeable)getUserObject()).getEOChildrenSortOrderings());
					Object childItem;
					EOTreeNode childNode;
					for (int i = 0;children != null && i < children.count();i++) {
						childItem = children.objectAtIndex(i);
						childNode = new EOTreeNode(childItem, getProxyProvider());
						childNode.setQualifierToEnable(getQualifierToEnable());
						add(childNode);
					}
				}
				// A null user object still counts as loaded, with no children.
				loaded = true;
				loadInProgress = false;
			}
		} catch (Throwable t) {
			t.printStackTrace();
			// A failed load is tried again on the next count.
			loadInProgress = false;
		}
	}
	
	public boolean isLoaded() {
		return loaded;
	}
	
	/**
	 * Indique si le noeud est activable quel que soit la qualifier defini pour cette TreeView
	 */
	public void setForceEnabled(boolean forceEnabled) {
		this.forceEnabled = new Boolean(forceEnabled);
	}
	
	/**
	 * Indique si le noeud est activable selon le qualifier defini pour cette TreeView
	 */
	public boolean isEnabled() {
		// A forced state always wins over the qualifier.
		if (forceEnabled != null) {
			return forceEnabled.booleanValue();
		}
		// The test uses the raw user object, not the proxy, wrapped in a one-element array. The
		// node is enabled if that element passes the filter.
		return EOQualifier.filteredArrayWithQualifier(new NSArray(userObject), getQualifierToEnable()).count() > 0;
	}
	
	/**
	 * Definit le qualifier applique pour determiner si un noeud est activable ou pas
	 */
	public void setQualifierToEnable(EOQualifier qualifierToEnable) {
		// Only children loaded after this call copy the qualifier. Already loaded children keep
		// their own.
		this.qualifierToEnable = qualifierToEnable;
	}
	
	/**
	 * Retourne le qualifier applique pour determiner si un noeud est activable ou pas
	 */
	public EOQualifier getQualifierToEnable() {
		return qualifierToEnable;
	}
	
	public EOTreeableProxyProvider getProxyProvider() {
		return proxyProvider;
	}
	
	public EOTreeable getUserObjectProxy() {
		return userObjectProxy;
	}
	
	public void setUserObjectProxy(EOTreeable userObjectProxy) {
		this.userObjectProxy = userObjectProxy;
	}
	
}
