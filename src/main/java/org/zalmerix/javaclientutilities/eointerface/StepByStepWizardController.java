/*
 * Drives a step-by-step assistant for a target controller that supplies the steps by index, their
 * count, and which steps and buttons are enabled. The wizard itself keeps only the current index
 * and step: each move shifts the index by one, returns the old step's component to its own
 * container, shows the new one at the top of _panel, then redisplays so the title, message and
 * button states refresh. The first step appears when the view becomes visible, since the index
 * starts at -1 and componentDidBecomeVisible advances it to 0.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOEntityController;
import com.webobjects.eointerface.swing.EOTextArea;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Controleur generique dedie a la construction d'assistants de saisie.
 * 
 */

public class StepByStepWizardController extends TheInterfaceController {
	
private static final long serialVersionUID = 1L;

	protected StepByStepWizardable _targetController;

	private StepComponent _currentStepComponent;
	private int _currentStepIndex;
	
	public JPanel 		_panel;
    public EOTextArea 		_messager;

    // Constructeur
	public StepByStepWizardController(StepByStepWizardable controller) {
		// The target must also be an EOEntityController, whose editing context the wizard shares;
		// otherwise this cast throws.
		super(((EOEntityController)controller).editingContext());
		_targetController = controller;
		_currentStepIndex = -1;
	}
	
	public void setCurrentStepComponent(StepComponent stepComponent) {
		// on restore le _stepComponent actuel dans son container s'il existe
		if (_currentStepComponent != null)
			_currentStepComponent.restoreInContainer();
		
		// If the target returns null, the previous step is still restored but stays recorded as
		// current, while the index has already moved.
		if (stepComponent != null) {
			// on positionne le _currentStepComponent et on l'affiche
			_currentStepComponent = stepComponent;
			_panel.removeAll();
			_panel.add(_currentStepComponent.getComponent(), BorderLayout.NORTH);
			this.component().updateUI();
			controllerDisplayGroup().redisplay();
		}
	}
	
	public boolean canBeClosed(boolean validated) {
		// Closing is always refused here; the wizard ends through the target's cancel or
		// terminate.
		return false;
	}
	
	/**
	 * @see org.zalmerix.javaclientutilities.eointerface.TheInterfaceController#getControllerTitle()
	 */
	public String getControllerTitle() {
		return "Assistant";
	}
	
	// Notifications
    protected void componentDidBecomeVisible() {
    	super.componentDidBecomeVisible();

		// Personnalisation de la vue
		_messager.textArea().setEditable(false);
		_messager.textArea().setFont(new Font("Helvetica",Font.ITALIC,12));
		_messager.setBorder(BorderFactory.createEmptyBorder());
		_messager.textArea().setMargin(new Insets(5,5,5,5));
		_messager.setFocusable(false);

		// Placement des composants dans la fenetre
		_panel.setLayout(new BorderLayout());

		actionSuivant();
    }
	    
	// Actions
	public void actionAnnuler() {
		_targetController.cancel(this);
	}
	
	public void actionTerminer() {
		// Advances one step first, so the current step's component is restored to its container
		// before the target is told to finish.
		actionSuivant();
		_targetController.terminate(this);
	}
	
	public void actionPrecedent() {
		_currentStepIndex--;
		setCurrentStepComponent(_targetController.getStepComponentWithIndex(_currentStepIndex));
	}
	
	public void actionSuivant() {
		_currentStepIndex++;
		setCurrentStepComponent(_targetController.getStepComponentWithIndex(_currentStepIndex));
	}
    
	// Etat des boutons de l'assistant
	
	public boolean enabledAnnuler() {
		return _targetController.isCancelEnabled();
	}
	
	public boolean enabledTerminer() {
		return _targetController.isTerminateEnabled();
	}
	
	public boolean enabledPrecedent() {
		return _currentStepIndex > 0 && _targetController.isStepWithIndexEnabled(_currentStepIndex - 1);
	}

	public boolean enabledSuivant() {
		// With three steps and the index at 2, Suivant is off because 2 is not less than 2.
		return _currentStepIndex < _targetController.getStepsCount() - 1 && _targetController.isStepWithIndexEnabled(_currentStepIndex + 1);
	}
	
	// Informations sur la _stepComponent courante
	public String titre() {
    	String titre = _currentStepComponent.getTitle();
    	StringBuffer buf = new StringBuffer();
    	buf.append("Etape ");
    	// Shown one-based: index 0 with four steps gives "Etape 1/4 : " followed by the title, or
    	// by nothing when the title is null.
    	buf.append(_currentStepIndex + 1);
    	buf.append("/");
    	buf.append(_targetController.getStepsCount());
    	buf.append(" : ");
    	buf.append(titre != null ? titre : "");
    	return buf.toString();
	}

	public void setTitre(String value) {}		// Valeur en lecture seule : modification ignoree
	
	public String message() {
    	return _currentStepComponent.getMessage();
	}

	public void setMessage(String value) {}		// Valeur en lecture seule : modification ignoree

}
