package org.zalmerix.javaclientutilities.file;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * Cette classe fournit un explorateur de fichiers.
 */
public class FileExplorer {
	protected Component component;
	/**
	 * @param component Composant
	 */
    public FileExplorer(Component component) {
    	super();
    	this.component = component;
    }    

    /**
     * Always opens a save dialog with a fixed title, even when write is false. Returns null on
     * cancel or when the user declines to overwrite.
     */
    protected File chooseFile(FileFilter fileFilter, File currentFile, boolean write) {
	    JFileChooser fileChooser = new JFileChooser();
	    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    // On n'utilise pas le filtre par défaut
	    fileChooser.setAcceptAllFileFilterUsed(false);
	    //filtre le choix des fichiers à modifier
	    fileChooser.addChoosableFileFilter(fileFilter);
	    // Sélection d'un fichier seul (pas multiple)
	    fileChooser.setMultiSelectionEnabled(false);
	    fileChooser.setDialogTitle("Enregistrer l'\u00e9dition sous...");
	    // fichier courant (dossier ou fichier) lors de l'ouverture du FileDialog
	    // initialement, c'est le repertoire HOME (user.home) de l'utilisateur
	    if (currentFile != null) {
	    	// A directory opens the dialog inside it; a file is preselected instead.
	    	if (currentFile.isDirectory())
	    		fileChooser.setCurrentDirectory(currentFile);
	    	else
	    		fileChooser.setSelectedFile(currentFile);
	    }
	    File selectedFile = null;
	    if (fileChooser.showSaveDialog(component) == JFileChooser.APPROVE_OPTION) {
	    	selectedFile = fileChooser.getSelectedFile();
	    	// En écriture, on vérifie si le fichier existe déjà
	    	if (write) {
		    	if (selectedFile.exists()) {
		    	    // Only an explicit "Yes" keeps the existing file as the choice. "No" or closing
		    	    // the confirmation box cancels.
		    	    if (JOptionPane.showConfirmDialog(
		                    component,
		                    "Le fichier existe d\u00e9ja, souhaitez-vous vraiment le remplacer ?",
		                    "Confirmation",
		                    JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
		    	    	return null;
		    	}
	    	}
	    	System.out.println("chooseFile() :  fichier de sortie = "+selectedFile.getAbsolutePath());
	    	return selectedFile;
	    }
	    return null;
    }

    /**
     * Asks before overwriting an existing file.
     */
    public File chooseFileToCreate(FileFilter fileFilter, File currentFile) {
    	return chooseFile(fileFilter, currentFile, true);
    }
    /**
     * Does not check whether the chosen file exists.
     */
    public File chooseFile(FileFilter fileFilter, File currentFile) {
    	return chooseFile(fileFilter, currentFile, false);
    }
}
