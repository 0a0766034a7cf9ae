/*
 * Writes bytes to the file at a given path and returns that File. The NSData variant copies the
 * data's bytes into a ByteArrayOutputStream and delegates to the stream variant, so path checks
 * and the write happen in one place. Each I/O failure is printed and rethrown as a FileException
 * with the cause's message appended.
 */
package org.zalmerix.javaclientutilities.file;

import com.webobjects.foundation.NSData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @see File
 */
public class FileSaver {
    /**
     * Enregistre le contenu du flux donn&eacute; dans le fichier indiqu&eacute;.
     */
    public static File saveToFile(ByteArrayOutputStream stream, String absoluteFilePath) throws FileException {
    	// A null stream fails before any file is touched, but an empty stream still writes a
    	// zero-byte file.
    	if (stream == null)
    		throw new FileException("Flux de donn\u00e9es requis.");
    	if (absoluteFilePath == null || "".equals(absoluteFilePath))
    		throw new FileException("Chemin du fichier de sortie requis.");
        File f = new File(absoluteFilePath);
        // ecriture du fichier
        try {
            // FileOutputStream creates the file or truncates an existing one, and a missing parent
            // directory makes it throw an IOException.
            FileOutputStream filestream = new FileOutputStream(f);
            try {
                filestream.write(stream.toByteArray());
            } finally {
                filestream.close();
            }
        } catch (IOException e) {
        	e.printStackTrace();
            throw new FileException("Erreur d'entr\u00e9e/sortie :"+e.getMessage());
        }
        System.out.println("Le fichier "+f.getAbsolutePath()+" a ete ecrit.");
        return f;
    }
    
    
    public static File saveToFile(NSData data, String absoluteFilePath) throws FileException {
    	if (data == null)
    		throw new FileException("Les donn\u00e9es d'entr\u00e9e \u00e0 enregistrer sont vides.");
       try {
            ByteArrayOutputStream docStream = new ByteArrayOutputStream();
            docStream.write(data.bytes());
            return FileSaver.saveToFile(docStream, absoluteFilePath);
        } catch (IOException ioe) {
        	ioe.printStackTrace();
            throw new FileException("Une erreur s'est produite lors de l'enregistrement du fichier sur le disque : "+ioe.getMessage());
        }            
    }
}
