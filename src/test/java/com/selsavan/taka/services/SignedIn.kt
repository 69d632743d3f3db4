package com.selsavan.taka.services

import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowLooper

/**
 * The session the service tests run in: signed in to the backend stand-in's instance as the app's
 * login does it (AuthenticationService's password grant, then AuthManager.login), and a way to run
 * a blocking service call off the main thread while the main looper runs the callbacks the app
 * posts there (the token renewal hands its answer over on the main thread).
 */
object SignedIn {
    fun asUser(email: String, password: String) {
        val graph = DomoApplication.getApplicationComponent()
        val done = AtomicBoolean()
        graph.authenticationService.createSession(BackendRule.HOST, email, password) { authState, user, error ->
            assertNotNull("sign-in refused: $error", authState)
            graph.authManager.login(BackendRule.HOST, authState!!, user!!, null, false) { done.set(true) }
        }
        until { done.get() }
    }

    /** What the app loads after sign-in: the features and the user's authorities (some screens open only with them). */
    fun loadFeaturesAndAuthorities() {
        val graph = DomoApplication.getApplicationComponent()
        val loaded = AtomicInteger()
        graph.featureService.loadFeatures(false, true) { loaded.incrementAndGet() }
        graph.authoritiesService.loadAuthorities(false, false) { loaded.incrementAndGet() }
        until { loaded.get() == 2 }
    }

    /** The page and card loads store on the service pool: let them end before the next test's sandbox. */
    fun untilStoresDone() {
        val pool = BaseService.SERVICE_POOL_EXECUTOR as ThreadPoolExecutor
        until { pool.activeCount == 0 && pool.queue.isEmpty() }
    }

    fun <T> offMain(call: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            val future = executor.submit(Callable { call() })
            until { future.isDone }
            return future.get()
        } finally {
            executor.shutdown()
        }
    }

    fun until(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }
}
