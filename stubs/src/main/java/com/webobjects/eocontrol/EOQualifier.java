// Stand-in for com.webobjects.eocontrol.EOQualifier, written from this library's calls (not the real WebObjects class).
// The format is "key op value" comparisons joined by and / or, with not and parentheses; operators = == != <> < <= > >=
// like caseInsensitiveLike (words in any case); values %@ (next argument), quoted strings, numbers, nil; like takes * and ?.
package com.webobjects.eocontrol;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSKeyValueCoding;
import com.webobjects.foundation.NSMutableArray;

/**
 * Parses a format by recursive descent. The constructor splits it into tokens with TOKEN and
 * rejects any leftover text; or() joins and() groups, and and() joins unary() terms, so and binds
 * tighter than or. unary() reads not, a parenthesised group, or key, operator and value into a
 * Comparison. For example, a = 1 or b = 2 and not c = 3 becomes Or(a=1, And(b=2, Not(c=3))).
 * Equality compares numbers as doubles, so 1 equals 1.0. Ordering and like with a null on either
 * side give false. Each %@ takes the next argument in turn, and bad input throws
 * IllegalArgumentException.
 */
public abstract class EOQualifier {
	public abstract boolean evaluateWithObject(Object object);

	public static EOQualifier qualifierWithQualifierFormat(String format, NSArray arguments) {
		Parser parser = new Parser(format, arguments);
		EOQualifier qualifier = parser.or();
		if (parser.peek() != null)
			throw parser.error();
		return qualifier;
	}

	/** A null qualifier keeps every object. */
	public static NSArray filteredArrayWithQualifier(NSArray array, EOQualifier qualifier) {
		NSMutableArray result = new NSMutableArray();
		for (int i = 0; i < array.count(); i++)
			if (qualifier == null || qualifier.evaluateWithObject(array.objectAtIndex(i)))
				result.addObject(array.objectAtIndex(i));
		return result;
	}

	static class Parser {
		static final Pattern TOKEN = Pattern.compile("\\s*(\\(|\\)|%@|'[^']*'|\"[^\"]*\"|==|!=|<>|<=|>=|=|<|>|[^\\s()=!<>'\"]+)");
		static final java.util.List OPERATORS = Arrays.asList(new String[] {"=", "==", "!=", "<>", "<", "<=", ">", ">=", "like", "caseinsensitivelike"});
		String format;
		ArrayList tokens = new ArrayList();
		int position, argument;
		NSArray arguments;

		Parser(String format, NSArray arguments) {
			this.format = format;
			this.arguments = arguments;
			Matcher matcher = TOKEN.matcher(format);
			int end = 0;
			while (matcher.find() && matcher.start() == end) {
				tokens.add(matcher.group(1));
				end = matcher.end();
			}
			if (format.substring(end).trim().length() > 0)
				throw error();
		}

		String peek() {
			return position < tokens.size() ? (String)tokens.get(position) : null;
		}

		String next() {
			if (position >= tokens.size())
				throw error();
			return (String)tokens.get(position++);
		}

		IllegalArgumentException error() {
			return new IllegalArgumentException("Format de qualifier invalide : " + format);
		}

		EOQualifier or() {
			NSMutableArray list = new NSMutableArray(and());
			while ("or".equalsIgnoreCase(peek())) {
				next();
				list.addObject(and());
			}
			return list.count() == 1 ? (EOQualifier)list.objectAtIndex(0) : new EOOrQualifier(list);
		}

		EOQualifier and() {
			NSMutableArray list = new NSMutableArray(unary());
			while ("and".equalsIgnoreCase(peek())) {
				next();
				list.addObject(unary());
			}
			return list.count() == 1 ? (EOQualifier)list.objectAtIndex(0) : new EOAndQualifier(list);
		}

		EOQualifier unary() {
			String token = next();
			if (token.equalsIgnoreCase("not"))
				return new Not(unary());
			if (token.equals("(")) {
				EOQualifier qualifier = or();
				if (!")".equals(next()))
					throw error();
				return qualifier;
			}
			String operator = next().toLowerCase();
			if (!OPERATORS.contains(operator))
				throw error();
			return new Comparison(token, operator, value());
		}

		Object value() {
			String token = next();
			if (token.equals("%@"))
				return arguments.objectAtIndex(argument++);
			if (token.startsWith("'") || token.startsWith("\""))
				return token.substring(1, token.length() - 1);
			if (token.equalsIgnoreCase("nil"))
				return null;
			try {
				if (token.matches("-?\\d+"))
					return Long.valueOf(token);
				return Double.valueOf(token);
			} catch (NumberFormatException e) {
				throw error();
			}
		}
	}

	static class Not extends EOQualifier {
		EOQualifier qualifier;

		Not(EOQualifier qualifier) {
			this.qualifier = qualifier;
		}

		public boolean evaluateWithObject(Object object) {
			return !qualifier.evaluateWithObject(object);
		}
	}

	static class Comparison extends EOQualifier {
		String key, operator;
		Object value;

		Comparison(String key, String operator, Object value) {
			this.key = key;
			this.operator = operator;
			this.value = value;
		}

		public boolean evaluateWithObject(Object object) {
			Object left = NSKeyValueCoding.valueForKeyPath(object, key);
			if (operator.equals("=") || operator.equals("=="))
				return same(left, value);
			if (operator.equals("!=") || operator.equals("<>"))
				return !same(left, value);
			if (left == null || value == null)
				return false;
			if (operator.endsWith("like")) {
				StringBuffer regex = new StringBuffer();
				String pattern = value.toString();
				for (int i = 0; i < pattern.length(); i++) {
					char c = pattern.charAt(i);
					regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
				}
				int flags = Pattern.DOTALL | (operator.equals("like") ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
				return Pattern.compile(regex.toString(), flags).matcher(left.toString()).matches();
			}
			int order = compare(left, value);
			if (operator.equals("<"))
				return order < 0;
			if (operator.equals("<="))
				return order <= 0;
			if (operator.equals(">"))
				return order > 0;
			return order >= 0;
		}

		static boolean same(Object a, Object b) {
			if (a == null || b == null)
				return a == b;
			if (a instanceof Number && b instanceof Number)
				return compare(a, b) == 0;
			return a.equals(b);
		}

		static int compare(Object a, Object b) {
			if (a instanceof Number && b instanceof Number)
				return Double.compare(((Number)a).doubleValue(), ((Number)b).doubleValue());
			return ((Comparable)a).compareTo(b);
		}
	}
}
