/*
 * Holds CSS-like text styling for a table cell, mapped from JSON keys such as "text-align",
 * "color" and "white-space". merge layers a second style over this one field by field into a new
 * instance, and isEmpty tells whether any styling other than white-space is set.
 */
package com.selsavan.taka.model.sumotable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public final class TableStyle {
  public static final String WHITESPACE_WRAP = "normal";
  @SerializedName("text-align") String mTextAlign;
  @SerializedName("text-decoration") String mTextDecoration;
  @SerializedName("font-style") String mFontStyle;
  @SerializedName("font-weight") String mFontWeight;
  @SerializedName("color") String mColor;
  @SerializedName("background-color") String mBackgroundColor;
  @SerializedName("white-space") String mWhitespace;

  public TableStyle() {
  }

  /**
   * The int argument is ignored, so the result matches the no-argument constructor, with every
   * field null.
   */
  public TableStyle(final int i) {
  }

  /**
   * Creates a new instance taking each value from {@code second} where it is not null,
   * otherwise from this instance.
   */
  public TableStyle merge(@Nullable final TableStyle second) {
    // A null second gives back this very object rather than a copy.
    if (second == null) {
      return this;
    }

    final TableStyle merged = new TableStyle();
    // Example: this style has color "red" and font-weight null, second has color null and
    // font-weight "bold"; the merged style has color "red" and font-weight "bold".
    merged.mTextAlign = second.mTextAlign == null ? mTextAlign : second.mTextAlign;
    merged.mTextDecoration =
      second.mTextDecoration == null ? mTextDecoration : second.mTextDecoration;
    merged.mFontStyle = second.mFontStyle == null ? mFontStyle : second.mFontStyle;
    merged.mFontWeight = second.mFontWeight == null ? mFontWeight : second.mFontWeight;
    merged.mColor = second.mColor == null ? mColor : second.mColor;
    merged.mBackgroundColor =
      second.mBackgroundColor == null ? mBackgroundColor : second.mBackgroundColor;
    merged.mWhitespace = second.mWhitespace == null ? mWhitespace : second.mWhitespace;
    return merged;
  }

  public boolean isEmpty() {
    // mWhitespace is not part of this test, so a style that sets only white-space still counts as
    // empty.
    return mTextAlign == null && mTextDecoration == null && mFontStyle == null
      && mFontWeight == null && mColor == null && mBackgroundColor == null;
  }

  public String getTextAlign() {
    return mTextAlign;
  }

  public String getTextDecoration() {
    return mTextDecoration;
  }

  public String getFontStyle() {
    return mFontStyle;
  }

  public String getFontWeight() {
    return mFontWeight;
  }

  public String getColor() {
    return mColor;
  }

  public String getBackgroundColor() {
    return mBackgroundColor;
  }

  public String getWhitespace() {
    return mWhitespace;
  }
}
