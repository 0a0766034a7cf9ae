// Stand-in for the application's server session, written from this library's calls: the root object of the in-memory
// EODistributedObjectStore (session() answers itself for the "session" key path). It checks sign-ins against the
// accounts it was given and renders a report as plain text from what it receives.
package server;

import java.util.ArrayList;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;

import fr.univlr.cri.util.CRIpto;

public class ServerSession {
	/** each account: {login, password, infos} */
	protected ArrayList accounts = new ArrayList();
	protected String createReportErrorMessage;

	public ServerSession session() {
		return this;
	}

	public void addAccount(String login, String password, NSDictionary infos) {
		accounts.add(new Object[] {login, password, infos});
	}

	/** The user's infos when the crypted login and password match an account, else null. */
	public NSDictionary clientSideRequestCheckPassword(String cryptedLogin, String cryptedPassword) {
		for (int i = 0; i < accounts.size(); i++) {
			Object[] account = (Object[])accounts.get(i);
			if (CRIpto.crypt((String)account[0]).equals(cryptedLogin) && CRIpto.crypt((String)account[1]).equals(cryptedPassword))
				return (NSDictionary)account[2];
		}
		return null;
	}

	/** The report as text: its name, the format id and each parameter; null (with a reason) without a report name. */
	public NSData clientSideRequestCreateReport(String jasperFileName, NSDictionary parameters, Integer formatId, String modelName) {
		if (jasperFileName == null || jasperFileName.length() == 0) {
			createReportErrorMessage = "Aucun fichier de rapport indiqu\u00e9.";
			return null;
		}
		createReportErrorMessage = null;
		StringBuffer text = new StringBuffer("Rapport " + jasperFileName + "\nFormat " + formatId + "\n");
		NSArray keys = parameters != null ? parameters.allKeys() : new NSArray();
		for (int i = 0; i < keys.count(); i++)
			text.append(keys.objectAtIndex(i)).append(" = ").append(parameters.objectForKey(keys.objectAtIndex(i))).append("\n");
		try {
			return new NSData(text.toString().getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public String clientSideRequestGetCreateReportErrorMessage() {
		return createReportErrorMessage;
	}
}
