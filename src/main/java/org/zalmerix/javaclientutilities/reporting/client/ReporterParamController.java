/*
 * A dialog for report parameters, with factory helpers for the widgets that fill it in.
 * createHeader shows the message and createFooter adds Ok and Annuler buttons wired to
 * actionPerformed. The label-and-field helpers register GridBagLayout constraints for each pair
 * but do not add them, so the caller must add the returned components to a container using that
 * same layout. Ok runs valider, which checks reporterParam: on failure the dialog stays open, and
 * on success it hides and passes reporterParam to every registered delegate. Annuler hides the
 * dialog and notifies the delegates of the cancel.
 */
package org.zalmerix.javaclientutilities.reporting.client;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSMutableArray;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.text.JTextComponent;

public class ReporterParamController extends JDialog implements ActionListener {
	public static final int LARGE = 200;
	public static final int MEDIUM = 100;
	public static final int SMALL = 60;

	/**
	 * Stays null until the first delegate is added, so every reader checks for null first.
	 */
	protected NSMutableArray	controllerDelegates;
	protected ReporterParam		reporterParam;
	/**
	 * Text shown in the header by createHeader.
	 */
	protected String				message;

	public ReporterParamController(ReporterParam reporterParam, String title, String message, boolean modal) {
		super();
		setTitle(title);
		setModal(modal);
		this.reporterParam = reporterParam;
		this.message = message;
	}

	protected JPanel createHeader() {
		JPanel header = new JPanel();
		header.setLayout(new FlowLayout(FlowLayout.LEFT));
		header.setBackground(Color.GRAY);

		// The label's font keeps its name and size and only gains bold, so it stays readable in
		// white on the gray header.
		JTextComponent label = ReporterParamController.createLabel(this.message);
		label.setFont(new Font(label.getFont().getName(), Font.BOLD, label.getFont().getSize()));
		label.setForeground(Color.WHITE);

		header.add(label);
		header.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return header;
	}

	protected JPanel createFooter() {
		JPanel footer = new JPanel();
		footer.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

		// One row and two columns with 10-pixel gaps give both buttons the same width.
		JPanel buttons = new JPanel(new GridLayout(1, 2, 10, 10));
		buttons.setOpaque(false);

		JButton button = ReporterParamController.createButton("Ok", true);
		button.setActionCommand("Ok");
		button.addActionListener(this);
		buttons.add(button);

		button = ReporterParamController.createButton("Annuler", true);
		button.setActionCommand("Annuler");
		button.addActionListener(this);
		buttons.add(button);

		footer.add(buttons);

		return footer;
	}

	/**
	 * Shares the gbc passed in and leaves it at weight 1.0 and REMAINDER, so the next row must
	 * reset any constraints it needs. The label takes RELATIVE width and the field ends the row.
	 */
	protected JTextComponent[] createLabelAndTextField(String inLabel, String inContent, GridBagLayout gb, GridBagConstraints gbc) {
		JTextComponent[] components = new JTextComponent[2];
		components[0] = ReporterParamController.createLabel(inLabel);
		gbc.weightx = 0.25;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(components[0], gbc);
		components[1] = ReporterParamController.createTextField(inContent);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(components[1], gbc);
		return components;
	}
	protected JTextComponent[] createLabelAndTextArea(String inLabel, String inContent, GridBagLayout gb, GridBagConstraints gbc) {
		JTextComponent[] components = new JTextComponent[2];
		components[0] = ReporterParamController.createLabel(inLabel);
		gbc.weightx = 0.25;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(components[0], gbc);
		components[1] = ReporterParamController.createTextArea(inContent);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(components[1], gbc);
		return components;
	}

	protected JComponent[] createLabelAndComboBox(String inLabel, NSArray comboBoxObjects, GridBagLayout gb, GridBagConstraints gbc) {
		JComponent[] components = new JComponent[2];
		components[0] = ReporterParamController.createLabel(inLabel);
		gbc.weightx = 0.25;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(components[0], gbc);
		components[1] = ReporterParamController.createComboBox(comboBoxObjects);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(components[1], gbc);
		return components;
	}
	/**
	 * Returns label, wrapping panel, text field and combo at indices 0 to 3, not the panel, field,
	 * combo order of createComboBoxedTextField. Only the panel gets row constraints, because the
	 * field and combo are laid out inside it.
	 */
	protected JComponent[] createLabelAndComboBoxedTextField(String inLabel, String inContent, NSArray comboBoxObjects, GridBagLayout gb, GridBagConstraints gbc) {
		JComponent[] labelAndComboBoxedTextField = new JComponent[4];
		labelAndComboBoxedTextField[0] = ReporterParamController.createLabel(inLabel);
		gbc.weightx = 0.25;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(labelAndComboBoxedTextField[0], gbc);
		JComponent[] components = ReporterParamController.createComboBoxedTextField(inContent, comboBoxObjects);
		labelAndComboBoxedTextField[2] = (JTextComponent) components[1];
		labelAndComboBoxedTextField[3] = (JComboBox) components[2];
		labelAndComboBoxedTextField[1] = (JPanel) components[0];
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(labelAndComboBoxedTextField[1], gbc);
		return labelAndComboBoxedTextField;
	}

	/**
	 * Builds a label from a non-editable, borderless, transparent text field at 12 points, capped
	 * at 15 pixels high.
	 */
	protected static JTextComponent createLabel(String text) {
		JTextField comp = new JTextField(text);
		comp.setMaximumSize(new Dimension((int) comp.getPreferredSize().getWidth(), 15));
		comp.setFont(new Font(comp.getFont().getName(), comp.getFont().getStyle(), 12));
		comp.setBorder(BorderFactory.createEmptyBorder());
		comp.setEditable(false);
		comp.setOpaque(false);
		comp.addComponentListener(new TextComponentAdapter());

		return comp;
	}


	protected static JTextComponent createTextField(String text) {
		JTextField comp = new JTextField(text);
		comp.setFont(new Font(comp.getFont().getName(), comp.getFont().getStyle(), 12));
		comp.requestFocus();
		comp.setSelectionStart(0);
		// Selects the whole initial text, so typing replaces it; null text gives an empty
		// selection.
		comp.setSelectionEnd((text != null ? text.length() : 0));
		comp.setSize(new Dimension((int) comp.getPreferredSize().getWidth(), 15));
		comp.addComponentListener(new TextComponentAdapter());

		return comp;
	}

	/**
	 * A three-row area with a lowered bevel border and all of its text selected; the caret moves
	 * to the end first.
	 */
	protected static JTextComponent createTextArea(String text) {
		JTextArea comp = new JTextArea(text);
		comp.setFont(new Font(comp.getFont().getName(), comp.getFont().getStyle(), 12));
		comp.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		comp.setRows(3);
		comp.setCaretPosition(comp.getDocument().getLength());
		comp.setSelectionStart(0);
		comp.setSelectionEnd(comp.getDocument().getLength());
		comp.setSize(new Dimension(200, (int) comp.getPreferredSize().getHeight()));
		comp.addComponentListener(new TextComponentAdapter());

		return comp;
	}

	protected static JComboBox createComboBox(NSArray items) {
		JComboBox comp;
		// A null or empty array gives an empty, disabled combo instead of one with nothing to
		// pick.
		if ((items != null) && (items.count() > 0)) {
			comp = new JComboBox(items.objects());
		} else {
			comp = new JComboBox();
			comp.setEnabled(false);
		}
		comp.setFont(new Font(comp.getFont().getName(), comp.getFont().getStyle(), 12));

		return comp;
	}

	protected static JButton createButton(String text, boolean boldFont) {
		JButton comp = new JButton(text);
		comp.setOpaque(false);
		comp.setFont(new Font(comp.getFont().getName(), comp.getFont().getStyle(), 12));
		// Adds bold to the style already set rather than replacing it.
		if (boldFont)
			comp.setFont(new Font(comp.getFont().getName(), comp.getFont().getStyle() | Font.BOLD, 12));

		return comp;
	}

	/**
	 * Returns the wrapping panel, the text field and the combo, in that order; the field is fixed
	 * at 200 pixels wide.
	 */
	protected static JComponent[] createComboBoxedTextField(String text, NSArray comboBoxItems) {
		JTextComponent tf = ReporterParamController.createTextField(text);
		tf.setPreferredSize(new Dimension(200, (int) tf.getPreferredSize().getHeight()));
		JComboBox combo = ReporterParamController.createComboBox(comboBoxItems);
		String neutralObject;
		if ((comboBoxItems != null) && (comboBoxItems.count() > 0)) {
			neutralObject = ("<html><i>Suggestions...</i></html>");
		} else {
			neutralObject = ("<html><i>Aucune suggestions</i></html>");
		}
		// The placeholder is inserted and selected before the listener is attached, so this first
		// selection is never copied into the field. Its text depends on whether any suggestions
		// exist.
		combo.insertItemAt(neutralObject, 0);
		combo.setSelectedIndex(0);
		combo.addItemListener(new ComboBoxedTextFieldAdapter(neutralObject, tf));
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.RELATIVE;
		gb.setConstraints(tf, gbc);
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gb.setConstraints(combo, gbc);
		JPanel panel = new JPanel(gb);
		panel.add(tf);
		panel.add(combo);

		return new JComponent[]{panel, tf, combo};
	}


	/**
	 * A null delegate is ignored, and one already present by equals is not added again.
	 */
	public void addReportParamControllerDelegate(ReporterParamControllerDelegate delegate) {
		if (delegate != null) {
			if (controllerDelegates == null)
				controllerDelegates = new NSMutableArray();
			if (!controllerDelegates.containsObject(delegate)) controllerDelegates.addObject(delegate);
		}
	}

	public void removeControllerDelegate(ReporterParamControllerDelegate delegate) {
		if ((controllerDelegates != null) && (delegate != null)) controllerDelegates.removeObject(delegate);
	}

	protected void informDelegatesControllerDidValidate(Object source) {
		if (controllerDelegates != null) for (Enumeration delegatesEnum = controllerDelegates.objectEnumerator(); delegatesEnum.hasMoreElements();) {
			ReporterParamControllerDelegate currentDelegate = (ReporterParamControllerDelegate) delegatesEnum.nextElement();
			// Each delegate runs in its own try, so an exception from one is printed and the rest
			// are still notified.
			try {
				currentDelegate.reportParamControllerDidValidate(source);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void informDelegatesControllerDidCancel() {
		if (controllerDelegates != null) for (Enumeration delegatesEnum = controllerDelegates.objectEnumerator(); delegatesEnum.hasMoreElements();) {
			ReporterParamControllerDelegate currentDelegate = (ReporterParamControllerDelegate) delegatesEnum.nextElement();
			try {
				currentDelegate.reportParamControllerDidCancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Shows the full text as a tooltip when the component is too narrow to display it.
	static class TextComponentAdapter extends ComponentAdapter {

		@Override
		public void componentResized(ComponentEvent ce) {
			super.componentResized(ce);
			JTextComponent textComponent = (JTextComponent) ce.getComponent();
			if (textComponent.getSize().width < textComponent.getPreferredSize().width) {
				textComponent.setToolTipText(textComponent.getText());
			} else {
				textComponent.setToolTipText(null);
			}
		}
	}



	/**
	 * Both commands are checked independently; the parameters are printed after any action,
	 * including one with another command.
	 */
	public void actionPerformed(ActionEvent e) {
		if ("Ok".equals(e.getActionCommand())) valider();
		if ("Annuler".equals(e.getActionCommand())) annuler();
		System.out.println("this.reporterParam = " + this.reporterParam);
	}

	/**
	 * When the required-parameter check throws, its message is shown and the dialog stays visible
	 * for correction.
	 */
	protected void valider() {
		try {
			reporterParam.verifyRequiredParametersProvided();
		} catch (ReporterParamException e) {
			JOptionPane.showMessageDialog(this, "Impossible de valider : \n" + e.getMessage(), "Problème", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// Hiding comes before notifying the delegates, and for a modal dialog it releases the code
		// blocked in showing it.
		this.hide();
		informDelegatesControllerDidValidate(reporterParam);
	}

	/**
	 * Cancelling skips the check and notifies the delegates without any argument.
	 */
	protected void annuler() {
		this.hide();
		informDelegatesControllerDidCancel();
	}

	// Copies the selected suggestion into the text field, ignoring the placeholder item.
	static class ComboBoxedTextFieldAdapter implements ItemListener {

		protected Object neutralItem;
		protected JTextComponent textComponent;

		public ComboBoxedTextFieldAdapter(Object neutralItem, JTextComponent textComponent) {
			this.neutralItem = neutralItem;
			this.textComponent = textComponent;
		}

		/**
		 * Only SELECTED events are handled, since a change of choice also fires DESELECTED for the
		 * old item.
		 */
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				System.out.println("selection = " + e.getItem());
				JComboBox combo = (JComboBox) e.getSource();
				// The placeholder is ignored; with a null placeholder every selected item is
				// copied, and the text is then selected so typing replaces it.
				if (((neutralItem == null) || (!combo.getSelectedItem().equals(neutralItem))) && (textComponent != null)) {
					textComponent.setText(combo.getSelectedItem().toString());
					textComponent.requestFocus();
					textComponent.setSelectionStart(0);
					textComponent.setSelectionEnd(combo.getSelectedItem().toString().length());
				}
			}
		}

	}
}
