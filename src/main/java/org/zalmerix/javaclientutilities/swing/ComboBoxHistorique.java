package org.zalmerix.javaclientutilities.swing;

import com.webobjects.foundation.NSSelector;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Classe qui gere une JComboBox a laquelle peut etre associe
 * un premier element. C'est en fait une figure de style pour facilement gerer la selection d'un objet de la liste
 */
public class ComboBoxHistorique implements ItemListener	{
   protected JComboBox _comboBox;
   protected Object _firstItem;
   protected Object _delegate;

    /**
     * When firstItem is non-null it is pinned at index 0. Each constructor registers this object
     * as an item listener on the combo.
     */
    public ComboBoxHistorique(JComboBox originalComboBox,Object firstItem   ) {
        super();
        _comboBox = originalComboBox;
        _firstItem = firstItem;
        if (_firstItem != null)
        	_comboBox.insertItemAt(_firstItem,0);
        _comboBox.addItemListener(this);
    }

    public ComboBoxHistorique(JComboBox originalComboBox   ) {
        super();
        _comboBox = originalComboBox;
        _comboBox.addItemListener(this);
    }
    
    public void setFirstItem(Object firstItem) {
    	// Index 0 is replaced only if a first item is already there. Otherwise the new item is
    	// inserted before the existing entries.
    	if (_firstItem != null)
    		_comboBox.removeItemAt(0);
    	_firstItem = firstItem;
    	_comboBox.insertItemAt(firstItem,0);
    }

    public Object getFirstItem() {
    	return _firstItem;
    }

    public void removeFirstItem() {
    	if (_firstItem != null)
    		_comboBox.removeItemAt(0);
    	_firstItem = null;
    }
    
    public Object getSelectedItem() {
    	return _comboBox.getSelectedItem();
    }
    
    public void setSelectedItem(Object item) {
    	_comboBox.setSelectedItem(item);
    }

    public int getSelectedIndex() {
    	return _comboBox.getSelectedIndex();
    }
    
    public boolean isFirstItemSelected() {
    	if (_firstItem == null)
    		return false;
    	// This compares by identity, so an equal but distinct object does not count as the first
    	// item.
    	return (_comboBox.getSelectedItem() == _firstItem);
    }
    
    public void setDelegate(Object delegate) {
    	_delegate = delegate;
    }

    /** on ajoute un objet a la liste de la combo box. Si l'objet existe deja, alors
     * il est reordonne en premier. La methode garantit donc l'unicite.
     */
    public void addItem(Object anObject, boolean selectIt) {

        if (anObject != null) {
            int startPosition;
            // The pinned first item at index 0 is never matched or moved.
            if (_firstItem != null)
                startPosition = 1;
            else
                startPosition = 0;
            for(int i=startPosition;i<_comboBox.getItemCount();i++) {
                // Items are matched by toString(), not equals(). The matching entry is replaced by
                // anObject and moved just below the first item, so the list stays unique and
                // newest-first. Returning right after the removal means the loop never runs over
                // the shifted indexes.
                if (_comboBox.getItemAt(i).toString().equals(anObject.toString())) {
                    _comboBox.removeItemAt(i);
                    _comboBox.insertItemAt(anObject,startPosition);
                    if (selectIt)
                        _comboBox.setSelectedIndex(startPosition);
                    return;                    
                }
            }            
            _comboBox.insertItemAt(anObject,startPosition);
            if (selectIt)
                _comboBox.setSelectedIndex(startPosition);
        }
    }

	/**
	 * @see java.awt.event.ItemListener#itemStateChanged(ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
		// Only SELECTED events reach the delegate, so one change gives one call, not a second one
		// for the deselected item. The delegate is called by name and need not implement Delegate.
		if (e.getStateChange() == ItemEvent.SELECTED)	{
			if (_delegate != null)	{
				invokeSelector("comboBoxHistoriqueDidChangeSelection",
						   new Class[] {ComboBoxHistorique.class, Object.class},
						   new Object[] {this,_comboBox.getSelectedItem()});
			}
		}

	}
    /** Invoque un selector
     * 
     * @param name
     * @param classes la liste des classes des arguments. Ne doit surtout comporter de types primitifs
     * @param params la liste des valeurs des arguments. Ne doivent pas etre de types primitifs
     */
    private void invokeSelector(String name,Class [] classes, Object [] params) {
        if (name == null)   {
            System.out.println("ComboBoxHistorique.invokeSelector()>> name == null");
            return;
        }
        if ("".equals(name))    {
            System.out.println("ComboBoxHistorique.invokeSelector()>> name == vide");
            return;
        }
        if (classes.length != params.length)    {
            System.out.println("ComboBoxHistorique.invokeSelector()>> longueurs incompatibles");
            return;
        }
        // Every params entry must be non-null, since its runtime class is read here.
        for (int i = 0; i < classes.length; i++)    {
           if (classes[i].isAssignableFrom(params[i].getClass()) == false) {
            System.out.println("ComboBoxHistorique.invokeSelector()>> classes incompatibles");
            return;
           }
        }
        NSSelector selector = new NSSelector(name,classes);
        // Any exception from the method lookup or from the delegate itself is dropped.
        try {
            selector.invoke(_delegate,params);
        }   catch (Exception e) {
        }
    }

	/**
	 * The method name and parameter types must match the selector built in itemStateChanged. A
	 * mismatch is not reported; the call just does nothing.
	 */
	public interface Delegate {
		public void comboBoxHistoriqueDidChangeSelection(ComboBoxHistorique sender, Object item);
	}

}
