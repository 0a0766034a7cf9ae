// Stand-in for com.webobjects.foundation.NSTimestampFormatter, written from this library's calls (not the real WebObjects class).
// Reads SimpleDateFormat patterns and "%" patterns (%d %m %Y %y %H %M %S); parsing is strict.
package com.webobjects.foundation;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class NSTimestampFormatter extends Format {
	protected String pattern;

	public NSTimestampFormatter(String pattern) {
		this.pattern = pattern;
	}

	protected SimpleDateFormat dateFormat(TimeZone zone) {
		StringBuffer p = new StringBuffer();
		String from = "dmYyHMS", to[] = {"dd", "MM", "yyyy", "yy", "HH", "mm", "ss"};
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			// Only these seven conversions are mapped; any other, such as %b or %j, which the
			// WebObjects formatter reads, ends up as literal text here.
			if (c == '%' && i + 1 < pattern.length() && from.indexOf(pattern.charAt(i + 1)) >= 0)
				p.append(to[from.indexOf(pattern.charAt(++i))]);
			else if (pattern.indexOf('%') >= 0 && Character.isLetter(c))
				p.append('\'').append(c).append('\'');
			else
				p.append(c);
		}
		SimpleDateFormat format = new SimpleDateFormat(p.toString());
		format.setLenient(false);
		format.setTimeZone(zone);
		return format;
	}

	public StringBuffer format(Object object, StringBuffer buffer, FieldPosition position) {
		return dateFormat(NSTimeZone.defaultTimeZone()).format(object, buffer, position);
	}

	public Object parseObject(String text, ParsePosition position) {
		return parse(text, position, NSTimeZone.defaultTimeZone());
	}

	public Object parseObjectInUTC(String text, ParsePosition position) {
		return parse(text, position, TimeZone.getTimeZone("UTC"));
	}

	protected Object parse(String text, ParsePosition position, TimeZone zone) {
		int start = position.getIndex();
		java.util.Date date = dateFormat(zone).parse(text, position);
		if (date == null || position.getIndex() != text.length()) {
			position.setErrorIndex(position.getIndex());
			position.setIndex(start);
			return null;
		}
		return new NSTimestamp(date);
	}
}
