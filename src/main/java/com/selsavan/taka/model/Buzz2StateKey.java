/*
 * Gson fills both fields from the "stateKey" and "stateValue" JSON keys; the getters return null
 * when a key is absent.
 */
package com.selsavan.taka.model;

import com.google.gson.annotations.SerializedName;

/**
 * State key and value for buzz2
 */
public class Buzz2StateKey {

  @SerializedName("stateKey")
  public String mKey;

  @SerializedName("stateValue")
  public String mValue;

  public String getKey() {
    return mKey;
  }

  public String getValue() {
    return mValue;
  }
}
