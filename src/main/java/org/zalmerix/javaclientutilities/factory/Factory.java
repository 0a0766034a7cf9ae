package org.zalmerix.javaclientutilities.factory;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOEnterpriseObject;

import fr.univlr.cri.eoutilities.CRIInstanceUtilities;

import java.io.PrintStream;

/** 
 * Cette classe fournit les methodes de base pour
 * la cr&eacute;ation des objets m&eacute;tiers.<BR>
 * On dispose &eacute;galement de m&eacute;thodes
 * permettant de logguer le d&eacute;roulement des op&eacute;rations.<BR>
 * Les classes filles disposent de l'objet <CODE>EOEditingContext</CODE>.
 */
public class Factory {
	protected EOEditingContext ec;
	protected Boolean withlog = Boolean.FALSE;

	/**
	 * Constructeur sans log
	 * @param ec EOEditingContext de la correspondance.
	 */
	public Factory(EOEditingContext ec) {
		this(ec,Boolean.FALSE);
	}
	/**
	 * Principal constructeur
	 * @param ec EOEditingContext de la correspondance.
	 * @param withlog true si les classes doivent logger.
	 */
	public Factory(EOEditingContext ec, Boolean withlog) {
		super();
		this.ec = ec;
		this.withlog = withlog;
	}
	
	public void log(Object object) {
		log(System.out, object);
	}
	public void log(PrintStream stream, Object object) {
		// withlog is unboxed here, so a Factory built with a null Boolean throws
		// NullPointerException on the first log call.
		if (withlog) {
			StringBuffer buf = new StringBuffer();
			buf.append(">>> ");
			// A null object is still logged, as "? : null :-(", rather than raising an exception.
			buf.append((object==null?"?":object.getClass().getName()));
			buf.append(" : ");
			buf.append((object==null?"null :-(":object.toString()));
			stream.println(buf.toString());
		}
	}

	/**
	 * Never returns null: a null result from CRIInstanceUtilities becomes an
	 * InstantiationException that names the entity.
	 */
	public static EOEnterpriseObject instanceForEntity(EOEditingContext ec, String entityName) throws InstantiationException {
		EOEnterpriseObject eo = CRIInstanceUtilities.instanceForEntity(ec,entityName);
		if (eo == null)
			throw new InstantiationException("Impossible d'instancier un nouvel objet (entit\u00e9 "+entityName+")");
		return eo;
	}

}
