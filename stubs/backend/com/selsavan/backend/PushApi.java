/*
 * Stand-in backend (see Backend): the mobile push service. A device registers at one of the push
 * hosts (HOSTS, as NotificationSettingsService calls them) with its FCM token, its RSA public key and
 * the push groups it takes, under a user's access token of an instance; the service answers with a
 * new AES key encrypted with that public key. Events of an instance (a chat message, a request that
 * now waits on someone) become pushes for the registered devices of the users they are for, as FCM
 * data messages: category, domain, domain-user-id, iv, and the data JSON encrypted with the
 * device's key (AES/CBC/PKCS5Padding). They wait here until taken for their FCM token, which is what
 * FCM's delivery to the device would do.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PushApi {
    static final List<String> HOSTS = List.of("buzz.example", "approvals.example", "alerts.example");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Each registration: host, userId, token, key (Base64) and the push groups it takes. */
    private static final List<JsonObject> DEVICES = new ArrayList<>();
    /** FCM messages not yet delivered: token and data. */
    private static final List<JsonObject> OUTBOX = new ArrayList<>();

    private PushApi() {
    }

    static synchronized void reset() {
        DEVICES.clear();
        OUTBOX.clear();
    }

    /** POST {v1,v2}/mobile-push/register at a push host: the user of the bearer token, at the instance that issued it. */
    static synchronized Object register(String path, Headers headers, byte[] body, Map<String, Store> instances) {
        if (!path.matches("/api/messaging/v[12]/mobile-push/register")) {
            throw new Backend.Failure(404, "No endpoint POST " + path);
        }
        String auth = headers.getFirst("Authorization");
        Store store = null;
        String userId = null;
        for (Store instance : instances.values()) {
            if (auth != null && auth.startsWith("Bearer ") && instance.userIdForToken(auth.substring(7)) != null) {
                store = instance;
                userId = instance.userIdForToken(auth.substring(7));
            }
        }
        if (userId == null) {
            throw new Backend.Failure(401, "Full authentication is required to access this resource");
        }
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        String encrypted;
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.getMimeDecoder().decode(request.get("rsaPublicKey").getAsString())));
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypted = Base64.getEncoder().encodeToString(rsa.doFinal(key));
        } catch (Exception e) {
            throw new Backend.Failure(400, "Unusable rsaPublicKey: " + e);
        }
        String token = request.get("token").getAsString();
        String host = store.host;
        // one registration per device and instance: the latest key is the one the app keeps
        DEVICES.removeIf(d -> Store.string(d, "token").equals(token) && Store.string(d, "host").equals(host));
        JsonObject device = request.deepCopy();
        device.remove("rsaPublicKey");
        device.addProperty("host", host);
        device.addProperty("userId", userId);
        device.addProperty("key", Base64.getEncoder().encodeToString(key));
        DEVICES.add(device);
        JsonObject reply = new JsonObject();
        reply.addProperty("encryptedSymmetricKey", encrypted);
        return reply;
    }

    /** A push of a group ("buzzPushGroup", "approvalsPushGroup" ...) to each device of the user that takes it. */
    static synchronized void send(Store store, String userId, String group, String category, JsonObject data) {
        for (JsonObject device : DEVICES) {
            boolean takes = !device.has(group) || device.get(group).isJsonNull() || device.get(group).getAsBoolean();
            if (!takes || !userId.equals(Store.string(device, "userId")) || !store.host.equals(Store.string(device, "host"))) {
                continue;
            }
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            JsonObject message = new JsonObject();
            message.addProperty("category", category);
            message.addProperty("domain", store.host);
            message.addProperty("domain-user-id", userId);
            message.addProperty("iv", Base64.getEncoder().encodeToString(iv));
            try {
                Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
                aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(Store.string(device, "key")), "AES"),
                        new IvParameterSpec(iv));
                message.addProperty("data", Base64.getEncoder().encodeToString(
                        aes.doFinal(Backend.GSON.toJson(data).getBytes(StandardCharsets.UTF_8))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            JsonObject delivery = new JsonObject();
            delivery.add("token", device.get("token"));
            delivery.add("data", message);
            OUTBOX.add(delivery);
        }
    }

    /** Takes the messages waiting for an FCM token: a JSON array of their data maps. */
    static synchronized String deliver(String token) {
        JsonArray out = new JsonArray();
        OUTBOX.removeIf(delivery -> {
            if (!Store.string(delivery, "token").equals(token)) {
                return false;
            }
            out.add(delivery.get("data"));
            return true;
        });
        return out.toString();
    }

    /** A new chat message: a push to each other member of its channel, with the channel, the message and its author's name. */
    static void chatMessage(Backend.Call c, JsonObject channel, JsonObject channelJson, JsonObject messageJson) {
        JsonObject channelWrapper = new JsonObject();
        channelWrapper.add("channel", channelJson);
        JsonObject messageWrapper = new JsonObject();
        messageWrapper.add("message", messageJson);
        JsonObject data = new JsonObject();
        data.addProperty("buzz-channel", channelWrapper.toString());
        data.addProperty("buzz-message", messageWrapper.toString());
        data.add("buzz-message-from", c.user().get("displayName"));
        if (channel.has("objectType")) {
            data.add("buzz-channel-object-type", channel.get("objectType"));
            data.add("buzz-channel-object-id", channel.get("objectId"));
        }
        for (JsonElement member : channel.getAsJsonArray("members")) {
            if (!member.getAsString().equals(c.userId())) {
                send(c.store, member.getAsString(), "buzzPushGroup", "buzz", data);
            }
        }
    }
}
