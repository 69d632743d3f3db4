/*
 * Wraps the Buzz3Message found under the "message" key of an incoming event payload, which callers
 * read through getMessage.
 */
package com.selsavan.taka.model.pusher;

import com.selsavan.buzz.db.entity.Buzz3Message;
import com.google.gson.annotations.SerializedName;

public final class MessageCreatedEvent {
  @SerializedName("message") Buzz3Message mMessage;

  public Buzz3Message getMessage() {
    return mMessage;
  }
}
