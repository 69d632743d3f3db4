/*
 * Holds the JSON body for creating a card: a title, a description, a type and a nested
 * UpdatedMetadata, which Gson serializes under the annotated names. Callers fill a
 * CardCreationRequestBuilder, and its build() passes the four fields to the constructor. Any field
 * left unset stays null.
 */
package com.selsavan.taka.model.networkrequest;

import com.google.gson.annotations.SerializedName;

/**
 * Request object for card creation. Wraps the card metadata object nested inside.
 */
public final class CardCreationRequest {
  @SerializedName("title") String mTitle;
  @SerializedName("description") String mDescription;
  @SerializedName("type") String mType;
  @SerializedName("metadata") UpdatedMetadata mMetadata;

  public CardCreationRequest(String title, String description, String type, UpdatedMetadata metadata) {
    mTitle = title;
    mDescription = description;
    mType = type;
    mMetadata = metadata;
  }

  /**
   * Each chained setter returns this, so a request can be assembled in one expression, and the
   * order of calls does not change the result.
   */
  public static final class CardCreationRequestBuilder {
    private String title;
    private String description;
    private String type;
    private UpdatedMetadata metadata;

    public CardCreationRequestBuilder() {
    }

    /**
     * The int argument is not read; this constructor behaves like the no-argument one.
     */
    public CardCreationRequestBuilder(int ignored) {
    }

    public final CardCreationRequest build() {
      return new CardCreationRequest(title, description, type, metadata);
    }

    public final CardCreationRequestBuilder description(String description) {
      this.description = description;
      return this;
    }

    public final CardCreationRequestBuilder metadata(UpdatedMetadata metadata) {
      this.metadata = metadata;
      return this;
    }

    public final CardCreationRequestBuilder title(String title) {
      this.title = title;
      return this;
    }

    @Override
    public final String toString() {
      return "CardCreationRequest.CardCreationRequestBuilder(description=" + description + ", type=" + type
          + ", metadata=" + metadata + ")";
    }

    public final CardCreationRequestBuilder type(String type) {
      this.type = type;
      return this;
    }
  }

  public static CardCreationRequestBuilder builder() { return new CardCreationRequestBuilder(); }

  public CardCreationRequest() {
  }
}
