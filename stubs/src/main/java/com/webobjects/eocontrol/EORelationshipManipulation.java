// Stand-in for com.webobjects.eocontrol.EORelationshipManipulation: a type named by EOTreeRootObject only.
package com.webobjects.eocontrol;

public interface EORelationshipManipulation {
}
