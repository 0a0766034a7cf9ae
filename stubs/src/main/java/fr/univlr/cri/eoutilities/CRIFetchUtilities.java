// Stand-in for fr.univlr.cri.eoutilities.CRIFetchUtilities, written from this library's calls: the editing context's fetch.
package fr.univlr.cri.eoutilities;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;

public class CRIFetchUtilities {
	public static NSArray objectsForEntityWithQualifierAndSort(EOEditingContext ec, String entityName, EOQualifier qualifier, NSArray sortOrderings) {
		return ec.objectsWithFetchSpecification(new EOFetchSpecification(entityName, qualifier, sortOrderings));
	}
}
