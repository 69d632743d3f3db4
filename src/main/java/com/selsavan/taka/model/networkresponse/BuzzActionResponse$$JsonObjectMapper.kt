/*
 * Maps BuzzActionResponse to and from JSON and handles the nested "data" object by delegating to
 * the ActionDataResponse mapper. It uses the same key-by-key parse loop as the other mappers.
 * parse and serialize share one nested mapper, which is looked up once in the companion object.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `BuzzActionResponse$$JsonObjectMapper` : JsonMapper<BuzzActionResponse>() {
  public override fun parse(jsonParser: JsonParser): BuzzActionResponse? {
    val instance = BuzzActionResponse()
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
    instance: BuzzActionResponse,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    when {
      "data" == fieldName ->
        instance.data = actionDataResponseMapper.parse(jsonParser)
      "type" == fieldName ->
        instance.type = jsonParser.getValueAsString(null)
    }
  }

  public override fun serialize(
    instance: BuzzActionResponse,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject()
    }
    instance.data?.apply {
      jsonGenerator.writeFieldName("data")
      // Passing true makes the delegate write the braces, so a payload with completed null still
      // emits "data":{}.
      actionDataResponseMapper.serialize(this, jsonGenerator, true)
    }
    
    instance.type?.apply {
      jsonGenerator.writeStringField("type", this)
    }
    
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject()
    }
  }

  companion object {
    /**
     * Resolved when the companion object initializes, before parse or serialize can use it.
     */
    private val actionDataResponseMapper =
        LoganSquare.mapperFor(ActionDataResponse::class.java)
  }

}
