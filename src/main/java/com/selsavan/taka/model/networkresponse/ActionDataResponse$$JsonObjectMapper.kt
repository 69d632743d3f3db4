/*
 * Reads and writes ActionDataResponse as a LoganSquare JsonMapper over Jackson's streaming parser
 * and generator. parse walks one JSON object key by key and hands each value to parseField.
 * serialize writes only a non-null completed flag.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

class `ActionDataResponse$$JsonObjectMapper` : JsonMapper<ActionDataResponse>() {
  public override fun parse(jsonParser: JsonParser): ActionDataResponse? {
    val instance = ActionDataResponse()
    if (jsonParser.currentToken() == null) {
        jsonParser.nextToken()
    }
    // A top-level array, string or number is skipped whole and yields null instead of an instance.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
        jsonParser.skipChildren()
        return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
        val fieldName = jsonParser.currentName()
        jsonParser.nextToken()
        parseField(instance, fieldName, jsonParser)
        // Skips any nested object or array that parseField did not consume, so an unknown key like
        // "extra":{...} leaves the parser at the next key.
        jsonParser.skipChildren()
    }
    return instance
  }

  public override fun parseField(
    instance: ActionDataResponse,
    fieldName: String?,
    jsonParser: JsonParser
  ) {
    // JSON null gives null; otherwise Jackson coerces the value, so 1 → true, 0 → false, "true" →
    // true and other strings → false. If the key is absent, the default false stays.
    when {
      "completed" == fieldName ->
        instance.completed =
            if (jsonParser.currentToken() == JsonToken.VALUE_NULL) null else jsonParser.valueAsBoolean
    }
  }

  public override fun serialize(
    instance: ActionDataResponse,
    jsonGenerator: JsonGenerator,
    writeStartAndEnd: Boolean
  ) {
    if (writeStartAndEnd) {
        jsonGenerator.writeStartObject()
    }
    // A null flag is omitted rather than written as null.
    instance.completed?.apply {
      jsonGenerator.writeFieldName("completed")
      jsonGenerator.writeBoolean(this)
    }
    
    if (writeStartAndEnd) {
        jsonGenerator.writeEndObject()
    }
  }
}
