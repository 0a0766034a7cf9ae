package org.zalmerix.javaclientutilities.qualifier;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEnterpriseObject;
import com.webobjects.eocontrol.EOOrQualifier;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

/** Utilitaires permettant de tester si des objets satisfont un qualifier
 * et de composer des qualifiers.
 */
public class QualifierUtilities {
    /**
     * No qualifier always passes. A qualifier with no object passes only when the object is
     * optional. Otherwise the qualifier decides.
     */
    public static boolean objectSatisfyQualifier(EOEnterpriseObject eoEnterpriseObject, EOQualifier eoQualifier, boolean objectIsMandatory) {
        boolean result = false;
        if (eoQualifier == null) {
        	// Pas de qualifier specifie => validation TRUE forcement
            result = true;
        } else if (eoEnterpriseObject == null) {
        	// Il y a un qualifier mais pas d'objet en entree, on retourne la mandatory
            result = !objectIsMandatory;
        } else {
        	// Qualifier et objet fourni. On teste le qualifier
            result = eoQualifier.evaluateWithObject(eoEnterpriseObject);
        }
        return result;
    }
    /**
     * True only when every object matches. Counts are compared, so 3 objects with 2 matches give
     * false. A null or empty array passes only when objects are optional.
     */
    public static boolean objectsSatisfyQualifier(NSArray eoEnterpriseObjects, EOQualifier eoQualifier, boolean objectsAreMandatory) {
        boolean result = false; 
        if (eoEnterpriseObjects == null) {
            result = !objectsAreMandatory;
        } else {
        	if (eoEnterpriseObjects.count() == 0)
        		result = !objectsAreMandatory;
        	else {
        		NSArray filteredEOs = EOQualifier.filteredArrayWithQualifier(eoEnterpriseObjects, eoQualifier);
        		result = filteredEOs.count() == eoEnterpriseObjects.count();        		
        	}
        }
        return result;
    }
    /**
     * Objects are treated as mandatory, so a null or empty array gives false.
     */
    public static boolean objectsSatisfyQualifier(NSArray eoEnterpriseObjects, EOQualifier eoQualifier) {
        return objectsSatisfyQualifier(eoEnterpriseObjects, eoQualifier, true);
    }    
    /**
     * The object is treated as mandatory, so a null object fails whenever a qualifier is given.
     */
    public static boolean objectSatisfyQualifier(EOEnterpriseObject eoEnterpriseObject, EOQualifier eoQualifier) {
        return objectSatisfyQualifier(eoEnterpriseObject, eoQualifier, true);
    }
    /**
     * Ajoute un autre sous-qualifier a un AndQualifier indique
     * @param eoAndQualifier
     * @param eoQualifier
     * @return un nouvel AndQualifier contenant le sous-qualifier
     */ 
    public static EOAndQualifier addQualifierToAndQualifier(EOAndQualifier eoAndQualifier, EOQualifier eoQualifier) {
		// With a null sub-qualifier the same instance is returned unchanged, and it may itself be
		// null.
		if (eoQualifier == null)
			return eoAndQualifier;
    	else {
    		if (eoAndQualifier == null)
    			return new EOAndQualifier(new NSArray(eoQualifier));
    		else {
    			// The sub-qualifier list is copied, so the AndQualifier passed in is left
    			// unchanged. The new one keeps the old sub-qualifiers and adds the new one last.
    			NSMutableArray sousQualifiers = eoAndQualifier.qualifiers().mutableClone();
    			sousQualifiers.addObject(eoQualifier);
    			return new EOAndQualifier(sousQualifiers);
    		}
    	}   	
    }
    /**
     * Construit un OrQualifier avec le sous-qualifier ajoute et le renvoie.
     * @param eoOrQualifier
     * @param eoQualifier
     */ 
    public static EOOrQualifier addQualifierToOrQualifier(EOOrQualifier eoOrQualifier, EOQualifier eoQualifier) {
		if (eoQualifier == null)
			return eoOrQualifier;
    	else {
    		if (eoOrQualifier == null)
    			return new EOOrQualifier(new NSArray(eoQualifier));
    		else {
    			NSMutableArray sousQualifiers = eoOrQualifier.qualifiers().mutableClone();
    			sousQualifiers.addObject(eoQualifier);
    			return new EOOrQualifier(sousQualifiers);
    		}
    	}   	
    }  
}
