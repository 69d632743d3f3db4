/*
 * Parses a JSON object from text through a JsonTokener into a HashMap, reads entries back with
 * typed getters and writes them out with toString. Every getter goes through getValue, which
 * throws when a key is absent. Because put removes a key instead of storing a null value, a
 * removed key reads the same as one never added. quote builds the escaped key text used in error
 * messages.
 */
package app.json;

import app.map.ChartStrings;
import com.selsavan.charting.json.JSONException;

import java.util.HashMap;
import java.util.Set;

public final class JsonObject2
{
	public JsonObject2()
	{
		this.map = new HashMap();
	}

	public JsonObject2(String source) throws JSONException
	{
		this(new JsonTokener(source));
	}

	public JsonObject2(JsonTokener x) throws JSONException
	{
		char c;
		String key;

		this.map = new HashMap();
		if (x.nextClean() != '{')
		{
			throw x.syntaxError("A JSONObject text must begin with '{'");
		}
		for (;;)
		{
			c = x.nextClean();
			switch (c)
			{
			// A zero char is reported as a missing closing brace.
			case 0:
				throw x.syntaxError("A JSONObject text must end with '}'");
			case '}':
				return;
			default:
				x.back();
				// A key token of any type is stored under its toString text.
				key = x.nextValue().toString();
			}

			// The key is followed by ':'. We will also tolerate '=' or '=>'.

			c = x.nextClean();
			if (c == '=')
			{
				// next() reads the char right after '='. Anything other than '>' is pushed back so
				// that it can start the value.
				if (x.next() != '>')
				{
					x.back();
				}
			}
			else if (c != ':')
			{
				throw x.syntaxError("Expected a ':' after a key");
			}
			// The arguments go value first; a repeated key replaces the earlier entry in the map.
			put(x.nextValue(), key);

			// Pairs are separated by ','. We will also tolerate ';'.

			switch (x.nextClean())
			{
			case ';':
			case ',':
				// A separator directly before '}' ends the object, so a trailing comma is
				// accepted.
				if (x.nextClean() == '}')
				{
					return;
				}
				x.back();
				break;
			case '}':
				return;
			default:
				throw x.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	public final HashMap map;

	/**
	 * Shared sentinel for JSON null; getBoolean reads it as false and toString writes it as null.
	 */
	public static final JsonNull2 NULL = new JsonNull2();

	public static String quote(String string)
	{
		// Null and empty input both return a pair of quotes.
		if (string == null || string.length() == 0)
		{
			return "\"\"";
		}

		char b;
		char c = 0;
		int len = string.length();
		StringBuilder sb = new StringBuilder(len + 4);
		sb.append('"');
		for (int i = 0; i < len; i += 1)
		{
			b = c;
			c = string.charAt(i);
			switch (c)
			{
			case '\\':
			case '"':
				sb.append('\\');
				sb.append(c);
				break;
			case '/':
				// A slash is escaped only after '<', so "</" becomes "<\/" while other slashes
				// pass through unchanged.
				if (b == '<')
				{
					sb.append('\\');
				}
				sb.append(c);
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\f':
				sb.append("\\f");
				break;
			case '\r':
				sb.append("\\r");
				break;
			default:
				if (c < ' ')
				{
					String t = "000" + Integer.toHexString(c);
					sb.append("\\u" + t.substring(t.length() - 4));
				}
				else
				{
					sb.append(c);
				}
				break;
			}
		}
		sb.append('"');
		return sb.toString();
	}

	public Object getValue(String key) throws JSONException
	{
		// A null key reads as not found, and quote(null) prints it in the message as an empty
		// quoted string.
		Object object = key == null ? null : map.get(key);
		if (object == null)
		{
			throw new JSONException("JSONObject[" + quote(key) + "] not found.");
		}
		return object;
	}

	public boolean getBoolean(String key) throws JSONException
	{
		Object object = getValue(key);
		// Besides Boolean objects, the strings true and false match in any letter case.
		if (object.equals(Boolean.FALSE) || (object instanceof String && ((String) object).toLowerCase().equals("false")))
		{
			return false;
		}
		else if (object.equals(Boolean.TRUE) || (object instanceof String && ((String) object).toLowerCase().equals("true")))
		{
			return true;
		}
		else if (object instanceof JsonNull2)
		{
			return false;
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a Boolean.");
	}

	public double getDouble(String key) throws JSONException
	{
		Object object = getValue(key);
		if (object instanceof Integer)
		{
			return (Integer) object;
		}
		if (object instanceof String)
		{
			try
			{
				return Double.parseDouble((String) object);
			}
			catch (Exception e)
			{
			}
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a double.");
	}

	public long getLong(String key) throws JSONException
	{
		// Only Byte, Short, Integer and Long are converted; a numeric String is not parsed here,
		// unlike in getDouble.
		Object object = getValue(key);
		if (object instanceof Byte)
		{
			return ((Byte) object).byteValue();
		}
		else if (object instanceof Short)
		{
			return ((Short) object).shortValue();
		}
		else if (object instanceof Integer)
		{
			return ((Integer) object).intValue();
		}
		else if (object instanceof Long)
		{
			return ((Long) object).longValue();
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a number.");
	}

	public int getInt(String key) throws JSONException
	{
		Object object = getValue(key);
		if (object instanceof Byte)
		{
			return ((Byte) object).byteValue();
		}
		else if (object instanceof Short)
		{
			return ((Short) object).shortValue();
		}
		else if (object instanceof Integer)
		{
			return ((Integer) object).intValue();
		}
		else if (object instanceof Long)
		{
			return (int) ((Long) object).longValue();
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a number.");
	}

	public JsonArray2 getJsonArray(String key)
	{
		try
		{
			Object object = getValue(key);
			if (object instanceof JsonArray2)
			{
				return (JsonArray2) object;
			}
			throw new JSONException("JSONObject[" + quote(key) + "] is not a JSONArray.");
		}
		catch (Throwable t)
		{
			// getJsonArray declares no checked exception. sneakyThrow lets the JSONException from
			// either branch leave the method unchecked, so callers need no catch block but still
			// receive it.
			throw sneakyThrow(t);
		}
	}

	public JsonObject2 getJsonObject(String key) throws JSONException
	{
		Object object = getValue(key);
		if (object instanceof JsonObject2)
		{
			return (JsonObject2) object;
		}
		throw new JSONException("JSONObject[" + quote(key) + "] is not a JSONObject.");
	}

	public String getString(String key) throws JSONException
	{
		return getValue(key).toString();
	}

	public double optDouble(String key, double defaultValue)
	{
		try
		{
			Object object = getValue(key);
			if (object instanceof Integer)
			{
				// Any failure, including a missing key or an unparsable string, returns
				// defaultValue.
				return (Integer) object;
			}
			if (object instanceof String)
			{
				return Double.parseDouble((String) object);
			}
		}
		catch (Exception e)
		{
		}
		return defaultValue;
	}

	public void put(Object value, String key) throws JSONException
	{
		if (key == null)
		{
			throw new JSONException("Null key.");
		}
		if (value != null)
		{
			map.put(key, value);
		}
		else
		{
			map.remove(key);
		}
	}

	@Override
	public String toString()
	{
		String text = "{";
		boolean first = true;
		// Entries follow HashMap iteration order, which need not match insertion order. Keys are
		// placed between quotes as they are, while string values pass through escapeJson.
		Set s = map.keySet();
		for (Object k : s)
		{
			String key = (String) k;
			if (!first)
				text = text + ",";
			else
				first = false;
			text = text + "\"" + key + "\":";

			Object v = map.get(key);
			if (v instanceof String)
			{
				text = text + "\"" + ChartStrings.escapeJson((String) v) + "\"";
			}
			else if (v instanceof JsonObject2)
			{
				text = text + v.toString();
			}
			else if (v instanceof JsonArray2)
			{
				text = text + v.toString();
			}
			else if (v instanceof Boolean)
			{
				text = text + v.toString();
			}
			else if (v instanceof Integer)
			{
				text = text + v.toString();
			}
			else if (v instanceof Double)
			{
				text = text + v.toString();
			}
			else if (v instanceof Long)
			{
				text = text + v.toString();
			}
			else if (v instanceof JsonNull2)
			{
				text = text + "null";
			}
		}
		return text + "}";
	}

	/*
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
	{
		// The cast to T is unchecked and erased, so any throwable leaves without a throws clause.
		// The RuntimeException return type only lets callers write throw sneakyThrow(t); this line
		// never returns.
		throw (T) t;
	}

}
