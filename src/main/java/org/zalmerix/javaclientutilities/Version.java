package org.zalmerix.javaclientutilities;

public final class Version {

	private static final String FRAMEWORK_ID = "TheJavaClientUtilities";
	private static final String VERSIONDATE = "24/07/2008";	

	public static final int VERSIONNUMMAJ = 1;
	public static final int VERSIONNUMMIN = 0;
	public static final int VERSIONNUMPATCH = 4;
	public static final int VERSIONNUMBUILD = 0;
	
	private static final String MIN_APPLI_BD_VERSION = "?.?.?";

	private static final boolean COCKTAIL_COLLECTE = false;

	/**
	 * Returns a new four-element array in major, minor, patch, build order on each call, so a
	 * caller may change it without affecting others.
	 */
	public static int []  version()
	{
		return new int [] {VERSIONNUMMAJ, VERSIONNUMMIN, VERSIONNUMPATCH, VERSIONNUMBUILD};
	}

	public static void main(String[] arg)
	{
		System.out.println("");
		System.out.println(Version.appliId());
		System.out.println(Version.txtAppliVersion());
		System.out.println(Version.copyright());
		System.out.println("");
		System.out.println( "Version minimum de la base de donnees necessaire : " + Version.minAppliBdVersion());

		System.out.println("");
	}

	public static String appliId() {
		return FRAMEWORK_ID;
	}
	
	public static String appliDate() {
		return VERSIONDATE;
	}

	public static String appliVersion()
	{
		return VERSIONNUMMAJ + "." + VERSIONNUMMIN + "." + VERSIONNUMPATCH + "." + VERSIONNUMBUILD;
	}

	public static Integer appliVersionMajeure() {
		return new Integer(Version.VERSIONNUMMAJ);
	}

	public static Integer appliVersionMineure() {
		return new Integer(Version.VERSIONNUMMIN);
	}

	public static String appliVersionPatch() {
		// Unlike the major and minor getters, this returns the patch number as a String rather
		// than an Integer.
		return "" + VERSIONNUMPATCH;
	}

	public static String minAppliBdVersion()	{
		return MIN_APPLI_BD_VERSION;
	}

	public static String htmlAppliVersion() {
		return ("<font color=\"#FF0000\"><b>Version " + appliVersion() + " du " + appliDate() + "</b></font>");
	}

	public static String txtAppliVersion() {
		return ("Version " + appliVersion() + " du " + appliDate());
	}

	public static String copyright() {
		// Takes the last four characters of VERSIONDATE, which is the year for a dd/MM/yyyy value.
		// A date string shorter than four characters would throw StringIndexOutOfBoundsException.
		return  "(c) " + appliDate().substring(appliDate().length()-4) +" Consortium Cocktail";
	}

	public static boolean cocktailCollecte() {
		return COCKTAIL_COLLECTE;
	}
}
