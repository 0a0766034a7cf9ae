package org.zalmerix.javaclientutilities.eotreeold;

import com.webobjects.foundation.NSArray;

/**
 * In EOTree, a null parent or a self-parent ends the upward walk.
 */
public interface EOTreeable {
	public EOTreeable getEOParent(); 
	public NSArray getEOChildren();
	public NSArray getEOChildrenSortOrderings();
	
	/**
	 * @return	true : if the EO has no EO child
	 * 			false : else
	 * */
	public Boolean isEOLeaf();
}
