package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.foundation.NSArray;

import javax.swing.JTree;

/**
 * JTree over a GenericRecordTreeModel: the given root and its children, then each TreeAble node.
 */
public class GenericRecordTree extends JTree {

	private static final long serialVersionUID = 1L;

	public GenericRecordTree(Object root, NSArray rootChildren) {
		super(new GenericRecordTreeModel(root, rootChildren));
	}

}
