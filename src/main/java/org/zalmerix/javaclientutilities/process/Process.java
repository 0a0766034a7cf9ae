package org.zalmerix.javaclientutilities.process;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.foundation.NSValidation;

import java.io.PrintStream;

public class Process {
	protected EOEditingContext ec;
	protected Boolean withlog = Boolean.FALSE;
	
	public Process(EOEditingContext ec,Boolean withlog) {
		this.ec = ec;
		this.withlog = withlog;
	}

	/**
	 * Saving is skipped when the editing context has no pending changes. Validation failures from
	 * the save reach the caller.
	 */
	public void saveChanges() throws NSValidation.ValidationException {
		System.out.println("Facade.saveChanges() in "+ec);
		if (ec.hasChanges()) {
			ec.saveChanges();
		}
	}

	public void revertChanges() {
		System.out.println("Facade.revertChanges() : "+" "+ec);
		ec.revert();
		ec.saveChanges();
	}


	/**
	 * La methode log permet d'afficher des traces sur la sortie standard.
	 * @param toLogMessage l'objet dont on affiche la valeur.
	 */
	public void log(Object toLogMessage) {
		this.log(System.out, toLogMessage);
	}

	/**
	 * La methode log permet d'afficher des traces sur le flux passe en parametre.
	 * @param printingDevice le flux sur lequel afficher le message
	 * @param toLogMessage l'objet dont on affiche la valeur.
	 */
	public void log(PrintStream printingDevice, Object toLogMessage) {
		// Nothing is written unless logging was enabled at construction. A message such as the
		// String "abc" prints as "java.lang.String : abc", while a null message prints only "null
		// :-(" with no class name.
		if (withlog) {
			StringBuffer buf = new StringBuffer();
			if (toLogMessage != null) {
				buf.append(toLogMessage.getClass().getName()).append(" : ");
			}
			buf.append(toLogMessage != null ? toLogMessage.toString() : "null :-(");
			printingDevice.println(buf.toString());
		}
	}
}
