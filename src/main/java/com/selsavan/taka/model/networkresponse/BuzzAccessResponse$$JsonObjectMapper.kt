/*
 * Converts BuzzAccessResponse to and from JSON with Jackson's streaming API for LoganSquare. parse
 * needs a top-level object, sends each key to parseField and skips whatever is left unconsumed.
 * serialize writes the six string properties in a fixed order and drops nulls. Key matching is
 * case-sensitive, and two keys are upper case while their properties are not.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BuzzAccessResponse$$JsonObjectMapper` : JsonMapper<BuzzAccessResponse>() {
  public override fun parse(jsonParser: JsonParser): BuzzAccessResponse? {
    val instance = BuzzAccessResponse()
    if (jsonParser.currentToken() == null) {
        jsonParser.nextToken()
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren()
        return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName()
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: BuzzAccessResponse,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    // getValueAsString(null) turns numbers and booleans into text (42 → "42") and returns null for
    // JSON null, objects and arrays. A lower-case "display" matches no branch and is ignored.
    when {
      "channelId" == fieldName ->
        instance.channelId = jsonParser.getValueAsString(null)
      "DISPLAY" == fieldName ->
        instance.displayName = jsonParser.getValueAsString(null)
      "ICON_URL" == fieldName ->
        instance.iconUrl = jsonParser.getValueAsString(null)
      "id" == fieldName ->
        instance.id = jsonParser.getValueAsString(null)
      "permission" == fieldName ->
        instance.permission = jsonParser.getValueAsString(null)
      "type" == fieldName ->
        instance.type = jsonParser.getValueAsString(null)
    }
  }

  public override fun serialize(
    instance: BuzzAccessResponse,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject()
    }
    // The order of these blocks fixes the output key order: channelId, DISPLAY, ICON_URL, id,
    // permission, type. A null property writes no key.
    instance.channelId?.apply {
      jsonGenerator.writeStringField("channelId", this)
    }
    
    instance.displayName?.apply {
      jsonGenerator.writeStringField("DISPLAY", this)
    }
    
    instance.iconUrl?.apply {
      jsonGenerator.writeStringField("ICON_URL", this)
    }
    
    instance.id?.apply {
      jsonGenerator.writeStringField("id", this)
    }
    
    instance.permission?.apply {
      jsonGenerator.writeStringField("permission", this)
    }
    
    instance.type?.apply {
      jsonGenerator.writeStringField("type", this)
    }
    
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject()
    }
  }
}
