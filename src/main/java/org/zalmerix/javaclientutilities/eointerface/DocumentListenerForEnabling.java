/*
 * Enables or disables one component according to whether every listened text component holds at
 * least one character. install registers this object as a DocumentListener on each text component
 * and records its initial border at the same index. After that, each insert or removal re-runs the
 * check: the first empty field gets the blue border, the others get their initial border back, and
 * the message is set or cleared. install must run before any other method, since the others read
 * the lists and components it sets.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Active ou désactive un composant selon que les champs de texte obligatoires écoutés sont remplis ou non.
 * Le premier champ vide est signalé par une bordure et un message d'information est affiché.
 */
public class DocumentListenerForEnabling implements DocumentListener {
	/* bordure et message utilisés pour signaler les champs obligatoires vides */
	public final static Color colorOfBorderForRequiredComponents = Color.BLUE;
	public final static Border borderForRequiredComponents = new LineBorder(colorOfBorderForRequiredComponents);	
	public final static String messageForEmptyRequiredComponents = "Certains champs obligatoires doivent être renseignés.";
	/* composants écoutés, composant à activer ou non, zone de message et bordures initiales */
	protected NSArray _componentsToListenTo;
	protected Component _componentToEnableOrNot;
	protected JTextComponent _componentForInformationMessage;
	protected NSMutableArray _initialBordersOfComponents;

	public DocumentListenerForEnabling() {
		super();
	}

	public void install(NSArray componentsToListenTo, Component componentToEnableOrNot, JTextComponent componentForInformationMessage) {
		// A null message component is replaced by an unshown JTextField, so the later setText
		// calls never need a null check.
		_componentForInformationMessage = (componentForInformationMessage != null ? componentForInformationMessage : new JTextField());		
		_componentToEnableOrNot = componentToEnableOrNot;
		_initialBordersOfComponents = new NSMutableArray();
		NSMutableArray listenedComponents = new NSMutableArray();
		for (int i= 0, count = componentsToListenTo.count(); i < count; i++) {
			Object component = componentsToListenTo.objectAtIndex(i);
			// A null element or a non-text component throws here and is skipped. It enters neither
			// list, so a component and its initial border keep the same index.
			try {
				((JTextComponent)component).getDocument().addDocumentListener(this);
				listenedComponents.addObject(component);
				_initialBordersOfComponents.addObject(((JTextComponent)component).getBorder());				
			}
			catch (Exception e) {
				e.printStackTrace();
				System.out.println("Impossible d'installer un DocumentListener sur le composant de type " + (component != null ? component.getClass().getName() : "NULL") + " : " + e.getMessage());
			}
		}
		// Only components that actually received the listener are kept. uninstall, reinstall and
		// the check walk this list.
		_componentsToListenTo = (NSArray)listenedComponents.immutableClone();
	}

	public void uninstall() {
		for (int i= 0, count = _componentsToListenTo.count(); i < count; i++) {
			JTextComponent component = (JTextComponent)_componentsToListenTo.objectAtIndex(i);
			component.getDocument().removeDocumentListener(this);
			// Depends on the border list being in step, index by index, with the listened
			// components.
			component.setBorder((Border)_initialBordersOfComponents.objectAtIndex(i));
		}
		_componentForInformationMessage.setText("");
		_componentToEnableOrNot.setEnabled(true);
	}
	/**
	 * Attaches the listener again without touching borders, the message or the enabled state.
	 * These refresh only at the next edit or on a call to start.
	 */
	public void reinstall() {
		for (int i= 0, count = _componentsToListenTo.count(); i < count; i++) {
			JTextComponent component = (JTextComponent)_componentsToListenTo.objectAtIndex(i);
			component.getDocument().addDocumentListener(this);
		}
	}
	
	public void start() {
		// Forces a first evaluation before any typing. insertUpdate ignores its event, so null is
		// accepted.
		insertUpdate(null);
	}

	public void clearInformation() {
		for (int i= 0, count = _componentsToListenTo.count(); i < count; i++) {
			JTextComponent component = (JTextComponent)_componentsToListenTo.objectAtIndex(i);
			component.setBorder((Border)_initialBordersOfComponents.objectAtIndex(i));
		}		
		_componentForInformationMessage.setText("");		
	}

	/** 
	 * n'autorise la validation que si tous les champs obligatoires sont remplis
	 */
	private boolean conditionOnComponents() {
		// Example with three fields where the second is empty: field 0 gets its initial border
		// back, the loop stops at i=1 and marks it blue, then the loop below restores field 2.
		// With no listened components, ok stays true and the component is enabled.
		boolean ok = true;
		int i = 0;
		for (int count = _componentsToListenTo.count(); i< count; i++) {
			JTextComponent component = (JTextComponent)_componentsToListenTo.objectAtIndex(i);
			if (component.getDocument().getLength() < 1) {
				ok = false;
				component.setBorder(borderForRequiredComponents);
				break;
			}
			ok = true;
			component.setBorder((Border)_initialBordersOfComponents.objectAtIndex(i));
		}
		// on s'occupe des bordures des composants non traités
		for (int n = i + 1, count = _componentsToListenTo.count(); n < count; n++) {
			JTextComponent component = (JTextComponent)_componentsToListenTo.objectAtIndex(n);
			component.setBorder((Border)_initialBordersOfComponents.objectAtIndex(n));			
		}
		return ok;
	}

	private void updateReceiver() {
		if (conditionOnComponents()) {
			_componentToEnableOrNot.setEnabled(true);
			_componentForInformationMessage.setText("");
		} 
		else {
			_componentToEnableOrNot.setEnabled(false);
			_componentForInformationMessage.setText(messageForEmptyRequiredComponents);
		}
	}
	// interface javax.swing.event.DocumentListener
	public void insertUpdate(DocumentEvent e) {
		updateReceiver();
	}
	public void removeUpdate(DocumentEvent e) {
		updateReceiver();
	}
	public void changedUpdate(DocumentEvent e) {
		// les changements d'attributs ne modifient pas le contenu
	}

}
