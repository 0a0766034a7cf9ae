// Stand-in for fr.univlr.cri.eoutilities.CRIInstanceUtilities, written from this library's calls.
package fr.univlr.cri.eoutilities;

import com.webobjects.eocontrol.EOClassDescription;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;

public class CRIInstanceUtilities {
	/** A new object of the entity, inserted in ec; null for an unknown entity. */
	public static EOEnterpriseObject instanceForEntity(EOEditingContext ec, String entityName) {
		EOClassDescription description = EOClassDescription.classDescriptionForEntityName(entityName);
		if (description == null)
			return null;
		EOEnterpriseObject object = description.createInstanceWithEditingContext(ec, null);
		ec.insertObject(object);
		return object;
	}
}
