/*
 * Holds number-formatting settings (separators, precision, currency symbol and placement, percent
 * handling, abbreviation choices) and turns a double into display text. Setters and option loaders
 * only change fields and set dirty; formatNumber calls rebuild while dirty is set, which packs the
 * fields into a new NumberFormatter reused until the next change. Style 0 is plain, 1 currency and
 * 2 percent, as setStyleFromName and applyOptions assign them. loadLocale fills separators,
 * currency joins and scaling tables from locale data, and formatWithPercent rewrites fields around
 * a single formatNumber call, so one instance carries mutable state between calls.
 */
package app.map;

import map.ParamChecks;
import app.chart2.ConfigEntry;
import app.locale.ChartLocalization;

import java.util.HashMap;
import java.util.Map;

public final class FormatOptions {
    public String percentJoinChar;
    public NumberFormatter formatter;
    public boolean percentage;
    public char decimalSeparator;
    public boolean alwaysShowDecimals;
    public char thousandsSeparator;
    public boolean useThousandsSeparator;
    public int style;
    public boolean usePercentPrecision;
    public String currencySymbol;
    /**
     * Digits after the decimal separator; rebuild caps it at 6.
     */
    public int precision;
    /**
     * Used instead of precision when style is 2 and usePercentPrecision is set.
     */
    public int percentPrecision;
    public boolean hasPercentDecimals;
    /**
     * When this or forceAbbreviation is set, formatNumber picks a scaling entry from currencies by
     * magnitude; otherwise only currentAbbreviation applies.
     */
    public boolean autoAbbreviate;
    public boolean currencyBefore;
    /**
     * Text between symbol and number; rebuild may overwrite it with one of the three join variants
     * below.
     */
    public String currencyJoin;
    public String alphaCurrencyJoin;
    public String abbrCurrencyJoin;
    public String abbrAlphaCurrencyJoin;
    public String namedJoinChar;
    public int padding;
    public int negativeStyle;
    public ConfigEntry[] abbreviations;
    /**
     * Fixed scaling entry chosen by selectCurrency; its second and weight are passed to
     * NumberFormatter.format.
     */
    public ConfigEntry currentAbbreviation;
    public ConfigEntry[] currencies;
    public boolean forceAbbreviation;
    /**
     * Set by every change; formatNumber rebuilds formatter while it is true.
     */
    public boolean dirty;
    public boolean indianGrouping;

    /**
     * Starts from the same defaults as the other constructors, then overrides them from the
     * locale.
     */
    public FormatOptions(ChartController controller, String locale) {
        this.abbreviations = ChartLocalization.loadAbbreviations(null);
        this.percentage = false;
        this.decimalSeparator = '.';
        this.alwaysShowDecimals = false;
        this.thousandsSeparator = ',';
        this.useThousandsSeparator = true;
        this.currencySymbol = "$";
        this.precision = 2;
        this.percentPrecision = 2;
        this.hasPercentDecimals = false;
        this.usePercentPrecision = false;
        this.currencyBefore = true;
        this.currencyJoin = null;
        this.alphaCurrencyJoin = null;
        this.abbrCurrencyJoin = null;
        this.abbrAlphaCurrencyJoin = null;
        this.namedJoinChar = null;
        this.percentJoinChar = "";
        this.style = 0;
        this.negativeStyle = 0;
        this.padding = 0;
        this.currencies = ChartLocalization.loadAbbreviations(null);
        this.autoAbbreviate = true;
        this.forceAbbreviation = false;
        this.dirty = true;
        loadLocale(controller, locale);
    }

    /**
     * A null source leaves the defaults; otherwise settings are copied and both scaling tables
     * duplicated, while formatter is not copied and dirty stays true, so the copy builds its own
     * formatter on first use.
     */
    public FormatOptions(FormatOptions other) {
        this.abbreviations = ChartLocalization.loadAbbreviations(null);
        this.percentage = false;
        this.decimalSeparator = '.';
        this.alwaysShowDecimals = false;
        this.thousandsSeparator = ',';
        this.useThousandsSeparator = true;
        this.currencySymbol = "$";
        this.precision = 2;
        this.percentPrecision = 2;
        this.hasPercentDecimals = false;
        this.usePercentPrecision = false;
        this.currencyBefore = true;
        this.currencyJoin = null;
        this.alphaCurrencyJoin = null;
        this.abbrCurrencyJoin = null;
        this.abbrAlphaCurrencyJoin = null;
        this.namedJoinChar = null;
        this.percentJoinChar = "";
        this.style = 0;
        this.negativeStyle = 0;
        this.padding = 0;
        this.currencies = ChartLocalization.loadAbbreviations(null);
        this.autoAbbreviate = true;
        this.forceAbbreviation = false;
        this.dirty = true;

        if (other == null) {
            return;
        }

        this.percentage = other.percentage;
        this.decimalSeparator = other.decimalSeparator;
        this.alwaysShowDecimals = other.alwaysShowDecimals;
        this.thousandsSeparator = other.thousandsSeparator;
        this.useThousandsSeparator = other.useThousandsSeparator;
        this.currencySymbol = other.currencySymbol;
        this.precision = other.precision;
        this.percentPrecision = other.percentPrecision;
        this.usePercentPrecision = other.usePercentPrecision;
        this.hasPercentDecimals = other.hasPercentDecimals;
        this.currencyBefore = other.currencyBefore;
        this.currencyJoin = other.currencyJoin;
        this.alphaCurrencyJoin = other.alphaCurrencyJoin;
        this.abbrCurrencyJoin = other.abbrCurrencyJoin;
        this.abbrAlphaCurrencyJoin = other.abbrAlphaCurrencyJoin;
        this.namedJoinChar = other.namedJoinChar;
        this.percentJoinChar = other.percentJoinChar;
        this.style = other.style;
        this.negativeStyle = other.negativeStyle;
        this.padding = other.padding;
        this.currencies = other.copyCurrencies();
        this.abbreviations = other.copyAbbreviations();
        this.autoAbbreviate = other.autoAbbreviate;
        this.forceAbbreviation = other.forceAbbreviation;
        this.currentAbbreviation = other.currentAbbreviation;
        this.indianGrouping = other.indianGrouping;
    }

    /**
     * Copies only the display choices listed here; separators, percent precision, joins and
     * scaling tables keep their own values.
     */
    public final void copySettings(FormatOptions other) {
        this.style = other.style;
        this.percentage = other.percentage;
        this.precision = other.precision;
        this.alwaysShowDecimals = other.alwaysShowDecimals;
        this.useThousandsSeparator = other.useThousandsSeparator;
        this.currencyBefore = other.currencyBefore;
        this.currencyJoin = other.currencyJoin;
        this.currencySymbol = other.currencySymbol;
        this.negativeStyle = other.negativeStyle;
        this.dirty = true;
    }

    public final void setPercentage(boolean percentage) {
        this.percentage = percentage;
        this.dirty = true;
    }

    /**
     * Formats one value as a percent without keeping the change: the affected fields are saved,
     * switched, used by formatNumber and restored. Outside style 2 it forces style 2 with percent
     * precision and shows decimals only when hasPercentDecimals is set; inside style 2 it changes
     * percentage and turns decimals on only when hasPercentDecimals is set. Setting dirty both
     * before and after makes formatNumber build a formatter for the temporary settings and the
     * next call rebuild the original one.
     */
    public final String formatWithPercent(double value, boolean asPercentage) {
        int currentStyle = this.style;
        if (currentStyle != 2) {
            boolean currentPercentage = this.percentage;
            boolean currentAlwaysShowDecimals = this.alwaysShowDecimals;
            boolean currentUsePercentPrecision = this.usePercentPrecision;

            this.alwaysShowDecimals = this.hasPercentDecimals;
            this.usePercentPrecision = true;
            this.style = 2;
            this.percentage = asPercentage;
            this.dirty = true;

            String result = formatNumber(value);

            this.style = currentStyle;
            this.percentage = currentPercentage;
            this.alwaysShowDecimals = currentAlwaysShowDecimals;
            this.usePercentPrecision = currentUsePercentPrecision;
            this.dirty = true;
            return result;
        }

        boolean currentPercentage = this.percentage;
        boolean currentAlwaysShowDecimals = this.alwaysShowDecimals;

        this.percentage = asPercentage;
        if (this.hasPercentDecimals) {
            this.alwaysShowDecimals = true;
        }
        this.dirty = true;

        String result = formatNumber(value);

        this.percentage = currentPercentage;
        this.alwaysShowDecimals = currentAlwaysShowDecimals;
        this.dirty = true;
        return result;
    }

    /**
     * A missing or empty value leaves the matching setting unchanged; separators take the first
     * character after entity decoding.
     */
    public final void applyLocaleOptions(Map localeStrings) {
        if (localeStrings == null) {
            return;
        }

        String value = ChartStrings.valueAsString("value_format", localeStrings);
        setStyleFromName(value);

        value = ChartStrings.valueAsString("val_decimal_places", localeStrings);
        setPrecisionPattern(value);

        value = ChartStrings.valueAsString("decimal_separator", localeStrings);
        if (value != null && value.length() > 0) {
            this.decimalSeparator = ChartStrings.decodeEntities(value).charAt(0);
            this.dirty = true;
        }

        value = ChartStrings.valueAsString("currency_symbol", localeStrings);
        if (value != null && value.length() > 0) {
            this.currencySymbol = ChartStrings.decodeEntities(value);
            this.dirty = true;
        }

        value = ChartStrings.valueAsString("currency_sym_position", localeStrings);
        if (value != null && value.length() > 0) {
            // Any non-empty value other than "after" (case ignored) places the symbol before the
            // number.
            this.currencyBefore = true;
            if ("after".equals(value.toLowerCase())) {
                this.currencyBefore = false;
            }
            this.dirty = true;
        }

        value = ChartStrings.valueAsString("thousands_separator", localeStrings);
        if (value != null && value.length() > 0) {
            this.thousandsSeparator = ChartStrings.decodeEntities(value).charAt(0);
            this.dirty = true;
        }
    }

    /**
     * The pattern's first character picks the style: null or "-" gives 0, "(" gives 1 and anything
     * else gives 2, so "(1,234)" yields 1 and "1,234-" yields 2.
     */
    public final void setNegativeFormat(String pattern) {
        this.negativeStyle = 0;

        if (pattern != null && pattern.startsWith("(")) {
            this.negativeStyle = 1;
        } else if (pattern != null && !pattern.startsWith("-")) {
            this.negativeStyle = 2;
        }
        this.dirty = true;
    }

    public final void setPrecision(int precision) {
        this.precision = precision;
        this.dirty = true;
    }

    public final void applyOptions(Map options) {
        if (options == null) {
            return;
        }

        String value = (String) options.get("commas");
        // Any commas value other than "false" (case ignored) enables grouping.
        if (value != null) {
            this.useThousandsSeparator = true;
            if (value.toLowerCase().equals("false")) {
                this.useThousandsSeparator = false;
            }
        }

        value = (String) options.get("precision");
        String pattern = (String) options.get("format");
        // An explicit precision wins over a format pattern; Integer.parseInt throws
        // NumberFormatException on non-numeric text, and a zero precision does not turn
        // alwaysShowDecimals off.
        if (value != null) {
            this.precision = Integer.parseInt(value);
            if (this.precision > 0) {
                this.alwaysShowDecimals = true;
            }
        } else if (pattern != null) {
            int precision = 0;
            // Decimals are counted from the first '.' onward: "#,##0.00" yields ".00" and so
            // precision 2, while a pattern without a '.' gives 0.
            if (pattern.indexOf('.') != -1) {
                precision = countDecimals(pattern.substring(pattern.indexOf('.')));
            }
            this.precision = precision;
            if (precision > 0) {
                this.alwaysShowDecimals = true;
            }
        }

        value = (String) options.get("type");
        if (value != null && value.toLowerCase().equals("currency")) {
            String currency = (String) options.get("currency");
            if (currency != null) {
                this.currencySymbol = currency;
            }
            this.style = 1;
        } else if (value != null && value.toLowerCase().startsWith("percent")) {
            this.style = 2;
            String percentMultiplied = (String) options.get("percentMultiplied");
            // Percentage is switched on, so formatNumber multiplies by 100, when percentMultiplied
            // is absent or exactly "true"; any other value leaves percentage as it was.
            if (percentMultiplied == null || percentMultiplied.equals("true")) {
                this.percentage = true;
            }
        } else if (value != null) {
            this.style = 0;
        }

        // These two keys can only switch auto abbreviation on, never off.
        value = (String) options.get("autoAbbreviate");
        if (value != null && value.toLowerCase().equals("true")) {
            this.autoAbbreviate = true;
        }

        value = (String) options.get("abbreviate");
        if (value != null && value.toLowerCase().equals("true")) {
            this.autoAbbreviate = true;
        }

        // Read last, so an explicit value overrides the alwaysShowDecimals implied by a precision
        // above.
        value = (String) options.get("alwaysShowDecimalPlaces");
        if (value != null) {
            this.alwaysShowDecimals = ParamChecks.isTrueString(value);
        }
        this.dirty = true;
    }

    /**
     * Takes a pattern such as ".000" (precision 3); only a leading '.' counts, so "0.00" yields 0.
     * dirty is set only on a change, and a positive count turns alwaysShowDecimals on while 0
     * leaves it alone.
     */
    public final void setPrecisionPattern(String pattern) {
        if (pattern != null) {
            int precision = countDecimals(pattern);
            if (precision != this.precision) {
                this.precision = precision;
                this.dirty = true;
            }

            if (precision > 0) {
                this.alwaysShowDecimals = true;
                this.dirty = true;
            }
        }
    }

    /**
     * Null or empty names are ignored; any other unrecognised name resets to plain style 0.
     */
    public final void setStyleFromName(String name) {
        if (name != null && name.length() > 0) {
            this.style = 0;
            if (name.toLowerCase().equals("currency")) {
                this.style = 1;
            } else if (name.toLowerCase().startsWith("percent")) {
                this.style = 2;
            }
            this.dirty = true;
        }
    }

    /**
     * Values outside 0 to 2 fall back to 0.
     */
    public final void setStyle(int style) {
        this.style = style;
        if (style > 2 || style < 0) {
            this.style = 0;
        }
        this.dirty = true;
    }

    public final void setAlwaysShowDecimals(boolean alwaysShowDecimals) {
        this.alwaysShowDecimals = alwaysShowDecimals;
        this.dirty = true;
    }

    /**
     * Counts like setPrecisionPattern but for percent output: ".0" sets percent precision 1, and a
     * changed or positive count also enables hasPercentDecimals and usePercentPrecision.
     */
    public final void setPercentPrecisionPattern(String pattern) {
        if (pattern != null) {
            int precision = countDecimals(pattern);
            if (precision != this.percentPrecision) {
                this.percentPrecision = precision;
                this.hasPercentDecimals = true;
                this.usePercentPrecision = true;
                this.dirty = true;
            }

            if (precision > 0) {
                this.hasPercentDecimals = true;
                this.usePercentPrecision = true;
                this.dirty = true;
            }
        }
    }

    public final void forceAbbreviation() {
        this.forceAbbreviation = true;
        this.dirty = true;
    }

    /**
     * NaN gives an empty string; otherwise percent values are multiplied by 100 (0.256 becomes
     * 25.6) and the text comes from a scaling entry when one applies, else from the plain path
     * below.
     */
    public final String formatNumber(double value) {
        if (Double.isNaN(value)) {
            return "";
        }

        if (this.dirty) {
            rebuild();
        }

        if (this.percentage) {
            value *= 100.0d;
        }

        String formatted = null;
        // With abbreviation off, only a fixed currentAbbreviation is used; with none set,
        // formatting falls through to the plain path.
        if (!this.autoAbbreviate && !this.forceAbbreviation) {
            ConfigEntry currentAbbreviation = this.currentAbbreviation;
            if (currentAbbreviation != null) {
                formatted = NumberFormatter.format(value, this.formatter,
                        (String) currentAbbreviation.second, currentAbbreviation.weight);
            }
        } else {
            ConfigEntry entry = null;
            if (this.currencies != null) {
                // The value is pushed 0.5 away from zero before comparing, so 999.6 becomes 1000.1
                // and reaches a weight of 1000. Scanning from the last entry, the first weight
                // reached in either sign is chosen, which is the largest such weight when entries
                // are ordered by increasing weight.
                double rounded = value > 0.0d ? value + 0.5d : value - 0.5d;
                for (int i = this.currencies.length - 1; i >= 0; i--) {
                    ConfigEntry current = this.currencies[i];
                    if (rounded >= current.weight || rounded <= -current.weight) {
                        entry = current;
                        break;
                    }
                }
            }

            if (entry != null) {
                formatted = NumberFormatter.format(value, this.formatter,
                        (String) entry.second, entry.weight);
            }
        }

        if (formatted == null) {
            // With autoPrecision on and decimals not forced, the value is first formatted with
            // autoPrecision off; if the unsigned text is under 4 characters, or exactly 4
            // including the decimal separator such as "12.5", that text is returned. Otherwise, as
            // with "1234", the flag is restored and the value formatted again with it on. The flag
            // is restored on both paths because formatter persists across calls.
            if (this.formatter.autoPrecision && !this.formatter.alwaysDecimals) {
                this.formatter.autoPrecision = false;
                formatted = NumberFormatter.format(value, this.formatter, null, 1.0d);
                String magnitudeCheck = formatted;
                // The negated value is formatted so the length test ignores negative markers.
                if (value < 0.0d) {
                    magnitudeCheck = NumberFormatter.format(value * -1.0d,
                            this.formatter, null, 1.0d);
                }

                if (formatted != null
                        && (magnitudeCheck.length() < 4
                        || (magnitudeCheck.length() == 4
                        && magnitudeCheck.indexOf(this.formatter.decimalSeparator) != -1))) {
                    this.formatter.autoPrecision = true;
                    return formatted;
                }

                this.formatter.autoPrecision = true;
            }

            formatted = NumberFormatter.format(value, this.formatter, null, 1.0d);
        }

        return formatted;
    }

    public final void setAutoAbbreviate(boolean autoAbbreviate) {
        this.autoAbbreviate = autoAbbreviate;
        this.dirty = true;
    }

    public final void setUseThousandsSeparator(boolean useThousandsSeparator) {
        this.useThousandsSeparator = useThousandsSeparator;
        this.dirty = true;
    }

    /**
     * Matches the selector in lower case: "percentage" switches to percent values (and style 2
     * when asked), "none" drops all abbreviation, anything starting with "auto" enables automatic
     * abbreviation. Any other value selects the first entry in currencies, then abbreviations,
     * whose first equals it, fixing that scale and disabling auto mode; an unmatched value only
     * sets dirty, and table keys must be lower case to match.
     */
    public final void selectCurrency(String value, boolean activatePercentStyle) {
        if (value == null) {
            return;
        }

        String value2 = value.toLowerCase();
        if (value2.equals("percentage")) {
            this.percentage = true;
            if (activatePercentStyle) {
                this.style = 2;
            }
            this.dirty = true;
        } else if (value2.equals("none")) {
            this.autoAbbreviate = false;
            this.currentAbbreviation = null;
            this.dirty = true;
        } else if (value2.startsWith("auto")) {
            this.autoAbbreviate = true;
            this.dirty = true;
        } else {
            for (ConfigEntry entry : this.currencies) {
                if (((String) entry.first).equals(value2)) {
                    this.currentAbbreviation = entry;
                    this.autoAbbreviate = false;
                    this.dirty = true;
                    return;
                }
            }

            for (ConfigEntry entry : this.abbreviations) {
                if (((String) entry.first).equals(value2)) {
                    this.currentAbbreviation = entry;
                    this.autoAbbreviate = false;
                    this.dirty = true;
                    return;
                }
            }

            this.dirty = true;
        }
    }

    /**
     * Packs the current fields into a new NumberFormatter and clears dirty; currencySymbol must be
     * non-empty because its first or last character is read.
     */
    public final void rebuild() {
        int precision = this.precision;
        if (this.style == 2 && this.usePercentPrecision) {
            precision = this.percentPrecision;
        }

        // A precision of 8, for example, is formatted with 6 digits.
        if (precision > 6) {
            precision = 6;
        }

        String prefix = this.currencySymbol;
        // The join depends on whether the symbol character next to the number is a letter: the
        // last character when the symbol comes first, the first when it follows. With any
        // abbreviation in play, "USD" before the number selects abbrAlphaCurrencyJoin and "$"
        // selects abbrCurrencyJoin. The choice is written to currencyJoin, so it carries into
        // later rebuilds.
        if (this.autoAbbreviate || this.forceAbbreviation || this.currentAbbreviation != null) {
            if (this.currencyBefore) {
                char lastCharacter = prefix.charAt(prefix.length() - 1);
                if (Character.isLetter(lastCharacter)) {
                    this.currencyJoin = this.abbrAlphaCurrencyJoin;
                } else {
                    this.currencyJoin = this.abbrCurrencyJoin;
                }
            } else {
                char firstCharacter = prefix.charAt(0);
                if (Character.isLetter(firstCharacter)) {
                    this.currencyJoin = this.abbrAlphaCurrencyJoin;
                } else {
                    this.currencyJoin = this.abbrCurrencyJoin;
                }
            }
        } else if (this.currencyBefore) {
            char lastCharacter = prefix.charAt(prefix.length() - 1);
            if (Character.isLetter(lastCharacter)) {
                this.currencyJoin = this.alphaCurrencyJoin;
            }
        } else {
            char firstCharacter = prefix.charAt(0);
            if (Character.isLetter(firstCharacter)) {
                this.currencyJoin = this.alphaCurrencyJoin;
            }
        }

        // A named join is prefixed by the currency symbol and handed to the formatter as its
        // negative prefix.
        String negativePrefix = this.namedJoinChar;
        if (negativePrefix != null) {
            negativePrefix = this.currencySymbol + negativePrefix;
        }

        // With a join, the prefix is symbol plus join, or join plus symbol when the symbol follows
        // the number; without one it stays the bare symbol.
        if (this.currencyJoin != null) {
            if (this.currencyBefore) {
                prefix = this.currencySymbol + this.currencyJoin;
            } else {
                prefix = this.currencyJoin + this.currencySymbol;
            }
        }

        NumberFormatter formatter = new NumberFormatter();
        formatter.decimalSeparator = this.decimalSeparator;
        formatter.groupSeparator = this.thousandsSeparator;
        formatter.prefix = prefix;
        formatter.percentSymbol = this.percentJoinChar;
        formatter.negativePrefix = negativePrefix;
        formatter.decimalDigits = precision;
        formatter.prefixEnabled = this.currencyBefore;
        formatter.alwaysDecimals = this.alwaysShowDecimals;
        formatter.useGrouping = this.useThousandsSeparator;
        formatter.prefixPosition = this.style;
        formatter.negativeStyle = this.negativeStyle;
        formatter.plusStyle = this.padding;
        // forceAbbreviation drives the formatter's autoPrecision flag, which the plain path of
        // formatNumber reads.
        formatter.autoPrecision = this.forceAbbreviation;
        formatter.indianGrouping = this.indianGrouping;
        this.formatter = formatter;
        this.dirty = false;
    }

    /**
     * The currency symbol comes from the locale only when a controller is given and its
     * maxRowCount is at most 6; otherwise it keeps its value. Separators take the first character
     * of their localized strings.
     */
    public final void loadLocale(ChartController controller, String locale) {
        if (controller != null && controller.maxRowCount <= 6) {
            this.currencySymbol = ChartLocalization.getLocalizedValue("CURRENCYSYMBOL", locale);
        }

        String separator = ChartLocalization.getLocalizedValue("THOUSANDSSEP", locale);
        this.thousandsSeparator = separator.charAt(0);

        String decimal = ChartLocalization.getLocalizedValue("DECIMALCHAR", locale);
        this.decimalSeparator = decimal.charAt(0);

        this.currencies = ChartLocalization.loadAbbreviations(locale);

        // Formats are preferred, falling back to the locale strings when absent; the abbreviation
        // list likewise falls back to the locale strings when the formats entry is missing or
        // empty.
        HashMap localeResources = ChartLocalization.getFormats(locale);
        if (localeResources == null) {
            localeResources = ChartLocalization.getLocaleStrings(locale);
        }

        String abbreviationsString = (String) localeResources.get("NAMED_ABBREVIATIONS");
        if (abbreviationsString == null || abbreviationsString.length() == 0) {
            abbreviationsString = (String) ChartLocalization.getLocaleStrings(locale)
                    .get("NAMED_ABBREVIATIONS");
        }

        this.abbreviations = ChartLocalization.parseAbbreviations(abbreviationsString);

        String country = ChartLocalization.extractCountry(locale);
        // A country code starting with "IN" switches on Indian digit grouping.
        if (country.startsWith("IN")) {
            this.indianGrouping = true;
        }

        String currencyPosition = ChartLocalization.getLocalizedValue("CURRENCYPOSITION", locale);
        // A position starting with "a" (case ignored) puts the symbol after the number; other
        // values keep the current placement.
        if (currencyPosition != null && currencyPosition.toLowerCase().startsWith("a")) {
            this.currencyBefore = false;
        }

        this.currencyJoin = ChartLocalization.getLocalizedValue("CURRENCYJOINCHAR", locale);
        this.alphaCurrencyJoin = ChartLocalization.getLocalizedValue("ISALPHACURRENCYJOINCHAR", locale);
        this.abbrCurrencyJoin = ChartLocalization.getLocalizedValue("ABBRCURRENCYJOINCHAR", locale);
        this.abbrAlphaCurrencyJoin = ChartLocalization.getLocalizedValue("ABBRISALPHACURRENCYJOINCHAR", locale);
        this.namedJoinChar = ChartLocalization.getLocalizedValue(null, locale);
        this.percentJoinChar = ChartLocalization.getLocalizedValue("PERCENTJOINCHAR", locale);
    }

    /**
     * Defaults only: no locale is read, and formatter is built on the first formatNumber call.
     */
    public FormatOptions() {
        this.abbreviations = ChartLocalization.loadAbbreviations(null);
        this.percentage = false;
        this.decimalSeparator = '.';
        this.alwaysShowDecimals = false;
        this.thousandsSeparator = ',';
        this.useThousandsSeparator = true;
        this.currencySymbol = "$";
        this.precision = 2;
        this.percentPrecision = 2;
        this.hasPercentDecimals = false;
        this.usePercentPrecision = false;
        this.currencyBefore = true;
        this.currencyJoin = null;
        this.alphaCurrencyJoin = null;
        this.abbrCurrencyJoin = null;
        this.abbrAlphaCurrencyJoin = null;
        this.namedJoinChar = null;
        this.percentJoinChar = "";
        this.style = 0;
        this.negativeStyle = 0;
        this.padding = 0;
        this.currencies = ChartLocalization.loadAbbreviations(null);
        this.autoAbbreviate = true;
        this.forceAbbreviation = false;
        this.dirty = true;
    }

    /**
     * Counts the characters after a leading '.': ".00" gives 2, while "0.00", null or any string
     * without a leading '.' gives 0.
     */
    public static int countDecimals(String pattern) {
        if (pattern != null && pattern.startsWith(".")) {
            return pattern.length() - 1;
        }
        return 0;
    }

    /**
     * Builds a new array whose entries come from the ConfigEntry copy constructor, so the returned
     * array is separate from this one; a null table stays null.
     */
    public final ConfigEntry[] copyCurrencies() {
        if (this.currencies == null) {
            return null;
        }

        ConfigEntry[] copy = new ConfigEntry[this.currencies.length];
        for (int i = 0; i < this.currencies.length; i++) {
            copy[i] = new ConfigEntry(this.currencies[i]);
        }
        return copy;
    }

    /**
     * Same as copyCurrencies, for the abbreviation table.
     */
    public final ConfigEntry[] copyAbbreviations() {
        if (this.abbreviations == null) {
            return null;
        }

        ConfigEntry[] copy = new ConfigEntry[this.abbreviations.length];
        for (int i = 0; i < this.abbreviations.length; i++) {
            copy[i] = new ConfigEntry(this.abbreviations[i]);
        }
        return copy;
    }
}
