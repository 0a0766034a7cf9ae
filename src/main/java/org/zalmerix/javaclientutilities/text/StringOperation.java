/*
 * Static text helpers for accented Latin letters, search patterns and line wrapping. Accents are
 * stripped either by chained regex replacements (removeAccents, replaceAccents) or by the
 * code-indexed table map (sansAccent). makePatternForSearching builds on replaceAccents, and
 * multiline inserts line breaks to fit a width.
 */
package org.zalmerix.javaclientutilities.text;

import java.util.Vector;

public abstract class StringOperation {
	/**
	 * Width used by the one-argument multiline overload.
	 */
	public static final int DEFAULT_LINE_LENGTH = 75;
	/**
	 * MIN and MAX bound, inclusive, the character codes that sansAccent looks up; the index into
	 * map is the code minus MIN.
	 */
	private static final int MIN = 192;
	private static final int MAX = 255;
	private static final Vector map = initMap();

	public static String removeAccents(String text, boolean toUpperCase) {
		if (text == null)
			return null;
		String result = text;
		
		// Each group of lowercase letters collapses to its base letter; æ becomes two letters, so
		// the result can be longer than the input.
		result = result.replaceAll( "[èéêë]" , "e" );
		result = result.replaceAll( "[ùúûü]" , "u" );
		result = result.replaceAll( "[ìíîï]" , "i" );
		result = result.replaceAll( "[àáâãäå]" , "a" );
		result = result.replaceAll( "[æ]" , "ae" );
		result = result.replaceAll( "[òóôõö]" , "o" );
		result = result.replaceAll( "[ç]" , "c" );
		result = result.replaceAll( "[ñ]" , "n" );
		result = result.replaceAll( "[ýÿ]" , "y" );

		result = result.replaceAll( "[ÈÉÊË]" , "E" );
		result = result.replaceAll( "[ÙÚÛÜ]" , "U" );
		result = result.replaceAll( "[ÌÍÎÏ]" , "I" );
		result = result.replaceAll( "[ÀÁÂÃÄÅ]" , "A" );
		result = result.replaceAll( "[Æ]" , "AE" );
		result = result.replaceAll( "[ÒÓÔÕÖ]" , "O" );
		result = result.replaceAll( "[Ç]" , "C" );
		result = result.replaceAll( "[Ñ]" , "N" );
		result = result.replaceAll( "[Ý]" , "Y" );
		
		// Upper-casing comes after the replacements, so "Élève" becomes "Eleve" and then "ELEVE".
		if (toUpperCase) {
			result = result.toUpperCase();
		}

		return result;
	}
	
	public static String replaceAccents(String text, String replaceBy) {
		if (text == null)
			return null;
		// A null replacement returns the text unchanged instead of failing.
		if (replaceBy == null)
			return text;
		String result = text;
		
		// replaceBy is passed to String.replaceAll as a replacement string, where '$' and '\' are
		// special; the '*' used by makePatternForSearching is taken literally.
		result = result.replaceAll( "[èéêë]" , replaceBy );
		result = result.replaceAll( "[ùúûü]" , replaceBy );
		result = result.replaceAll( "[ìíîï]" , replaceBy );
		result = result.replaceAll( "[àáâãäå]" , replaceBy );
		result = result.replaceAll( "[æ]" , replaceBy );
		result = result.replaceAll( "[òóôõö]" , replaceBy );
		result = result.replaceAll( "[ç]" , replaceBy );
		result = result.replaceAll( "[ñ]" , replaceBy );
		result = result.replaceAll( "[ýÿ]" , replaceBy );

		result = result.replaceAll( "[ÈÉÊË]" , replaceBy );
		result = result.replaceAll( "[ÙÚÛÜ]" , replaceBy );
		result = result.replaceAll( "[ÌÍÎÏ]" , replaceBy );
		result = result.replaceAll( "[ÀÁÂÃÄÅ]" , replaceBy );
		result = result.replaceAll( "[Æ]" , replaceBy );
		result = result.replaceAll( "[ÒÓÔÕÖ]" , replaceBy );
		result = result.replaceAll( "[Ç]" , replaceBy );
		result = result.replaceAll( "[Ñ]" , replaceBy );
		result = result.replaceAll( "[Ý]" , replaceBy );
		
		return result;
	}

	// table de remplacement des caracteres de code MIN a MAX
	private static Vector initMap() {
		// Entries are appended in code order, so position i holds the replacement for code MIN +
		// i: index 0 (code 192) is "A" and index 6 (code 198) is "AE". Inserting or removing one
		// entry shifts every later mapping.
		Vector result = new Vector();
		String car = null;
		car = new String("A"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("AE"); result.add(car);
		car = new String("C"); result.add(car);
		car = new String("E"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("I"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("D"); result.add(car);
		car = new String("N"); result.add(car);
		car = new String("O"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("*"); result.add(car);
		car = new String("0"); result.add(car);
		car = new String("U"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("Y"); result.add(car);
		car = new String("?"); result.add(car);
		car = new String("B"); result.add(car);
		car = new String("a"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("ae"); result.add(car);
		car = new String("c"); result.add(car);
		car = new String("e"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("i"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("d"); result.add(car);
		car = new String("n"); result.add(car);
		car = new String("o"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("/"); result.add(car);
		car = new String("0"); result.add(car);
		car = new String("u"); result.add(car);
		result.add(car);
		result.add(car);
		result.add(car);
		car = new String("y"); result.add(car);
		car = new String("?"); result.add(car);
		car = new String("y"); result.add(car);
		result.add(car);
		return result;
	}
	
	public static String sansAccent(String chaine) {
		StringBuffer result = new StringBuffer(chaine);
		
		// parcours a l'envers : un remplacement par plusieurs caracteres ne decale pas les positions restantes
		for (int bcl = chaine.length() - 1; bcl >= 0; bcl--) {
			// The char is widened to its int code so it can be range-checked and used as an
			// offset; codes outside MIN..MAX, plain ASCII included, are kept.
			int carVal = chaine.charAt(bcl);
			if (carVal < MIN || carVal > MAX) 
				continue;
			
			// For code 198 this reads index 6, "AE", so one character is replaced by two.
			String newVal = (String) map.get(carVal - MIN);
			result.replace(bcl, bcl+1, newVal);
		}
		return result.toString();
	}

	public static String makePatternForSearching(String text, boolean replaceAccents) {
		if (text == null)
			return null;
		// Empty input and a lone '*' both mean "match everything".
		if ("".equals(text))
			return "*";
		if ("*".equals(text))
			return "*";
		// Trimming comes after those checks, so input made only of spaces becomes "" here and the
		// method returns "**".
		String pattern = text.trim();
		if (replaceAccents)
			pattern = replaceAccents(pattern, "*");

		// For " élan vert ": trimmed to "élan vert", accent replaced to "*lan vert", spaces turned
		// into '*', then wrapped, giving "**lan*vert*".
		StringBuffer buf = new StringBuffer();

		buf.append("*");
		buf.append(pattern.replaceAll(" ", "*"));
		buf.append("*");

		return buf.toString();
	}

	public static String makePatternForSearching(String text) {
		return makePatternForSearching(text, true);
	}

    public static String multiline(String text, int length) {
    	if (text == null)
    		return null;
    	StringBuffer buf = new StringBuffer();

    	int endIndex = length;
    	String substr = text.substring(0);
    	// Runs while at least length characters remain; the shorter remainder is appended
    	// unchanged afterwards.
    	while (substr.length() >= length) {
    		// A newline before position length ends the line there, keeping the newline, and no
    		// extra break is added.
    		if (substr.indexOf("\n") != -1 && substr.indexOf("\n") < length) {
    			endIndex = substr.indexOf("\n") + 1;
    	    	buf.append(substr.substring(0, endIndex));
    	    	substr = substr.substring(endIndex);
    		}
    		else {
	    		// Otherwise the cut falls just after the first space at or past position length,
	    		// so a line may run long rather than split a word. With no such space, indexOf
	    		// gives -1, endIndex becomes 0 and the cut is hard at length. With length 10,
	    		// "aaaaaaaaaaaa bb" becomes "aaaaaaaaaaaa \nbb".
	    		endIndex = substr.indexOf(" ", length) + 1;
	    		if (endIndex <= 0)
	    			endIndex = length;
	
	        	buf.append(substr.substring(0, endIndex));
		    	buf.append("\n");
		    	substr = substr.substring(endIndex);
    		}
    	}
    	buf.append(substr);
    	return buf.toString();
    }

    public static String multiline(String text) {
    	return multiline(text, DEFAULT_LINE_LENGTH);
    }
	
    public static void main(String[] args) {
    	String data = "Une erreur est survenue : \nAucune donnÈe n'a ÈtÈ \nrenvoyÈe par le serveur :\nErreur lors du remplissage de la maquette: Could not load object from location: /Developer/user/Buildings/Development/Cocowork.framework/Versions/A/WebServerResourcesGeneralitesTranches.jasper";
    	// The brackets show where the wrapped text starts and ends.
    	System.out.println("[" + multiline(data) + "]");
    }

}
