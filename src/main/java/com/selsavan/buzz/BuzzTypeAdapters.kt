/*
 * Turns API JSON into the app's response and message models with Gson, then folds in two side maps
 * from the raw JSON: the per-user "me" object, keyed like "CHANNEL:id" or "MESSAGE:id", and the
 * "properties" object, keyed like "TYPE:id". provideGsonWithBuzzTypeAdapters registers every
 * adapter on one Gson. The channel, response, message-response and channel-updated deserializers
 * each build a fresh Gson that has only the message deserializer registered. Each of them parses
 * the plain object with that Gson and then patches channels and messages by walking the
 * JsonObject. setChannelMetadata and getAccesses are the shared helpers for the channel metadata
 * and the "properties" map.
 */
package com.selsavan.buzz

import android.text.TextUtils
import com.selsavan.buzz.db.entity.Buzz3Access
import com.selsavan.buzz.db.entity.Buzz3Channel
import com.selsavan.buzz.db.entity.Buzz3Message
import com.selsavan.buzz.model.Buzz2MessageMetadata
import com.selsavan.buzz.model.BuzzAction
import com.selsavan.buzz.model.ChannelUpdatedEvent
import com.selsavan.buzz.model.CommandTypeaheadItem
import com.selsavan.buzz.model.request.EditMembershipRequest
import com.selsavan.buzz.model.response.Buzz2ChannelResponse
import com.selsavan.buzz.model.response.Buzz2GrantPreviewResponse
import com.selsavan.buzz.model.response.Buzz2MessageResponse
import com.selsavan.buzz.model.response.Buzz2Response
import com.selsavan.buzz.model.response.BuzzMyChannelMetadataResponse
import com.selsavan.buzz.model.response.CommandTypeaheadResponse
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Has no state of its own; it only groups the adapters as nested classes and keeps the shared
 * helpers in its companion.
 */
class BuzzTypeAdapters {
    /**
     * This custom JSON deserializer deserializes create channel response.
     * The fact that we have (at least) to process "CHANNEL:*:favoritePosition" via the meta data
     * makes us doing this custom deserialization by hand.
     */
    class Buzz2ChannelResponseJsonDeserializer : JsonDeserializer<Buzz2ChannelResponse> {
        /**
         * Parses the whole object first and then reads "me". The channel is patched only when "me"
         * holds exactly one entry; with zero or several entries the channel is returned as Gson
         * parsed it.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Buzz2ChannelResponse {
            // The root must be a JSON object, because the "me" lookup below reads members from it.
            val jsonObject = json.asJsonObject

            // To allow parsing Buzz3Message's json and not recursively invoke the json deserializers,
            // the best way to do this is to create a new Gson JSON parser then unregister *this* very deserializer
            // so *only* the Buzz3Message deserializer is registered when parsing Buzz3Message objects.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Buzz3Message::class.java, Buzz2MessageJsonDeserializer())
                .create() as Gson
            // Buzz2ChannelResponse has no adapter on this Gson, so this call parses by reflection
            // without re-entering this method, while any nested Buzz3Message still goes through
            // Buzz2MessageJsonDeserializer.
            val buzz2ChannelResponse = gson.fromJson(json, Buzz2ChannelResponse::class.java) as Buzz2ChannelResponse

            // Example me json object
            //
            // "me": {
            //    "CHANNEL:4d83a7db-4667-48fb-97cb-0389d05ed052": {
            //        "favoritePosition": 1
            //    }
            // }
            if (jsonObject.has("me")) {
                // The value of "me" is cast to an object here, so "me" must hold a JSON object
                // when present.
                val me = jsonObject.getAsJsonObject("me")
                // The entries keep JSON order, and their keys are unique within "me".
                val entrySet = me.entrySet()

                // There should be only 1 entry
                if (entrySet.size == 1) {
                    for ((entryKey, value) in entrySet) {
                        val metadata = gson.fromJson(value, BuzzMyChannelMetadataResponse::class.java)
                        // The index just past the first colon: "CHANNEL:abc" gives 7 + 1 = 8. A
                        // key with no colon gives -1 + 1 = 0, so the whole key is used as the id.
                        val idIndex = entryKey?.indexOf(":")?.plus(1) ?: -1
                        // At least two characters must follow the colon, so "CHANNEL:a" (length 9,
                        // index 8) leaves channelId unset.
                        if (idIndex >= 0 && idIndex + 1 < entryKey.length) {
                            metadata.channelId = entryKey.substring(idIndex)
                        }

                        // The metadata goes onto the response's channel whenever the key is
                        // non-empty; the id taken from the key is not compared with the channel's
                        // id.
                        if (!TextUtils.isEmpty(entryKey)) {
                            // The returned channel is discarded because setChannelMetadata changes
                            // the passed instance in place.
                            setChannelMetadata(buzz2ChannelResponse.channel, metadata)
                        }
                    }
                }
            }

            return buzz2ChannelResponse
        }
    }

    /**
     * Parses a grant preview response and names each preview after the access entry in
     * "properties" whose type and id both equal the preview resource's.
     */
    class Buzz2GrantPreviewResponseJsonDeserializer : JsonDeserializer<Buzz2GrantPreviewResponse> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Buzz2GrantPreviewResponse {
            val jsonObject = json.asJsonObject

            // A plain Gson with only the naming policy, so nothing inside the preview response
            // goes through the message deserializer.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

            val previewResponse = gson.fromJson(json, Buzz2GrantPreviewResponse::class.java) as Buzz2GrantPreviewResponse

            // Yields an empty list when "properties" is absent, which makes the loop below skip
            // all previews.
            val accesses = getAccesses(gson, jsonObject)

            // The loop runs only when there is at least one preview and at least one access;
            // otherwise every name stays as parsed.
            previewResponse?.previews?.takeIf { it.isNotEmpty() && accesses.size > 0 }?.forEach { preview ->
                preview.resource?.run {
                    val type = this.type
                    val id = this.id
                    // A resource with an empty type or id is never matched, so its preview keeps
                    // its parsed name.
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(id)) {
                        for (access in accesses) {
                            // The first access whose id and type both match wins: a resource with
                            // type T and id 42 matches the access parsed from key "T:42".
                            if (id == access?.id && type == access?.type) {
                                // The display name may itself be null, in which case it still
                                // replaces the parsed name.
                                preview.name = access?.displayName
                                break
                            }
                        }
                    }
                }
            }

            return previewResponse
        }
    }

    /**
     * Parses the channel list response, then spreads "me" data over it: channel metadata onto
     * channels and huddles, and follow-up flags onto each channel's messages. Accesses from
     * "properties" are attached last.
     */
    class Buzz2ResponseJsonDeserializer : JsonDeserializer<Buzz2Response> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Buzz2Response {
            val jsonObject = json.asJsonObject

            // To allow parsing Buzz3Message's json and not recursively invoke the json deserializers,
            // the best way to do this is to create a new Gson JSON parser then unregister *this* very deserializer
            // so *only* the Buzz3Message deserializer is registered when parsing Buzz3Message objects.
            val gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Buzz3Message::class.java, Buzz2MessageJsonDeserializer())
                    .create() as Gson
            // As in the other response deserializers, this Gson lacks an adapter for
            // Buzz2Response, so parsing cannot recurse into this method.
            val buzz2Response = gson.fromJson(json, Buzz2Response::class.java) as Buzz2Response

            // Example me json object
            //
            // "me": {
            //    "CHANNEL:4d83a7db-4667-48fb-97cb-0389d05ed052": {
            //        "favoritePosition": 1
            //    },
            //    "CHANNEL:af5faafb-3725-4c72-8b93-da43a02493b8": {
            //        "unreadCounts": {
            //            "messages": 2
            //        }
            //    },
            //    "CHANNEL:e657ba32-e84d-45c9-aa05-8d5c8b0d8fb1": {
            //        "unreadCounts": {
            //            "messages": 4
            //        }
            //    }
            // },
            if (jsonObject.has("me")) {
                val me = jsonObject.getAsJsonObject("me")
                // The same entry set is walked twice: once for channel metadata and once for
                // message follow-ups.
                val channelChangeMetaData = me.entrySet()

                // A map of channel id to BuzzMyChannelMetadataResponse
                val channelMap = HashMap<String, BuzzMyChannelMetadataResponse>()
                // This pass does not check the prefix, so every key with text after its first
                // colon, "MESSAGE:" keys included, is stored under its suffix; lookups below use
                // channel ids only.
                for ((entryKey1, value) in channelChangeMetaData) {
                    // Each value is parsed as channel metadata, so each value must be a JSON
                    // object.
                    val metadata: BuzzMyChannelMetadataResponse = gson.fromJson(value, BuzzMyChannelMetadataResponse::class.java)
                    // Example: entryKey1 = "CHANNEL:b70b764e-3183-4826-bc84-707ecba5d50d"
                    // idIndex == 8
                    val idIndex = entryKey1?.indexOf(":")?.plus(1) ?: -1
                    // A key with no colon gives index 0 and is stored under the whole key if it is
                    // at least two characters long.
                    if (idIndex >= 0 && idIndex + 1 < entryKey1.length) {
                        val channelId = entryKey1.substring(idIndex)
                        // When two keys share a suffix, such as "CHANNEL:x" and "OTHER:x", the
                        // later entry in JSON order replaces the earlier one.
                        channelMap[channelId] = metadata
                    }
                }

                // A map of MESSAGE ID -> follow up creation timestamp
                val channelMessageMetaDataMap = HashMap<String, Long?>()
                for ((entryKey1, value) in channelChangeMetaData) {
                    // Empty keys are skipped before the prefix test, so the non-null assertions
                    // below hold.
                    if (TextUtils.isEmpty(entryKey1)) {
                        continue
                    }

                    // "MESSAGE:b52d8e50-c28d-4f20-8603-24227ffc9a6d": {
                    //  "followUp": true,
                    //  "followUpCreatedTime": 1530134400000
                    if (entryKey1!!.startsWith("MESSAGE:")) {
                        // Removes the 8-character "MESSAGE:" prefix and keeps the rest as the
                        // message id.
                        val messageId = entryKey1!!.substring("MESSAGE:".length)
                        val message = gson.fromJson(me.getAsJsonObject(entryKey1), Buzz2MessageMetadata::class.java) as Buzz2MessageMetadata?
                        if (message != null && message.followUp == true) {
                            // Only entries with followUp true are stored; their timestamp may be
                            // null and is stored as null.
                            channelMessageMetaDataMap!![messageId] = message?.followUpCreatedTime
                        }
                    }
                }

                buzz2Response.channels?.let {
                    it.forEach {
                       // A channel with no entry in the map gets null metadata, which leaves it
                       // unchanged.
                       setChannelMetadata(it, channelMap[it.id])
                       // Set the follow up flag onto the messages
                       it.messages?.forEach { message ->
                           // we can afford to set the flag for the message even if there isn't an entry in the map
                           message.currentFollowUp = channelMessageMetaDataMap!!.containsKey(message.id)
                           // The flag comes from key presence, so a follow-up stored with a null
                           // timestamp still sets the flag, and the time is then set to null.
                           if (message.currentFollowUp == true) {
                               message.currentFollowUpCreatedTime = channelMessageMetaDataMap!![message.id]
                           }
                       }
                    }
                }

                // Huddles receive channel metadata only; their messages get no follow-up flags
                // here.
                buzz2Response.huddles?.let {
                    it.forEach { buzz3Channel ->
                        setChannelMetadata(buzz3Channel, channelMap[buzz3Channel.id])
                    }
                }
            }

            // Always overwrites accesses, with an empty list when "properties" is absent, unlike
            // the message response, which keeps the parsed value in that case.
            buzz2Response.accesses = getAccesses(gson, jsonObject)
            return buzz2Response
        }
    }

    /**
     * This custom JSON deserializer deserializes
     * [com.selsavan.buzz.model.response.Buzz2MessageResponse]
     * The fact that we have to process the "MESSAGE:*" and "CHANNEL:*" entries
     * of "me" makes us doing this custom deserialization by hand.
     */
    class Buzz2MessageResponseJsonDeserializer : JsonDeserializer<Buzz2MessageResponse> {
        /**
         * Accesses replace the parsed value only when "properties" yields at least one. A single
         * pass over "me" then gathers favorite and follow-up message ids and builds one
         * Buzz3Channel per "CHANNEL:" key.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Buzz2MessageResponse {
            val jsonObject = json.asJsonObject

            // To allow parsing Buzz3Message's json and not recursively invoke the json deserializers,
            // the best way to do this is to create a new Gson JSON parser then unregister *this* very deserializer
            // so *only* the Buzz3Message deserializer is registered when parsing Buzz3Message objects.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Buzz3Message::class.java, Buzz2MessageJsonDeserializer()).create() as Gson
            // Message entries in this response go through Buzz2MessageJsonDeserializer via this
            // Gson.
            val buzz2MessageResponse = gson.fromJson(json, Buzz2MessageResponse::class.java) as Buzz2MessageResponse

            val accesses = getAccesses(gson, jsonObject)
            if (accesses.size > 0) {
                buzz2MessageResponse.accesses = accesses
            }

            if (jsonObject.has("me")) {
                val me = jsonObject.getAsJsonObject("me")
                val channelChangeMetaData = me.entrySet()
                // A list, so each contains check below scans it linearly.
                val favoriteMessageItems = ArrayList<String>()
                val followUpMessageMap = HashMap<String, Long?>()
                val channelMapping = ArrayList<Buzz3Channel>()
                // Only the key is destructured; each value is re-read by key.
                for ((entryKey) in channelChangeMetaData) {
                    if (TextUtils.isEmpty(entryKey)) {
                        continue
                    }

                    // "MESSAGE:b52d8e50-c28d-4f20-8603-24227ffc9a6d": {
                    //  "favorited": true,
                    //  "status": {
                    //      "messages": 0
                    if (entryKey!!.startsWith("MESSAGE:")) {
                        // Strips the 8-character "MESSAGE:" prefix.
                        val messageId = entryKey!!.substring(8)
                        // Each value under a "MESSAGE:" key must be a JSON object.
                        val metadata = gson.fromJson(me.getAsJsonObject(entryKey), Buzz2MessageMetadata::class.java) as Buzz2MessageMetadata?
                        if (metadata != null && metadata!!.favorited == true) {
                            favoriteMessageItems.add(messageId)
                        }
                        if (metadata != null && metadata!!.followUp == true) {
                            // Stores the timestamp even when it is null, so the presence check
                            // below still sees the follow-up.
                            followUpMessageMap!![messageId] = metadata?.followUpCreatedTime
                        }
                    } else if (entryKey.startsWith("CHANNEL:")) {
                        // Keys with any other prefix are ignored.
                        val channelId = entryKey.substring("CHANNEL:".length)
                        // These channels are parsed directly from the metadata object by Gson's
                        // field mapping, not through setChannelMetadata, so only fields named in
                        // the entry are filled.
                        val channel = gson.fromJson(me.getAsJsonObject(entryKey), Buzz3Channel::class.java) as Buzz3Channel
                        // The entry itself carries no id, so the id is taken from the key.
                        channel.id = channelId
                        channelMapping.add(channel)
                    }
                }
                // Whenever "me" is present this replaces channelMetadata, with an empty list if no
                // "CHANNEL:" keys exist.
                buzz2MessageResponse.channelMetadata = channelMapping
                buzz2MessageResponse.messages?.let {
                    it.forEach {
                        // Messages not listed as favorites are reset to false, not left as parsed.
                        it.favorited = favoriteMessageItems.contains(it.id)
                        // we can afford to set the flag for the message even if there isn't an entry in the map
                        it.currentFollowUp = followUpMessageMap!!.containsKey(it.id)
                        if (it.currentFollowUp == true) {
                            // Null when the follow-up had no creation time.
                            it.currentFollowUpCreatedTime = followUpMessageMap!![it.id]
                        }
                    }
                }
            }
            return buzz2MessageResponse
        }
    }

    /**
     * Applies the "me" channel metadata to the event's single channel. The id in each key is not
     * compared with the channel, so with several "CHANNEL:" keys each one overwrites the fields in
     * JSON order.
     */
    class ChannelUpdatedEventJsonDeserializer : JsonDeserializer<ChannelUpdatedEvent> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ChannelUpdatedEvent {
            val jsonObject = json.asJsonObject

            // To allow parsing Buzz3Message's json and not recursively invoke the json deserializers,
            // the best way to do this is to create a new Gson JSON parser then unregister *this* very deserializer
            // so *only* the Buzz3Message deserializer is registered when parsing Buzz3Message objects.
            val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Buzz3Message::class.java, Buzz2MessageJsonDeserializer()).create() as Gson
            // ChannelUpdatedEvent has no adapter on this Gson, so this parse cannot recurse into
            // this method.
            val channelUpdatedEvent = gson.fromJson(json, ChannelUpdatedEvent::class.java) as ChannelUpdatedEvent

            if (jsonObject.has("me")) {
                val me = jsonObject.getAsJsonObject("me")
                val channelChangeMetaData = me.entrySet()

                for ((entryKey1) in channelChangeMetaData) {
                    // The comparison with true turns a null result into false.
                    if (entryKey1?.startsWith("CHANNEL:")?.equals(true) == true) {
                        // Each value under a "CHANNEL:" key must be a JSON object.
                        val metadata = gson.fromJson(me.getAsJsonObject(entryKey1), BuzzMyChannelMetadataResponse::class.java) as BuzzMyChannelMetadataResponse?
                        channelUpdatedEvent.channel = setChannelMetadata(channelUpdatedEvent.channel, metadata)
                    }
                }
            }
            return channelUpdatedEvent
        }
    }

    /**
     * This custom JSON deserializer deserializes commands typeahead response.
     * The JSON array of items is wrapped into a [CommandTypeaheadResponse].
     */
    class CommandTypeaheadJsonDeserializer : JsonDeserializer<CommandTypeaheadResponse> {

        /**
         * The payload must be a JSON array; asJsonArray fails on any other element, and each item
         * is parsed by a plain Gson.
         */
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CommandTypeaheadResponse {

            val gson = GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
            val items = gson.fromJson(json.asJsonArray, Array<CommandTypeaheadItem>::class.java) as Array<CommandTypeaheadItem>
            // The parsed array is passed to the wrapper as is; an empty JSON array gives an empty
            // array.
            return CommandTypeaheadResponse(items)
        }
    }

    /**
     * Writes an EditMembershipRequest as its changes alone, with no enclosing object.
     */
    class EditGroupMembershipRequestSerializer : JsonSerializer<EditMembershipRequest> {

        override fun serialize(src: EditMembershipRequest?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // When the request or its changes are null, Gson's context serializes null as a JSON
            // null.
            return context.serialize(src?.changes)
        }
    }

    companion object {

        /**
         * The same naming policy is set here as on the fresh Gson instances inside the
         * deserializers, so the two kinds of parsing map field names alike.
         */
        fun provideGsonWithBuzzTypeAdapters(): Gson {
            return GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Buzz3Message::class.java, Buzz2MessageJsonDeserializer())
                    .registerTypeAdapter(Buzz2Response::class.java, Buzz2ResponseJsonDeserializer())
                    .registerTypeAdapter(Buzz2ChannelResponse::class.java, Buzz2ChannelResponseJsonDeserializer())
                    .registerTypeAdapter(Buzz2MessageResponse::class.java, Buzz2MessageResponseJsonDeserializer())
                    .registerTypeAdapter(CommandTypeaheadResponse::class.java, CommandTypeaheadJsonDeserializer())
                    .registerTypeAdapter(EditMembershipRequest::class.java, EditGroupMembershipRequestSerializer())
                    .registerTypeAdapter(ChannelUpdatedEvent::class.java, ChannelUpdatedEventJsonDeserializer())
                    .registerTypeAdapter(Buzz2GrantPreviewResponse::class.java, Buzz2GrantPreviewResponseJsonDeserializer())
                    .create()
        }

        /**
         * Helper method for setting channel metadata such as:
         * "favoritePosition": 6,
         * "lastViewedMessageId": "e33646e2-ff2c-8ebf-9508-41fffea0ba94",
         * "lastViewedTimestamp": 1524424968194,
         * "pin": false,
         * "importantCounts": {
         * "huddleMessages": 0,
         * "messages": 0
         * },
         * "unreadCounts": {
         * "huddleMessages": 0,
         * "messages": 0
         * }
         *
         * @param channel  A [Buzz3Channel] who's properties to be updated
         * @param metadata The channel metadata to be read
         */
        internal fun setChannelMetadata(channel: Buzz3Channel?, metadata: BuzzMyChannelMetadataResponse?): Buzz3Channel? {
            // Both arguments must be non-null; otherwise nothing is changed and null is returned,
            // which callers that ignore the result treat as a no-op.
            if (channel == null || metadata == null) {
                return null
            }
            // These four fields are always overwritten, with null values too when the metadata
            // lacks them.
            channel.favoritePosition = metadata.favoritePosition
            channel.lastViewedMessageId = metadata.lastViewedMessageId
            channel.lastViewedTimestamp = metadata.lastViewedTimestamp
            channel.pin = metadata.pin
            // Count fields are touched only when the block is present; an absent "importantCounts"
            // keeps the channel's earlier values.
            metadata.importantCounts?.let {
                channel.importantHuddleMessagesCount = it.huddleMessages
                channel.importantMessagesCount = it.messages
            }
            metadata.unreadCounts?.let {
                // Any non-zero count, negative included, marks unread: messages 2 gives true,
                // while 0 or null gives false.
                channel.hasUnreadMessages = (it.messages != null && it.messages != 0)
                channel.unreadHuddlesCount = it.huddleMessages
            }

            // Returns the same instance it was given, so callers may assign the result or ignore
            // it.
            return channel
        }

        /**
         * Normalizes the "properties" entries to a list of Buzz3Access objects, taking the type and id
         * from each "TYPE:id" key.
         */
        private fun getAccesses(g: Gson, responseObject: JsonObject): ArrayList<Buzz3Access> {
            // Callers get an empty, never null, list when "properties" is absent.
            if (!responseObject.has("properties")) {
                return ArrayList<Buzz3Access>(0)
            }

            // The value of "properties" must be a JSON object.
            val accessEntries = responseObject.getAsJsonObject("properties").entrySet()
            val accesses = ArrayList<Buzz3Access>(accessEntries.size)
            for ((key, value) in accessEntries) {
                // Each value is parsed first, then its id and type may be replaced from the key.
                val access = g.fromJson(value, Buzz3Access::class.java) as Buzz3Access
                key?.let {
                    val i = key.indexOf(":")
                    // The test requires a colon and at least two characters after it: "GROUP:ab"
                    // has a colon at index 5 and length 8, so 7 < 8 holds, giving id "ab" and type
                    // "GROUP"; a key with no colon keeps the parsed id and type.
                    if (i + 1 > 0 && i + 2 < key.length) {
                        access.id = key.substring(i + 1)
                        access.type = key.substring(0, i)
                    }

                    // The access is added whether or not its key could be split.
                    accesses.add(access)
                }
            }
            return accesses
        }
    }


    /**
     * Parses one message's base fields with the application's Gson, then fills the raw-JSON fields
     * that need extra handling: content, actions, quote, huddle messages and original message.
     */
    class Buzz2MessageJsonDeserializer : JsonDeserializer<Buzz3Message> {
        @Throws(JsonParseException::class)
        override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Buzz3Message {
            // The raw object is kept because the follow-up steps read members that are stored as
            // JSON strings or built from nested objects.
            val messageObject = jsonElement.asJsonObject
            val onlyInterestedAttributesGson = BuzzApplication.get().gson
            val buzz2Message = onlyInterestedAttributesGson.fromJson(jsonElement, Buzz3Message::class.java) as Buzz3Message

            // Applies only to the top-level message here; nested and huddle messages get the same
            // treatment in their own steps.
            processMessageContent(messageObject, buzz2Message)
            parseActions(onlyInterestedAttributesGson, messageObject, buzz2Message)
            // A quote also sets quotedId from the nested message's id; without "quote" both fields
            // stay as parsed.
            getNestedMessage(onlyInterestedAttributesGson, messageObject, "quote")?.let {
                buzz2Message.quote = it
                buzz2Message.quotedId = it.id
            }

            // For the huddle messages, the processed messages are set into an array
            if (messageObject.has("messages")) {
                // The value of "messages" must be a JSON array here.
                messageObject.getAsJsonArray("messages")?.let {
                    // The array is parsed as a whole, and the raw elements are then matched by
                    // index to the parsed ones; both come from the same array, so the positions
                    // line up.
                    val huddleMessages = onlyInterestedAttributesGson.fromJson(it, Array<Buzz3Message>::class.java) as? Array<Buzz3Message>
                    // An empty array leaves huddleMessages as parsed.
                    if (huddleMessages?.isNotEmpty() == true) {
                        huddleMessages.indices.forEach { i ->
                            val huddleMessage = huddleMessages[i] as Buzz3Message
                            // Huddle messages get their content, tags, attachments and reactions
                            // copied, but no action parsing and no quote.
                            processMessageContent(it.get(i).asJsonObject, huddleMessage)
                        }
                        buzz2Message.huddleMessages = huddleMessages
                    }
                }
            }

            // Processed like a quote: parsed, then given its content fields from the nested
            // object.
            val originalMessage = getNestedMessage(onlyInterestedAttributesGson, messageObject, "originalMessage")
            originalMessage?.let {
                buzz2Message.originalMessage = it
            }

            return buzz2Message
        }

        /**
         * Returns null when the field is absent; when the field is present, its value is cast to
         * an object.
         */
        private fun getNestedMessage(g: Gson, messageObj: JsonObject, jsonField: String): Buzz3Message? {
            if (!messageObj.has(jsonField)) {
                return null
            }

            val nestedMsgObj = messageObj.getAsJsonObject(jsonField)
            if (nestedMsgObj != null) {
                val buzz2NestedMessage = g.fromJson(nestedMsgObj, Buzz3Message::class.java) as Buzz3Message
                processMessageContent(nestedMsgObj, buzz2NestedMessage)
                return buzz2NestedMessage
            }

            return null
        }

        /**
         * Only the first action is used. A null first action returns early, so the later richType
         * and email checks are skipped for that message.
         */
        private fun parseActions(g: Gson, messageObj: JsonObject, message: Buzz3Message) {
            if (messageObj.has("actions")) {
                messageObj.getAsJsonArray("actions")?.let { actionsArray ->
                    val actions = g.fromJson(actionsArray, Array<BuzzAction?>::class.java) as? Array<BuzzAction?>
                    // An empty or unparsable actions array leaves the action fields as parsed.
                    if (actions?.isNotEmpty() == true) {
                        // A missing first action ends the parsing
                        val action = actions[0] ?: return
                        // actionsJson keeps the raw JSON of the first action only, not of the
                        // whole array.
                        val actionsObjFirst = actionsArray.get(0)
                        if (actionsObjFirst != null) {
                            message.actionsJson = actionsObjFirst.toString()
                        }
                        // The first action's type and completion flag overwrite any parsed values.
                        message.actionType = action.type
                        message.actionCompleted = action.isCompleted
                    }
                }
            }

            // "STANDARD" rich messages without actions JSON
            if (TextUtils.isEmpty(message.actionsJson) && TextUtils.equals("STANDARD", message.richType)) {
                // Applies only when no action JSON was stored, so a message that carries actions
                // keeps the type taken from its first action.
                message.actionType = 4
            }

            // Email messages
            if (TextUtils.equals("EMAIL", message.messageType)) {
                // Checked last, so an email message ends with this type even when it has actions
                // or a STANDARD rich type.
                message.actionType = 7
            }
        }

        /**
         * Copies content text plus tags, attachments and reactions from the raw object. Each field
         * changes only when its key exists, so absent keys keep the values Gson parsed.
         */
        private fun processMessageContent(messageObject: JsonObject, message: Buzz3Message) {
            if (messageObject.has("content")) {
                messageObject.getAsJsonObject("content")?.let { content ->
                    if (content.has("text")) {
                        // If the JsonObject of 'content' has the 'text' from the API, use it.
                        message.messageText = content["text"].asString
                    }
                    // Tags, attachments and reactions are kept as serialized JSON array text, not
                    // as parsed objects.
                    if (content.has("tags")) {
                        message.tagsJson = content.getAsJsonArray("tags").toString()
                    }
                }
            }
            // Each of these keys, when present, must hold a JSON array, since the value is cast
            // before serializing.
            if (messageObject.has("attachments")) {
                message.attachmentsJson = messageObject.getAsJsonArray("attachments").toString()
            }
            if (messageObject.has("reactions")) {
                message.reactionsJson = messageObject.getAsJsonArray("reactions").toString()
            }
        }
    }
}
