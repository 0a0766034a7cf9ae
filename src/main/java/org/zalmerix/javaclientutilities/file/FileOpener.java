package org.zalmerix.javaclientutilities.file;

import java.io.File;

public class FileOpener {
    public final static String MAC_OS_X_OS_NAME = "Mac OS X";
    public final static String WINDOWS_OS_NAME = "Windows";
    public final static String WINDOWS2000_OS_NAME = "Windows 2000";
    public final static String WINDOWSNT_OS_NAME = "Windows NT";
    public final static String LINUX_OS_NAME = "Linux";

    public final static String MAC_OS_X_OPEN = "open ";
    public final static String LINUX_OPEN = "xdg-open ";
    public final static String WINDOWS_EXEC = "cmd /c start ";
    public final static String WINDOWS2000_EXEC = "start ";

    /**
     * Ouvre n'importe quel type de fichier qui possède une application sur le poste de travail.  
     * @param file fichier à ouvrir
     */
    public static void openFile(File file) throws Exception {
    	String[] arguments = null;
        // Exact match on "Mac OS X" and "Linux". Every other os.name gets the "cmd /c start"
        // command.
        if (System.getProperties().getProperty("os.name").equals(MAC_OS_X_OS_NAME)) {
            // Uses the file's path as given, not its absolute path.
            arguments = new String[] {MAC_OS_X_OPEN.trim(), file.getPath()};
        } else if (System.getProperties().getProperty("os.name").equals(LINUX_OS_NAME)) {
        	arguments = new String[] {LINUX_OPEN.trim(), file.getAbsolutePath()};
        } else {
        	// start takes a first quoted argument for the window's title, hence the empty one.
        	arguments = new String[] {"cmd", "/c", "start", "\"\"", file.getAbsolutePath()};
        }
        // The path is handed on as one argument, so that its spaces do not split it.
        try {
            // Only launches the viewer and does not wait for it, so errors inside the opened
            // application are not reported here.
            Runtime.getRuntime().exec(arguments);
        } catch (Exception e) {
        	e.printStackTrace();
            throw new Exception("Impossible de lancer l'application de visualisation du fichier : "+ e.getMessage()+"\n\nVous devez ouvrir manuellement le fichier " + file.getPath());
       }
    }
    
    public static void openFile(String filePath) throws Exception {
    	openFile(new File(filePath));
    }
}
