/*
 * Gson maps the JSON "text" and "tags" keys onto these public fields.
 */
package com.selsavan.taka.model;

import com.selsavan.buzz.model.Buzz2Tag;
import com.google.gson.annotations.SerializedName;

public class Buzz2Content {

  @SerializedName("text")
  public String mText;

  @SerializedName("tags")
  public Buzz2Tag[] mTags;
}
