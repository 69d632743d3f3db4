package com.selsavan.taka.network.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selsavan.backend.BackendRule;
import com.selsavan.taka.model.AuthenticatedUser;
import com.selsavan.taka.model.networkresponse.OAuthResponse;
import com.selsavan.taka.model.networkresponse.SupportedAuthenticationMethod;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in against the instance over HTTPS, the requests as the app's Api.Authentication and Api.Pages
 * send them, the answers read into the app's own response models.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final String server = "https://" + BackendRule.HOST;

    private <T> T call(Request request, int status, Class<T> type) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            assertEquals(status, response.code());
            return gson.fromJson(response.body().string(), type);
        }
    }

    private OAuthResponse signIn(String user, String password, int status) throws IOException {
        FormBody form = new FormBody.Builder().add("grant_type", "password").add("username", user)
                .add("password", password).add("client_id", "android").add("scope", "domo domoapps")
                .add("access_type", "offline").build();
        return call(new Request.Builder().url(server + "/api/oauth2/token").post(form).build(), status, OAuthResponse.class);
    }

    @Test
    public void passwordSignInListsThePagesTheUserMaySee() throws IOException {
        SupportedAuthenticationMethod method = call(new Request.Builder()
                .url(server + "/api/identity/v1/authentication/method").build(), 200, SupportedAuthenticationMethod.class);
        assertTrue(method.isPasswordAuth());

        OAuthResponse token = signIn("Ben@Acme.example", "Harbor-7", 200);
        String bearer = "Bearer " + token.getAccessToken();
        AuthenticatedUser user = call(new Request.Builder().url(server + "/api/content/v3/users/me?includeDetails=true")
                .header("Authorization", bearer).build(), 200, AuthenticatedUser.class);
        assertEquals("1002", user.userId());

        JsonObject navigation = call(new Request.Builder().url(server + "/api/content/v2/pages/navigation?includeHidden=true&includeStartPage=true")
                .header("Authorization", bearer).build(), 200, JsonObject.class);
        List<String> titles = new ArrayList<>();
        for (JsonElement page : navigation.getAsJsonArray("pages")) {
            titles.add(page.getAsJsonObject().get("title").getAsString());
            JsonArray children = page.getAsJsonObject().getAsJsonArray("children");
            if (children != null) {
                children.forEach(child -> titles.add(child.getAsJsonObject().get("title").getAsString()));
            }
        }
        // Finance is shared with its group only
        assertEquals(List.of("Sales overview", "Regional sales", "Support"), titles);
    }

    @Test
    public void wrongPasswordOrNoTokenIsRefused() throws IOException {
        OAuthResponse refused = signIn("ben@acme.example", "harbor-7", 400);
        assertEquals("invalid_grant", refused.getError());
        assertNull(refused.getAccessToken());
        // an account that is no longer active can't sign in either
        assertEquals("invalid_grant", signIn("cleo@acme.example", "Meadow-3", 400).getError());

        JsonObject unauthorized = call(new Request.Builder().url(server + "/api/content/v2/pages/navigation").build(), 401, JsonObject.class);
        assertNotNull(unauthorized.get("message"));
    }
}
