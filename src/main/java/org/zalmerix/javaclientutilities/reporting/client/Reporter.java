package org.zalmerix.javaclientutilities.reporting.client;

import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eodistribution.client.EODistributedObjectStore;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

import org.zalmerix.javaclientutilities.eointerface.LocationUtilities;
import org.zalmerix.javaclientutilities.file.FileException;
import org.zalmerix.javaclientutilities.file.FileExplorer;
import org.zalmerix.javaclientutilities.file.FileOpener;
import org.zalmerix.javaclientutilities.file.FileSaver;

/**
 * Cette classe s'excecute cote client. Elle gere le passage des parametres au serveur
 * (a la session), et regroupe l'ensemble des infos relatives au 
 * traitement sur le serveur et a l'enregistrement du document produit.
 * <p>
 * La classe repose sur l'existence d'une classe <b> Session </b>
 * qui contienne une methode appelee <i><b>clientSideRequestCreateReport()</b></i>.
 * Cette methode prend en parametres : 
 * <li> le nom du fichier jasper a imprimer (<code>String<code>)
 * <li> le dictionnaire des parametres (<code>NSDictionary<code>)
 * <li> l'objet correspondant au format d'edition (<code>Integer<code>)
 * <li> le nom du modele decrivant la connexion (<code>String<code>)
 * </p>
 * <p> Elle renvoie, si l'appel a reussi, un objet <code>NSData<code>.
 * <p><code>
 * &nbsp;&nbsp;// creation de l'editeur <br/>
 * &nbsp;&nbsp;Reporter reporter = new Reporter("Liste des EOs", params);<br/>&nbsp;&nbsp;// ajout du delegue<br/>
 * &nbsp;&nbsp;reporter.addDelegate(this);<br/>
 * &nbsp;&nbsp;try {<br/>
 * &nbsp;&nbsp;&nbsp;&nbsp;reporter.createReport(0, modeleName)<br/>
 * &nbsp;&nbsp;} catch (ReporterException e) {<br/>
 * &nbsp;&nbsp;&nbsp;&nbsp;e.printStackTrace();<br/>
 * &nbsp;&nbsp;}
 * </code></p>
 */
public class Reporter {
	/**
	 * The session method is looked up by this name at runtime, so renaming it on either side fails
	 * only when a report is requested.
	 */
	protected static final String CREATE_REPORT_METHOD_NAME = "clientSideRequestCreateReport";
	/**
	 * Called only after the report call has returned null, to get the server's explanation.
	 */
	protected static final String GET_ERROR_MESSAGE_METHOD_NAME = "clientSideRequestGetCreateReportErrorMessage";

	protected EODistributedObjectStore eoDistributedObjectStore;
	
	protected String name;													/* libelle du rapport */
	protected ReporterParam reporterParam;
	protected String jasperFileName;
	protected NSMutableDictionary parametres;								/* dictionnaire de clefs - parametres necessaires pour l'edition */
	protected NSData reportData;
	protected File reportFile;
	protected ReporterParamController paramController;
	protected int formatId;
	protected String modelNameForJdbcConnection;
	protected NSMutableArray delegates = new NSMutableArray();				/* objets qui veulent etre notifies de la fin de l'impression */

	
	/** 
	 * @param name le nom du rapport
	 * @param reporterParam les parametres utilises pour realiser l'edition.
	 */
	public Reporter(String name, ReporterParam reporterParam) {
		super();
		
		// Both null and the empty string are refused, since the name is what toString returns.
		if (name == null || "".equals(name))
			throw new IllegalArgumentException("Un libelle est requis pour l'\u00e9dition.");
		
		this.name = name;
		this.reporterParam = reporterParam;
		// The default parent store is cast, so this constructor throws ClassCastException unless
		// the client's parent store is an EODistributedObjectStore.
		eoDistributedObjectStore = (EODistributedObjectStore)EOEditingContext.defaultParentObjectStore();
		parametres = new NSMutableDictionary();
	}
	public void setReporterParam(ReporterParam reporterParam) {
		this.reporterParam = reporterParam;
	}
	public void setJasperFileName(String jasperFileName) {
		this.jasperFileName = jasperFileName;
	}
	/**
	 * Lance la creation de l'edition.
	 * @param formatId identifiant correspondant au format d'edition desire
	 * @param modelNameForJdbcConnection nom du modele decrivant la connexion
	 */
	public void createReport(int formatId, String modelNameForJdbcConnection) throws ReporterException {
		// Kept in fields because, when a parameter dialog exists, generation runs later from its
		// validate callback.
		this.formatId = formatId;
		this.modelNameForJdbcConnection = modelNameForJdbcConnection;
		new ReporterProcess().start();
	}
	/**
	 * Ouvre le fichier genere.
	 */
	public void openReport() throws ReporterException {
		try {
			FileOpener.openFile(reportFile);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ReporterException("Erreur lors de l'ouverture du fichier : " + e.getMessage());
		}
	}
	/**
	 * les delegues sont notifies de la fin de l'edition
	 */
	public static interface Delegate {
		public void reporterHasFinished();
	}
	public void addDelegate(Delegate delegate) {
		// A delegate is registered at most once, so it is notified once per finished report.
		if (!delegates.containsObject(delegate))
			delegates.addObject(delegate);
	}
	public void removeDelegate(Delegate delegate) {
		delegates.removeObject(delegate);
	}
	protected void informDelegatesReporterHasFinished() {
		// Delegates are called in registration order.
		for (int i = 0; i < delegates.count(); i++)
			((Delegate)delegates.objectAtIndex(i)).reporterHasFinished();
	}
	public String toString() {
		return name;
	}
	
	/**
	 * Enregistre les donnees (NSData) recuperees du serveur dans un fichier, soit dans le
	 * repertoire temporaire, soit dans le fichier designe par l'utilisateur.
	 * @param formatId l'identifiant du type d'impression
	 * @param showFileExplorer affiche un selecteur de fichier si vrai
	 */
	protected void saveReportToFile(int formatId, boolean showFileExplorer) throws FileException {

		// An empty path means no location is known yet. It stays empty if no temp directory is
		// found and the chooser is cancelled. Then nothing is written and reportFile keeps its
		// previous value.
		StringBuffer absolutePath = new StringBuffer();
		EditionFileFilter fileFilter = new EditionFileFilter(formatId);
		
		// choix du repertoire de sauvegarde
		if (!showFileExplorer) {
			
			// Tentative de recuperation du repertoire temp
			try {absolutePath.append(System.getProperty("java.io.tmpdir"));} catch (Exception e) {}
			if (!"".equals(absolutePath.toString()) && !absolutePath.toString().endsWith(File.separator))
				absolutePath.append(File.separator);
			
			// Creation du nom du fichier
			if (!"".equals(absolutePath.toString())) {
				// Builds Export_<year>_<week of year>_<day of month>_<milliseconds>.<extension>.
				// The millisecond part keeps two exports on the same day from sharing a name.
				absolutePath.append("Export");
				absolutePath.append("_");
				Calendar cal = GregorianCalendar.getInstance();
				absolutePath.append(cal.get(Calendar.YEAR));
				absolutePath.append("_");
				absolutePath.append(cal.get(Calendar.WEEK_OF_YEAR));
				absolutePath.append("_");
				absolutePath.append(cal.get(Calendar.DAY_OF_MONTH));
				absolutePath.append("_");
				absolutePath.append(cal.getTimeInMillis());
				absolutePath.append( "." + fileFilter.getExtension());
			}
		}
		
		// The chooser is also the fallback when no temp directory path was obtained.
		if (showFileExplorer || "".equals(absolutePath.toString())) {
			File startFile = null;
			try {startFile = new File(System.getProperty("user.home"));}catch (Exception e) {}
			FileExplorer explorer = new FileExplorer(null);
			File fs = explorer.chooseFileToCreate(fileFilter, startFile);
			if (fs != null) {
				String extension = "." + fileFilter.getExtension();
				absolutePath.append(fs.getAbsolutePath());
				// The extension is added only when missing, so "rapport" becomes "rapport.pdf" and
				// "rapport.pdf" is kept as is.
				if (!absolutePath.toString().endsWith(extension))
					absolutePath.append(extension);
			} 
		}
		
		// Enregistrement du fichier
		if (!"".equals(absolutePath.toString()))
			reportFile = FileSaver.saveToFile(reportData, absolutePath.toString());
	}
	
	
	/**
	 * start() is declared here and runs createReport directly on the calling thread.
	 */
	class ReporterProcess extends ReporterParamControllerDelegate {

		public void start() throws ReporterException  {
			if (reporterParam == null)
				throw new ReporterException("Les param\u00e8tres sont insuffisants pour r\u00e9aliser l'\u00e9dition.");
			createReport();
		}
		
		protected void createReport() throws ReporterException {
			// Without a dialog the report is generated at once. Otherwise generation happens only
			// in reportParamControllerDidValidate.
			paramController = reporterParam.getReportParamController();
			if (paramController == null) {
				continueCreateReport(formatId, modelNameForJdbcConnection);
			} else {
				paramController.addReportParamControllerDelegate(this);
				LocationUtilities.setLocation(paramController, LocationUtilities.LOCATION_MIDDLE);
				paramController.setModal(true);

				paramController.show();
				System.out.println("Reporter.createReport() coucou apres ouverture param controller");
			}
		}
	
		/**
		 * Generation errors here are shown in a message box and not rethrown.
		 */
		public void reportParamControllerDidValidate(Object source) throws ReporterException {
			super.reportParamControllerDidValidate(source);
			try {
				continueCreateReport(formatId, modelNameForJdbcConnection);
			} catch (ReporterException e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(null, "Erreur : \n" + e.getMessage(), "Erreur", JOptionPane.ERROR_MESSAGE);					
			}
		}	
		
		public void reportParamControllerDidCancel() {
			super.reportParamControllerDidCancel();
		}
		
		
		protected void continueCreateReport(int formatId, String modelNameForJdbcConnection) throws ReporterException {
			
			// The parameters are read only now, so values entered in the dialog are included. The
			// field then refers to the ReporterParam's own dictionary.
			parametres = reporterParam.toParametersDictionary();
			
			//Transmission des parametres, creation du fichier a enregistrer
			System.out.println("Parametres transmis a la methode Session." + CREATE_REPORT_METHOD_NAME + " :\n" + parametres);
			try {
				// The argument order and types must match the session method: file name, immutable
				// copy of the parameters, format id as Integer, and model name.
				reportData = (NSData)eoDistributedObjectStore.invokeStatelessRemoteMethodWithKeyPath("session", CREATE_REPORT_METHOD_NAME, 
					new Class[]{String.class, NSDictionary.class, Integer.class, String.class},
					new Object[]{jasperFileName, parametres.immutableClone(), new Integer(formatId), modelNameForJdbcConnection});
			} catch (Throwable e) {
				e.printStackTrace();
				throw new ReporterException("Erreur pendant l'appel de la methode 'clientSideRequestCreateReport(String, NSDictionary, Integer, Connection)' necessaire dans Session.");
			}
			// A null result triggers a second remote call for the server's message. If that call
			// also fails, the default text is used.
			if (reportData == null) {
				String erreurServeur = "Aucun d\u00e9tail disponible.";
				try {
					erreurServeur = (String)eoDistributedObjectStore.invokeStatelessRemoteMethodWithKeyPath("session", GET_ERROR_MESSAGE_METHOD_NAME, 
					null,
					null);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				throw new ReporterException("Aucune donn\u00e9e n'a \u00e9t\u00e9 renvoy\u00e9e par le serveur :\n" + erreurServeur);
			}
			try {
				// The file chooser is never requested here. It appears only when no temp directory
				// path is available.
				saveReportToFile(formatId, false);
			} catch (FileException e) {
				e.printStackTrace();
				throw new ReporterException("Erreur lors de l'enregistrement du fichier : " + e.getMessage());
			}
			// Reached only on success. Any exception above skips the notification.
			informDelegatesReporterHasFinished();	
		}
	}
}
