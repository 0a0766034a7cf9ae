// Stand-in for com.webobjects.eoapplication.EOComponentController, written from this library's calls (not the real WebObjects class).
package com.webobjects.eoapplication;

import java.lang.reflect.Constructor;

import javax.swing.JComponent;

import com.webobjects.foundation.NSDisposableRegistry;

/**
 * Marks itself connected before loading, so a component() call made while the archive builds
 * returns at once instead of loading it again. Only the nearest archive class is built, and its
 * errors are rethrown unchecked. makeVisible and makeInvisible go up to a supercontroller that is
 * a component controller.
 */
public class EOComponentController extends EOController {
	private JComponent component;
	private boolean connected;
	private String label;

	public EOComponentController() {
	}

	/** Built on first need from the archive _<Class>_EOArchive, looked up from the class upward. */
	public JComponent component() {
		if (!connected) {
			connected = true;
			loadArchive();
			connectionWasEstablished();
		}
		return component;
	}

	public void setComponent(JComponent component) {
		this.component = component;
	}

	void loadArchive() {
		for (Class c = getClass(); c != EOController.class; c = c.getSuperclass()) {
			String name = c.getName();
			Class archiveClass;
			try {
				archiveClass = Class.forName(name.substring(0, name.lastIndexOf('.') + 1) + "_" + c.getSimpleName() + "_EOArchive", true, c.getClassLoader());
			} catch (ClassNotFoundException e) {
				continue;
			}
			try {
				Constructor constructor = archiveClass.getDeclaredConstructor(new Class[] {Object.class, NSDisposableRegistry.class});
				constructor.setAccessible(true);
				EOArchive archive = (EOArchive)constructor.newInstance(new Object[] {this, new NSDisposableRegistry()});
				archive._construct();
				archive._awaken();
				archive._init();
			} catch (RuntimeException e) {
				throw e;
			} catch (java.lang.reflect.InvocationTargetException e) {
				throw new RuntimeException(e.getCause());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return;
		}
	}

	public boolean isConnected() {
		return connected;
	}

	protected void connectionWasEstablished() {
	}

	protected void componentDidBecomeVisible() {
	}

	/** Whether the window's close box may close it. */
	public boolean canBeClosed() {
		return true;
	}

	/** Shown by the window controller above it. */
	public void makeVisible() {
		component();
		if (supercontroller instanceof EOComponentController)
			((EOComponentController)supercontroller).makeVisible();
	}

	public void makeInvisible() {
		if (supercontroller instanceof EOComponentController)
			((EOComponentController)supercontroller).makeInvisible();
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String label() {
		return label;
	}
}
