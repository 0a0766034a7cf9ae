package org.zalmerix.javaclientutilities.finder;

import com.webobjects.eocontrol.EOAndQualifier;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOQualifier;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import fr.univlr.cri.eoutilities.CRIFetchUtilities;

import org.zalmerix.javaclientutilities.exception.ExceptionFinder;

/**
 * Classe abstraite de recherche finale d'objets metier
 */

public abstract class Finder {
	protected final static int DEFAULT_MINIMUM_LENGTH_FOR_STRING_CRITERIA = 3;
	protected static final String INFO_RECHERCHE_POSSIBLE = "La recherche peut \u00eatre lanc\u00e9e.";
	protected static final String INFO_EDITING_CONTEXT_REQUIS = "Editing context requis pour lancer la recherche";

	protected EOEditingContext ec;
	protected String entityName;
	protected NSMutableArray freeQualifiers;
	protected NSMutableArray optionalQualifiers;	// Qualifiers non obligatoires et susceptibles d'etre enleve pour rechercher globalement
	protected NSMutableArray mandatoryQualifiers;	// Qualifiers obligatoires
	protected NSArray objects;						// objets trouves
	
	/**
	 * Subclasses supply the criteria and canFind. This class only combines the qualifiers and runs
	 * the fetch.
	 */
	protected Finder (EOEditingContext ec, String entityName) {
		super();
		this.ec = ec;
		this.entityName = entityName;
		this.freeQualifiers = new NSMutableArray();
		this.optionalQualifiers = new NSMutableArray();
		this.mandatoryQualifiers = new NSMutableArray();
		// Starts empty, so getFoundObjectCount returns 0 before any search.
		this.objects = new NSMutableArray();
	}

	public void setEditingContext(EOEditingContext ec) {
		this.ec = ec;
	}
	
	public abstract void clearAllCriteria();
	/**
	 * Indique qu'il est possible lancer la recherche avec les critères en cours.
	 * @return TRUE si la recherche peut être lancee.
	 */
	public abstract boolean canFind();
	/**
	 * Retourne un message qui indique pourquoi la recherche
	 * n'est pas possible.
	 * @return String message.
	 */
	public abstract String getCurrentWarningMessage();
	/**
	 * Ajoute un qualifier libre s'il n'est pas null.
	 * @param qualifier
	 */
	public void addFreeQualifier(EOQualifier qualifier) {
		// Null is ignored. The same qualifier added twice simply repeats inside the AND.
		if (qualifier != null)
			freeQualifiers.addObject(qualifier);
	}
	protected void addMandatoryQualifier(EOQualifier qualifier) { /** Ajoute un qualifier obligatoire s'il n'est pas null */
		if (qualifier != null)
			mandatoryQualifiers.addObject(qualifier);
	}
	protected void addOptionalQualifier(EOQualifier qualifier) { /** Ajoute un qualifier optionnel s'il n'est pas null */
		if (qualifier != null)
			optionalQualifiers.addObject(qualifier);
	}
	/**
	 * Cree le qualifier approprie au format donne et à l'argument donne.
	 *  @param qualifierFormat Format du qualifier.
	 *	@param qualifierArgument Arguments
	 *	@return Qualifier ou null si le qualifier n'est pas valide.
	 */
	protected EOQualifier createQualifier(String qualifierFormat, Object qualifierArgument) {
		// A null argument gives a null qualifier, which the add methods skip, so an empty
		// criterion drops out of the search.
		if (qualifierArgument != null)
			return EOQualifier.qualifierWithQualifierFormat(qualifierFormat, new NSArray(qualifierArgument));
		else
			return null;
	}
	/**
	 * Cree le qualifier approprie au format donne et à l'argument donne.
	 *  @param qualifierFormat Format du qualifier.
	 *	@param qualifierArguments Arguments
	 *	@return Qualifier ou null si le qualifier n'est pas valide.
	 */
	protected EOQualifier createQualifier(String qualifierFormat, NSArray qualifierArguments) {
		// A null or empty array likewise gives null instead of a qualifier with no arguments.
		if (qualifierArguments != null && qualifierArguments.count() > 0)
			return EOQualifier.qualifierWithQualifierFormat(qualifierFormat, qualifierArguments);
		else
			return null;
	}
	/** Efface tous les qualifiers optionnels et libres */
	public void removeQualifiers() {
		// Mandatory qualifiers are kept; this method never touches them.
		removeOptionalQualifiers();
		removeFreeQualifiers();
	}
	protected void removeFreeQualifiers() { /** Efface tous les freeQualifiers */
		freeQualifiers.removeAllObjects();
	}
	protected void removeOptionalQualifiers() {	/** Efface tous les optionalQualifiers */
		optionalQualifiers.removeAllObjects();
	}
	public EOQualifier getGlobalQualifier() { /** Retourne le qualifier global ou NULL */
		// Every list is ANDed together. With no qualifiers at all the result is null, and fetch
		// then reads the whole entity.
		NSMutableArray array = new NSMutableArray();
		array.addObjectsFromArray(mandatoryQualifiers);
		array.addObjectsFromArray(optionalQualifiers);
		array.addObjectsFromArray(freeQualifiers);
		if (array.count() > 0)
			return new EOAndQualifier(array);
		else
			return null;
	}
	/**
	 * Leaves out mandatory qualifiers so subclasses can tell whether the user entered any
	 * criterion.
	 */
	protected int getQualifiersCount() { /** Retourne le nombre de qualifiers sans tenir compte des mandatoryQualifiers */
		return optionalQualifiers.count() + freeQualifiers.count();
	}
	
	/**
	 * Lanceur de la recherche. Test au préalable s'il est possible de rechercher.
	 * @return NSArray d'objets resultat de la recherche.
	 * @throws ExceptionFinder diverses causes (messages explicites).
	 */
	public NSArray find() throws ExceptionFinder {
		// Only find checks canFind; findAll fetches without that check.
		if ( !canFind())
			throw new ExceptionFinder(getCurrentWarningMessage());
		objects = fetch();
		return objects;
	}
	/**
	 * Va chercher tous les objets de cette entité sans tenir compte des qualifiers optionnels.
	 * On conserve les qualifiers obligatoires.
	 * @return NSArray d'objets resultat de la recherche.
	 * @throws ExceptionFinder en cas d'erreur lors du fetch.
	 */
	public NSArray findAll() throws ExceptionFinder {
		// The optional qualifiers are removed for good, so a later find runs without them. Free
		// and mandatory qualifiers still filter this fetch.
		removeOptionalQualifiers();
		objects = fetch();
		return objects;
	}

	/** Recherche basee sur le qualifier global */
	private NSArray fetch() throws ExceptionFinder {
		// Raises NullPointerException with a message, not ExceptionFinder, so catch blocks for
		// ExceptionFinder do not see it.
		if (ec == null)
			throw new NullPointerException(INFO_EDITING_CONTEXT_REQUIS);
		EOQualifier globalQualifier = getGlobalQualifier();
		// On failure the assignment below does not run, so objects and the found count still
		// reflect the previous search.
		try {
			// No sort order is requested, so results come back in fetch order.
			objects = CRIFetchUtilities.objectsForEntityWithQualifierAndSort(ec, entityName, globalQualifier, null);
		} catch (Throwable e) {
			e.printStackTrace();
			throw new ExceptionFinder("Une erreur s'est produite lors du fetch : "+e.getMessage(), e);
		}
		return objects;
	}

	public int getFoundObjectCount() { return objects.count(); }
}
