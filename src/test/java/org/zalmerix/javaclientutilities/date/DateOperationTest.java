/*
 * Tests DateOperation's parsing, printing, shifting, gap counting and month or day bounds. It also
 * checks behavior under other default time zones and the results for bad input. The month and day
 * bounds are printed in UTC so their expected text does not depend on the machine's zone.
 */
package org.zalmerix.javaclientutilities.date;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

import com.webobjects.foundation.NSTimestamp;

public class DateOperationTest {

	/**
	 * A fresh formatter is set to UTC, so the printed instant is the same in any default zone.
	 */
	private static String utc(Date d) {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	@Test
	public void parsePrintShiftGapAndBounds() {
		NSTimestamp d = DateOperation.createTimestamp("15/03/2007");
		assertEquals("15/03/2007", DateOperation.print(d, false));
		assertEquals("15/03/2007 - 00:00:00", DateOperation.print(d, true));
		// The compact form without slashes must parse to the same timestamp.
		assertEquals(d, DateOperation.createTimestamp("15032007"));
		assertEquals("20070315", DateOperation.printForFileName(d, false));
		assertEquals("15/05/2007", DateOperation.print(DateOperation.decaler(d, 2, Calendar.MONTH), false));
		assertEquals("14/03/2007", DateOperation.print(DateOperation.decaler(d, -1, Calendar.DATE), false));
		NSTimestamp later = DateOperation.createTimestamp("10/02/2008");
		// From 15/03/2007 to 10/02/2008 is ten whole months (up to 15/01/2008) and no whole year.
		// Reversing the dates reverses the sign.
		assertEquals(0, DateOperation.ecart(d, later, Calendar.YEAR));
		assertEquals(10, DateOperation.ecart(d, later, Calendar.MONTH));
		assertEquals(-10, DateOperation.ecart(later, d, Calendar.MONTH));
		// days are counted with both ends
		assertEquals(333, DateOperation.ecart(d, later, Calendar.DATE));
		// A copy of the same instant is asserted to give 0 days.
		assertEquals(0, DateOperation.ecart(d, new NSTimestamp(d), Calendar.DATE));
		assertEquals("01/02/2008 00:00:00", utc(DateOperation.premierJourDuMois("02/2008")));
		// February 2008 is in a leap year, so its last day is the 29th.
		assertEquals("29/02/2008 23:59:59", utc(DateOperation.dernierJourDuMois("02/2008")));
		// Noon on the same day checks that premiereHeure and derniereHeure clamp to that day's
		// bounds.
		Date noon = new Date(d.getTime() + 12 * 3600 * 1000L);
		assertEquals("15/03/2007 - 00:00:00", DateOperation.print(DateOperation.premiereHeure(noon), true));
		assertEquals("15/03/2007 - 23:59:59", DateOperation.print(DateOperation.derniereHeure(noon), true));
	}

	/** A daylight-saving change or a zone west of UTC shifts no day. */
	@Test
	public void otherTimeZones() {
		// The default zone is saved and restored in the finally block so that later tests keep the
		// machine's zone.
		TimeZone zone = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
			// Paris moves its clocks forward inside this range. The dates are 21 days apart, and
			// 22 are expected with both ends counted.
			assertEquals(22, DateOperation.ecart(DateOperation.createTimestamp("20/03/2008"), DateOperation.createTimestamp("10/04/2008"), Calendar.DATE));
			assertEquals("31/03/2008 23:59:59", utc(DateOperation.dernierJourDuMois("03/2008")));
			TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
			// New York lies west of UTC, where a local midnight falls on the previous day in UTC.
			// The bound must still land on 31 October.
			assertEquals("31/10/2008 23:59:59", utc(DateOperation.dernierJourDuMois("10/2008")));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void badInputsGiveNullOrIllegalArgument() {
		// Dashes are not an accepted separator, so parsing returns null instead of throwing.
		assertNull(DateOperation.createTimestamp("31-12-2007"));
		assertNull(DateOperation.createTimestamp(""));
		// A month given without its "MM/" part, or with letters in place of digits, gives null.
		assertNull(DateOperation.premierJourDuMois("2008"));
		assertNull(DateOperation.dernierJourDuMois("xx/2008"));
		NSTimestamp d = new NSTimestamp();
		// A null end date and an unsupported unit such as HOUR are rejected with
		// IllegalArgumentException, not null.
		assertThrows(IllegalArgumentException.class, () -> DateOperation.ecart(d, null, Calendar.YEAR));
		assertThrows(IllegalArgumentException.class, () -> DateOperation.ecart(d, d, Calendar.HOUR));
	}
}
