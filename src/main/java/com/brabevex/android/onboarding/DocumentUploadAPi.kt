/*
 * Adapts the uploader's upload contract to `ciaService`. It sends the given multipart file part
 * together with the customer id taken from the metadata.
 */
package com.brabevex.android.onboarding

import com.brabevex.android.cia.CiaService
import com.brabevex.android.uploader.store.UploadService

import io.reactivex.Single

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class DocumentUploadAPi(
    private val ciaService: CiaService
) : UploadService<Any> {

    override fun upload(metadata: @JvmSuppressWildcards MutableMap<String, Any>, data: MultipartBody.Part): Single<Any> {
        // The metadata must hold a String under "customerId"; if the value is missing or not a
        // String, the cast throws.
        val customerId = metadata["customerId"] as String
        // Sent as a plain-text part next to the file.
        val customerIdBody = customerId.toRequestBody("text/plain".toMediaTypeOrNull())
        return ciaService.uploadDocument(data, customerIdBody)
    }


    companion object {
        @JvmStatic
        fun create(ciaService: CiaService): DocumentUploadAPi {
            return DocumentUploadAPi(ciaService)
        }
    }
}
