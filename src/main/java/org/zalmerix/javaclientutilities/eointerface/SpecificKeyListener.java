package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.foundation.NSSelector;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * Listener permettant, lors du relachement d'une touche sur un composant,
 * soit d'invoquer une methode sur un objet receveur, soit de simuler
 * l'appui sur un bouton.
 * Dans ce second cas, la sequence utilisee est la suivante 
 * 		- le clic (doClick) est execute sur le bouton
 * 		- le focus est repositionne sur le composant ayant recu la touche
 */

public class SpecificKeyListener extends KeyAdapter {

	protected int 			_key;
	protected Object 		_receiver;
	protected String 		_method;
	protected NSSelector 	_selector;
	protected JButton		_button;
	protected Window		_window;
	
	// Constructeur
	public SpecificKeyListener(int keyCode, Object whatToDoMethodReceiver, String whatToDoMethodName, JButton button, Window window) {
		super();
		
		_key = keyCode;
		_receiver = whatToDoMethodReceiver;
		_method = whatToDoMethodName;
		// The selector is built only when both receiver and method name are given. Otherwise the
		// listener works in button mode.
		if (_receiver != null && _method != null)
			_selector = new NSSelector(whatToDoMethodName, new Class[] {Component.class});

		_button = button;
		_window = window;
	}
	
	// Methodes de l'interface KeyListener
    public void keyReleased(KeyEvent event) {
    	super.keyReleased(event);
        // Acts on key release, matched by key code only; modifiers are not checked.
        if (event.getKeyCode() == _key) {
        	if (_selector != null) {
        		try {
        			_selector.invoke(_receiver, new Object[] { event.getComponent()});
        		} catch (Exception e) {
        			// A failing invocation is only printed; the event is not consumed.
        			System.out.println("Impossible de lancer la methode '"+_method+"()' sur l'objet de type '"+_receiver.getClass().getName()+"' : "+e.getMessage());
        		}
        	} else if (_button != null && _window != null) {
        		_button.doClick();
        		// Focus returns to the source component after the click; it is made focusable
        		// first so the request can succeed.
        		event.getComponent().setFocusable(true);
        		event.getComponent().requestFocus();
        	}
        }
    }
    
    // Methodes statiques pratiques
	public static void installOnComponent(int keyCode, Component comp, JButton button, Window window) {
		comp.addKeyListener(new SpecificKeyListener(keyCode, null, null, button, window));
	}

	public static void installOnComponent(int keyCode, Object whatToDoReceiver, String whatToDoMethod, Component comp) {
		comp.addKeyListener(new SpecificKeyListener(keyCode, whatToDoReceiver, whatToDoMethod, null, null));
	}

	public static void installOnComponents(int keyCode, Object whatToDoReceiver, String whatToDoMethod, Object[] comps) {
		for (int i=0; i<comps.length; i++) {
			try {
				// A non-Component entry, or a null one, raises an exception that is printed, and
				// the loop goes on with the next entry.
				installOnComponent(keyCode, whatToDoReceiver, whatToDoMethod, (Component)comps[i]);
			} catch (Exception e) {
				System.out.println("Impossible d'installer un listener SpecifiedKeyListener sur l'objet suivant :\n"+comps[i]+"\n--> "+e.getMessage());
			}
		}
	}
	
	public static void installOnComponents(int keyCode, Object[] comps, JButton button, Window window) {
		for (int i=0; i<comps.length; i++) {
			try {
				installOnComponent(keyCode, (Component)comps[i], button, window);
			} catch (Exception e) {
				System.out.println("Impossible d'installer un listener SpecifiedKeyListener sur l'objet suivant :\n"+comps[i]+"\n--> "+e.getMessage());
			}
		}
	}
}
