package com.selsavan.taka

import app.cache.CacheRegistry
import com.selsavan.backend.BackendRule
import com.selsavan.buzz.BuzzApplication
import com.selsavan.taka.services.SignedIn
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's start: Robolectric creates the manifest's DomoApplication and its onCreate runs through
 * (the Dagger graph, which hands out one instance of each service, the cache registry, the chat
 * side's callback); once signed in, the app coming to the foreground arms the heartbeat, which tells
 * the instance that the user is active on the mobile app.
 */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun theApplicationStartsAndItsGraphProvidesTheServices() {
        assertTrue(RuntimeEnvironment.getApplication() is DomoApplication)
        val graph = DomoApplication.getApplicationComponent()
        assertSame(graph.propertyService, DomoApplication.getApplicationComponent().propertyService)
        assertSame(graph.authManager, graph.authManager)
        assertNotNull(CacheRegistry.instance)
        assertTrue(BuzzApplication.buzzApplicationCallback is DomoBuzzApplicationCallback)
    }

    @Test
    fun theForegroundAppSendsItsHeartbeat() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        DomoApplication.getCurrentUser()
        // back from the background: onPaused stopped the heartbeat that an earlier screen's resume armed
        DomoApplication.removeHeartbeat()
        try {
            DomoApplication.setAppInForeground()
            SignedIn.until { backend.state().getAsJsonObject("lastActive")?.has("1001") == true }
            assertTrue(backend.state().getAsJsonObject("lastActive").getAsJsonObject("1001").get("mobile").asBoolean)
        } finally {
            DomoApplication.removeHeartbeat()
        }
    }
}
