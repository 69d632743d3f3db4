/*
 * Backend stand-in (see Backend): the JUnit rule that tests use. It starts the JVM's one server
 * through the system class loader (Robolectric gives each sandbox its own loader; the server and
 * its state must be one) and puts the seed state back before each test.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.lang.reflect.InvocationTargetException;

public final class BackendRule extends ExternalResource {
    public static final String HOST = "acme.selsavan.com";

    @Override
    protected void before() throws Throwable {
        call(null, "start");
        call(null, "reset");
    }

    /** What the server now holds for the seeded instance. */
    public JsonObject state() {
        return state(HOST);
    }

    /** What the server now holds for a seeded instance, by host. */
    public JsonObject state(String host) {
        Object store = call(null, "instance", host);
        // read under the store's lock, which the server's handlers hold while they change it
        try {
            String data;
            synchronized (store) {
                data = store.getClass().getField("data").get(store).toString();
            }
            return JsonParser.parseString(data).getAsJsonObject();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets every access token lapse, as when they expire; refresh tokens stay good. */
    public void expireAccessTokens() {
        call(call(null, "instance", HOST), "expireAccessTokens");
    }

    /** What another user does on the server meanwhile (Backend.actAs): "status body". */
    public String actAs(String email, String method, String path, String body) {
        return (String) call(null, "actAs", HOST, email, method, path, body);
    }

    /** Whether the app's realtime client listens on this channel of the instance now (RealtimeServer). */
    public boolean subscribed(String channel) {
        return (Boolean) call(null, "subscribed", HOST, channel);
    }

    /** The sign-ups that the company's site keeps: a JSON array of email, uniqueFormId and when. */
    public JsonArray signups() {
        return JsonParser.parseString((String) call(null, "signups")).getAsJsonArray();
    }

    /** The pushes that wait for a device's FCM token, taken as FCM delivers them: a JSON array of data maps. */
    public String deliverPushes(String fcmToken) {
        return (String) call(null, "deliverPushes", fcmToken);
    }

    private static Object call(Object target, String method, Object... args) {
        try {
            Class<?> backend = Class.forName(Backend.class.getName(), true, ClassLoader.getSystemClassLoader());
            Class<?> type = target != null ? target.getClass() : backend;
            Class<?>[] types = new Class<?>[args.length];
            java.util.Arrays.fill(types, String.class);
            return type.getMethod(method, types).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
