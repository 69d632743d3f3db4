/*
 * Carries a cell format read from JSON: a type and format string, number options such as comma
 * grouping, precision, currency, percent handling, parenthesized negatives and abbreviation, and a
 * date format. The options use boxed types, so a key missing from the JSON stays null and can be
 * told apart from false or 0. The class only exposes the values through getters and toString and
 * applies none of them itself.
 */
package com.selsavan.taka.model.sumotable;

import com.google.gson.annotations.SerializedName;

public final class TableFormat {

  @SerializedName("type") String mType;
  @SerializedName("format") String mFormat;
  @SerializedName("commas") Boolean mCommas;
  @SerializedName("percentMultiplied") Boolean mPercentMultiplied;
  @SerializedName("precision") Integer mPrecision;
  @SerializedName("currency") String mCurrency;
  @SerializedName("percent") Boolean mPercent;
  @SerializedName("parenthesizeNegatives") Boolean mParenthesizeNegatives;
  @SerializedName("abbreviate") Boolean mAbbreviate;
  @SerializedName("dateFormat") String mDateFormat;

  public String getType() {
    return mType;
  }

  public String getFormat() {
    return mFormat;
  }

  public Boolean getCommas() {
    return mCommas;
  }

  public Boolean getPercentMultiplied() {
    return mPercentMultiplied;
  }

  public Integer getPrecision() {
    return mPrecision;
  }

  public String getCurrency() {
    return mCurrency;
  }

  public Boolean getPercent() {
    return mPercent;
  }

  public Boolean getParenthesizeNegatives() {
    return mParenthesizeNegatives;
  }

  public Boolean getAbbreviate() {
    return mAbbreviate;
  }

  public String getDateFormat() {
    return mDateFormat;
  }

  @Override
  public String toString() {
    // String fields are quoted and boxed fields are printed bare, so missing values show as
    // mType='null' for strings but mCommas=null for the rest.
    final StringBuilder sb = new StringBuilder("TableFormat{");
    sb.append("mType='").append(mType).append('\'');
    sb.append(", mFormat='").append(mFormat).append('\'');
    sb.append(", mCommas=").append(mCommas);
    sb.append(", mPercentMultiplied=").append(mPercentMultiplied);
    sb.append(", mPrecision=").append(mPrecision);
    sb.append(", mCurrency='").append(mCurrency).append('\'');
    sb.append(", mPercent=").append(mPercent);
    sb.append(", mParenthesizeNegatives=").append(mParenthesizeNegatives);
    sb.append(", mAbbreviate=").append(mAbbreviate);
    sb.append(", mDateFormat='").append(mDateFormat).append('\'');
    sb.append('}');
    return sb.toString();
  }
}
