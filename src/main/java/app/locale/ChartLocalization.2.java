package app.locale;

import app.map.DataUtils;

import app.chart2.ConfigEntry;

import java.util.HashMap;

public abstract class ChartLocalization {

	public static final HashMap localeBundles = new HashMap();

	public static final HashMap japaneseStrings;

	public static final HashMap defaultNames;

	public static final HashMap chineseMessages;

	public static final HashMap esFormats;

	public static final HashMap abbreviationMaps;

	public static final HashMap labelMapI;

	public static final HashMap enWorldFormats;
	public static final HashMap deChFormats;
	public static final HashMap esMxFormats;
	
	/**
	 * Loads the supported locale settings for language and region <code>xx-YY</code>.
	 * @param key		a locale key.
	 * @param abbreviations	abbreviations to use, or null for the English defaults.
	 * @param settings	hash map to store the required format strings and labels.
	 */
	public static void putLocaleSettings(String key, String abbreviations, HashMap settings){
		
		String lang = normalizeLanguage(key);
		String region = resolveLocaleKey(key, lang);
		if(abbreviations==null) {
			abbreviations = "thousands,K,3;millions,M,6;billions,B,9;trillions,T,12";
		}
		//check if Japanese
		if(lang.equalsIgnoreCase("ja")) {
			settings.put("NAMED_ABBREVIATIONS", "thousands,\u5343,3;millions,\u4e07,4;billions,\u5104,8;trillions,\u5146,12;");
			abbreviations = "sen,\u5343,3;man,\u4e07,4;oku,\u5104,8;ch\u014d,\u5146,12;kei,\u4eac,16";
		} else if(lang.equalsIgnoreCase("zh")) {
			settings.put("NAMED_ABBREVIATIONS", "thousands,\u5343,3;millions,\u4e07,4;billions,\u4ebf,8;trillions,\u4e07\u4ebf,12;");
			abbreviations = "qi\u0101n,\u5343,3;w\u00e0n,\u4e07,4;y\u00ec,\u4ebf,8;w\u00e0ny\u00ec,\u4e07\u4ebf,12;j\u012bng,\u4eac,16";
		} else {
			settings.put("NAMED_ABBREVIATIONS", abbreviations);
		}
		settings.put("ABBREVIATIONS", abbreviations);
		
		settings.put("LANGUAGE", lang);
		settings.put("REGION", region);
	}
	
	/**
	 * Parses an abbreviations string of <code>name,label,exponent</code> entries separated by semicolons.
	 * @param abbreviations	the abbreviations string.
	 * @return array of ConfigEntry elements, or null if the string is null
	 */
	public static ConfigEntry[] parseAbbreviations(final String abbreviations) {
		
		ConfigEntry[] c = null;
		if(abbreviations!=null) {
			String[] parts = abbreviations.split(";");
			
			if(parts!=null) {
				c = new ConfigEntry[parts.length];
			}
			int i = 0;
			// Entries without exactly three comma-separated fields are skipped without advancing
			// i, so the array keeps its full length and unused trailing slots stay null. A
			// trailing ";" adds no slot because split drops trailing empty strings.
			for(String part : parts) {
				String[] av = part.split(",");
				if(av.length==3) {
					int m = DataUtils.parseIntOr(av[2], 1);
					String t = av[0];
					String f = av[1];
					ConfigEntry ce = new ConfigEntry();
					ce.amount = 1.0;
					ce.title = t;
					ce.index = m;
					ce.format = f;
					// The exponent becomes the multiplier, e.g. "millions,M,6" gives index 6 and
					// amount 1000000.0; a non-numeric exponent falls back to 1, giving 10.0.
					ce.amount = Math.pow(10.0, m);
					c[i] = ce;
					i++;
				}
			}
		}

		return c;
	}

	/**
	 * Gets the (named) abbreviations for a country code from hash-map of localized values.
	 * @param cc	a country code.
	 * @return array of ConfigEntry elements
	 */
	public static ConfigEntry[] loadAbbreviations(final String cc) {
		
		// Missing formats, or formats without a non-empty ABBREVIATIONS entry, fall back to the
		// locale strings for the same code.
		HashMap localeProps = getLocaleFormats(cc);
		if(localeProps==null) {
			localeProps = getLocaleStrings(cc);
		}
		String abbreviations = (String) localeProps.get("ABBREVIATIONS");
		if(abbreviations==null || abbreviations.length()==0) {
			abbreviations = (String) getLocaleStrings(cc).get("ABBREVIATIONS");
		}
		return parseAbbreviations(abbreviations);
	}
	
	/**
	 * @param code		error code
	 * @param locale	a locale key
	 * @return a localized error message, or null for an unknown code
	 */
	public static String errorMessage(int code, String locale) {
		String errorMessage = null;
		// Only codes 4001 to 4007 map to a key of "EC" plus the code; any other code returns null.
		switch(code) {
		case 4001:
			errorMessage = getLocalizedValue("EC4001", locale);
			break;
		case 4002:
			errorMessage = getLocalizedValue("EC4002", locale);
			break;
		case 4003:
			errorMessage = getLocalizedValue("EC4003", locale);
			break;
		case 4004:
			errorMessage = getLocalizedValue("EC4004", locale);
			break;
		case 4005:
			errorMessage = getLocalizedValue("EC4005", locale);
			break;
		case 4006:
			errorMessage = getLocalizedValue("EC4006", locale);
			break;
		case 4007:
			errorMessage = getLocalizedValue("EC4007", locale);
			break;
		}
		return errorMessage;
	}

	/**
	 * Converts a <code>xx_YY</code> or <code>xx-YY</code> string to language.
	 * @param str
	 * @return a lower-case language code like <code>en</code>
	 */
	public static String normalizeLanguage(final String str) {

		// Null, empty and "en-US" all give "en"; otherwise "de-CH" and "de_CH" both give "de".
		if(str==null || str.length() == 0 || str.equalsIgnoreCase("en-US")) {
			return "en";
		} else if(str.contains("-")) {
			final String[] languageAndLocale = str.split("-");
			return languageAndLocale[0].toLowerCase();
		} else if(str.contains("_")) {
			final String[] languageAndLocale = str.split("_");
			return languageAndLocale[0].toLowerCase();
		} else {
			return str.toLowerCase();
		}
	}
	
}
