// Stand-in for com.webobjects.eocontrol.EODataSource, written from this library's calls (not the real WebObjects class).
package com.webobjects.eocontrol;

public abstract class EODataSource {
	public abstract EOClassDescription classDescriptionForObjects();
}
