/*
 * Converts BuzzContentResponse to and from JSON for LoganSquare. parse walks one JSON object and
 * hands each field's value to parseField, which fills text and tags and ignores other names.
 * serialize writes back only the non-null fields. Tag elements are untyped, so a shared generic
 * mapper for Any parses and writes them.
 */
package com.selsavan.taka.model.networkresponse

import com.bluelinelabs.logansquare.JsonMapper
import com.bluelinelabs.logansquare.LoganSquare
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException

class `BuzzContentResponse$$JsonObjectMapper` : JsonMapper<BuzzContentResponse>() {

  companion object {
    private val objectMapper = LoganSquare.mapperFor<Any>(Any::class.java!!)
  }

  @Throws(IOException::class)
  override fun parse(jsonParser: JsonParser): BuzzContentResponse? {
    val `object` = BuzzContentResponse()
    // A fresh parser has no current token yet, so it is moved to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken()
    }
    // Input that is not an object, such as an array, is skipped and gives null.
    if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
      jsonParser.skipChildren()
      return null
    }
    while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
      val fieldName = jsonParser.getCurrentName()
      jsonParser.nextToken()
      parseField(`object`, fieldName, jsonParser)
      // Skips the nested content of unknown fields so the loop resumes at the next field name.
      jsonParser.skipChildren()
    }
    return `object`
  }

  @Throws(IOException::class)
  override fun parseField(`object`: BuzzContentResponse, fieldName: String?, jsonParser: JsonParser) {
    if ("tags" == fieldName) {
      if (jsonParser.getCurrentToken() === JsonToken.START_ARRAY) {
        val collection = ArrayList<Any?>()
        while (jsonParser.nextToken() !== JsonToken.END_ARRAY) {
          collection.add(objectMapper.parse(jsonParser))
        }
        `object`.tags = collection.toTypedArray()
      } else {
        // Any non-array value, JSON null included, clears tags.
        `object`.tags = null
      }
    } else if ("text" == fieldName) {
      `object`.text = jsonParser.getValueAsString(null)
    }
  }

  @Throws(IOException::class)
  override fun serialize(`object`: BuzzContentResponse, jsonGenerator: JsonGenerator, writeStartAndEnd: Boolean) {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject()
    }
    val tags = `object`.tags
    if (tags != null) {
      jsonGenerator.writeFieldName("tags")
      jsonGenerator.writeStartArray()
      for (tagsElement in tags) {
        // Null elements are dropped, so tags of "a" and null are written as an array holding only
        // "a".
        if (tagsElement != null) {
          objectMapper.serialize(tagsElement, jsonGenerator, false)
        }
      }
      jsonGenerator.writeEndArray()
    }

    // A null text is omitted rather than written as JSON null.
    `object`.text?.let {
      jsonGenerator.writeStringField("text", `object`.text)
    }


    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject()
    }
  }

}
