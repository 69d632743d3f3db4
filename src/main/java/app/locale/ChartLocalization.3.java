package app.locale;

import java.util.HashMap;

/**
 * Locale-specific date, number and currency format tables.
 */
public abstract class ChartLocalization {

  public static final HashMap baseFormats = new HashMap<>();

  public static final HashMap languageFormats;

  public static final HashMap fallbackFormats;

  public static final HashMap customFormats;

  public static final HashMap regionFormats;

  /** Format tables registered by locale key. */
  public static final HashMap formatsByLocale;

  /**
   * Shared by English with AU, NZ and region 001, all under the key EN_WORLD.
   */
  public static final HashMap enWorldFormats;

  public static final HashMap enGbFormats;

  public static final HashMap enCaFormats;

  public static final HashMap enHkFormats;

  public static final HashMap enIlFormats;

  public static final HashMap enInFormats;

  public static final HashMap enMoFormats;

  /**
   * Shared by English with IE and region 150, both under the key EN_IE.
   */
  public static final HashMap enIeFormats;

  public static final HashMap enSgFormats;

  public static final HashMap enNlFormats;

  public static final HashMap deChFormats;

  public static final HashMap frCaFormats;

  public static final HashMap frChFormats;

  /**
   * Filled for Spanish with region 419, under the key ES_419.
   */
  public static final HashMap esLatam419Formats;

  public static final HashMap esMxFormats;

  public static final HashMap esUsFormats;

  /**
   * Used for HK and for the HANSHK, HANSMO and HANSSG codes, all under the key ZH_HK.
   */
  public static final HashMap zhHkFormats;

  public static final HashMap zhMoFormats;

  public static final HashMap zhSgFormats;

  public static final HashMap nlBeFormats;

  public static final HashMap ptPtFormats;

  /**
   * Returns the key of the format table for the given locale and language,
   * filling and registering that table on first use.
   */
  public static String resolveLocaleKey(String localeName, String language) {
    // country is never null because extractCountry always returns upper-cased text, so the inner
    // switches cannot throw on it.
    String country = extractCountry(localeName);

    String result = "US";
    // labelMap is the same map as formatsByLocale, so every put into it below registers a table
    // that getFormats can then find.
    HashMap labelMap = formatsByLocale;
    // language must not be null, because a switch on a null String throws NullPointerException
    // before any table is touched. Languages with no case here fall through to the English branch
    // below.
    switch (language) {
      case "fr":
        switch (country) {
          case "CH":
            result = "FR_CH";
            // A table is filled only while it is empty, so each table is filled and registered
            // once and later calls just return the key. Entries are put before the table goes into
            // formatsByLocale, so it is registered only after all its entries are in place.
            if (frChFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              frChFormats.put("LT", "HH:mm"); // 22:36
              frChFormats.put("LTS", "HH:mm:ss"); // 14:15:36
              frChFormats.put("L", "dd.MM.yyyy");
              frChFormats.put("LL", "d MMMM yyyy"); // 15 June 2018
              frChFormats.put("LLL", "d MMMM yyyy HH:mm"); // 15 June 2018 22:36
              frChFormats.put("LLLL", "EEEE d MMMM yyyy HH:mm"); // Friday 15 June 2018 22:36
              frChFormats.put("CURRENCYSYMBOL", "CHF");
              frChFormats.put("CURRENCYPOSITION", "a");
              frChFormats.put("CURRENCYJOINCHAR", " ");
              frChFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              frChFormats.put("ABBRCURRENCYJOINCHAR", " ");
              frChFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              frChFormats.put("PERCENTJOINCHAR", "");
              labelMap.put(result, frChFormats);
            }
            break;
          case "CA":
            result = "FR_CA";
            if (frCaFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              frCaFormats.put("LT", "HH:mm"); // 22:36
              frCaFormats.put("LTS", "HH:mm:ss"); // 14:15:36
              frCaFormats.put("L", "yyyy-MM-dd");
              frCaFormats.put("LL", "d MMMM yyyy"); // 17 juin 2018
              frCaFormats.put("LLL", "d MMMM yyyy HH:mm"); // 17 juin 2018 22:36
              frCaFormats.put("LLLL", "EEEE d MMMM yyyy HH:mm");
              // CURRENCY
              frCaFormats.put("CURRENCYSYMBOL", "$");
              frCaFormats.put("CURRENCYPOSITION", "a");
              frCaFormats.put("CURRENCYJOINCHAR", " ");
              frCaFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              frCaFormats.put("ABBRCURRENCYJOINCHAR", "");
              frCaFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // putLocaleSettings runs after the plain entries and before registration, so
              // whatever it adds is already in the table when formatsByLocale first exposes it.
              putLocaleSettings("fr-CA", "thousands, k,3;millions, M,6;billions, G,9;trillions, T,12",
                frCaFormats);
              labelMap.put(result, frCaFormats);
            }
            break;
          default:
            result = "FR";
        }
        break;
      case "de":
        switch (country) {
          case "CH":
            result = "DE_CH";
            if (deChFormats.size() <= 0) {
              deChFormats.put("THOUSANDSSEP", "'");
              deChFormats.put("DECIMALCHAR", ".");
              deChFormats.put("CURRENCYSYMBOL", "CHF");
              deChFormats.put("CURRENCYPOSITION", "b");
              deChFormats.put("CURRENCYJOINCHAR", " ");
              deChFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              deChFormats.put("ABBRCURRENCYJOINCHAR", " ");
              deChFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // HashMap allows one null key. This entry is returned only for a lookup made with a
              // null key.
              deChFormats.put(null, "-");
              deChFormats.put("PERCENTJOINCHAR", "");
              labelMap.put(result, deChFormats);
            }
            break;
          default:
            result = "DE";
        }
        break;
      case "es":
        switch (country) {
          case "ES":
            result = "ES";
            break;
          case "MX":
            result = "EX_MX";
            if (esMxFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              esMxFormats.put("LT", "h:mm\u00a0A");
              esMxFormats.put("LTS", "h:mm:ss\u00a0A");
              esMxFormats.put("L", "dd/MM/yyyy");
              // Each doubled backslash in the Java literal stores one backslash, so the stored
              // pattern reads d \d\e MMMM \d\e yyyy.
              esMxFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              esMxFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy H:mm");
              esMxFormats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy H:mm");
              // NUMBER DELIMITERS
              esMxFormats.put("THOUSANDSSEP", ",");
              esMxFormats.put("DECIMALCHAR", ".");
              esMxFormats.put("CURRENCYSYMBOL", "$");
              esMxFormats.put("CURRENCYPOSITION", "b");
              esMxFormats.put("CURRENCYJOINCHAR", " ");
              esMxFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              esMxFormats.put("ABBRCURRENCYJOINCHAR", "");
              esMxFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              esMxFormats.put("PERCENTJOINCHAR", " ");
              // As for fr-CA, this runs before the table is registered under its key.
              putLocaleSettings("es-MX", "thousands, k,3;millions, M,6;billions, B,9;trillions, T,12",
                esMxFormats);
              labelMap.put(result, esMxFormats);
            }
            break;
          case "US":
            result = "ES_US";
            if (esUsFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              esUsFormats.put("LT", "H:mm");
              esUsFormats.put("LTS", "H:mm:ss");
              esUsFormats.put("L", "MM/dd/yyyy");
              esUsFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              esUsFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy h:mm A");
              esUsFormats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy h:mm A");
              // NUMBER DELIMITERS
              esUsFormats.put("THOUSANDSSEP", ",");
              esUsFormats.put("DECIMALCHAR", ".");
              esUsFormats.put("CURRENCYSYMBOL", "$");
              esUsFormats.put("CURRENCYPOSITION", "b");
              esUsFormats.put("CURRENCYJOINCHAR", " ");
              esUsFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              esUsFormats.put("ABBRCURRENCYJOINCHAR", " ");
              esUsFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              esUsFormats.put("PERCENTJOINCHAR", " ");
              putLocaleSettings("es-US", "thousands, K,3;millions, M,6;billions, B,9;trillions, T,12",
                esUsFormats);
              labelMap.put(result, esUsFormats);
            }
            break;
          case "419":
            result = "ES_419";
            if (esLatam419Formats.size() <= 0) {
              // LOCALE TIME FORMATS
              esLatam419Formats.put("LT", "H:mm");
              esLatam419Formats.put("LTS", "H:mm:ss");
              esLatam419Formats.put("L", "dd/MM/yyyy");
              esLatam419Formats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              esLatam419Formats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy H:mm");
              esLatam419Formats.put("LLLL", "EEEE, d \\d\\e MMMM \\d\\e yyyy H:mm");
              // NUMBER DELIMITERS
              esLatam419Formats.put("THOUSANDSSEP", ",");
              esLatam419Formats.put("DECIMALCHAR", ".");
              esLatam419Formats.put("CURRENCYSYMBOL", "$");
              esLatam419Formats.put("CURRENCYPOSITION", "b");
              esLatam419Formats.put("CURRENCYJOINCHAR", "");
              esLatam419Formats.put("ISALPHACURRENCYJOINCHAR", " ");
              esLatam419Formats.put("ABBRCURRENCYJOINCHAR", "");
              esLatam419Formats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              esLatam419Formats.put("PERCENTJOINCHAR", "");
              putLocaleSettings("es-419", "thousands, K,3;millions, M,6;billions, B,9;trillions, T,12",
                esLatam419Formats);
              labelMap.put(result, esLatam419Formats);
            }
            break;
          default:
            result = "ES";
        }
        break;
      case "zh":
        switch (country) {
          case "SG":
            result = "ZH_SG";
            if (zhSgFormats.size() <= 0) {
              zhSgFormats.put("CURRENCYSYMBOL", "S$");
              zhSgFormats.put("CURRENCYJOINCHAR", "");
              zhSgFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              zhSgFormats.put("ABBRCURRENCYJOINCHAR", "");
              zhSgFormats.put("ABBRISALPHACURRENCYJOINCHAR", "");
              labelMap.put(result, zhSgFormats);
            }
            break;
          case "MO":
            result = "ZH_MO";
            if (zhMoFormats.size() <= 0) {
              zhMoFormats.put("CURRENCYSYMBOL", "MOP$");
              zhMoFormats.put("CURRENCYJOINCHAR", "");
              zhMoFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              zhMoFormats.put("ABBRCURRENCYJOINCHAR", "");
              zhMoFormats.put("ABBRISALPHACURRENCYJOINCHAR", "");
              labelMap.put(result, zhMoFormats);
            }
            break;
          case "HK":
          // These four codes all resolve to ZH_HK and share one table.
          case "HANSHK":
          case "HANSMO":
          case "HANSSG":
            result = "ZH_HK";
            if (zhHkFormats.size() <= 0) {
              zhHkFormats.put("LT", "Ah:mm");
              zhHkFormats.put("LTS", "Ah:mm:ss");
              zhHkFormats.put("L", "dd/MM/yyyy"); // 17/06/2018
              zhHkFormats.put("LL", "yyyy年M月d日"); // 2018年6月17日
              zhHkFormats.put("LLL", "yyyy年M月d日Ah点mm分");
              zhHkFormats.put("LLLL", "yyyy年M月d日EEEEAh点mm分");
              zhHkFormats.put("CURRENCYJOINCHAR", "");
              zhHkFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              zhHkFormats.put("ABBRCURRENCYJOINCHAR", "");
              zhHkFormats.put("ABBRISALPHACURRENCYJOINCHAR", "");
              labelMap.put(result, zhHkFormats);
            }
            break;
          default:
            result = "CN";
        }
        break;
      case "nl":
        switch (country) {
          case "BE":
            result = "NL_BE";
            if (nlBeFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              nlBeFormats.put("LT", "H:mm");
              nlBeFormats.put("LTS", "HH:mm:ss");
              nlBeFormats.put("L", "d/MM/yyyy");
              nlBeFormats.put("LL", "d MMMM yyyy");
              nlBeFormats.put("LLL", "d MMMM yyyy HH:mm");
              nlBeFormats.put("LLLL", "E d MMMM yyyy \\o\\m HH:mm");
              nlBeFormats.put("CURRENCYJOINCHAR", " ");
              nlBeFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              nlBeFormats.put("ABBRCURRENCYJOINCHAR", " ");
              nlBeFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              nlBeFormats.put(null, " -");
              labelMap.put(result, nlBeFormats);
            }
            break;
          // default sits before the "NL" label and falls into it, so every country other than BE
          // resolves to "NL".
          default:
          case "NL":
            result = "NL";
        }
        break;
      case "pt":
        switch (country) {
          case "PT":
            result = "PT_PT";
            if (ptPtFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              ptPtFormats.put("LT", "H:mm");
              ptPtFormats.put("LTS", "HH:mm:ss");
              ptPtFormats.put("L", "dd/MM/yyyy");
              ptPtFormats.put("LL", "d \\d\\e MMMM \\d\\e yyyy");
              ptPtFormats.put("LLL", "d \\d\\e MMMM \\d\\e yyyy \\à\\s HH:mm");
              ptPtFormats.put("LLLL", "E, d \\d\\e MMMM \\d\\e yyyy \\à\\s HH:mm");
              // NUMBER DELIMITERS
              ptPtFormats.put("THOUSANDSSEP", " ");
              ptPtFormats.put("DECIMALCHAR", ",");
              ptPtFormats.put("CURRENCYSYMBOL", "€");
              ptPtFormats.put("CURRENCYPOSITION", "a");
              ptPtFormats.put("CURRENCYJOINCHAR", " ");
              ptPtFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              ptPtFormats.put("ABBRCURRENCYJOINCHAR", " ");
              ptPtFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              // As for fr-CA, this runs before the table is registered under its key.
              putLocaleSettings(
                "pt-PT", "thousands, mil,3;millions, M,6;billions, mM,9;trillions, Bi,12",
                ptPtFormats);
              labelMap.put(result, ptPtFormats);
            }
            break;
          default:
            result = "PT";
        }
        break;
      // Japanese ignores the country, so "ja-US" and "ja-JP" both resolve to "JP".
      case "ja":
        result = "JP";
        break;
      // "en" and every language not listed share this branch. For example, "it-GB" resolves to
      // "EN_GB" and "it-CH" resolves to "US".
      case "en":
      default:
        switch (country) {
          case "IN":
            result = "EN_IN";
            if (enInFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enInFormats.put("LT", "h:mm\u00a0A");
              enInFormats.put("LTS", "h:mm:ss\u00a0A");
              enInFormats.put("L", "dd/MM/YYYY");
              enInFormats.put("LL", "d MMMM yyyy");
              enInFormats.put("LLL", "d MMMM yyyy h:mm A");
              enInFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enInFormats.put("CURRENCYSYMBOL", "₹");
              enInFormats.put("CURRENCYJOINCHAR", "");
              enInFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enInFormats.put("ABBRCURRENCYJOINCHAR", "");
              enInFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enInFormats);
            }
            break;
          case "MO":
            result = "EN_MO";
            if (enMoFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enMoFormats.put("LT", "h:mm\u00a0A");
              enMoFormats.put("LTS", "h:mm:ss\u00a0A");
              enMoFormats.put("L", "dd/MM/YYYY");
              enMoFormats.put("LL", "d MMMM yyyy");
              enMoFormats.put("LLL", "d MMMM yyyy h:mm A");
              enMoFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enMoFormats.put("CURRENCYSYMBOL", "MOP$");
              enMoFormats.put("CURRENCYJOINCHAR", "");
              enMoFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enMoFormats.put("ABBRCURRENCYJOINCHAR", "");
              enMoFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enMoFormats);
            }
            break;
          case "HK":
            result = "EN_HK";
            if (enHkFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enHkFormats.put("LT", "h:mm\u00a0A");
              enHkFormats.put("LTS", "h:mm:ss\u00a0A");
              enHkFormats.put("L", "dd/MM/YYYY");
              enHkFormats.put("LL", "d MMMM yyyy");
              enHkFormats.put("LLL", "d MMMM yyyy h:mm A");
              enHkFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enHkFormats.put("CURRENCYSYMBOL", "HK$");
              enHkFormats.put("CURRENCYJOINCHAR", "");
              enHkFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enHkFormats.put("ABBRCURRENCYJOINCHAR", "");
              enHkFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enHkFormats);
            }
            break;
          case "NL":
            result = "EN_NL";
            if (enNlFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enNlFormats.put("LT", "HH:mm");
              enNlFormats.put("LTS", "HH:mm:ss");
              enNlFormats.put("L", "dd/MM/YYYY");
              enNlFormats.put("LL", "d MMMM yyyy");
              enNlFormats.put("LLL", "d MMMM yyyy HH:mm");
              enNlFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // NUMBER DELIMITERS
              enNlFormats.put("THOUSANDSSEP", ".");
              enNlFormats.put("DECIMALCHAR", ",");
              enNlFormats.put("CURRENCYSYMBOL", "€");
              enNlFormats.put("CURRENCYJOINCHAR", " ");
              enNlFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enNlFormats.put("ABBRCURRENCYJOINCHAR", "");
              enNlFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              enNlFormats.put(null, " -");
              labelMap.put(result, enNlFormats);
            }
            break;
          case "GB":
            result = "EN_GB";
            if (enGbFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enGbFormats.put("LT", "HH:mm");
              enGbFormats.put("LTS", "HH:mm:ss");
              enGbFormats.put("L", "dd/MM/YYYY");
              enGbFormats.put("LL", "d MMMM yyyy");
              enGbFormats.put("LLL", "d MMMM yyyy HH:mm");
              enGbFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // CURRENCY
              enGbFormats.put("CURRENCYSYMBOL", "£");
              enGbFormats.put("CURRENCYJOINCHAR", "");
              enGbFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enGbFormats.put("ABBRCURRENCYJOINCHAR", "");
              enGbFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enGbFormats);
            }
            break;
          case "CA":
            result = "EN_CA";
            if (enCaFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enCaFormats.put("LT", "h:mm\u00a0A"); // 4:36 PM
              enCaFormats.put("LTS", "h:mm:ss\u00a0A"); // 4:36:27 PM
              enCaFormats.put("L", "yyyy-MM-dd"); // 2018-06-17
              enCaFormats.put("LL", "MMMM d, yyyy"); // June 17, 2018
              enCaFormats.put("LLL", "MMMM d, yyyy h:mm A"); // June 17, 2018 4:36 PM
              enCaFormats.put("LLLL", "EEEE, MMMM d, yyyy h:mm A"); // Sunday, June 17, 2018 4:36 PM
              enCaFormats.put("CURRENCYJOINCHAR", "");
              enCaFormats.put("ISALPHACURRENCYJOINCHAR", "");
              enCaFormats.put("ABBRCURRENCYJOINCHAR", "");
              enCaFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enCaFormats);
            }
            break;
          case "IE":
          case "150":
            result = "EN_IE";
            if (enIeFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enIeFormats.put("LT", "HH:mm");
              enIeFormats.put("LTS", "HH:mm:ss");
              enIeFormats.put("L", "dd/MM/YYYY");
              enIeFormats.put("LL", "d MMMM yyyy");
              enIeFormats.put("LLL", "d MMMM yyyy HH:mm");
              enIeFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // CURRENCY
              enIeFormats.put("CURRENCYSYMBOL", "€");
              enIeFormats.put("CURRENCYJOINCHAR", "");
              enIeFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enIeFormats.put("ABBRCURRENCYJOINCHAR", "");
              enIeFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enIeFormats);
            }
            break;
          case "AU":
          case "NZ":
          // "001" and "150" reach these cases only as the part after the separator, as in "en-001"
          // or "en-150".
          case "001":
            result = "EN_WORLD";
            if (enWorldFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enWorldFormats.put("LT", "h:mm\u00a0A");
              enWorldFormats.put("LTS", "h:mm:ss\u00a0A");
              enWorldFormats.put("L", "dd/MM/YYYY");
              enWorldFormats.put("LL", "d MMMM yyyy");
              enWorldFormats.put("LLL", "d MMMM yyyy h:mm A");
              enWorldFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              enWorldFormats.put("CURRENCYJOINCHAR", "");
              enWorldFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enWorldFormats.put("ABBRCURRENCYJOINCHAR", "");
              enWorldFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enWorldFormats);
            }
            break;
          case "IL":
            result = "EN_IL";
            if (enIlFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enIlFormats.put("LT", "h:mm\u00a0A");
              enIlFormats.put("LTS", "h:mm:ss\u00a0A");
              enIlFormats.put("L", "dd/MM/YYYY");
              enIlFormats.put("LL", "d MMMM yyyy");
              enIlFormats.put("LLL", "d MMMM yyyy h:mm A");
              enIlFormats.put("LLLL", "EEEE, d MMMM yyyy h:mm A");
              // CURRENCY
              enIlFormats.put("CURRENCYSYMBOL", "₪");
              enIlFormats.put("CURRENCYJOINCHAR", "");
              enIlFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enIlFormats.put("ABBRCURRENCYJOINCHAR", "");
              enIlFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enIlFormats);
            }
            break;
          case "SG":
            result = "EN_SG";
            if (enSgFormats.size() <= 0) {
              // LOCALE TIME FORMATS
              enSgFormats.put("LT", "HH:mm");
              enSgFormats.put("LTS", "HH:mm:ss");
              enSgFormats.put("L", "dd/MM/YYYY");
              enSgFormats.put("LL", "d MMMM yyyy");
              enSgFormats.put("LLL", "d MMMM yyyy HH:mm");
              enSgFormats.put("LLLL", "EEEE, d MMMM yyyy HH:mm");
              // CURRENCY
              enSgFormats.put("CURRENCYSYMBOL", "S$");
              enSgFormats.put("CURRENCYJOINCHAR", "");
              enSgFormats.put("ISALPHACURRENCYJOINCHAR", " ");
              enSgFormats.put("ABBRCURRENCYJOINCHAR", "");
              enSgFormats.put("ABBRISALPHACURRENCYJOINCHAR", " ");
              labelMap.put(result, enSgFormats);
            }
            break;
          // Any country not listed, including "US" itself, resolves to "US".
          case "US":
          default:
            result = "US";
        }
        break;
    }
    return result;
  }

  /** Returns the upper-case country or region part of a locale name, "US" if it has none. */
  public static String extractCountry(String localeName) {
    String result;
    // "en-US" in any letter case short-circuits to "US", and so do null and the empty string.
    if (localeName != null && localeName.length() > 0 && !localeName.equalsIgnoreCase("en-US")) {
      // The hyphen is checked first, so a name holding both separators is split on "-" only.
      if (localeName.contains("-")) {
        // A name with nothing after the first separator, such as "en-", splits into one part, and
        // parts[1] then throws ArrayIndexOutOfBoundsException.
        String[] parts = localeName.split("-");
        result = parts[1];
        // With exactly three parts the last one wins, so "zh-Hant-HK" gives "HK". Two parts give
        // the second ("es-419" gives "419"), and four or more parts also give the second.
        if (parts.length == 3) {
          result = parts[2];
        }
      } else if (localeName.contains("_")) {
        String[] parts = localeName.split("_");
        result = parts[1];
        if (parts.length == 3) {
          result = parts[2];
        }
      } else {
        result = "US";
      }
    } else {
      result = "US";
    }
    // toUpperCase() without a Locale follows the default locale, so results for letters such as
    // "i" depend on it.
    return result.toUpperCase();
  }

  /**
   * Returns the table registered under the locale's resolved key. It uses the default table when
   * the name is null or when the key has no registered table, as for "FR" or "US", which
   * resolveLocaleKey itself never registers.
   */
  public static HashMap getFormats(String localeName) {
    if (localeName != null) {
      // Resolving the key also fills and registers the matching table on first use, so the lookup
      // on the next line finds it.
      String localeKey = resolveLocaleKey(localeName, normalizeLanguage(localeName));
      // The cast relies on every value in formatsByLocale being a HashMap, and resolveLocaleKey
      // registers only HashMap tables.
      HashMap formats = (HashMap) formatsByLocale.get(localeKey);
      if (formats != null) {
        return formats;
      }
    }
    return getDefaultFormats(localeName);
  }

  /** Looks up a format value for the locale; returns the key itself when nothing is found. */
  public static String getFormatValue(String key, String localeName) {
    HashMap formats = getFormats(localeName);
    // The value lookups below need a table, so they run only when getFormats returned one.
    if (formats != null) {
      String value = (String) formats.get(key);
      if (value != null) {
        return value;
      }
      // A key missing from a locale table falls back, key by key, to the default table. EN_CA sets
      // no CURRENCYSYMBOL, for example, so that value is looked up in the defaults.
      String defaultValue = (String) getDefaultFormats(localeName).get(key);
      if (defaultValue != null) {
        return defaultValue;
      }
    }
    // When neither table has an entry, callers receive the key text itself.
    return key;
  }
}
