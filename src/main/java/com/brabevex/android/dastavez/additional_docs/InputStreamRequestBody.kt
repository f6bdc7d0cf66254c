/*
 * Sends the content behind an Android content Uri as an OkHttp request body, reading it through
 * the ContentResolver only when OkHttp writes the body.
 */
package com.brabevex.android.dastavez.additional_docs

import android.content.ContentResolver
import android.net.Uri

import java.io.IOException
import java.io.InputStream

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class InputStreamRequestBody(
    private val contentType: MediaType,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {

    override fun contentType(): MediaType? = contentType

    /**
     * A length of -1 tells OkHttp the size is unknown, so no fixed Content-Length is sent.
     */
    override fun contentLength(): Long = -1; // Unknown

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Each write opens a fresh stream. A null stream becomes an IOException; otherwise all
        // bytes are copied into the sink and the stream is closed.
        val inputStream: InputStream? = contentResolver.openInputStream(uri)
        inputStream?.use {
            sink.writeAll(it.source())
        } ?: throw IOException("Could not open $uri");
    }
}
