/*
 * A plain JUnit test, without Robolectric, of the encrypting HTTP cache from getCache. A JDK
 * HttpServer on a free loopback port counts requests to /card and marks its fixed body cacheable
 * for 60 seconds. An OkHttp client built with that cache over a temporary directory and a fresh
 * AES-256 key fetches the URL twice. The test expects one server hit, an ".iv" file in the
 * directory, and no non-journal file containing the body's bytes. @After stops the server and
 * deletes the directory.
 */
package com.selsavan.taka.network

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import javax.crypto.KeyGenerator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.getCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The HTTP cache the app's client keeps: a response is served again from it, and is never on disk in the clear. */
class EncryptingCacheTest {

    private val body = "quarterly revenue 1234"
    /**
     * Incremented on the server's thread; read only after both calls have completed.
     */
    private var hits = 0
    /**
     * Port 0 lets the system pick a free port, read back later through server.address; a backlog
     * of 0 leaves the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/card") { exchange ->
            hits++
            exchange.responseHeaders.add("Cache-Control", "max-age=60")
            val bytes = body.toByteArray()
            // The fixed length equals the encoded body size, so the client reads a complete,
            // cacheable body.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val directory: File = Files.createTempDirectory("cache").toFile()

    @After
    fun stop() {
        server.stop(0)
        directory.deleteRecursively()
    }

    @Test
    fun aCachedResponseIsReadBackButStoredEncrypted() {
        // A new random 256-bit key each run.
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val client = OkHttpClient.Builder().cache(getCache(directory, 1024 * 1024, key)).build()
        val url = "http://127.0.0.1:${server.address.port}/card"

        repeat(2) {
            client.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(body, it.body!!.string()) }
        }

        // One hit across two requests shows the second was served from the cache.
        assertEquals(1, hits)
        val files = directory.listFiles()!!
        assertTrue(files.any { it.name.endsWith(".iv") })
        // The journal is skipped; the other files are decoded as ISO-8859-1, which maps each byte
        // to one char, so a body stored in the clear would appear here as the same substring.
        files.filter { !it.name.startsWith("journal") }.forEach {
            assertFalse(it.name, String(it.readBytes(), Charsets.ISO_8859_1).contains(body))
        }
    }
}
