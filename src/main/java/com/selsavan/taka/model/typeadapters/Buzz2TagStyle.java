/*
 * Holds a tag's text style as read by Gson: BOLD, COLOR and ITALIC map to fields that stay null
 * when absent from the JSON.
 */
package com.selsavan.taka.model.typeadapters;

import com.google.gson.annotations.SerializedName;

public class Buzz2TagStyle {

  @SerializedName("BOLD")
  public Boolean mBold;

  @SerializedName("COLOR")
  public String mColor;

  @SerializedName("ITALIC")
  public Boolean mItalic;

  public Boolean getBold() {
    return mBold;
  }

  public String getColor() {
    return mColor;
  }

  public Boolean getItalic() {
    return mItalic;
  }
}
