/*
 * Stand-in backend (see Backend): the chat (the app's BuzzApi): the conversations a user is in, with
 * their unread and important counts (messages of others after the last one the user viewed; those in
 * a direct chat or that mention the user are important), their messages (posted, edited, deleted,
 * reacted to, favorited, flagged for follow-up), direct and group chats, people and their status,
 * the new-chat typeahead (people, groups and conversations by name), attachments, settings, each
 * user's chat state keys (such as the days after which a conversation is inactive, kept in
 * "chatStateKeys"), and the realtime (Pusher) configuration and channel authorisation. Each change is
 * also sent as a realtime event (RealtimeServer) with the name and data the app's Pusher client reads:
 * to each member's own channel a message created or updated (edited, reacted to, deleted), a channel
 * created and who is typing; to the instance's channel a status set or cleared.
 *
 * Seed: "channels" (type Topic, GroupChat, DirectChat or ObjectChat; "members" are user ids),
 * "messages" (channelId, userId, content text, created; optional index, tags, attachments,
 * reactions), "chatState" (per user and channel: pin, favoritePosition, lastViewed index, flagged
 * and favorited message ids) and "chatStatuses".
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class ChatApi {
    private static final String V1 = "/api/buzz/v1";
    private static final String EVENT_MESSAGE_CREATED = "message-created-v2";
    private static final String EVENT_MESSAGE_UPDATED = "message-updated-v1";

    private ChatApi() {
    }

    static void register() {
        Backend.route("GET", V1 + "/channels", c -> channelList(c, visibleChannels(c)));
        Backend.route("GET", V1 + "/channels/me", c -> {
            JsonObject out = new JsonObject();
            out.add("me", me(c, mine(c)));
            return out;
        });
        Backend.route("GET", V1 + "/channels/follow-ups", ChatApi::followUps);
        Backend.route("GET", V1 + "/channels/settings", c -> settings(c).get("global"));
        Backend.route("PUT", V1 + "/channels/settings", c -> {
            settings(c).add("global", c.json());
            return null;
        });
        Backend.route("PUT", V1 + "/channels/favorites", ChatApi::favorites);
        Backend.route("POST", V1 + "/channels/viewed", c -> {
            mine(c).forEach(channel -> markViewed(c, channel));
            return null;
        });
        Backend.route("GET", V1 + "/channels/{channelId}", c -> channelReply(c, member(c)));
        Backend.route("GET", V1 + "/channels/{channelId}/messages", ChatApi::messages);
        Backend.route("POST", V1 + "/channels/{channelId}/messages", ChatApi::post);
        Backend.route("POST", V1 + "/channels/{channelId}/viewed", c -> {
            markViewed(c, member(c));
            return null;
        });
        Backend.route("GET", V1 + "/channels/{channelId}/me", c -> state(c, Store.id(member(c))));
        Backend.route("PUT", V1 + "/channels/{channelId}/me", c -> {
            JsonObject state = state(c, Store.id(member(c)));
            c.json().getAsJsonObject().entrySet().forEach(e -> state.add(e.getKey(), e.getValue()));
            return null;
        });
        Backend.route("POST", V1 + "/channels/{channelId}/typing", ChatApi::typing);
        Backend.route("GET", V1 + "/channels/{channelId}/attachments", ChatApi::attachments);
        Backend.route("GET", V1 + "/channels/{channelId}/user-permissions", ChatApi::userPermissions);
        Backend.route("GET", V1 + "/channels/{channelId}/pinned", c -> {
            JsonObject out = new JsonObject();
            JsonArray members = member(c).getAsJsonArray("members");
            out.addProperty("total", members.size());
            out.add("pinnedUserIds", members);
            return out;
        });
        Backend.route("GET", V1 + "/direct-chats/user/{userId}", ChatApi::directChat);
        Backend.route("POST", V1 + "/group-chats", c -> create(c, "GroupChat"));
        Backend.route("POST", V1 + "/topics", c -> create(c, "Topic"));
        Backend.route("PUT", V1 + "/messages/{messageId}", ChatApi::edit);
        Backend.route("DELETE", V1 + "/messages/{messageId}", c -> {
            JsonObject message = ownMessage(c);
            c.store.list("messages").remove(message);
            // the members' apps show it in its place as deleted (the text the app reads as such)
            JsonObject deleted = message.deepCopy();
            deleted.addProperty("content", "Message deleted");
            announce(c, deleted, EVENT_MESSAGE_UPDATED);
            return null;
        });
        Backend.route("POST", V1 + "/messages/{messageId}/reactions", c -> react(c, c.query("reaction"), true));
        Backend.route("DELETE", V1 + "/messages/{messageId}/reactions/{reaction}", c -> react(c, c.param("reaction"), false));
        Backend.route("POST", V1 + "/messages/{messageId}/follow-up", c -> mark(c, "flagged", true));
        Backend.route("DELETE", V1 + "/messages/{messageId}/follow-up", c -> mark(c, "flagged", false));
        Backend.route("POST", V1 + "/messages/{messageId}/favorite", c -> mark(c, "favorited", true));
        Backend.route("DELETE", V1 + "/messages/{messageId}/favorite", c -> mark(c, "favorited", false));
        Backend.route("GET", V1 + "/typeahead", ChatApi::typeahead);
        Backend.route("GET", V1 + "/online-status/all", c -> c.store.list("chatStatuses"));
        Backend.route("POST", V1 + "/online-status/user", ChatApi::setStatus);
        Backend.route("DELETE", V1 + "/online-status/user", c -> {
            c.store.list("chatStatuses").remove(c.store.find("chatStatuses", c.userId()));
            JsonObject available = new JsonObject();
            available.addProperty("id", c.userId());
            available.addProperty("userId", c.userId());
            available.addProperty("status", "ONLINE");
            available.addProperty("updated", Instant.now().toEpochMilli());
            RealtimeServer.trigger(c.store, featureChannel(c, "buzz"), "user-status-updated-v1", available);
            return null;
        });
        Backend.route("GET", V1 + "/buzz-state", ChatApi::buzzState);
        Backend.route("POST", V1 + "/buzz-state", c -> {
            JsonObject request = c.json().getAsJsonObject();
            stateKeys(c, Store.string(request, "type"), Store.string(request, "typeId"))
                .add(Store.string(request, "stateKey"), request.get("stateValue"));
            return null;
        });
        Backend.route("GET", "/api/socket/v1/pusher/config", ChatApi::pusherConfig);
        Backend.route("POST", "/api/socket/v1/pusher/authenticate", ChatApi::pusherAuthenticate);
    }

    // ---- channels ----

    private static boolean isMember(JsonObject channel, String userId) {
        for (JsonElement member : channel.getAsJsonArray("members")) {
            if (member.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> mine(Backend.Call c) {
        List<JsonObject> channels = new ArrayList<>();
        c.store.list("channels").forEach(e -> {
            if (isMember(e.getAsJsonObject(), c.userId())) {
                channels.add(e.getAsJsonObject());
            }
        });
        return channels;
    }

    /** The user's titled conversations whose title holds the query, as the search's chat objects. */
    static List<JsonObject> searchMatches(Backend.Call c, String query) {
        String text = PeopleApi.searchText(query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject channel : mine(c)) {
            String title = channel.has("title") ? channel.get("title").getAsString() : "";
            if (!title.isEmpty() && title.toLowerCase(java.util.Locale.ROOT).contains(text)) {
                JsonObject result = new JsonObject();
                result.addProperty("entityType", "buzz_channel");
                result.add("databaseId", channel.get("id"));
                result.addProperty("title", title);
                result.add("type", channel.get("type"));
                result.add("objectType", channel.get("objectType"));
                result.add("objectId", channel.get("objectId"));
                found.add(result);
            }
        }
        return found;
    }

    /** The user's conversations, or with channelTypes those of these types (public topics too). */
    private static List<JsonObject> visibleChannels(Backend.Call c) {
        String types = c.query("channelTypes");
        List<JsonObject> channels = new ArrayList<>();
        for (JsonElement e : c.store.list("channels")) {
            JsonObject channel = e.getAsJsonObject();
            boolean visible = isMember(channel, c.userId()) || types != null && !"NONE".equals(publicPermission(channel));
            if (visible && (types == null || Arrays.asList(types.split(",")).contains(requestType(channel)))) {
                channels.add(channel);
            }
        }
        return channels;
    }

    /** The channel of the path, which the user must be in. */
    private static JsonObject member(Backend.Call c) {
        JsonObject channel = c.store.get("channels", c.param("channelId"));
        if (!isMember(channel, c.userId()) && "NONE".equals(publicPermission(channel))) {
            throw new Backend.Failure(403, "Not a member of channel " + c.param("channelId"));
        }
        return channel;
    }

    private static String publicPermission(JsonObject channel) {
        return channel.has("publicPermission") ? channel.get("publicPermission").getAsString()
                : "Topic".equals(type(channel)) ? "REPLY" : "NONE";
    }

    private static String type(JsonObject channel) {
        return channel.get("type").getAsString();
    }

    private static String requestType(JsonObject channel) {
        return type(channel).replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    }

    /** A direct chat is named after the other person. */
    private static JsonObject channelJson(Backend.Call c, JsonObject channel) {
        return channelJson(c, c.userId(), channel);
    }

    /** The channel as the viewer, one of its members, sees it. */
    private static JsonObject channelJson(Backend.Call c, String viewer, JsonObject channel) {
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.id(channel));
        out.addProperty("type", type(channel));
        out.addProperty("publicPermission", publicPermission(channel));
        out.addProperty("createdByType", "USER");
        for (String field : new String[]{"title", "description", "createdById", "objectType", "objectId"}) {
            if (channel.has(field)) {
                out.add(field, channel.get(field));
            }
        }
        if (channel.has("created")) {
            out.addProperty("created", millis(channel.get("created")));
        }
        out.addProperty("lastUpdated", String.valueOf(messagesOf(c, Store.id(channel)).stream()
                .mapToLong(m -> millis(m.get("created"))).max().orElse(channel.has("created") ? millis(channel.get("created")) : 0)));
        out.addProperty("permissionCount", channel.getAsJsonArray("members").size());
        out.addProperty("pinnedCount", channel.getAsJsonArray("members").size());
        if ("DirectChat".equals(type(channel))) {
            for (JsonElement member : channel.getAsJsonArray("members")) {
                if (!member.getAsString().equals(viewer)) {
                    out.addProperty("themType", "USER");
                    out.add("themId", member);
                    out.add("title", c.store.get("users", member.getAsString()).get("displayName"));
                }
            }
        }
        return out;
    }

    /** The user's state of a channel, made on first use. */
    private static JsonObject state(Backend.Call c, String channelId) {
        JsonObject user = c.store.object("chatState").has(c.userId()) ? c.store.object("chatState").getAsJsonObject(c.userId()) : null;
        if (user == null) {
            user = new JsonObject();
            c.store.object("chatState").add(c.userId(), user);
        }
        if (!user.has(channelId)) {
            JsonObject state = new JsonObject();
            state.addProperty("pin", true);
            state.addProperty("favoritePosition", -1);
            state.addProperty("lastViewed", 0);
            user.add(channelId, state);
        }
        return user.getAsJsonObject(channelId);
    }

    private static int lastViewed(Backend.Call c, String channelId) {
        JsonObject state = state(c, channelId);
        return state.has("lastViewed") ? state.get("lastViewed").getAsInt() : 0;
    }

    /** Per channel: favorite position, pin, last viewed, and the unread and important counts. */
    private static JsonObject me(Backend.Call c, List<JsonObject> channels) {
        JsonObject me = new JsonObject();
        for (JsonObject channel : channels) {
            String id = Store.id(channel);
            JsonObject state = state(c, id);
            int unread = 0;
            int important = 0;
            JsonObject lastViewed = null;
            for (JsonObject message : messagesOf(c, id)) {
                if (index(message) <= lastViewed(c, id)) {
                    lastViewed = message;
                } else if (!message.get("userId").getAsString().equals(c.userId())) {
                    unread++;
                    if ("DirectChat".equals(type(channel)) || mentions(message, c.userId())) {
                        important++;
                    }
                }
            }
            JsonObject meta = new JsonObject();
            meta.add("favoritePosition", state.get("favoritePosition"));
            meta.add("pin", state.get("pin"));
            if (lastViewed != null) {
                meta.add("lastViewedMessageId", lastViewed.get("id"));
                meta.addProperty("lastViewedTimestamp", millis(lastViewed.get("created")));
            }
            meta.add("unreadCounts", counts(unread));
            meta.add("importantCounts", counts(important));
            me.add("CHANNEL:" + id, meta);
        }
        return me;
    }

    private static JsonObject counts(int messages) {
        JsonObject counts = new JsonObject();
        counts.addProperty("messages", messages);
        counts.addProperty("huddleMessages", 0);
        return counts;
    }

    /** Each member's access ("properties"), shown with their name. */
    private static JsonObject properties(Backend.Call c, List<JsonObject> channels) {
        JsonObject properties = new JsonObject();
        for (JsonObject channel : channels) {
            for (JsonElement member : channel.getAsJsonArray("members")) {
                JsonObject access = new JsonObject();
                access.add("DISPLAY", c.store.get("users", member.getAsString()).get("displayName"));
                access.addProperty("permission", member.getAsString().equals(channelValue(channel, "createdById")) ? "ADMIN" : "REPLY");
                properties.add("USER:" + member.getAsString(), access);
            }
        }
        return properties;
    }

    private static String channelValue(JsonObject channel, String field) {
        return channel.has(field) ? channel.get(field).getAsString() : null;
    }

    /** A list of channels; with includeMessages, each with its latest messageLimit messages. */
    private static JsonObject channelList(Backend.Call c, List<JsonObject> channels) {
        JsonArray list = new JsonArray();
        boolean withMessages = "true".equals(c.query("includeMessages"));
        int messageLimit = c.query("messageLimit") != null ? Integer.parseInt(c.query("messageLimit")) : 3;
        for (JsonObject channel : channels) {
            JsonObject out = channelJson(c, channel);
            if (withMessages) {
                List<JsonObject> messages = messagesOf(c, Store.id(channel));
                out.add("messages", messagesJson(c, messages.subList(Math.max(0, messages.size() - messageLimit), messages.size())));
            }
            list.add(out);
        }
        JsonObject reply = new JsonObject();
        reply.add("channels", list);
        reply.add("me", me(c, channels));
        reply.add("properties", properties(c, channels));
        return reply;
    }

    private static JsonObject channelReply(Backend.Call c, JsonObject channel) {
        JsonObject reply = new JsonObject();
        JsonObject out = channelJson(c, channel);
        if ("true".equals(c.query("includeMessages"))) {
            List<JsonObject> messages = messagesOf(c, Store.id(channel));
            out.add("messages", messagesJson(c, messages.subList(Math.max(0, messages.size() - 3), messages.size())));
        }
        reply.add("channel", out);
        reply.add("me", me(c, List.of(channel)));
        return reply;
    }

    private static void markViewed(Backend.Call c, JsonObject channel) {
        List<JsonObject> messages = messagesOf(c, Store.id(channel));
        state(c, Store.id(channel)).addProperty("lastViewed", messages.isEmpty() ? 0 : index(messages.get(messages.size() - 1)));
    }

    /** PUT channels/favorites: the favorites in this order; the others are no longer favorites. */
    private static Object favorites(Backend.Call c) {
        List<String> order = new ArrayList<>();
        c.json().getAsJsonArray().forEach(id -> order.add(id.getAsString()));
        for (JsonObject channel : mine(c)) {
            state(c, Store.id(channel)).addProperty("favoritePosition", order.indexOf(Store.id(channel)));
        }
        return null;
    }

    /** The direct chat with a user, started when there is none. */
    private static Object directChat(Backend.Call c) {
        String other = Store.id(c.store.get("users", c.param("userId")));
        for (JsonObject channel : mine(c)) {
            if ("DirectChat".equals(type(channel)) && isMember(channel, other)
                    && channel.getAsJsonArray("members").size() == (other.equals(c.userId()) ? 1 : 2)) {
                return channelReply(c, channel);
            }
        }
        JsonObject channel = newChannel(c, "DirectChat", null, null);
        channel.getAsJsonArray("members").add(other);
        announceChannel(c, channel);
        return channelReply(c, channel);
    }

    private static JsonObject newChannel(Backend.Call c, String type, String title, String description) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", "ch-" + Store.randomToken().substring(0, 10));
        channel.addProperty("type", type);
        if (title != null) {
            channel.addProperty("title", title);
        }
        if (description != null) {
            channel.addProperty("description", description);
        }
        channel.addProperty("createdById", c.userId());
        channel.addProperty("created", Instant.now().toString());
        JsonArray members = new JsonArray();
        members.add(c.userId());
        channel.add("members", members);
        c.store.list("channels").add(channel);
        return channel;
    }

    /** POST group-chats and topics: title, description, publicPermission and "accesses" of users. */
    private static Object create(Backend.Call c, String type) {
        JsonObject request = c.json().getAsJsonObject();
        JsonObject channel = newChannel(c, type, Store.string(request, "title"), Store.string(request, "description"));
        if (request.has("publicPermission") && !request.get("publicPermission").isJsonNull()) {
            channel.add("publicPermission", request.get("publicPermission"));
        }
        if (request.has("accesses")) {
            for (JsonElement access : request.getAsJsonArray("accesses")) {
                String id = access.getAsJsonObject().get("id").getAsString();
                if ("USER".equals(Store.string(access.getAsJsonObject(), "type")) && !isMember(channel, id)) {
                    c.store.get("users", id);
                    channel.getAsJsonArray("members").add(id);
                }
            }
        }
        announceChannel(c, channel);
        return channelReply(c, channel);
    }

    private static Object userPermissions(Backend.Call c) {
        String filter = c.query("filter");
        JsonArray permissions = new JsonArray();
        for (JsonElement member : member(c).getAsJsonArray("members")) {
            JsonObject user = c.store.get("users", member.getAsString());
            if (filter == null || user.get("displayName").getAsString().toLowerCase().contains(filter.toLowerCase())) {
                JsonObject permission = new JsonObject();
                permission.add("id", member);
                permission.addProperty("type", "USER");
                permission.addProperty("key", "USER:" + member.getAsString());
                permission.addProperty("channelPermission", "REPLY");
                permissions.add(permission);
            }
        }
        int offset = c.query("offset") != null ? Integer.parseInt(c.query("offset")) : 0;
        int limit = c.query("limit") != null ? Integer.parseInt(c.query("limit")) : permissions.size();
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(permissions.size(), offset + limit); i++) {
            page.add(permissions.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("userPermissions", page);
        out.addProperty("total", permissions.size());
        return out;
    }

    // ---- messages ----

    private static long millis(JsonElement time) {
        return time.getAsJsonPrimitive().isNumber() ? time.getAsLong() : Instant.parse(time.getAsString()).toEpochMilli();
    }

    /** A message's index: its own, else its place in its channel (from 1). */
    private static int index(JsonObject message) {
        return message.get("index").getAsInt();
    }

    /** A channel's messages, oldest first, each given the index of its place when it has none. */
    private static List<JsonObject> messagesOf(Backend.Call c, String channelId) {
        List<JsonObject> messages = new ArrayList<>();
        c.store.list("messages").forEach(e -> {
            if (e.getAsJsonObject().get("channelId").getAsString().equals(channelId)) {
                messages.add(e.getAsJsonObject());
            }
        });
        messages.sort(Comparator.comparingLong(m -> millis(m.get("created"))));
        for (int i = 0; i < messages.size(); i++) {
            if (!messages.get(i).has("index")) {
                messages.get(i).addProperty("index", i + 1);
            }
        }
        return messages;
    }

    private static boolean mentions(JsonObject message, String userId) {
        if (message.has("tags")) {
            for (JsonElement tag : message.getAsJsonArray("tags")) {
                if ("USER".equals(Store.string(tag.getAsJsonObject(), "type")) && userId.equals(Store.string(tag.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonArray messagesJson(Backend.Call c, List<JsonObject> messages) {
        JsonArray out = new JsonArray();
        messages.forEach(m -> out.add(messageJson(c, m)));
        return out;
    }

    private static JsonObject messageJson(Backend.Call c, JsonObject message) {
        JsonObject channel = c.store.get("channels", message.get("channelId").getAsString());
        JsonObject out = new JsonObject();
        out.add("id", message.get("id"));
        out.addProperty("type", "Message");
        out.add("channelId", message.get("channelId"));
        out.add("rootChannelId", message.get("channelId"));
        out.addProperty("rootChannelType", requestType(channel));
        out.add("index", message.get("index"));
        out.addProperty("created", millis(message.get("created")));
        if (message.has("modified")) {
            out.add("modified", message.get("modified"));
        }
        out.addProperty("createdByType", "USER");
        out.add("createdById", message.get("userId"));
        out.addProperty("messageType", "USER");
        JsonObject content = new JsonObject();
        content.add("text", message.get("content"));
        if (message.has("tags")) {
            content.add("tags", message.get("tags"));
        }
        out.add("content", content);
        for (String field : new String[]{"attachments", "reactions"}) {
            if (message.has(field)) {
                out.add(field, message.get(field));
            }
        }
        return out;
    }

    /** The messages with the user's own marks on them ("me") and the channel's people. */
    private static JsonObject messagesReply(Backend.Call c, JsonObject channel, List<JsonObject> messages) {
        JsonObject me = me(c, List.of(channel));
        for (JsonObject message : messages) {
            JsonObject meta = new JsonObject();
            meta.addProperty("favorited", marked(c, "favorited", Store.id(message)));
            if (marked(c, "flagged", Store.id(message))) {
                meta.addProperty("followup", true);
                meta.add("followupCreated", c.store.object("chatState").getAsJsonObject(c.userId()).getAsJsonObject("flagged").get(Store.id(message)));
            }
            me.add("MESSAGE:" + Store.id(message), meta);
        }
        JsonObject reply = new JsonObject();
        reply.add("messages", messagesJson(c, messages));
        reply.add("me", me);
        reply.add("properties", properties(c, List.of(channel)));
        return reply;
    }

    /** A page of messages: the newest pagingLimit, those before pagingId, or (SURROUNDING) around it. */
    private static Object messages(Backend.Call c) {
        JsonObject channel = member(c);
        List<JsonObject> messages = messagesOf(c, Store.id(channel));
        int limit = c.query("pagingLimit") != null ? Integer.parseInt(c.query("pagingLimit")) : 50;
        int end = messages.size();
        String pagingId = c.query("pagingId");
        if (pagingId != null) {
            for (int i = 0; i < messages.size(); i++) {
                if (Store.id(messages.get(i)).equals(pagingId)) {
                    end = "SURROUNDING".equals(c.query("pagingMode")) ? Math.min(messages.size(), i + 1 + limit / 2) : i;
                }
            }
        }
        return messagesReply(c, channel, messages.subList(Math.max(0, end - limit), end));
    }

    /** POST a message: its text, tags and attachments; it is the newest, and the poster has seen it. */
    private static Object post(Backend.Call c) {
        JsonObject channel = member(c);
        JsonObject request = c.json().getAsJsonObject();
        JsonObject content = request.getAsJsonObject("content");
        String text = content != null ? Store.string(content, "text") : null;
        JsonArray attachments = request.has("attachments") && request.get("attachments").isJsonArray()
                ? request.getAsJsonArray("attachments") : null;
        if ((text == null || text.trim().isEmpty()) && (attachments == null || attachments.size() == 0)) {
            throw new Backend.Failure(400, "A message needs text or an attachment");
        }
        List<JsonObject> before = messagesOf(c, Store.id(channel));
        JsonObject message = new JsonObject();
        message.addProperty("id", "msg-" + Store.randomToken().substring(0, 12));
        message.addProperty("channelId", Store.id(channel));
        message.addProperty("userId", c.userId());
        message.addProperty("content", text == null ? "" : text);
        message.addProperty("created", Instant.now().toString());
        message.addProperty("index", before.isEmpty() ? 1 : index(before.get(before.size() - 1)) + 1);
        if (content.has("tags") && content.get("tags").isJsonArray()) {
            message.add("tags", content.get("tags"));
        }
        if (attachments != null && attachments.size() > 0) {
            message.add("attachments", attachments);
        }
        if (request.has("quoteId")) {
            message.add("quoteId", request.get("quoteId"));
        }
        c.store.list("messages").add(message);
        state(c, Store.id(channel)).addProperty("lastViewed", index(message));
        PushApi.chatMessage(c, channel, channelJson(c, channel), messageJson(c, message));
        announce(c, message, EVENT_MESSAGE_CREATED);
        return messageReply(c, message);
    }

    private static JsonObject messageReply(Backend.Call c, JsonObject message) {
        JsonObject reply = new JsonObject();
        reply.add("message", messageJson(c, message));
        return reply;
    }

    private static JsonObject message(Backend.Call c) {
        JsonObject message = c.store.get("messages", c.param("messageId"));
        JsonObject channel = c.store.get("channels", message.get("channelId").getAsString());
        if (!isMember(channel, c.userId()) && "NONE".equals(publicPermission(channel))) {
            throw new Backend.Failure(403, "No access to message " + c.param("messageId"));
        }
        return message;
    }

    /** A message of the user's own (only its author edits or deletes it). */
    private static JsonObject ownMessage(Backend.Call c) {
        JsonObject message = message(c);
        if (!message.get("userId").getAsString().equals(c.userId())) {
            throw new Backend.Failure(403, "Only its author may change message " + c.param("messageId"));
        }
        return message;
    }

    private static Object edit(Backend.Call c) {
        JsonObject message = ownMessage(c);
        JsonObject content = c.json().getAsJsonObject().getAsJsonObject("content");
        message.add("content", content.get("text"));
        if (content.has("tags") && content.get("tags").isJsonArray()) {
            message.add("tags", content.get("tags"));
        } else {
            message.remove("tags");
        }
        message.addProperty("modified", Instant.now().toEpochMilli());
        announce(c, message, EVENT_MESSAGE_UPDATED);
        return messageReply(c, message);
    }

    /** The user's reaction with this key, added or taken away. */
    private static Object react(Backend.Call c, String key, boolean add) {
        JsonObject message = message(c);
        if (key == null || key.isEmpty()) {
            throw new Backend.Failure(400, "A reaction is required");
        }
        if (!message.has("reactions")) {
            message.add("reactions", new JsonArray());
        }
        JsonArray reactions = message.getAsJsonArray("reactions");
        JsonObject reaction = null;
        for (JsonElement e : reactions) {
            if (key.equals(Store.string(e.getAsJsonObject(), "reactionKey"))) {
                reaction = e.getAsJsonObject();
            }
        }
        if (reaction == null) {
            reaction = new JsonObject();
            reaction.addProperty("reactionKey", key);
            reaction.add("propertyKeys", new JsonArray());
            reactions.add(reaction);
        }
        JsonArray users = reaction.getAsJsonArray("propertyKeys");
        String mine = "USER:" + c.userId();
        users.remove(new com.google.gson.JsonPrimitive(mine));
        if (add) {
            users.add(mine);
        } else if (users.size() == 0) {
            reactions.remove(reaction);
        }
        announce(c, message, EVENT_MESSAGE_UPDATED);
        return null;
    }

    /** A mark of the user's on a message (flagged for follow-up, favorited), with when it was set. */
    private static Object mark(Backend.Call c, String mark, boolean set) {
        String id = Store.id(message(c));
        JsonObject user = c.store.object("chatState").has(c.userId()) ? c.store.object("chatState").getAsJsonObject(c.userId()) : null;
        if (user == null) {
            user = new JsonObject();
            c.store.object("chatState").add(c.userId(), user);
        }
        if (!user.has(mark)) {
            user.add(mark, new JsonObject());
        }
        if (set) {
            user.getAsJsonObject(mark).addProperty(id, Instant.now().toEpochMilli());
        } else {
            user.getAsJsonObject(mark).remove(id);
        }
        return null;
    }

    private static boolean marked(Backend.Call c, String mark, String messageId) {
        JsonObject user = c.store.object("chatState").getAsJsonObject(c.userId());
        return user != null && user.has(mark) && user.getAsJsonObject(mark).has(messageId);
    }

    /** The channels of the messages flagged for follow-up, each with those messages. */
    private static Object followUps(Backend.Call c) {
        List<JsonObject> channels = new ArrayList<>();
        JsonArray list = new JsonArray();
        JsonObject flags = new JsonObject();
        for (JsonObject channel : visibleChannels(c)) {
            List<JsonObject> flagged = new ArrayList<>();
            for (JsonObject message : messagesOf(c, Store.id(channel))) {
                if (marked(c, "flagged", Store.id(message))) {
                    flagged.add(message);
                    JsonObject meta = new JsonObject();
                    meta.addProperty("followup", true);
                    meta.add("followupCreated", c.store.object("chatState").getAsJsonObject(c.userId())
                            .getAsJsonObject("flagged").get(Store.id(message)));
                    flags.add("MESSAGE:" + Store.id(message), meta);
                }
            }
            if (!flagged.isEmpty()) {
                JsonObject out = channelJson(c, channel);
                out.add("messages", messagesJson(c, flagged));
                list.add(out);
                channels.add(channel);
            }
        }
        JsonObject me = me(c, channels);
        flags.entrySet().forEach(e -> me.add(e.getKey(), e.getValue()));
        JsonObject reply = new JsonObject();
        reply.add("channels", list);
        reply.add("me", me);
        return reply;
    }

    /** The attachments of a channel's messages, newest first. */
    private static Object attachments(Backend.Call c) {
        JsonArray attachments = new JsonArray();
        List<JsonObject> messages = messagesOf(c, Store.id(member(c)));
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).has("attachments")) {
                messages.get(i).getAsJsonArray("attachments").forEach(attachments::add);
            }
        }
        JsonObject out = new JsonObject();
        out.add("attachments", attachments);
        return out;
    }

    // ---- people, settings, realtime ----

    /** GET typeahead: the people, groups and (buzz_channel) the user's conversations whose names hold the filter. */
    private static Object typeahead(Backend.Call c) {
        String filter = c.query("filter") == null ? "" : c.query("filter").toLowerCase();
        List<String> types = Arrays.asList(String.valueOf(c.query("type")).split(","));
        JsonObject reply = new JsonObject();
        JsonArray users = new JsonArray();
        JsonArray groups = new JsonArray();
        JsonArray channels = new JsonArray();
        if (types.contains("userByName")) {
            for (JsonElement e : c.store.list("users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("displayName").getAsString().toLowerCase().contains(filter)) {
                    users.add(typeaheadItem(Store.id(user), user.get("displayName").getAsString()));
                }
            }
        }
        if (types.contains("group")) {
            for (JsonElement e : c.store.list("groups")) {
                JsonObject group = e.getAsJsonObject();
                if (group.get("name").getAsString().toLowerCase().contains(filter)) {
                    groups.add(typeaheadItem(Store.id(group), group.get("name").getAsString()));
                }
            }
        }
        if (types.contains("buzz_channel")) {
            for (JsonObject channel : mine(c)) {
                JsonObject out = channelJson(c, channel);
                if (out.has("title") && out.get("title").getAsString().toLowerCase().contains(filter)) {
                    channels.add(typeaheadItem(Store.id(channel), out.get("title").getAsString()));
                }
            }
        }
        reply.add("users", users);
        reply.add("groups", groups);
        reply.add("channels", channels);
        reply.addProperty("count", users.size() + groups.size() + channels.size());
        return reply;
    }

    private static JsonObject typeaheadItem(String id, String displayName) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("displayName", displayName);
        return item;
    }

    /** POST online-status/user: the user's status (and its message, end and delegate). */
    private static Object setStatus(Backend.Call c) {
        JsonObject status = c.json().getAsJsonObject().deepCopy();
        status.addProperty("userId", c.userId());
        status.addProperty("id", c.userId());
        status.addProperty("updated", Instant.now().toEpochMilli());
        c.store.list("chatStatuses").remove(c.store.find("chatStatuses", c.userId()));
        c.store.list("chatStatuses").add(status);
        RealtimeServer.trigger(c.store, featureChannel(c, "buzz"), "user-status-updated-v1", status);
        return status;
    }

    /** The asked keys of a user's chat state that the user has set ("stateKeys", a comma-separated list). */
    private static JsonArray buzzState(Backend.Call c) {
        JsonObject keys = stateKeys(c, c.query("type"), c.query("typeid"));
        JsonArray out = new JsonArray();
        for (String key : String.valueOf(c.query("stateKeys")).split(",")) {
            if (keys.has(key)) {
                JsonObject state = new JsonObject();
                state.addProperty("stateKey", key);
                state.add("stateValue", keys.get(key));
                out.add(state);
            }
        }
        return out;
    }

    /** A user's chat state keys, kept in "chatStateKeys" under the user's id; each user reads and sets only their own. */
    private static JsonObject stateKeys(Backend.Call c, String type, String typeId) {
        if (!"USER".equals(type) || !c.userId().equals(typeId)) {
            throw new Backend.Failure(403, "A user's chat state is their own");
        }
        JsonObject all = c.store.object("chatStateKeys");
        if (!all.has(typeId)) {
            all.add(typeId, new JsonObject());
        }
        return all.getAsJsonObject(typeId);
    }

    private static JsonObject settings(Backend.Call c) {
        JsonObject all = c.store.object("chatSettings");
        if (!all.has(c.userId())) {
            JsonObject global = new JsonObject();
            JsonObject channels = new JsonObject();
            channels.addProperty("mobile", "ALL");
            channels.addProperty("email", "NONE");
            channels.addProperty("optOutOfAtAll", false);
            global.add("channels", channels);
            JsonObject settings = new JsonObject();
            settings.add("global", global);
            all.add(c.userId(), settings);
        }
        return all.getAsJsonObject(c.userId());
    }

    /** The realtime service (RealtimeServer): where to connect, with the instance's key, and a feature's channels. */
    private static Object pusherConfig(Backend.Call c) {
        JsonObject config = new JsonObject();
        config.addProperty("applicationKey", RealtimeServer.key(c.store));
        config.addProperty("host", c.store.host);
        config.addProperty("port", "80");
        config.addProperty("sslPort", String.valueOf(RealtimeServer.port()));
        config.addProperty("userFeatureChannel", userChannel(c.query("feature"), c.userId()));
        config.addProperty("featureChannel", featureChannel(c, c.query("feature")));
        return config;
    }

    /** A user's own channel of a feature. */
    private static String userChannel(String feature, String userId) {
        return "private-" + feature + "-user-" + userId;
    }

    /** The instance's channel of a feature, which all its users may hear. */
    private static String featureChannel(Backend.Call c, String feature) {
        return "private-" + feature + "-" + RealtimeServer.key(c.store);
    }

    /** POST pusher/authenticate (socket_id, channel_name): the auth of the user's own channels and the instance's. */
    private static Object pusherAuthenticate(Backend.Call c) {
        Map<String, String> form = c.form();
        String channel = form.get("channel_name");
        String socketId = form.get("socket_id");
        boolean allowed = channel != null && channel.startsWith("private-")
                && (channel.endsWith("-user-" + c.userId()) || channel.endsWith("-" + RealtimeServer.key(c.store)));
        if (!allowed || socketId == null || socketId.isEmpty()) {
            throw new Backend.Failure(403, "No access to channel " + channel);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("auth", RealtimeServer.sign(c.store, socketId, channel));
        return auth;
    }

    /** A message created or updated, to each member of its channel. */
    private static void announce(Backend.Call c, JsonObject message, String event) {
        JsonObject channel = c.store.get("channels", message.get("channelId").getAsString());
        JsonObject data = new JsonObject();
        data.add("message", messageJson(c, message));
        for (JsonElement member : channel.getAsJsonArray("members")) {
            RealtimeServer.trigger(c.store, userChannel("buzz", member.getAsString()), event, data);
        }
    }

    /** A new channel, to each of its members as they see it. */
    private static void announceChannel(Backend.Call c, JsonObject channel) {
        for (JsonElement member : channel.getAsJsonArray("members")) {
            JsonObject data = new JsonObject();
            data.add("channel", channelJson(c, member.getAsString(), channel));
            RealtimeServer.trigger(c.store, userChannel("buzz", member.getAsString()), "channel-updated-v1", data);
        }
    }

    /** POST channels/{id}/typing ({status: ON or OFF}): who is typing, to the channel's members. */
    private static Object typing(Backend.Call c) {
        JsonObject channel = member(c);
        JsonObject typing = new JsonObject();
        typing.add("channelId", channel.get("id"));
        typing.addProperty("userType", "USER");
        typing.addProperty("userId", c.userId());
        typing.addProperty("status", "OFF".equals(Store.string(c.json().getAsJsonObject(), "status")) ? "OFF" : "ON");
        for (JsonElement member : channel.getAsJsonArray("members")) {
            RealtimeServer.trigger(c.store, userChannel("buzz", member.getAsString()), "currently-typing-v1", typing);
        }
        return null;
    }
}
