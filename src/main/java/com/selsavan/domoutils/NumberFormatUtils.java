package com.selsavan.domoutils;

import android.icu.text.NumberFormat;
import android.icu.util.Currency;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;

import timber.log.Timber;

/**
 * Will help us deal with formatting when it comes for strings with numbers
 * and counters
 */
public final class NumberFormatUtils {

  public static final String USD = "USD";
  public static final String GBP = "GBP";
  public static final String JPY = "JPY";
  public static final String AUD = "AUD";
  public static final String EUR = "EUR";


  /**
   * Grouping follows the default locale, e.g. 1234567 becomes "1,234,567" in a US locale.
   */
  public static String getFormattedNumber(int amount) {
    NumberFormat amountFormatter = NumberFormat.getInstance();
    return amountFormatter.format(amount);
  }

  public static String getFormattedNumber(double amount) {
    NumberFormat amountFormatter = NumberFormat.getInstance();
    return amountFormatter.format(amount);
  }

  /**
   * Will take the current currency field value and will only take the amount out of it
   *
   * @param currencyStringValue The currency value field to parse
   * @param currency The currency code to use
   * @return The amount of money only in string format
   */
  public static String getCurrencyAmount(@NonNull String currencyStringValue, @Nullable String currency) {
    // The symbol layout comes from the default locale and only the currency is swapped. An empty
    // or null code means USD, and an unknown code makes Currency.getInstance throw
    // IllegalArgumentException.
    NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
    if (!TextUtils.isEmpty(currency)) {
      currencyFormatter.setCurrency(Currency.getInstance(currency));
    } else {
      currencyFormatter.setCurrency(Currency.getInstance(USD));
    }

    try {
      // For example, "$1,234.50" parsed in a US locale with USD gives a number with no symbol or
      // grouping.
      Number numberValue = currencyFormatter.parse(currencyStringValue);
      return String.valueOf(numberValue);
    } catch (ParseException e) {
      Timber.wtf(e, "Error getting the value out of currency field");
    }
    // On parse failure the input comes back unchanged, so the caller's second parseDouble fails
    // too and the original value is kept.
    return currencyStringValue;
  }

  /**
   * Will format the current value/amount to match the currency value in current locale
   *
   * @param value The currency value
   * @param currency The currency code to use
   * @return The formatted currency value
   */
  public static String getFormattedCurrency(@NonNull String value, @Nullable String currency) {
    Double amount = null;

    // First lets try and parse it directly
    try {
      // Plain numbers such as "1234.5" parse here, while formatted text like "$1,234.50" throws
      // and goes through the currency parse.
      amount = Double.parseDouble(value);
    } catch (NumberFormatException nfe) {

    }

    // If we have a null after try extracting it out of currency value and parsing it
    if (amount == null) {
      String realAmount = getCurrencyAmount(value, currency);
      try {
        amount = Double.parseDouble(realAmount);
      } catch (NumberFormatException nfe) {
      }
    }

    // Now lets format our amount
    if (amount != null) {
      NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance();
      if (!TextUtils.isEmpty(currency)) {
        currencyFormatter.setCurrency(Currency.getInstance(currency));
      } else {
        currencyFormatter.setCurrency(Currency.getInstance(USD));
      }

      String finalValue = null;
      try {
        // For example, 1234.5 with USD in a US locale gives "$1,234.50".
        finalValue = currencyFormatter.format(amount);
      } catch (NumberFormatException nfe) {
        Timber.wtf(nfe, "Error when formatting currency");
        return value;
      }
      return finalValue;
    }

    // If we reached here means it cannot be formatted so lets just return the original value
    return value;
  }
}
