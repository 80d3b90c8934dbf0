/*
 * Gives page templates a helper bean: date and time strings for the moment the bean was built,
 * escaping of text for HTML or JavaScript string output, a digit check, and HTML option lists
 * built from an Options source. The date is fixed once in the constructor, so every formatting
 * getter on one instance reports the same instant however late it is called. The option helpers
 * pass codes and names through getEscapedHTMLText, so values and labels follow the same escaping
 * rules.
 */
package de.talnedex.sis.idev.res.data.bean;

import java.beans.Beans;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UtilBean extends Beans {
	/**
	 * Set only by the constructor; getDate returns this same object rather than a copy.
	 */
	private Date date = null;

	public UtilBean() {
		date = new Date();
	}

	public String getDatum() {
		// A new formatter per call means no formatter state is shared between calls; the pattern
		// gives a zero-padded day and month with a four-digit year, separated by dots.
		final SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
		return formatter.format(date);
	}

	public String getUhrZeit() {
		// 24-hour clock, such as 14:05; getUhrZeitLang adds seconds.
		final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.GERMANY);
		return formatter.format(date);
	}

	public String getUhrZeitLang() {
		final SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.GERMANY);
		return formatter.format(date);
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Unlike getEscapedHTMLText, this leaves <, > and the double quote as they are, so markup in
	 * the text still renders. An & still becomes &amp;, so an entity already in the text, such as
	 * &lt;, shows literally. A CRLF pair yields a single <br/>, because the carriage return is
	 * dropped.
	 */
	public String getEscapedHTMLTextAllowTags(final String text) {
		if (text == null) {
			return null;
		}
		else {
			final StringBuffer escapedValue = new StringBuffer();
			final char[] chars = text.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				switch (chars[i]) {
				case '\n':
					escapedValue.append("<br/>");
					break;
				case '\r':
					break;
				case ' ':
				case '\t':
					// A blank or tab becomes a plain space only when the previous char is not a
					// space; a leading one or each further one in a run becomes &nbsp; so browsers
					// keep the run, e.g. "a  b" gives "a &nbsp;b". A tab after a tab also counts
					// as not following a space.
					if (i != 0 && chars[i - 1] != ' ') {
						escapedValue.append(' ');
					}
					else {
						escapedValue.append("&nbsp;");
					}
					break;
				case '&':
					escapedValue.append("&amp;");
					break;
				case 'Ä':
					escapedValue.append("&Auml;");
					break;
				case 'Ö':
					escapedValue.append("&Ouml;");
					break;
				case 'Ü':
					escapedValue.append("&Uuml;");
					break;
				case 'ß':
					escapedValue.append("&szlig;");
					break;
				case 'ä':
					escapedValue.append("&auml;");
					break;
				case 'ö':
					escapedValue.append("&ouml;");
					break;
				case 'ü':
					escapedValue.append("&uuml;");
					break;
				default:
					// Replace control characters with a blank
					if (Character.isISOControl(chars[i])) {
						escapedValue.append(' ');
					}
					else {
						escapedValue.append(chars[i]);
					}
				}
			}
			return escapedValue.toString();
		}
	}

	/**
	 * Also turns <, > and the double quote into entities, so the result can go into element
	 * content or into a double-quoted attribute, as getHTMLOptions uses it.
	 */
	public String getEscapedHTMLText(final String text) {
		if (text == null) {
			return null;
		}
		else {
			final StringBuffer escapedValue = new StringBuffer();
			final char[] chars = text.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				switch (chars[i]) {
				case '\n':
					escapedValue.append("<br/>");
					break;
				case '\r':
					break;
				case '<':
					escapedValue.append("&lt;");
					break;
				case '>':
					escapedValue.append("&gt;");
					break;
				case '&':
					escapedValue.append("&amp;");
					break;
				case '"':
					escapedValue.append("&quot;");
					break;
				case ' ':
				case '\t':
					if (i != 0 && chars[i - 1] != ' ') {
						escapedValue.append(' ');
					}
					else {
						escapedValue.append("&nbsp;");
					}
					break;
				case 'Ä':
					escapedValue.append("&Auml;");
					break;
				case 'Ö':
					escapedValue.append("&Ouml;");
					break;
				case 'Ü':
					escapedValue.append("&Uuml;");
					break;
				case 'ß':
					escapedValue.append("&szlig;");
					break;
				case 'ä':
					escapedValue.append("&auml;");
					break;
				case 'ö':
					escapedValue.append("&ouml;");
					break;
				case 'ü':
					escapedValue.append("&uuml;");
					break;
				default:
					// Replace control characters with a blank
					if (Character.isISOControl(chars[i])) {
						escapedValue.append(' ');
					}
					else {
						escapedValue.append(chars[i]);
					}
				}
			}
			return escapedValue.toString();
		}
	}

	/**
	 * Output is meant to sit inside a JavaScript string literal of either quote style. The < and >
	 * escapes keep a closing script tag in the text from ending an enclosing script block. Unlike
	 * the HTML methods, other control characters pass through unchanged.
	 */
	public String getEscapedJavaScriptText(final String text) {
		if (text == null) {
			return null;
		}
		else {
			final StringBuffer escapedValue = new StringBuffer();
			final char[] chars = text.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				switch (chars[i]) {
				case '\n':
					escapedValue.append("\\n");
					break;
				case '\r':
					break;
				case '"':
					escapedValue.append("\\\"");
					break;
				case '\'':
					escapedValue.append("\\'");
					break;
				case '\\':
					escapedValue.append("\\\\");
					break;
				case '<':
					escapedValue.append("\\u003C");
					break;
				case '>':
					escapedValue.append("\\u003E");
					break;
				case '\u2028':
					escapedValue.append("\\u2028");
					break;
				case '\u2029':
					escapedValue.append("\\u2029");
					break;
				default:
					escapedValue.append(chars[i]);
				}
			}
			return escapedValue.toString();
		}
	}

	/**
	 * Every char must pass Character.isDigit, so "-5", "1.5" and " 7" give false. There is no
	 * length limit, so a long digit string passes even if it is too large for an int.
	 */
	public boolean isNumeric(final String value) {
		if (value == null || value.length() <= 0) {
			return false;
		}
		else {
			boolean result = true;
			final char[] chars = value.toCharArray();

			for (int i = 0; i < chars.length; i++) {
				if (!Character.isDigit(chars[i])) {
					result = false;
					break;
				}
			}
			return result;
		}
	}

	public String getHTMLOptions(final Options options, final String value, final int type) {
		// The leading empty option is the one browsers show when value matches no code.
		final StringBuffer buffer = new StringBuffer("<option value=\"\"></option>");

		for (int i = 0; i < options.getNumberOfOptions(); i++) {
			buffer.append("<option value=\"");
			buffer.append(getEscapedHTMLText(options.getCodes()[i]));
			buffer.append("\"");

			// Compares against the raw, unescaped code, case-sensitively; duplicate codes would
			// each be marked selected.
			if (value != null && value.equals(options.getCodes()[i])) {
				buffer.append(" selected=\"selected\"");
			}
			buffer.append(">");

			// 1: code only, 2: code and name, otherwise name only
			switch (type) {
			case 1:
				buffer.append(getEscapedHTMLText(options.getCodes()[i]));
				break;
			case 2:
				buffer.append(getEscapedHTMLText(options.getCodes()[i]));
				buffer.append(' ');
				// falls through to append the name
			default:
				buffer.append(getEscapedHTMLText(options.getNames()[i]));
				break;
			}
			buffer.append("</option>");
		}
		return buffer.toString();
	}

	public String getSelectedOption(final Options options, final String value, final int type) {
		final StringBuffer buffer = new StringBuffer();

		for (int i = 0; i < options.getNumberOfOptions(); i++) {
			if (value != null && value.equals(options.getCodes()[i])) {
				// 1: code only, 2: code and name, otherwise name only
				switch (type) {
				case 1:
					buffer.append(getEscapedHTMLText(options.getCodes()[i]));
					break;
				case 2:
					buffer.append(getEscapedHTMLText(options.getCodes()[i]));
					buffer.append(' ');
					// falls through to append the name
				default:
					buffer.append(getEscapedHTMLText(options.getNames()[i]));
					break;
				}
				// Stops at the first match, so with duplicate codes only the first entry is used;
				// a null or unmatched value yields an empty string.
				break;
			}
		}
		return buffer.toString();
	}
}
