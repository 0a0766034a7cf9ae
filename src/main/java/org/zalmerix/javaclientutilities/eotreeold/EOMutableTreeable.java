/*
 * Adds to the read-only tree contract: creating or fetching a root in an editing context, changing
 * a node's parent, and adding or deleting children.
 */
package org.zalmerix.javaclientutilities.eotreeold;

import com.webobjects.eocontrol.EOEditingContext;

public interface EOMutableTreeable extends EOTreeable {
	public EOTreeable createEORoot(EOEditingContext ec);
	public EOTreeable getEORoot(EOEditingContext ec);
	public String getEORootToString();
	
	public void setEOParent(EOTreeable aParent);	
	public EOTreeable addEOChild();
	public boolean deleteEOChild(EOTreeable eoTreeable);
}
