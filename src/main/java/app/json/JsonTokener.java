package app.json;

import com.selsavan.charting.json.JSONException;

/**
 * Reads JSON text one character or one value at a time for JsonObject2 and JsonArray2. next
 * returns 0 at the end of the text; back steps back over the character read last.
 */
public final class JsonTokener {

	private final String source;
	private int index;

	public JsonTokener(String source) {
		this.source = source != null ? source : "";
	}

	public char next() {
		if (index >= source.length()) {
			index++;
			return 0;
		}
		return source.charAt(index++);
	}

	public void back() {
		if (index > 0) {
			index--;
		}
	}

	/**
	 * The next character that is not white space, or 0 at the end of the text.
	 */
	public char nextClean() {
		for (;;) {
			char c = next();
			if (c == 0 || c > ' ') {
				return c;
			}
		}
	}

	public JSONException syntaxError(String message) {
		return new JSONException(message + " at character " + index);
	}

	/**
	 * The next value: a JsonObject2, a JsonArray2, a String, a Boolean, a number (Integer, Long or
	 * Double) or JsonObject2.NULL. Unquoted text that is none of these comes back as a String.
	 */
	public Object nextValue() throws JSONException {
		char c = nextClean();
		switch (c) {
			case '"':
			case '\'':
				return nextString(c);
			case '{':
				back();
				return new JsonObject2(this);
			case '[':
				back();
				return new JsonArray2(this);
			default:
				break;
		}
		StringBuilder sb = new StringBuilder();
		while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
			sb.append(c);
			c = next();
		}
		back();
		String text = sb.toString().trim();
		if (text.isEmpty()) {
			throw syntaxError("Missing value");
		}
		return literal(text);
	}

	private static Object literal(String text) {
		if (text.equalsIgnoreCase("true")) {
			return Boolean.TRUE;
		}
		if (text.equalsIgnoreCase("false")) {
			return Boolean.FALSE;
		}
		if (text.equalsIgnoreCase("null")) {
			return JsonObject2.NULL;
		}
		char first = text.charAt(0);
		if ((first >= '0' && first <= '9') || first == '-' || first == '.') {
			try {
				if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
					long l = Long.parseLong(text);
					if (l == (int) l) {
						return Integer.valueOf((int) l);
					}
					return Long.valueOf(l);
				}
				return Double.valueOf(text);
			} catch (NumberFormatException e) {
				return text;
			}
		}
		return text;
	}

	private String nextString(char quote) throws JSONException {
		StringBuilder sb = new StringBuilder();
		for (;;) {
			char c = next();
			if (c == 0 || c == '\n' || c == '\r') {
				throw syntaxError("Unterminated string");
			}
			if (c == quote) {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			c = next();
			switch (c) {
				case 'b': sb.append('\b'); break;
				case 't': sb.append('\t'); break;
				case 'n': sb.append('\n'); break;
				case 'f': sb.append('\f'); break;
				case 'r': sb.append('\r'); break;
				case 'u':
					if (index + 4 > source.length()) {
						throw syntaxError("Illegal escape");
					}
					sb.append((char) Integer.parseInt(source.substring(index, index + 4), 16));
					index += 4;
					break;
				default:
					sb.append(c);
			}
		}
	}
}
