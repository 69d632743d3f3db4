package com.selsavan.taka.services

import com.selsavan.backend.BackendRule
import com.selsavan.taka.DomoApplication
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A service call through the app's own Retrofit API and OkHttp client against the backend
 * stand-in: PropertyService asks the instance for its customer properties and keeps each answer in
 * the property content provider, where the app reads them back.
 */
@RunWith(RobolectricTestRunner::class)
class PropertyServiceTest {
    @get:Rule
    val backend = BackendRule()

    @Test
    fun customerPropertiesAreStoredInTheProvider() {
        SignedIn.asUser("ada@acme.example", "Ledger-42")
        val loaded = AtomicBoolean()
        DomoApplication.getApplicationComponent().propertyService.loadProperties(false) { loaded.set(true) }
        SignedIn.until { loaded.get() }

        assertEquals("default", PropertyService.getProperty("mobile.brandTheme"))
        // the instance has no such property: its 404 stores nothing
        assertNull(PropertyService.getProperty("card.embed.public"))
        assertFalse(PropertyService.isPublicEmbedPropertyEnabled)
    }
}
