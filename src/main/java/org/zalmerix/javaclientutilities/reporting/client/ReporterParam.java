package org.zalmerix.javaclientutilities.reporting.client;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSMutableDictionary;

/**
 * classe de construction des parametres de l'editeur. 
 * Elles s'invoquent sous la forme
 * <code><p> NomDeLaClasse params = new NomDeLaClasse();<br/>
 * ...<br/>
 * params.setParam1(valeur1);<br/>
 * params.setParam2(valeur2);<br/>
 * ...<br/>
 * reporter.setReporterParam(params);<br/>
 * </p><code>
 */
public abstract class ReporterParam {
	
	protected EOEditingContext ec;
	protected NSMutableDictionary parameters;

	/**
	 * Each instance starts with an empty dictionary, which subclasses fill through putParametre.
	 */
	public ReporterParam(EOEditingContext ec) {
		super();
		this.ec = ec;
		parameters = new NSMutableDictionary();
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	////					Methodes principales
	///////////////////////////////////////////////////////////////////////////
	/**
	 * methode renvoyant le dictionnaire des parametres
	 */
	public NSMutableDictionary toParametersDictionary() {
		// Returns the live dictionary, not a copy. Later putParametre calls change what Reporter
		// holds, and the server receives an immutable copy.
		return parameters;
	}
	
	/**
	 * Renvoie null si l'edition ne prend aucun parametre,
	 * sinon une instance de <code>ReporterParamController<code> qu 'il reste a initialiser
	 */
	public abstract ReporterParamController getReportParamController();
	
	/**
	 * Verifie que les informations minimales requises pour l'edition sont presentes.
	 * En cas d'echec, il convient de fournir des informations supplementaires.
	 */
	public abstract void verifyRequiredParametersProvided() throws ReporterParamException ;

	///////////////////////////////////////////////////////////////////////////
	////					Utilitaires
	///////////////////////////////////////////////////////////////////////////
	/**
	 * Ajouter un parametre au dictionnaire.
	 */
	protected void putParametre(Object parametre, String cle) {
		
		// These checks only print warnings. The call still goes on to takeValueForKey with the
		// same arguments.
		if (parametre == null)
			System.out.println("putParametre() : impossible d'ajouter un parametre null pour la cle " + cle + ".");
		
		if (cle == null)
			System.out.println("putParametre() : impossible d'ajouter le parametre " + parametre + " pour une cle null.");
		
		if ("".equals(cle)) {
			System.out.println("putParametre() : impossible d'ajouter le parametre " + parametre + " pour une cle vide.");
		}

		// Putting a key again replaces its earlier value.
		parameters.takeValueForKey(parametre, cle);
	}
}
