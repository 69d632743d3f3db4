/*
 * Parses a JSON array from text through a JsonTokener into a list of values and reads them back by
 * index with typed getters. Each getter goes through getValue, so it throws when the index is out
 * of range or the slot holds null. toString writes the list back as array text.
 */
package app.json;

import app.map.ChartStrings;
import com.selsavan.charting.json.JSONException;

import java.util.ArrayList;

public final class JsonArray2
{
	public JsonArray2()
	{
	}

	public JsonArray2(String source) throws JSONException
	{
		this(new JsonTokener(source));
	}

	public JsonArray2(final JsonTokener x) throws JSONException
	{
		if (x.nextClean() != '[')
		{
			throw x.syntaxError("A JSONArray text must start with '['");
		}

		// An empty array returns here with items still null, so length() and getValue treat the
		// null list as zero elements.
		char nextChar = x.nextClean();
		if (nextChar == ']')
		{
			return;
		}
		items = new ArrayList();
		x.back();
		for (;;)
		{
			nextChar = x.nextClean();
			// A comma where a value belongs stores a null slot, so "[,1]" parses to [null, 1] and
			// getValue(0) then throws not found.
			if (nextChar == ',')
			{
				x.back();
				items.add(null);
			}
			else
			{
				x.back();
				items.add(x.nextValue());
			}
			nextChar = x.nextClean();
			switch (nextChar)
			{
			// A semicolon also separates elements, and a separator directly before ']' ends the
			// array, so "[1,]" yields one element.
			case ';':
			case ',':
				nextChar = x.nextClean();
				if (nextChar == ']')
				{
					return;
				}
				else
				{
					x.back();
					break;
				}
			case ']':
				return;
			default:
				throw x.syntaxError("Expected a ',' or ']'");
			}
		}
	}

	public ArrayList items;

	public Object getValue(int index) throws JSONException
	{
		Object object = null;
		if (items != null && index >= 0 && index < length())
			object = items.get(index);
		if (object == null)
			throw new JSONException("JSONArray[" + index + "] not found.");
		return object;
	}

	public double getDouble(int index) throws JSONException
	{
		Object object = getValue(index);
		// Only an Integer or a String that Double.parseDouble accepts is converted; any other
		// value falls through to the exception.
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
		throw new JSONException("JSONArray[" + index + "] is not a double.");
	}

	public JsonArray2 getJsonArray(int index) throws JSONException
	{
		Object object = getValue(index);
		if (object instanceof JsonArray2)
		{
			return (JsonArray2) object;
		}
		throw new JSONException("JSONArray[" + index + "] is not a JSONArray.");
	}

	public JsonObject2 getJsonObject(int index) throws JSONException
	{
		Object object = getValue(index);
		// The shared JsonObject2.NULL sentinel is returned as a Java null here instead of raising
		// an error.
		if (object == JsonObject2.NULL)
		{
			return null;
		}

		if (object instanceof JsonObject2)
			return (JsonObject2) object;

		throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
	}

	public int getInt(int index) throws JSONException
	{
		Object object = getValue(index);
		if (object instanceof Byte)
		{
			return ((Byte) object).byteValue();
		}
		if (object instanceof Short)
		{
			return ((Short) object).shortValue();
		}
		if (object instanceof Integer)
		{
			return (Integer) object;
		}
		if (object instanceof Long)
		{
			final Long longValue = (Long) object;
			// The narrowing cast keeps the low 32 bits, so 4294967297L returns 1.
			return (int) longValue.longValue();
		}
		if (object instanceof String)
		{
			try
			{
				return Integer.parseInt((String) object);
			}
			catch (Exception e)
			{
			}
		}
		throw new JSONException("JSONArray[" + index + "] is not an int.");
	}

	public String getString(int index) throws JSONException
	{
		return getValue(index).toString();
	}

	public int length()
	{
		int size = 0;
		if (items != null)
			size = items.size();
		return size;
	}

	public double optDouble(int index)
	{
		// Returns NaN when the slot is missing, null, of another type or an unparsable string,
		// because every exception is swallowed.
		double result = Double.NaN;
		try
		{
			Object object = getValue(index);
			if (object instanceof Integer)
			{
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
		return result;
	}

	@Override
	public String toString()
	{
		StringBuffer sb = new StringBuffer("[");
		for (int i = 0; i < length(); i++)
		{
			if (i > 0)
			{
				sb.append(',');
			}
			Object object;
			if (items != null && i >= 0 && i < length())
				object = items.get(i);
			else
				object = null;
			if (object instanceof String)
			{
				sb.append('\"');
				sb.append(ChartStrings.escapeJson((String) object));
				sb.append('\"');
			}
			else
			{
				// Non-string values are written with String.valueOf, so a null slot is written as
				// null.
				sb.append(String.valueOf(object));
			}
		}
		sb.append(']');
		return sb.toString();
	}

}
