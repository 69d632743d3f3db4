/*
 * Gson fills mSummary from the "summary" JSON object, and that object's label and value from its
 * own keys.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class holding the summary values of a chart
 */
public class ChartInfo {

  /**
   * Non-static inner class, so every instance is tied to an enclosing ChartInfo.
   */
  public class Summary {

    @SerializedName("label")
    public String mLabel;

    @SerializedName("value")
    public String mValue;

    public String getLabel() {
      return mLabel;
    }

    public String getValue() {
      return mValue;
    }
  }

  @SerializedName("summary")
  public Summary mSummary;

  /**
   * Returns null when the JSON had no "summary" key.
   */
  public Summary getSummary() {
    return mSummary;
  }
}
