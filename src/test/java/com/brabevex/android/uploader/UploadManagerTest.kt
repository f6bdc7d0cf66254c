/*
 * Runs UploadManager end to end against the server. Each test builds a manager with a simple data
 * store on the app, the document upload service and its error adapter. It records the status
 * stream and enqueues one job for a small file in the cache directory. Each test waits for the
 * first COMPLETED or FAILED status and requires COMPLETED. It then fetches the stored bytes from
 * the server by the key in the response. The signed-in user set in appState is cleared after each
 * test.
 */
package com.brabevex.android.uploader

import androidx.test.core.app.ApplicationProvider
import com.brabevex.android.AgoraApplication
import com.brabevex.android.StandIn
import com.brabevex.android.cia.CiaService
import com.brabevex.android.common.model.SessionToken
import com.brabevex.android.common.model.User
import com.brabevex.android.network.LegacyApi
import com.brabevex.android.onboarding.DocumentUploadAPi
import com.brabevex.android.onboarding.DocumentUploadErrorAdapter
import com.brabevex.android.uploader.job.Job
import com.brabevex.android.uploader.job.Status
import com.brabevex.android.uploader.job.StatusType
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UploadManagerTest {

    private val app: AgoraApplication get() = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        app.appState.updateUser(null)
    }

    /** A document queued as the registration screen queues it reaches the server, which keeps the file. */
    @Test
    fun uploadReachesServerWhichKeepsIt() {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        // Known bytes are written so the server's copy can be compared byte for byte at the end.
        val file = File(app.cacheDir, "pan.jpeg").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        val manager = UploadManager.builder()
            .withSimpleUploadDataStore(app)
            .withUploadService(DocumentUploadAPi.create(LegacyApi.create(CiaService::class.java)))
            .withUploadErrorAdapter(DocumentUploadErrorAdapter())
            .build()
        // Statuses may be appended from another thread while StandIn.await reads the list, so a
        // copy-on-write list is used.
        val statuses = CopyOnWriteArrayList<Status>()
        // The subscription is made before enqueue so the list can hold the job's first status. The
        // second test expects that first status to be QUEUED.
        manager.status().subscribe { statuses += it }

        // customerId "7" matches the id of the user set in appState above.
        val metadata = hashMapOf<String, Any>("type" to "PAN", "filePath" to file.path, "customerId" to "7")
        manager.enqueue(Job.builder().setId(file.name).setStatus(Status.createQueued(file.name))
            .setFilepath(file.path).setMetadata(metadata).setMimeType("image/jpeg").build())

        val done = StandIn.await { statuses.firstOrNull { it.statusType() == StatusType.COMPLETED || it.statusType() == StatusType.FAILED } }
        assertEquals(StatusType.COMPLETED, done.statusType())
        // The response is read as a JSON object whose "key" field is the name under which the
        // server's onboardingDocument lookup finds the file.
        val key = done.response().asJsonObject["key"].asString
        assertArrayEquals(file.readBytes(), StandIn.server.onboardingDocument(key))
        // getJob returns a stream, and blockingFirst takes its first value. The stored job must
        // also read COMPLETED, so the store and the status stream agree.
        assertEquals(StatusType.COMPLETED, manager.getJob(file.name).blockingFirst().status().statusType())
    }

    /** A job built without a status (the builder allows it) is reported QUEUED and still reaches the server. */
    @Test
    fun aJobWithoutStatusIsQueuedAndSent() {
        StandIn.server
        StandIn.network(app, online = true)
        app.appState.updateUser(User(id = 7, sessionToken = SessionToken(token = "panem-7-asha"), isLoggedIn = true))
        val file = File(app.cacheDir, "aadhaar.jpeg").apply { writeBytes(byteArrayOf(6, 7, 8)) }
        val manager = UploadManager.builder()
            .withSimpleUploadDataStore(app)
            .withUploadService(DocumentUploadAPi.create(LegacyApi.create(CiaService::class.java)))
            .withUploadErrorAdapter(DocumentUploadErrorAdapter())
            .build()
        val statuses = CopyOnWriteArrayList<Status>()
        manager.status().subscribe { statuses += it }

        val metadata = hashMapOf<String, Any>("type" to "AADHAAR", "filePath" to file.path, "customerId" to "7")
        // The block's errors come back as a list of Throwables, which must be empty: a job built
        // without a status must not fail on enqueue.
        val errors = StandIn.rxErrors {
            manager.enqueue(Job.builder().setId(file.name).setFilepath(file.path).setMetadata(metadata).setMimeType("image/jpeg").build())
        }
        assertEquals(emptyList<Throwable>(), errors)

        val done = StandIn.await { statuses.firstOrNull { it.statusType() == StatusType.COMPLETED || it.statusType() == StatusType.FAILED } }
        // The first recorded status must be QUEUED even though the builder was given no status.
        assertEquals(StatusType.QUEUED, statuses.first().statusType())
        assertEquals(StatusType.COMPLETED, done.statusType())
        assertArrayEquals(file.readBytes(), StandIn.server.onboardingDocument(done.response().asJsonObject["key"].asString))
    }
}
