/*
 * Robolectric tests of the auth interceptor's behaviour when the backend rule expires every access
 * token. Both tests sign in through SignedIn and call the landings service off the main thread. In
 * the first, the call must still return the seeded landing, update the stored landing preference
 * and leave the auth manager with a new token. In the second, the refresh token is revoked first
 * and the test waits for that callback; the call then yields null, the landing preference stays
 * unset and LogOutActivity is the next started activity.
 */
package com.selsavan.taka.network

import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.activities.LogOutActivity
import com.selsavan.taka.extensions.Prefs
import com.selsavan.taka.services.SignedIn
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * OkHttpClientUtil.AuthInterceptor on a 401 from the instance: it renews the token with the
 * refresh token (AuthManager.forceAuthRefresh) and retries the request; when the instance refuses
 * the renewal, the user is logged out and the 401 stands.
 */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so the component is fetched anew on every use rather than once when the test
     * instance is built.
     */
    private val graph get() = DomoApplication.getApplicationComponent()

    @Test
    fun expiredTokenIsRenewedAndTheRequestRetried() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        // Kept to show below that the retry ran under a renewed token.
        val before = graph.authManager.token
        backend.expireAccessTokens()

        // The blocking service call runs on another thread through SignedIn.offMain, and its
        // result is handed back here.
        val landings = SignedIn.offMain { graph.landingsService.getUserLandingEntities() }

        assertEquals(listOf("3001"), landings!!.map { it.id })
        // Prefs keeps the landing as "PAGE:" followed by the id the call returned.
        assertEquals("PAGE:3001", Prefs.landingEntity)
        assertNotEquals(before, graph.authManager.token)
    }

    @Test
    fun refusedRenewalLogsOut() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val revoked = AtomicBoolean()
        // Revocation is asynchronous; onFailure rethrows as AssertionError, and onResponse only
        // flags that an answer came.
        graph.authenticationService.revokeToken(graph.authManager.authState!!.refreshToken!!, BackendRule.HOST,
            object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) { revoked.set(true) }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) = throw AssertionError(t)
            })
        // Waits until the revocation is answered, so the expiry below is applied after the refresh
        // token is already refused.
        SignedIn.until { revoked.get() }
        backend.expireAccessTokens()

        // With the access token expired and renewal refused, the call yields null rather than
        // throwing.
        assertNull(SignedIn.offMain { graph.landingsService.getUserLandingEntities() })
        assertNull(Prefs.landingEntity)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LogOutActivity::class.java.name, started.component!!.className)
    }
}
