// Stand-in for com.webobjects.eocontrol.EOFaultHandler: a type named by EOTreeRootObject only.
package com.webobjects.eocontrol;

public abstract class EOFaultHandler {
}
