/*
 * Tree node that lists its children by index and count, finds a child's index and reports whether
 * it is a leaf.
 */
package org.zalmerix.javaclientutilities.eointerface;

public interface TreeAble {
        public TreeAble getChild(int i);
        public int getChildCount();
        public int getIndexOfChild(TreeAble child);
        public Boolean isLeaf();
    }
