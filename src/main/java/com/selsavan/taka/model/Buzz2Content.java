package com.selsavan.taka.model;

import app.buzz.message.tag.PrePopulatedMessageTag;
import com.google.gson.annotations.SerializedName;

public class Buzz2Content {

  /**
   * Gson maps these from "text" and "tags"; absent keys leave null.
   */
  @SerializedName("text")
  public String mText;

  @SerializedName("tags")
  public PrePopulatedMessageTag[] mTags;
}
