/*
 * Shows a login dialog whose OK button stays disabled until both the name and password fields hold
 * text, and pre-fills the name with the operating-system user. On OK the name and password are
 * each passed through CRIpto.crypt and sent to the server session's clientSideRequestCheckPassword
 * method. A non-null dictionary in reply is kept in _userInfos for isIdentificationReussie and
 * getUserInfos and the window closes; null shows an error in tfMessage. connectionWasEstablished
 * must run first, because it creates the editing context the remote call goes through.
 */
package org.zalmerix.javaclientutilities.eointerface;

import com.webobjects.eoapplication.EOModalDialogController;
import com.webobjects.eoapplication.EOUserInterfaceParameters;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.eointerface.swing.EOImageView;
import com.webobjects.eointerface.swing.EOTextField;
import com.webobjects.foundation.NSDictionary;

import fr.univlr.cri.util.CRIpto;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class LoginDialogController extends EOModalDialogController implements DocumentListener {
	
	protected EOEditingContext _ec;
	
	protected String _loginFourni = null;
	
	/**
	 * Reassigned on every attempt, so a failed check sets it back to null and
	 * isIdentificationReussie reflects the last attempt only.
	 */
	protected NSDictionary _userInfos;

	public EOImageView	imageConnexion;
    public EOTextField	tfNom;
    public EOTextField 	tfMessage;
    public JPasswordField	tfPass;
    public JButton bOk;
    public JButton bQuitter;

    /**
     * EOController : Applique la méthode de l'interface de notification.
     */
	protected void connectionWasEstablished() {
		super.connectionWasEstablished();
		// Starts disabled because both fields begin empty; insertUpdate and removeUpdate turn it
		// back on.
		bOk.setEnabled(false);
		
		tfMessage.setEditable(false);
		tfMessage.setForeground(Color.RED);
		tfMessage.setOpaque(false);
		
		tfNom.setFont(new Font("Courier", Font.BOLD, 11));
		tfPass.setFont(new Font("Courier", Font.BOLD, 11));
		
		tfNom.getDocument().addDocumentListener(this);
		tfPass.getDocument().addDocumentListener(this);
		
		_ec = new EOEditingContext();
		
		ImageIcon icone = (ImageIcon)EOUserInterfaceParameters.localizedIcon("Cadenas");
		Image image = icone.getImage();
		imageConnexion.setImage(image);
	}

	public void componentDidBecomeVisible() {
		super.componentDidBecomeVisible();
		
		String leUser=null;
		
		try{
			// If reading user.name throws a SecurityException it is swallowed, and the field keeps
			// its current text.
			leUser= System.getProperty ("user.name");
			tfNom.setText(leUser);
		}catch(SecurityException  secExp){} 
		
		//si le champ login n'est pas nul, on transfere l'iden vers le pass
		if(tfNom.getText()== null || "".equals(tfNom.getText()))  //le champ login est vide
			tfNom.requestFocus();
		else 
			//le champ login contient un login , je vais dans le champ mdp
			tfPass.requestFocus();
	}

	public void actionQuitter() {
		// Ends the whole Java process, not just this dialog.
		System.exit(0);
	}

	public void actionOk() {
		if (tfNom.getText()==null || "".equals(tfNom.getText()))
			return;
		if (tfPass.getPassword()==null || tfPass.getPassword().length==0)
			return;
		
		String crLogin = CRIpto.crypt(tfNom.getText());
		String crPasswd = CRIpto.crypt(new String(tfPass.getPassword()));
		_userInfos = checkPassword(crLogin, crPasswd);
		if (_userInfos != null)
			closeWindow();
		else
			tfMessage.setText("Identifiant ou mot de passe incorrect");
	}
	
	public boolean isIdentificationReussie() {
		return _userInfos!=null;
	}
	
	public NSDictionary getUserInfos() {
		return _userInfos;
	}

	public NSDictionary checkPassword(String log, String pass)  {
		if ("".equals(pass))
			return null;

		// Assumes the editing context's parent store is the client-side distributed store; any
		// other store type makes this cast throw.
		EODistributedObjectStore magasinObjets = (EODistributedObjectStore)_ec.parentObjectStore();

		System.out.println(">>>>> "+log);

		// The final false asks the store not to push the editing context's pending changes before
		// the call; the reply is cast to NSDictionary, with null meaning the check failed.
		return (NSDictionary)magasinObjets.invokeRemoteMethodWithKeyPath(_ec, 
				"session","clientSideRequestCheckPassword", 
				new Class[] {String.class, String.class},
				new Object[] {log, pass}, 
				false);
	}

    /**
     * Attribute changes do not alter the text length, so nothing needs rechecking.
     */
    public void changedUpdate(DocumentEvent e) {}
    
    public void removeUpdate(DocumentEvent e) {
        tfMessage.setText("");
        // Each edit clears the error message; typing a password while the name field is empty, for
        // example, leaves OK disabled.
        if (tfNom.getDocument().getLength() > 0 && tfPass.getDocument().getLength() > 0)
            bOk.setEnabled(true);
        else
            bOk.setEnabled(false);
    }
    
    public void insertUpdate(DocumentEvent e) {
        tfMessage.setText("");
        if (tfNom.getDocument().getLength() > 0 && tfPass.getDocument().getLength() > 0)
            bOk.setEnabled(true);
        else
            bOk.setEnabled(false);
    }

}
