/*
 * Robolectric tests that sign in through SignedIn and read the page list through the application
 * component's page API. pageTitles makes the request off the main thread, asserts HTTP 200 and
 * maps each page adapter to its title. One test checks the logged-in state, the user id "1001" and
 * a seeded page title. The other expires every access token through the backend rule and expects
 * the same title and a changed token, so the request succeeded under a renewed one.
 */
package com.selsavan.taka.network.authentication

import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sign-in through the app's own AuthenticationService and AuthManager against the backend stand-in,
 * then the pages through the graph's Retrofit API and its OkHttp client (the auth interceptor).
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Captured once when the test instance is built, unlike the getter used in
     * AuthInterceptorTest.
     */
    private val graph = DomoApplication.getApplicationComponent()

    private fun pageTitles(): List<String?> {
        val response = SignedIn.offMain { graph.pageApi.request(true).execute() }
        assertEquals(200, response.code())
        // A null body or page adapter list ends the test with a NullPointerException from !!.
        return response.body()!!.pageAdapters!!.map { it.title() }
    }

    @Test
    fun signsInAndListsTheSeedsPages() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        assertTrue(DomoApplication.isLoggedIn())
        assertEquals("1001", graph.authManager.authenticatedUser!!.userId())
        assertTrue(pageTitles().contains("Sales overview"))
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheRequestRetried() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val before = graph.authManager.token
        backend.expireAccessTokens()
        assertTrue(pageTitles().contains("Sales overview"))
        // A differing token shows the list above was fetched after a refresh.
        assertNotEquals(before, graph.authManager.token)
    }
}
