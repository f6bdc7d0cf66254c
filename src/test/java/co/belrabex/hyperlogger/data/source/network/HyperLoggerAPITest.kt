/*
 * Checks that HyperLoggerAPI's postLogs sends a POST to the URL it is given and returns a response
 * whose body reads as JSON. A MockWebServer with one queued answer plays the server, and
 * runBlocking drives the suspending call.
 */
package co.belrabex.hyperlogger.data.source.network

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HyperLoggerAPITest {

    /** Posting the logs reaches the given URL with a POST and hands back the server's JSON answer. */
    @Test
    fun postLogsPostsAndReadsTheAnswer() {
        val server = MockWebServer().apply { enqueue(MockResponse().setBody("""{"status":"ok"}""")); start() }
        try {
            val response = runBlocking { HyperLoggerAPI.getInstance().postLogs(server.url("/logs").toString()) }

            assertEquals("ok", response.body()!!.getString("status"))
            // takeRequest returns the one request the server recorded, after the call has already
            // finished.
            assertEquals("POST", server.takeRequest().method)
        } finally {
            // Shutting down in finally releases the server even when an assertion fails.
            server.shutdown()
        }
    }
}
