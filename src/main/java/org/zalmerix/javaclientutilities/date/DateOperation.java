/*
 * Static helpers parse dd/MM/yyyy strings into NSTimestamp values, format dates for display or
 * file names, shift dates by calendar units, and bound days and months to their first or last
 * instant. The nested DateDiff splits the span between two calendar days into years, months and
 * days. ecart wraps DateDiff to return a signed difference in a single unit. Formatting and day
 * bounds use the JVM default time zone, month parsing uses UTC, and DateDiff uses the NSTimeZone
 * default zone. Several methods also write trace lines to standard output.
 */
package org.zalmerix.javaclientutilities.date;

import com.webobjects.foundation.NSTimeZone;
import com.webobjects.foundation.NSTimestamp;
import com.webobjects.foundation.NSTimestampFormatter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * DateOperation
 */
public class DateOperation {
    /**
     * Création d'un NSTimestamp à partir d'une chaine.
     * @param ddmmyyyy dd/MM/yyyy ou ddMMyyyy
     * @return Le NSTimestamp si on a reconnu l'un des formats du paramètre, un null sinon.
     */
    public static NSTimestamp createTimestamp(String ddmmyyyy) {
        // Null and empty input return null at once instead of reaching the parsers.
        if(ddmmyyyy == null || "".equals(ddmmyyyy)) {
            return null;
        }
        else {
            NSTimestamp ts = null;
            try {
                // The slashed pattern is tried first, and the compact one only when the first
                // throws ParseException; a string that neither pattern accepts yields null.
                ts = (NSTimestamp)new NSTimestampFormatter("dd/MM/yyyy").parseObject(ddmmyyyy);
            } catch (ParseException pe1) {
                try {
                    ts = (NSTimestamp)new NSTimestampFormatter("ddMMyyyy").parseObject(ddmmyyyy);
                } catch (ParseException pe2) {
                    ts = null;
                }
            }
            return ts;
        }
    }

    public static String print(Date ts, boolean includeTime) {
        // Formats as dd/MM/yyyy, adding " - HH:mm:ss" when includeTime is set, in the default time
        // zone. A null date gives the literal text NULL, not null.
        if (ts == null)
            return "NULL";
        GregorianCalendar myCalendar = new GregorianCalendar();
        myCalendar.setTime(ts);
        StringBuffer buf = new StringBuffer();
        buf.append(new SimpleDateFormat("dd/MM/yyyy").format(myCalendar.getTime()));
        if (includeTime) {
            buf.append(" - ");
            buf.append(new SimpleDateFormat("HH:mm:ss").format(myCalendar.getTime()));
        }
        return buf.toString();
    }

    public static String printForFileName(Date ts, boolean includeTime) {
        // Uses the same fields as print but year first, with no slashes, spaces or colons, giving
        // yyyyMMdd or yyyyMMdd_HHmmss, so names sort by date.
        if (ts == null)
            return "NULL";
        GregorianCalendar myCalendar = new GregorianCalendar();
        myCalendar.setTime(ts);
        StringBuffer buf = new StringBuffer();
        buf.append(new SimpleDateFormat("yyyyMMdd").format(myCalendar.getTime()));
        if (includeTime) {
            buf.append("_");
            buf.append(new SimpleDateFormat("HHmmss").format(myCalendar.getTime()));
        }
        return buf.toString();
    }

    public static String print(Date ts, boolean includeTime, boolean includeDayOfWeek) {
        if (ts == null)
            return "NULL";
        GregorianCalendar myCalendar = new GregorianCalendar();
        myCalendar.setTime(ts);
        StringBuffer buf = new StringBuffer();
        // Pattern E puts the day-of-week abbreviation ahead of the date; its text depends on the
        // default locale.
        if (includeDayOfWeek)
            buf.append(new SimpleDateFormat("E dd/MM/yyyy").format(myCalendar.getTime()));
        else
            buf.append(new SimpleDateFormat("dd/MM/yyyy").format(myCalendar.getTime()));
        if (includeTime) {
            buf.append(" - ");
            buf.append(new SimpleDateFormat("HH:mm:ss").format(myCalendar.getTime()));
        }
        return buf.toString();
    }

    /**
     * @param date Date à décaler
     * @param valeur Valeur pour le décalage
     * @param unite Unité considérée
     * @return Une nouvelle <i>Date</i> correspondant au décalage du paramètre passé en argument (ou <i>null</i> si celle-ci à la valeur <i>null</i>).
     */
    public static Date decaler(Date date, int valeur, int unite)
    {
        // unite is a Calendar field constant such as Calendar.MONTH, and valeur may be negative.
        // Calendar.add carries overflow into larger fields and clamps the day, so one month after
        // 31 January gives the last day of February. The input Date is left unchanged.
        if (date == null)
            return null;

        Calendar startDate = GregorianCalendar.getInstance();
        startDate.setTime(date);
        startDate.add(unite,valeur);
        return new Date(startDate.getTimeInMillis());
    }

    /**
     * Récupère l'écart entre deux dates. Unitée : année, mois ou jour.
     *
     * L'écart renvoyé est signé : positif si la date de référence est après <i>date</i>, négatif sinon.
     *
     * @param date : Borne inférieure (ou au sens où la date de référence est après date et on prend la différence positive).
     * @param dateDeReference : Borne supérieure (ou date de référence).
     * @param unite : Year, Month ou Day
     * @return L'écart signé
     */
    public static int ecart(NSTimestamp date, NSTimestamp dateDeReference, int unite) throws IllegalArgumentException {
        int ecartSigne = 0;
        if (date == null || dateDeReference == null) {
            throw new IllegalArgumentException("Arguments null interdits.");
        }
        if (unite != Calendar.YEAR && unite != Calendar.MONTH && unite != Calendar.DATE) {
            throw new IllegalArgumentException("Arguments autorisés : Calendar.YEAR, Calendar.MONTH ou Calendar.DATE");
        }

        Calendar d = GregorianCalendar.getInstance();
        // The earlier date always goes to DateDiff as the start, because calculateDifference does
        // nothing when start is after end. The sign is put back afterwards. Equal dates give 0,
        // although DateDiff counts both end days.
        d.setTime( dateDeReference.after(date) ? date : dateDeReference );

        Calendar ref= GregorianCalendar.getInstance();
        ref.setTime( dateDeReference.after(date) ? dateDeReference : date );

        // Only the calendar day of each bound reaches DateDiff, so times of day are ignored.
        DateDiff diff = new DateDiff( d, ref );
        diff.calculateDifference();

        // getFieldOnly gives a total in one unit: whole years, total months or total days.
        // Example: date 01/12 with reference 01/07 of the next year traces through DateDiff as 0
        // years, 7 months and 1 day, so MONTH gives 7. Swapping the two arguments gives -7.
        int ecart= diff.getFieldOnly(unite);
        ecartSigne = dateDeReference.after(date) ? ecart : (date.equals(dateDeReference) ? 0 : ecart*-1);

        // These trace lines go to standard output on every call.
        System.out.println("ecart()>>  DateDiff.diff = " + diff.toString());
        System.out.println("ecart()>>  " + print(date, true) + " - " + print(dateDeReference, true) + " = " + ecartSigne);
        return ecartSigne;
    }

    /**
     *
     * @param mois sous forme mm/yyyy
     */
    public static NSTimestamp premierJourDuMois(String mois)
    {
        NSTimestampFormatter formatterPeriode = new NSTimestampFormatter("%m/%Y");

        // The pattern holds only month and year, parsed in UTC; text that does not parse leaves
        // periode null and the method returns null.
        NSTimestamp periode = (NSTimestamp) formatterPeriode.parseObjectInUTC(mois,new ParsePosition(0));
        if (periode  != null)
        {
            Calendar dateDeb = GregorianCalendar.getInstance();
            dateDeb.setTime(periode);
            // The result is the parsed instant itself, wrapped as a new NSTimestamp.
            NSTimestamp debut = new NSTimestamp(dateDeb.getTime());
            System.out.println("getPremierJourDuMois()>>  resultat = " + print(debut, true));
            return debut;
        }
        else
            return null;
    }

    /**
     *
     * @param mois sous forme mm/yyyy
     */
    public static NSTimestamp dernierJourDuMois(String mois)
    {
        NSTimestampFormatter formatterPeriode = new NSTimestampFormatter("%m/%Y");

        NSTimestamp periode = (NSTimestamp) formatterPeriode.parseObjectInUTC(mois,new ParsePosition(0));
        if (periode  != null)
        {
            // In UTC, as periode was parsed, so that the default time zone shifts no day or hour.
            Calendar dateFin = GregorianCalendar.getInstance(TimeZone.getTimeZone("UTC"));
            dateFin.setTime(periode);
            // Going one month forward and then one second back lands on the last second of the
            // month. For example, month 02 of a leap year gives day 29 at 23:59:59 UTC.
            dateFin.add(Calendar.MONTH,1);
            dateFin.add(Calendar.SECOND,-1);
            NSTimestamp fin = new NSTimestamp(dateFin.getTime());
            System.out.println("dernierJourDuMois()>>  resultat = " + print(fin, true));
            return fin;
        }
        else
            return null;
    }

    public static NSTimestamp premiereHeure(Date date) {
        if(date == null)
            return null;
        GregorianCalendar myCalendar = new GregorianCalendar();
        myCalendar.setTime(date);
        // Sets every time field down to milliseconds in the default time zone, giving 00:00:00.000
        // of the same day.
        myCalendar.set(Calendar.HOUR_OF_DAY,0);
        myCalendar.set(Calendar.MINUTE,0);
        myCalendar.set(Calendar.SECOND,0);
        myCalendar.set(Calendar.MILLISECOND,0);

        return new NSTimestamp(myCalendar.getTime());
    }

    public static NSTimestamp derniereHeure(Date date) {
        if(date == null)
            return null;
        GregorianCalendar myCalendar = new GregorianCalendar();
        myCalendar.setTime(date);
        // Sets 23:59:59.999, so premiereHeure and derniereHeure of one date bracket every instant
        // of that day.
        myCalendar.set(Calendar.HOUR_OF_DAY,23);
        myCalendar.set(Calendar.MINUTE,59);
        myCalendar.set(Calendar.SECOND,59);
        myCalendar.set(Calendar.MILLISECOND,999);

        return new NSTimestamp(myCalendar.getTime());
    }

    /**
     * Différence entre deux dates
     *
     */
    public static class DateDiff {

        /**
         * These are component results: whole years, then the months left after the years, then the
         * days left after the months.
         */
        private int yearDiff = 0;
        private int monthDiff = 0;
        private int dayDiff = 0;
        /**
         * Holds the total inclusive day count between the bounds, independent of the year and
         * month split.
         */
        private int dayOnly = 0;
        /**
         * When true, toString uses spaced full words instead of compact suffixes.
         */
        private boolean nice = false;

        /**
         * The constructors set both bounds to midnight, and calculateDifference advances startDate
         * in place while it works.
         */
        private Calendar startDate = null;
        private Calendar endDate = null;

        /**
         * Milliseconds per day, 86,400,000, which fits in an int product.
         */
        private static final long DAY = 1000 * 60 * 60 * 24;

        /**
         * Each string must hold dd/MM/yyyy: the day at 0-1, the month at 3-4 and the year from 6
         * on. Non-digits throw NumberFormatException, and strings shorter than six characters
         * throw StringIndexOutOfBoundsException.
         */
        public DateDiff(String pStartDate, String pEndDate)
        throws NumberFormatException {
            startDate = GregorianCalendar.getInstance(NSTimeZone.defaultTimeZone());
            endDate = GregorianCalendar.getInstance(NSTimeZone.defaultTimeZone());

            // clear() zeroes the time fields, so the set() calls below leave both bounds at
            // midnight.
            startDate.clear();
            endDate.clear();

            // Chaines au format dd/MM/yyyy ; les mois de Calendar commencent a 0
            startDate.set(Integer.parseInt
                    (pStartDate.substring(6)),
                    Integer.parseInt(pStartDate.substring(3, 5)) - 1,
                    Integer.parseInt(pStartDate.substring(0, 2))
            );
            endDate.set(Integer.parseInt
                    (pEndDate.substring(6)),
                    Integer.parseInt(pEndDate.substring(3, 5)) - 1,
                    Integer.parseInt(pEndDate.substring(0, 2))
            );
            // Moving the start back one day makes the count include both end days, so 15/03 to
            // 15/03 gives 1 day.
            startDate.add(Calendar.DATE, -1);
        }

        /**
         * Copies only year, month and day from each argument, read in that argument's own time
         * zone, into fresh calendars in the NSTimeZone default zone.
         */
        public DateDiff(Calendar pStartDate, Calendar pEndDate) {
            startDate = GregorianCalendar.getInstance(NSTimeZone.defaultTimeZone());
            endDate = GregorianCalendar.getInstance(NSTimeZone.defaultTimeZone());
            startDate.clear();
            endDate.clear();

            startDate.set(pStartDate.get(Calendar.YEAR), pStartDate.get(Calendar.MONTH), pStartDate.get(Calendar.DATE));
            endDate.set(pEndDate.get(Calendar.YEAR), pEndDate.get(Calendar.MONTH), pEndDate.get(Calendar.DATE));
            // Applies the same one-day shift as the string constructor, so the count is inclusive.
            startDate.add(Calendar.DAY_OF_YEAR, -1);
        }

        /**
         * Steps startDate forward by whole years, then months, then days, recording each step.
         * Every result stays 0 when the start is after the end. Because startDate is moved, a
         * second call does not reproduce the first result.
         */
        public void calculateDifference() {
            if (startDate == null || endDate == null || startDate.after(endDate))
                return;

            // Total day count, taken before startDate is moved by the steps below. Because the
            // constructors move the start back one day, equal dates give 1, not 0. Rounded, as a
            // day across a daylight-saving change lasts an hour more or less.
            dayOnly = (int) Math.round((endDate.getTimeInMillis() - startDate.getTimeInMillis()) / (double) DAY);

            /** Year Difference */
            yearDiff = endDate.get(Calendar.YEAR) - startDate.get(Calendar.YEAR);

            // If adding the raw year gap overshoots endDate, the start steps back a year.
            // bYearAdjusted then records that the end falls earlier in its calendar year than the
            // start does.
            boolean bYearAdjusted = false;
            startDate.add(Calendar.YEAR, yearDiff);
            if (startDate.after(endDate)) {
                bYearAdjusted = true;
                startDate.add(Calendar.YEAR, -1);
                yearDiff--;
            }
            /** Month Difference */
            monthDiff = endDate.get(Calendar.MONTH) - startDate.get(Calendar.MONTH);

            // After a year step-back the month gap wraps by 12. Example: a shifted start of 31/12
            // in year Y and an end of 31/01 in Y+1 give a raw gap of -11, so 1 month. Without a
            // step-back, start and end share a year, so the raw gap cannot be negative.
            if (bYearAdjusted && monthDiff <= 0)
                monthDiff = 12 + monthDiff;

            // Calendar.add clamps the day to the target month's length, so the 31st plus one month
            // into a 30-day month gives the 30th. The overshoot check then steps back one month
            // when needed.
            startDate.add(Calendar.MONTH, monthDiff );
            if (startDate.after(endDate)) {
                startDate.add(Calendar.MONTH, -1);
                monthDiff--;
            }

            /** Day Difference */
            dayDiff = endDate.get(Calendar.DAY_OF_YEAR) - startDate.get(Calendar.DAY_OF_YEAR);
            // A negative gap means the remaining days cross a new year, and adding the day count
            // of the start's year wraps it. Example: start 20/12 of a non-leap year and end 05/01
            // of the next give 5 - 354 = -349, plus 365 = 16.
            if (dayDiff < 0 ) {
                dayDiff = startDate.getActualMaximum(Calendar.DAY_OF_YEAR) + dayDiff;
            }

            startDate.add(Calendar.DAY_OF_YEAR, dayDiff);
        }

        /**
         * Returns one component, not a total: for 1 year, 2 months and 3 days, MONTH gives 2. Any
         * field other than YEAR, MONTH or DATE throws.
         */
        public int getField(int field) throws IllegalArgumentException {
            if (field != Calendar.YEAR && field != Calendar.MONTH && field != Calendar.DATE) {
                throw new IllegalArgumentException("Arguments autorisés : Calendar.YEAR, Calendar.MONTH ou Calendar.DATE");
            }
            switch (field) {
                case (Calendar.YEAR) : return yearDiff;
                case (Calendar.MONTH) : return monthDiff;
                case (Calendar.DATE) : return dayDiff;
            }
            return 0;
        }

        /**
         * Returns a total in one unit. YEAR gives years, MONTH gives yearDiff*12 + monthDiff (14
         * for 1 year and 2 months), and DATE gives the inclusive day total.
         */
        public int getFieldOnly(int field) throws IllegalArgumentException {
            if (field != Calendar.YEAR && field != Calendar.MONTH && field != Calendar.DATE) {
                throw new IllegalArgumentException("Arguments autorisés : Calendar.YEAR, Calendar.MONTH ou Calendar.DATE");
            }
            switch (field) {
                case (Calendar.YEAR) : return getYearOnly();
                case (Calendar.MONTH) : return getMonthOnly();
                case (Calendar.DATE) : return getDayOnly();
            }
            return 0;
        }
        public int getYear() {
            return yearDiff;
        }

        public int getMonth() {
            return monthDiff;
        }

        public int getDay() {
            return dayDiff;
        }

        public int getDayOnly() {
            return dayOnly;
        }

        public int getMonthOnly() {
            return yearDiff*12 + monthDiff;
        }

        public int getYearOnly() {
            return getYear();
        }

        /**
         * Lists the non-zero components in year, month, day order, each with a French unit. In
         * compact form 1 year, 2 months and 3 days gives 1an 2mois 3j; in the nice form it gives 1
         * an 2 mois 3 jours. An all-zero result gives 0j or 0 jour.
         */
        public String toString() {
            StringBuffer buf = new StringBuffer();

            if (getYear() > 0) {
                buf.append(new Integer(getYear()).toString());
                if (getYear() == 1) {
                    buf.append( (nice) ? " an" : "an");
                } else {
                    buf.append((nice) ? " ans" : "ans");
                }
            }
            if (getMonth() > 0) {
                buf.append((getYear() > 0) ? " " : "");
                buf.append(new Integer(getMonth()).toString());
                buf.append((nice) ? " mois" : "mois");
            }
            if (getDay() > 0) {
                buf.append((getYear() > 0 || getMonth() > 0) ? " " : "");
                buf.append(new Integer(getDay()).toString());
                if (getDay() == 1) {
                    buf.append( (nice) ? " jour" : "j");
                } else {
                    buf.append((nice) ? " jours" : "j");
                }
            }
            return (buf.length() > 0) ? buf.toString() : ( (nice) ? "0 jour" : "0j");
        }

    }

    /**
     * Console demonstration that prints the default time zones and the current time, then compares
     * two dates and runs ecart on them. The dates are parsed with the default locale's short date
     * format, so a locale that rejects them ends in the caught ParseException.
     */
    public static void main(String[] arguments) {
        try {
            System.out.println("NSTimeZone.defaultTimeZone() : " + NSTimeZone.defaultTimeZone());
            NSTimestamp myNSTimestamp = new NSTimestamp();
            System.out.println("new NSTimestamp() : " + myNSTimestamp);
            GregorianCalendar myCalendar = new GregorianCalendar();
            System.out.println("myCalendar.getTimeZone() : " + myCalendar.getTimeZone().getID());
            myCalendar.setTime(myNSTimestamp);
            System.out.println("date : " + print(myNSTimestamp,true));
            NSTimestamp d = new NSTimestamp(myCalendar.getTime());
            System.out.println("d : " + d);

            myCalendar = new GregorianCalendar();
            myCalendar.setTime(d);

            NSTimestamp date1 = new NSTimestamp(DateFormat.getDateInstance(DateFormat.SHORT).parse("1/12/2006"));
            NSTimestamp date2 = new NSTimestamp(DateFormat.getDateInstance(DateFormat.SHORT).parse("1/7/2007"));
            System.out.println("date1 : " + date1);
            System.out.println("date2 : " + date2);
            derniereHeure(date1);
            derniereHeure(date2);
            System.out.println("date1.after(date2) : " + derniereHeure(date1).before(premiereHeure(date2)));
            System.out.println("date1.before(date2) : " + date1.before(date2));
            System.out.println("date2.after(date1) : " + date2.after(date1));
            System.out.println("date2.before(date1) : " + date2.before(date1));

            DateOperation.ecart(date2, date1, Calendar.MONTH);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
