package org.zalmerix.javaclientutilities.reporting.client;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import org.zalmerix.javaclientutilities.reporting.common.ReporterConstants;

/**
 * Classe permettant de filtrer lors de la sauvegarde de fichiers. En fonction du format
 */
public class EditionFileFilter extends FileFilter {
	protected int idFormat;
	protected String filtreExtension;
	protected String description;
	
	/**
	 * The format ids of ReporterConstants map to pdf, xls, csv, html and rtf. Any other id falls back to PDF.
	 */
	public EditionFileFilter(int idFormat) {
		super();
		this.idFormat = idFormat;
		switch (this.idFormat) {
			case ReporterConstants.PDF_FORMAT_ID : 
				this.filtreExtension = "pdf";
				this.description = "Document PDF";
				break;
			case ReporterConstants.XLS_FORMAT_ID : 
				this.filtreExtension = "xls";
				this.description = "Document Excel";
				break;
			case ReporterConstants.CSV_FORMAT_ID : 
				this.filtreExtension = "csv";
				this.description = "Document texte";
				break;
			case ReporterConstants.HTML_FORMAT_ID : 
				this.filtreExtension = "html";
				this.description = "Document HTML";
				break;
			case ReporterConstants.RTF_FORMAT_ID : 
				this.filtreExtension = "rtf";
				this.description = "Document texte RTF";
				break;
			default :
				this.filtreExtension = "pdf";
				this.description = "Document PDF";
				break;
		}
	}
	public String getExtension() {
		return this.filtreExtension;
	}
	/**
	 * Folders are accepted, so that a chooser can open them. Otherwise the lowercase extension from
	 * the name must equal the filter's exactly, and names with no usable extension are rejected.
	 */
	public boolean accept(File f) {
		if (f.isDirectory())
			return true;
		String extension = getExtension(f);
		if (extension != null) {
			return extension.equals(this.filtreExtension);
		} 
		return false;
	}
	public String getDescription() {
		return this.description;
	}
	/**
	 * Recupere l'extension d'un fichier.
	 * @param f un fichier
	 * @return son extension
	 */
	public static String getExtension(File f) {
        String ext = null;
        String name = f.getName();
        int i = name.lastIndexOf('.');
        // The dot must be neither first nor last, so ".pdf" and "report." give null, while
        // "Report.PDF" gives "pdf".
        if (i > 0 &&  i < name.length() - 1) {
            ext = name.substring(i+1).toLowerCase();
        }
        return ext;
    }
}
