/*
 * Stand-in backend (see Backend): the company's public site (HOST), where the app's sign-up starts
 * (Api.DomoCom). The email check keeps the sign-up of a new address with the form id the app made
 * for it; an address that already has an account at one of the instances, or has signed up
 * already, is refused.
 */
package com.selsavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.Map;

final class SignupApi {
    static final String HOST = "www.selsavan.com";
    /** Each sign-up: email, uniqueFormId and when it came. */
    private static final JsonArray SIGNUPS = new JsonArray();

    private SignupApi() {
    }

    static synchronized void reset() {
        while (!SIGNUPS.isEmpty()) {
            SIGNUPS.remove(0);
        }
    }

    /** GET api/free/emailCheck?email=&uniqueFormId= at the site. */
    static synchronized Object answer(String method, String path, Map<String, String> query, Map<String, Store> instances) {
        if (!"GET".equals(method) || !"/api/free/emailCheck".equals(path)) {
            throw new Backend.Failure(404, "No endpoint " + method + " " + path);
        }
        String email = query.get("email");
        String formId = query.get("uniqueFormId");
        if (email == null || !email.contains("@") || formId == null || formId.isEmpty()) {
            throw new Backend.Failure(400, "An email address and a form id are required");
        }
        for (Store instance : instances.values()) {
            synchronized (instance) {
                for (JsonElement user : instance.list("users")) {
                    if (email.equalsIgnoreCase(Store.string(user.getAsJsonObject(), "email"))) {
                        throw new Backend.Failure(409, "This email address already has an account");
                    }
                }
            }
        }
        for (JsonElement signup : SIGNUPS) {
            if (email.equalsIgnoreCase(Store.string(signup.getAsJsonObject(), "email"))) {
                throw new Backend.Failure(409, "This email address has already signed up");
            }
        }
        JsonObject signup = new JsonObject();
        signup.addProperty("email", email);
        signup.addProperty("uniqueFormId", formId);
        signup.addProperty("at", Instant.now().toString());
        SIGNUPS.add(signup);
        // the app reads no field of the answer: a 2xx lets the sign-up go on
        return new JsonObject();
    }

    /** The sign-ups kept so far, a JSON array. */
    static synchronized String signups() {
        return SIGNUPS.toString();
    }
}
