/*
 * LoganSquare model for an access entry, with a conversion to the Buzz3Access entity.
 */
package com.selsavan.taka.model.networkresponse

import com.selsavan.buzz.db.entity.Buzz3Access
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
data class BuzzAccessResponse(
  @JsonField(name = ["id"]) @JvmField var id: String? = null,
  @JsonField(name = ["channelId"]) @JvmField var channelId: String? = null,
  @JsonField(name = ["type"]) @JvmField var type: String? = null,
  @JsonField(name = ["permission"]) @JvmField var permission: String? = null,
  @JsonField(name = ["DISPLAY"]) @JvmField var displayName: String? = null,
  @JsonField(name = ["ICON_URL"]) @JvmField var iconUrl: String? = null
) {
  /**
   * Builds a new Buzz3Access on every read. The arguments are positional after a leading null, so
   * swapping two of these String properties would still compile but pass values to the wrong
   * parameters.
   */
  val asEntity: Buzz3Access
    get() =
        Buzz3Access(
          null,
          id,
          channelId,
          type,
          permission,
          displayName,
          iconUrl
        )
}
