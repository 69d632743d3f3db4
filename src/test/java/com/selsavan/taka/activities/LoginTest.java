package com.selsavan.taka.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsavan.backend.BackendRule;
import com.selsavan.taka.DomoApplication;
import com.selsavan.taka.R;
import com.selsavan.taka.services.SignedIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The sign-in from the launcher through the app's own screens against the backend stand-in (the seed's
 * instance acme, user ada@acme.example): the checks the login screen makes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Each test starts as a fresh process does: signed out (the graph, the user and AuthManager's caches are statics). */
    @Before
    public void signedOut() {
        DomoApplication.resetApplicationComponentForLogout();
        // AuthManager keeps the signed-in account's values in its companion (statics) until logout clears them
        DomoApplication.getApplicationComponent().getAuthManager().clearCaches();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher's intro, its last page, its sign-in button: the login screen it opens. */
    private static LoginActivity openLogin() {
        WelcomeActivity welcome = start(WelcomeActivity.class, WelcomeActivity.newIntent(DomoApplication.get()));
        ViewPager pager = welcome.findViewById(R.id.welcome_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        welcome.findViewById(R.id.login_button).performClick();
        return start(LoginActivity.class, shadowOf(welcome).getNextStartedActivity());
    }

    private void connect(LoginActivity login, String instance) {
        ((EditText) login.findViewById(R.id.loginDomain)).setText(instance);
        login.findViewById(R.id.loginConnectButton).performClick();
    }

    private void signIn(LoginActivity login, String password) {
        connect(login, "acme");
        SignedIn.INSTANCE.until(() -> login.findViewById(R.id.loginSigninButton).getVisibility() == View.VISIBLE
                && login.getSupportedAuthMethod() != null);
        ((EditText) login.findViewById(R.id.loginEmail)).setText("ada@acme.example");
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        login.findViewById(R.id.loginSigninButton).performClick();
    }

    private static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_title)).getText().toString();
    }

    @Test
    public void aWrongPasswordShowsTheInvalidCredentialsDialog() {
        LoginActivity login = openLogin();
        signIn(login, "not-the-password");
        SignedIn.INSTANCE.until(() -> dialogTitle() != null);
        assertEquals(login.getString(R.string.invalid_credentials), dialogTitle());
    }

    @Test
    public void anEmptyInstanceIsRefused() {
        LoginActivity login = openLogin();
        connect(login, "");
        SignedIn.INSTANCE.until(() -> dialogTitle() != null);
        assertEquals(login.getString(R.string.unexpected_error), dialogTitle());
        assertEquals(View.VISIBLE, login.findViewById(R.id.connectContainer).getVisibility());
    }
}
